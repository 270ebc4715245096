package com.talsavia.admin.model

/**
 * The user found by user name when a password is reset.
 */
class UserModelInfo {
    var type: String? = null
    var pvtToken: String = ""
    var user_id: String? = null
    var first_name: String? = null
    var email: String? = null
}
