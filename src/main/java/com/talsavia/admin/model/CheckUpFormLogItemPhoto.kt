/*
 * Mutable record of one photo on a logged item, linked by log and item ids and carrying a
 * sortOrder.
 */
package com.talsavia.admin.model

class CheckUpFormLogItemPhoto {
    var accountUser: String = ""
    var accountOrgCode: String = ""
    var checkupFormLogId: String = ""
    var checkupFormLogItemId: String = ""
    var photoId: String = ""
    var photo: String = ""
    var photoByteArray: Any? = null
    var sortOrder: Int = 0
}
