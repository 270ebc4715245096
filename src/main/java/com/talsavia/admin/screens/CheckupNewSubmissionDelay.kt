/*
 * Suspends the calling coroutine for 100 milliseconds, and cancelling it ends the wait early.
 */
package com.talsavia.admin.screens

import com.talsavia.admin.model.CheckUpFormLogItem
import kotlinx.coroutines.delay

private suspend fun delayBeforeSave(checkUpFormLogItem: CheckUpFormLogItem) {
    delay(100)
}
