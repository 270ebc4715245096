package com.talsavia.admin.model

/**
 * A subscription's rate for a billing period.
 */
class PeriodicRate
