package com.talsavia.admin

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.talsavia.admin.services.APIService
import com.talsavia.admin.utils.Constants
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The host's part, what Android does for the app: the backend replacement on this machine with
 * the app's settings pointed at it, the launcher intent, the activity stack (starting each activity
 * the app asks for, handing results back, finishing), and the main thread's clock. Also the
 * user's part shared by the tests: typing, tapping, reading the screen and signing in.
 */
object Host {
    /** The backend replacement, started afresh from its seed by each [launch]. */
    lateinit var backend: Backend

    private class Entry(val controller: ActivityController<out Activity>, val parent: Entry?,
                        val intent: Intent, val forResult: Boolean) {
        val activity: Activity get() = controller.get()
    }

    private val stack = ArrayList<Entry>()

    /** Intents for other apps (dialer, share sheet, browser, store), newest last. */
    val external = ArrayList<Intent>()

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The open activities, the top last. */
    val screens: List<Activity> get() = stack.map { it.activity }

    /** The activity on top. */
    val top: Activity get() = stack.lastOrNull()?.activity ?: error("no activity")

    /** Starts the app the way the launcher does, through the manifest's MAIN/LAUNCHER intent. */
    fun launch(): Activity {
        if (this::backend.isInitialized) backend.stop()
        backend = Backend.start(0)
        APIService.baseUrl = backend.baseUrl()
        APIService.mapsApiBase = "http://127.0.0.1:${backend.port()}/maps/api/"
        Constants.instaMojoPage = "http://127.0.0.1:${backend.port()}/userService/instaMojoPayment"
        for (entry in stack.reversed()) {
            // A test before this one left its screens in another process's looper: only stop
            // their view models; this test's own screens close as Android closes them.
            if (entry.activity.application !== app) (entry.activity as androidx.activity.ComponentActivity).viewModelStore.clear()
            else if (!entry.activity.isDestroyed) entry.controller.pause().stop().destroy()
        }
        stack.clear()
        external.clear()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Starts an activity as Android would for [intent]. */
    fun start(intent: Intent, parent: Activity? = null, forResult: Boolean = false): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val parentEntry = stack.lastOrNull { it.activity === parent } ?: stack.lastOrNull()
        parentEntry?.takeIf { !it.activity.isFinishing }?.controller?.pause()?.stop()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack.add(Entry(controller, parentEntry, intent, forResult))
        return controller.get()
    }

    /**
     * Runs the main thread for [ms] of its clock, about as fast as real time so that the app's
     * network threads can answer, starting and finishing activities as asked.
     */
    fun run(ms: Long = 0) {
        var left = ms
        do {
            val step = minOf(left, 20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            settle()
            left -= step
        } while (left > 0)
    }

    private fun settle() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            if (intent.component == null || intent.component!!.packageName != app.packageName) {
                external.add(intent)
                continue
            }
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.activity.finish() }
            val parent = stack.lastOrNull { !it.activity.isFinishing } ?: stack.lastOrNull()
            val forResult = parent != null &&
                shadowOf(parent.activity).peekNextStartedActivityForResult()?.intent === intent
            start(intent, parent?.activity, forResult)
        }
        for (entry in stack.filter { it.activity.isFinishing || it.activity.isDestroyed }) {
            stack.remove(entry)
            if (entry.forResult && entry.parent != null && !entry.parent.activity.isDestroyed) {
                shadowOf(entry.parent.activity).receiveResult(entry.intent,
                    shadowOf(entry.activity).resultCode, shadowOf(entry.activity).resultIntent)
            }
            if (!entry.activity.isDestroyed) entry.controller.pause().stop().destroy()
        }
        stack.lastOrNull()?.let { if (!it.activity.isFinishing && (it.activity as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState != androidx.lifecycle.Lifecycle.State.RESUMED) it.controller.start().resume() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs until an activity of [cls] is on top; fails after [ms] of the main thread's clock. */
    fun <T : Activity> await(cls: Class<T>, ms: Long = 30_000): T {
        until(ms, "${cls.simpleName} on top") { stack.lastOrNull()?.activity?.let { cls.isInstance(it) && !it.isFinishing } == true }
        return cls.cast(top)
    }

    /** The newest open activity of [cls], on top or beneath. */
    fun <T : Activity> open(cls: Class<T>): T = cls.cast(stack.last { cls.isInstance(it.activity) }.activity)

    /** Runs until [condition] holds; fails after [ms] of the main thread's clock. */
    fun until(ms: Long = 30_000, what: String = "condition", condition: () -> Boolean) {
        var waited = 0L
        while (!condition()) {
            if (waited > ms) fail("$what not met; on top: ${stack.lastOrNull()?.activity?.javaClass?.simpleName} showing ${texts()}")
            run(100)
            waited += 100
        }
    }

    /** The texts the top activity shows, in layout order. */
    fun texts(activity: Activity? = stack.lastOrNull()?.activity): List<String> {
        val found = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) found.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        activity?.window?.decorView?.let { walk(it) }
        return found
    }

    fun <T : View> view(id: Int): T = top.findViewById<T>(id) ?: error("no view ${app.resources.getResourceEntryName(id)}")

    fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        run()
    }

    fun tap(id: Int) {
        check(view<View>(id).performClick()) { "nothing happened on tapping ${app.resources.getResourceEntryName(id)}" }
        run()
    }

    /** Re-creates the activity on top as a rotation does, handing it its saved state. */
    fun recreate() {
        stack.last().controller.recreate()
        run()
    }

    /** Taps the navigation (back) button of the toolbar [id]. */
    fun tapToolbarBack(id: Int) {
        val toolbar = view<androidx.appcompat.widget.Toolbar>(id)
        val button = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is android.widget.ImageButton }
        check(button.performClick())
        run()
    }

    /** Signs in from the launcher as a user would: user name, then password; [afterLaunch] runs once the app is started. */
    fun signIn(user: String, password: String, afterLaunch: () -> Unit = {}): Activity {
        launch()
        afterLaunch()
        await(com.talsavia.admin.screens.LoginUserName::class.java)
        type(R.id.edtUsername, user)
        tap(R.id.btnLogin)
        await(com.talsavia.admin.screens.LoginPassword::class.java)
        type(R.id.edtPassword, password)
        tap(R.id.btnConfirm)
        until(what = "sign-in") { top !is com.talsavia.admin.screens.LoginPassword }
        return top
    }

    /** The fleet manager signed in, past the subscription reminder ("remind me later"). */
    fun toDashboard(): com.talsavia.admin.screens.Dashboard {
        signIn(MANAGER, MANAGER_PASSWORD)
        await(com.talsavia.admin.screens.ExpiredPage::class.java)
        tapToolbarBack(R.id.toolbarExpired)
        return await(com.talsavia.admin.screens.Dashboard::class.java)
    }

    const val MANAGER = "manager@acme.example"
    const val MANAGER_PASSWORD = "Acme#2024"
}
