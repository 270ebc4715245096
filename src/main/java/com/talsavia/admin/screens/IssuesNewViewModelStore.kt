/*
 * Returns the activity's ViewModelStore each time it is invoked, wrapped as a Function0.
 */
package com.talsavia.admin.screens

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class IssuesNewViewModelStore(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
