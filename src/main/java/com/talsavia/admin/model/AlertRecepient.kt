package com.talsavia.admin.model

import java.io.Serializable

/**
 * Who a service reminder or entry notifies, and how: modes "S" SMS, "N" mobile notification,
 * "E" e-mail, "P" pop-up.
 */
class AlertRecepient : Serializable {
    var recepientHrCode: String? = null
    var userName: String? = null
    var email: String? = null
    var mobile: Telephone? = null
    var modesOfNotification: List<String>? = null
}
