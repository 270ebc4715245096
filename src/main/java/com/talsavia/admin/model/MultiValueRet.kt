/*
 * Immutable data class pairing one Double and one String value.
 */
package com.talsavia.admin.model

data class MultiValueRet(val valDouble: Double, val valString: String)
