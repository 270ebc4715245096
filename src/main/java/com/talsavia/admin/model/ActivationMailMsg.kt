/*
 * Holds the four fields of a live-tracking request; each is set only through its own setter, and
 * the class itself never reads them back.
 */
package com.talsavia.admin.model

/**
 * A free user's request for live tracking.
 */
class ActivationMailMsg {
    private var fName: String? = null
    private var email: String? = null
    private var country: String? = null
    private var message: String? = null

    fun setFName(fName: String?) { this.fName = fName }
    fun setEmail(email: String?) { this.email = email }
    fun setCountry(country: String?) { this.country = country }
    fun setMessage(message: String?) { this.message = message }
}
