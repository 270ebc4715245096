/*
 * Returns a provider that reads the activity's ViewModelStore each time it is invoked.
 */
package com.talsavia.admin.screens

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

fun TripHistoryListViewModelStore(activity: ComponentActivity) = object : Function0<ViewModelStore> {
    override fun invoke() = activity.viewModelStore
}
