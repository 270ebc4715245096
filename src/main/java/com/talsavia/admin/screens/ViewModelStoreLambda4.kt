/*
 * Zero-argument function that returns the given activity's ViewModelStore, fetched each time it is
 * invoked.
 */
package com.talsavia.admin.screens

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class ViewModelStoreLambda4(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
