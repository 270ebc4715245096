/*
 * Pairs a phone code with a number; either one may be null.
 */
package com.talsavia.admin.model

data class Telephone (
    var code:String?,
    var number:String?
)
