/*
 * Builds a FlowCollector that does nothing with each Unit it receives.
 */
package com.talsavia.admin.screens

import kotlinx.coroutines.flow.FlowCollector

private fun checkupNewSubmissionCollector() = object : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
    }
}
