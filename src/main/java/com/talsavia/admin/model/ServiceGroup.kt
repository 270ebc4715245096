/*
 * Holds a service group's code, account user and two name fields.
 */
package com.talsavia.admin.model

class ServiceGroup {
    var serviceGroupCode: String? = null
    var accountUser: String? = null
    var serviceGroupName: String? = null
    var serviceGroupNameAr: String? = null
}
