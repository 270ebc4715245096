package com.talsavia.admin.utils

/**
 * Carries a value as a map object's tag.
 */
class Holder<T>(val value: T)
