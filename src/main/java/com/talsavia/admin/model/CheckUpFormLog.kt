/*
 * Mutable record of one submitted checkup form, holding its identifiers, timestamps, failure
 * summaries and logged items. Every field starts empty or zero, so no field here is ever null.
 */
package com.talsavia.admin.model

class CheckUpFormLog {
    val serialVersionUID = 1L
    var accountUser: String = ""
    var accountOrgCode: String = ""
    var submittedOn: Long = 0
    var formId: String = ""
    var plateCode: String = ""
    var checkupFormLogId: String = ""
    val checkupFormDetails: Map<String, String> = emptyMap()
    var doneBy: String = ""
    var commentCount: Long = 0
    var exceptions: Map<String, String> = emptyMap()
    var failedItems: List<String> = emptyList()
    var failedItemNames: List<String> = emptyList()
    var isDeleted: String = ""
    /**
     * Each entry is a CheckUpFormLogItem, which also carries a checkupFormLogId field linking it
     * back to this log.
     */
    var loggedItems: List<CheckUpFormLogItem> = emptyList()
    var duration: String = ""
    var submittedFrom: String = ""
    var submittedOnFormated: String = ""
    var formName: String = ""
    var vehicleName: String = ""
    var userName: String = ""
    /**
     * The raw Long times sit beside separately stored formatted strings, and nothing in this class
     * keeps the pairs in step.
     */
    var startTime: Long = 0
    var endTime: Long = 0
    var startTimeFormatted: String = ""
    var endTimeFormatted: String = ""
    var photoCount: Long = 0
}
