/*
 * Holds one issue record as mutable nullable properties that callers read and write directly; with
 * no methods, no call order applies. It is Serializable, so Java object serialization also carries
 * the image byte arrays and the nested recipient.
 */
package com.talsavia.admin.model

import java.io.Serializable

class Issue : Serializable
{
    var accountOrgCode: String? = null
    var accountUser: String? = null
    var addedViaFailedItem: String? = null
    var assignee: String? = null
    var assigneesHrCode: String? = null
    var chkFormId: String? = null
    var chkFormItemId: String? = null
    var chkFormLogId: String? = null
    var dateDueSoon: String? = null
    var dueDate: Long? = null
    var dueDateDisplay: String? = null
    var dueDateStr: String? = null
    var dueOdoDisplay: String? = null
    var dueSoon: String? = null
    var image: ByteArray? = null
    var image2: ByteArray? = null
    var image3: ByteArray? = null
    var imageStr: String? = null
    var imageStr2: String? = null
    var imageStr3: String? = null
    var isArchived: String? = null
    var isDateDue: String? = null
    var isDue: String? = null
    var isDueDateAdded: String? = null
    var isDueOdoAdded: String? = null
    var isOdoDue: String? = null
    var issueDesc: String? = null
    var issueId: String? = null
    var modifiedOn: Long? = null
    // Serializing an Issue with a non-null value here needs that value's class to be Serializable
    // too.
    var notifyRecepient: IssueNotifyRecepient? = null
    var odoDueSoon: String? = null
    var plateCode: String? = null
    var reportedBy: String? = null
    var reportedOn: Long? = null
    var reportedOnStr: String? = null
    var reporter: String? = null
    var status: String? = null
    var statusChangedBy: String? = null
    var statusDescription: String? = null
    var statuschangedOn: Long? = null
    var statuschangedOnStr: String? = null
    var vehicleName: String? = null

    // These start non-null: an empty title and a 0.0 odometer.
    var issueTitle: String? = ""
    var currentOdometer: Double? = 0.0
    // Copied once at construction from currentOdometer, which is 0.0 then; later changes to
    // currentOdometer don't update it.
    var odometerDue: Double? = currentOdometer
}
