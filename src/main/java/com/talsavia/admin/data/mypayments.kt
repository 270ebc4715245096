/*
 * Keeps payment-flow state in a companion object: Stripe ids, the selected card, amounts, rate
 * data and billing fields, shared across screens.
 */
package com.talsavia.admin.data

import com.talsavia.admin.model.CardAVL

class mypayments {

    companion object {
        var StripeCustInfo: Any? = null
        var gStripeTxnId : String? = null
        var gStripeCustId : String? = null
        var gStripeSelectedCard: CardAVL? = null
        var stripeAccountId : String? = null
        var NetAmount = 0.0
        var gStripeCardSource: String? = null
        var amountPayable = 0.0
        var rateId: Long = 0
        var rate: Double = 0.0
        var convFactor: Int = 0
        var allExpired: String = "Y"
        var renewIndex = -1

        var discountbyCoupon = 0.0
        var bill_fname = ""
        var bill_addr = ""
        var bill_city = ""
        var bill_state = ""
        var bill_country = ""
        var bill_pin = ""
        var selectedCountry = ""

        var selRate = ""
        var payableTotal = ""

        /**
         * Resets the Stripe ids, card, rate values and allExpired, but leaves the amounts, coupon
         * discount, billing fields and renewIndex unchanged.
         */
        fun clear() {
            gStripeCustId = null
            gStripeCardSource = null
            StripeCustInfo = null
            gStripeTxnId = null
            allExpired = "Y"
            gStripeSelectedCard = null
            StripeCustInfo = null
            rateId = 0
            rate = 0.0
            convFactor = 0
        }

    }

}
