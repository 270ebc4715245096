/*
 * Holds one choice of a form item, linked by formId and formItemId and ordered by sortOrder, which
 * defaults to 0.
 */
package com.talsavia.admin.model

class CheckUpFormChoiceItem {
    constructor() {}

    var accountOrgCode: String? = null
    var accountUser: String? = null
    var choiceId: String? = null
    var choiceText: String? = null
    var formId: String? = null
    var formItemId: String? = null
    var markasFailIfChoosen: String? = null
    var sortOrder = 0

    val serialVersionUID: Long = 1
}
