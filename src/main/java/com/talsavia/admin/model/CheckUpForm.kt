/*
 * Holds a check-up form with its identity, account, counts, timestamps, flag strings and item
 * list, plus the selected items, group codes and plate codes it can be assigned to. Every field
 * but scheduledCount and serialVersionUID starts null, so readers must handle absent values.
 */
package com.talsavia.admin.model

class CheckUpForm
{
    constructor() {}
    var accountOrgCode:String? = null
    var accountUser:String? = null
    var allowStoredPhoto: String? = null
    var archived: String? = null
    var assignedVehiclesCount: Long? = null
    var checkupItemsCount: Long? = null
    var createdDate: Long? = null
    var currenOdometerValue: Double? = null
    var formDescription: String? = null
    var formId: String? = null
    var formName: String? = null
    // Flags such as this one are nullable strings rather than booleans.
    var isDeleted: String? = null
    var isSpecific: String? = null
    var isSystem: String? = null
    var items: MutableList<CheckUpFormItem>? = null
    var submissionCount: Long? = null
    var templateId: String? = null
    var isScheduled:String? = null
    // Unlike the other counts, this one is non-null and starts at zero.
    var scheduledCount:Long=0
    var modifiedDate: Long? = null
     var colourEnabled: String? = null
    var colourCode: String? = null

    var locationExceptionEnabled: String? = null
    var checkupFormEnabled: String? = null
    var assignTo: String? = null
    var selectedItems: MutableList<String>? = null
    var groupCodes: MutableList<String>? = null
    var plateCodes: MutableList<String>? = null

    // An ordinary instance property fixed at 1.
    val serialVersionUID: Long = 1

}
