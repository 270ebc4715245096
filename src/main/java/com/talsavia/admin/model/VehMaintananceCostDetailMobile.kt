/*
 * Serializable, mutable record of one vehicle maintenance cost entry, where the three charges
 * default to 0.0 and every other property starts null.
 */
package com.talsavia.admin.model

import java.io.Serializable

class VehMaintananceCostDetailMobile:Serializable {
    var plateCode: String? = null
    var serviceTypeCode: String? = null
    var serviceTypeCategoryCode: String? = null
    var serviceTypeName: String? = null
    var serviceAt: Long? = null
    var partsCharge: Double = 0.0
    var laborCharge: Double = 0.0
    /**
     * Stored on its own, since nothing here derives it from partsCharge and laborCharge.
     */
    var subTotal: Double = 0.0
    var issueIds: String? = null
    var issues: List<IssueLiteMob>? = null
}
