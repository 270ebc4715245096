/*
 * Carries a feedback mail's title, type and message, each nullable.
 */
package com.talsavia.admin.model

data class FeedbackMailMessage(
    var title: String?,
    var type: String?,
    var message: String?
)
