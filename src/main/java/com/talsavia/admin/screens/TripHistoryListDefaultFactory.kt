/*
 * Returns a provider that reads the activity's default ViewModel factory each time it is invoked.
 */
package com.talsavia.admin.screens

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

fun TripHistoryListDefaultFactory(activity: ComponentActivity) = object : Function0<ViewModelProvider.Factory> {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
