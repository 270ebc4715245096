/*
 * Schedule recipient record whose fields all start null, with notification modes held both as a
 * String and as a list.
 */
package com.talsavia.admin.model

class CheckUpFormScheduleRecipient {
    var accountUser: String? = null
    var accountOrgCode: String? = null
    var formId: String? = null
    var plateCode: String? = null
    var recepientHrCode: String? = null
    var notificationModes: String? = null
    var userName: String? = null
    var modesOfNotification: List<String>? = null
}
