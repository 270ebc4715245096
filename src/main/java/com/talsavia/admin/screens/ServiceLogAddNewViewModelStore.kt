/*
 * Supplies the owning activity's ViewModelStore on demand, so service-log ViewModels live as long
 * as the activity.
 */
package com.talsavia.admin.screens

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ServiceLogAddNewViewModelStore(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
