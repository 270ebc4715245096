/*
 * Queries the package manager with a MAIN/LAUNCHER intent limited to this app's package and
 * expects exactly one match, SplashScreen.
 */
package com.talsavia.admin

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Test
    fun launcherIntentResolvesToSplashScreen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val found = context.packageManager.queryIntentActivities(launch, 0)
        assertEquals(listOf("com.talsavia.admin.screens.SplashScreen"), found.map { it.activityInfo.name })
    }
}
