package com.talsavia.admin.model

/**
 * One word of a place prediction.
 */
class Term {
    var offset: Int = 0
    var value: String = ""
}
