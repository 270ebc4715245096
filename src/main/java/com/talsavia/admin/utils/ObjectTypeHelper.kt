/*
 * Declares an empty class with no members or behaviour.
 */
package com.talsavia.admin.utils

class ObjectTypeHelper
