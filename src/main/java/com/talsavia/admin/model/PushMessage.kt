/*
 * Data class pairing a vid with a push message text.
 */
package com.talsavia.admin.model

data class PushMessage(var vid: String? = null, var message: String? = null)
