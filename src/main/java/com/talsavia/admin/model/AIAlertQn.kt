/*
 * Describes one alert question: its order, alert type, question text and options.
 */
package com.talsavia.admin.model

class AIAlertQn {
    constructor(){}
    var order:Int=0
    var alertType:String = ""
    var question:String = ""
    var options:String = ""
}
