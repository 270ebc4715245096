package com.talsavia.admin.utils

/**
 * Addresses of outside payment pages.
 */
object Constants {
    /** The InstaMojo payment page (India); a setting, pointed elsewhere by tests and the start command. */
    var instaMojoPage: String = "https://app.fleet.example/userService/instaMojoPayment"

    fun getInstaMojoUrl(): String = instaMojoPage
}
