package com.talsavia.admin.model

/**
 * A user an issue can be assigned to.
 */
class Users {
    var hrCode: String = ""
    var displayName: String? = null
    var userName: String? = null
    var name: String? = null
    var email: String? = null
    var mobile: String? = null
    var photoPath: String? = null
}
