/*
 * Holds one organization unit row for an account user, with a selectable flag.
 */
package com.talsavia.admin.model

data class Organization (
    var account_user: String?,
    var account_org_code: String?,
    var org_unit_code: String?,
    var org_unit_name: String?,
    var loginDateDisplay: String?,
    var selected: Boolean? = false
)
