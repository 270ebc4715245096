/*
 * Holds one item of a check-up form: its labels, remarks, flag strings, numeric range, sort order
 * and nullable list of choices. The numeric bounds and sortOrder default to 0, while the other
 * fields start null.
 */
package com.talsavia.admin.model

class CheckUpFormItem {
    constructor() {}

    var accountOrgCode: String? = null
    var accountUser: String? = null
    var choices: MutableList<CheckUpFormChoiceItem>? = null
    var dateFiledType: String? = null
    var description: String? = null
    var failLabel: String? = null
    var failRemark: String? = null
    var fieldId: String? = null
    var formId: String? = null
    var formItemId: String? = null
    var formItemName: String? = null
    var hasCommentField: String? = null
    var hasNaOptionEnabled: String? = null
    var hasPhotoField: String? = null
    var instruction: String? = null
    var isMandatory: String? = null
    /**
     * With both bounds defaulting to 0, an item whose range is never set has the range 0 to 0.
     */
    var numericMaxValue = 0
    var numericMinValue = 0
    var passLabel: String? = null
    var passRemark: String? = null
    /**
     * Maps string keys to string remarks and starts null.
     */
    var remarks: Map<String, String>? = null
    var requirdPhotoVerification: String? = null
    var sortOrder = 0
    var submissionFormComponent: String? = null
    var submissionFormReqValidation: MutableList<String>? = null

    val serialVersionUID: Long = 1
}
