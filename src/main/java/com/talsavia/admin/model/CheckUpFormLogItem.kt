/*
 * Mutable record of one logged answer within a checkup form log, holding its value, its pass state
 * as a String, its location, its choices and its photos.
 */
package com.talsavia.admin.model

class CheckUpFormLogItem {
    val serialVersionUID = 1L
    var accountUser: String = ""
    var accountOrgCode: String = ""
    var checkupFormLogId: String = ""
    var checkupFormLogItemId: String = ""
    var formItemId: String = ""
    var remark: String = ""
    var loggedValue: String = ""
    var isPassed: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var locationText: String = ""
    var checkupFormItemDetails: Map<String, String> = emptyMap()
    var choices: List<CheckUpFormChoiceItem> = emptyList()
    /**
     * Only photos is a mutable list, so entries can be appended in place, while photo is the one
     * nullable field.
     */
    var photos: MutableList<CheckUpFormLogItemPhoto> = mutableListOf()
    var photo: String? = null
    var formItemName: String = ""
    var fieldId: String = ""
    var passLabel: String = ""
    var failLabel: String = ""
    var sortOrder: Int = 0
    /**
     * This flag defaults to "N", while the other String fields start empty.
     */
    var isLastItem: String = "N"
}
