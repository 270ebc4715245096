/*
 * Holds an alert type's name and count, all set by the only constructor; only the type code may be
 * null.
 */
package com.talsavia.admin.model

class Alert {
    var alertTypeCode:String? = null
    var alertTypeName:String = ""
    var alertCount:Long = 0
    constructor(alertTypeCode:String?,alertTypeName:String,alertCount:Long)
    {
        this.alertTypeCode=alertTypeCode
        this.alertTypeName=alertTypeName
        this.alertCount=alertCount
    }
}
