/*
 * Returns a lambda that looks up the activity's ViewModelStore only when it is invoked.
 */
package com.talsavia.admin.screens

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private fun ComponentActivity.checkupNewSubmissionStoreProvider(): () -> ViewModelStore {
    return { viewModelStore }
}
