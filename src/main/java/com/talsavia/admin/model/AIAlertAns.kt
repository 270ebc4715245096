package com.talsavia.admin.model

/**
 * Holds one answered alert question, with account, key, type and time fields defaulting to empty.
 */
class AIAlertAns {
    constructor(){}
    var datetime:Long = 0
    var accountUser:String = ""
    var accountOrgCode:String = ""
    var key:String = ""
    var alertType:String = ""
    var answer:String = ""
    var question:String = ""

}
