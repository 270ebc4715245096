/*
 * Groups a free user's token, codes, account, name and status, all nullable.
 */
package com.talsavia.admin.model

class FreeUserModel (
    var pvtToken: String?,
    var subCode: String?,
    var hrCode: String?,
    var accountUsr: String?,
    var accountOrg: String?,
    var userName: String?,
    var status: String?
)
