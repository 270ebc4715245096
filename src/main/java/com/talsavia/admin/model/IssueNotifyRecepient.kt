package com.talsavia.admin.model

import java.io.Serializable

/**
 * Who is told of an issue, and how: modes "S" SMS, "N" mobile notification, "E" e-mail, "P" pop-up.
 */
class IssueNotifyRecepient : Serializable {
    var recepientHrCode: String? = null
    var userName: String? = null
    var email: String? = null
    var mobile: String? = null
    var modesOfNotification: List<String>? = null
}
