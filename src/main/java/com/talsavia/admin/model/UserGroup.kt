/*
 * Mutable group record; selected starts false, account and colour fields null.
 */
package com.talsavia.admin.model

class UserGroup {
    var groupCode = ""
    var groupName = ""
    var accountOrgCode: String? = null
    var accountUser: String? = null
    var selected = false
    var colourCode:String?=null
}
