/*
 * Two thin adapters that let a ViewModel lookup use the activity's default factory when adding a
 * service reminder.
 */
package com.talsavia.admin.screens

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ServiceReminderAddNewViewModelFactory(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
