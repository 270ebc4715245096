/*
 * Length and offset both default to 0; only length may be null.
 */
package com.talsavia.admin.model

class MatchedSubstring {
    var length: Int? = 0
    var offset: Int = 0
}
