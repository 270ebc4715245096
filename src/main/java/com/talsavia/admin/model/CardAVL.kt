package com.talsavia.admin.model

import android.content.Context

/**
 * A card saved with the payment provider; selected marks the one picked for this payment.
 */
class CardAVL {
    var id: String? = null
    var brand: String? = null
    var last4: String? = null
    var expMonth: Int = 0
    var expYear: Int = 0
    var name: String? = null
    var addressLine1: String? = null
    var addressLine2: String? = null
    var addressCity: String? = null
    var addressState: String? = null
    var addressZip: String? = null
    var addressCountry: String? = null
    var country: String? = null
    var selected: Boolean = false

    fun CardNo(): String = "**** **** **** " + (last4 ?: "")

    fun Text3(context: Context): String = String.format("%02d/%d", expMonth, expYear)
}
