/*
 * Smaller Serializable issue record: the title is non-nullable and starts empty, and a service
 * time and type code are added.
 */
package com.talsavia.admin.model

import java.io.Serializable

class IssueLiteMob : Serializable
{
    var accountOrgCode: String? = null
    var accountUser: String? = null
    var issueDesc: String? = null
    var issueId: String? = null
    var plateCode: String? = null

    var issueTitle: String = ""
    var serviceAt: Long? = null
    var serviceTypeCode: String? = null
}
