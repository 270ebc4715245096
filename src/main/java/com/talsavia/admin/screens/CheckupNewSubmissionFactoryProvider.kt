/*
 * Returns a lambda that reads the activity's default ViewModel factory each time it runs, not when
 * it is built.
 */
package com.talsavia.admin.screens

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private fun ComponentActivity.checkupNewSubmissionFactoryProvider(): () -> ViewModelProvider.Factory {
    return { defaultViewModelProviderFactory }
}
