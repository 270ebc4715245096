/*
 * Plain mutable holder for one payment's customer, card, address, tax, discount and amount
 * details, with no methods, so it only carries values between the code that fills it and the code
 * that reads it. Most fields are nullable but start as empty strings or zero, while
 * stripeAccountId and hasReconnectionCharge are non-null.
 */
package com.talsavia.admin.model

class StripePayment {
    var pgErrors: String? = ""
    var stripeAccountId: String = ""
    var paymentDescription: String? = ""
    var stripeCustomerId: String? = ""
    var cardHolderName: String? = ""
    var subscriptionId: String? = ""
    /**
     * reconnectionCharge and the string flag hasReconnectionCharge are separate fields, and
     * nothing in this class keeps them in agreement.
     */
    var reconnectionCharge: Double? = 0.0
    var hasReconnectionCharge: String = ""
    var discountPercentval: Double? = 0.0
    var discountAmount: Double? = 0.0
    var stripeCardId: String? = ""
    var addressLine1: String? = ""
    var addressLine2: String? = ""
    var stripeToken: String? = ""
    var totalAmount: Double? = 0.0
    var firstName: String? = ""
    var currency: String? = ""
    var lastName: String? = ""
    var convFactor: Long? = 0
    var taxPercent: Double? = 0.0
    var taxAmount: Double? = 0.0
    var country: String? = ""
    var subTotal: Double? = 0.0
    var email: String? = ""
    var state: String? = ""
    var city: String? = ""
    var amount: Double? = 0.0
    var rate: Double? = 0.0
    var qty: Long? = 0
    var zip: Long? = 0
    var isd: Long? = 0
    var mob: Long? = 0
    var callBackUrl: Long? = 0
    var paymentSource: String? = ""
    var endDate: String? = ""
    var countryName: String? = ""
    var stripeCountry: String? = ""
    var paymentUrl: String? = ""
    var userDet: String? = ""
}
