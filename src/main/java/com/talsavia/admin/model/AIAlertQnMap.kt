/*
 * Pairs a string-keyed map of alert questions with a status string.
 */
package com.talsavia.admin.model

data class AIAlertQnMap(
    val aiqa: Map<String, AIAlertQn>,
    val status: String
)
