/*
 * Holds a dealer account's payment settings: gateway key maps plus parent, dealer and Stripe
 * fields.
 */
package com.talsavia.admin.model

class DealerAccountSetting {
    var paymentGatewayPublicKeys: Map<String, String>? = null
    var paymentGatewaySecretKeys: Map<String, String>? = null
    /**
     * String fields default to empty, while both key maps start null.
     */
    var parentAccountUser: String? = ""
    var dealerAccountUser: String? = ""
    var preferedPaymentGateway: String? = ""
    var stripeAccountId: String? = ""
    var stripeAccountEnabled: String? = ""
    var hasStripeSupport: String? = ""
    var renewalPopupEnabled: String? = ""
}
