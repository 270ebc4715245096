/*
 * Holds one check-up form's schedule and due state for a vehicle as mutable properties; no logic
 * links its fields.
 */
package com.talsavia.admin.model

class CheckUpFormScheduleReminder {

    var formId: String? = null
    var accountUser: String? = null
    var formName: String = ""
    var vehicleName: String? = null
    var plate: String? = null
    var plateCode: String? = null
    var vehicleTypeName: String? = null
    var groupName: String? = null
    var accountOrgCode: String? = null
    var scheduleIntrevel: String? = null
    var scheduleTime: String? = null
    /**
     * Each Long timestamp sits beside a String display field, and nothing here keeps the two in
     * step.
     */
    var sheduledStartDate: Long? = null
    var sheduledStartDateFormatted: String? = null
    var nextDueDate: Long? = null
    var nextDueDateDisplay: String? = null
    /**
     * Defaults to 0, like the next field and reminderDays, so an unset count reads as zero.
     */
    var daysToExpire: Long = 0
    var daysToExpireABSvarue: Long = 0
    var reminderDays = 0
    var isDue: String? = null
    var isDuevarue: String? = null
    var currenOdometervarue: Double? = null
    var isDueType: String? = null
    var dueOperator: String? = null
    var dueUnit: String? = null
    var dueSoon: String? = null
    var lastSubmittedOn: Long? = null
    var lastSubmittedOnDisplay: String? = null
    /**
     * Null means no recipients were set, which differs from an empty list.
     */
    var notifyUsers: List<CheckUpFormScheduleRecipient>? = null
}
