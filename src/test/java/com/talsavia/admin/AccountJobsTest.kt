/*
 * Drives the app under Robolectric through Host as a user would, from launch through sign-in,
 * organisation and country switching, password reset, update prompts and connection loss, then
 * checks both the screens and the fake backend's JSON state. Reads of that state go through
 * backend, which holds the state object's lock while a lambda runs, and sessionsOf and account
 * look up sessions and accounts by user name. The local signIn wipes saved preferences and shared
 * static data, launches, lets a test edit the backend, then types the user name and password on
 * the two login screens. Each test begins by clearing SharedUtilityFunctions.
 */
package com.talsavia.admin

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.screens.ChangePassword
import com.talsavia.admin.screens.ConnectionLostPage
import com.talsavia.admin.screens.CountrySwitcher
import com.talsavia.admin.screens.Dashboard
import com.talsavia.admin.screens.ExpiredPage
import com.talsavia.admin.screens.ForgotPassword
import com.talsavia.admin.screens.FreeUserDetails
import com.talsavia.admin.screens.FuelLogNew
import com.talsavia.admin.screens.HelpScreen
import com.talsavia.admin.screens.LoginPassword
import com.talsavia.admin.screens.LoginUserName
import com.talsavia.admin.screens.NoInternetPage
import com.talsavia.admin.screens.NoVehiclePage
import com.talsavia.admin.screens.OTPVerification
import com.talsavia.admin.screens.OrganizationPage
import com.talsavia.admin.screens.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

/** Sign-in, session and account, from the launcher as a user goes. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * SharedUtilityFunctions keeps static state that outlives a test within one JVM; clearing it
     * before each test makes the app start as a new process would.
     */
    @Before
    fun freshProcess() = SharedUtilityFunctions.clear()

    private fun state(): JsonObject = Host.backend.state()

    /**
     * Holds the lock of the object that state() returns while read runs, so a check or an edit
     * done here runs as one block against any other code locking that same object.
     */
    private fun <T> backend(read: (JsonObject) -> T): T = synchronized(Host.backend.state()) { read(state()) }

    /**
     * Reads state() without locking, so callers run it inside backend; first throws
     * NoSuchElementException when no account has that uname.
     */
    private fun account(uname: String): JsonObject =
        state().getAsJsonArray("accounts").map { it.asJsonObject }.first { it["uname"].asString == uname }

    /**
     * A state with no "sessions" object yields an empty list instead of a throw; the map's values
     * are filtered by "uname", so the size counts the sessions that user holds, such as one after
     * a relaunch that reused the saved login.
     */
    private fun sessionsOf(uname: String) = backend { s ->
        (s.getAsJsonObject("sessions") ?: JsonObject()).entrySet().map { it.value.asJsonObject }.filter { it["uname"].asString == uname }
    }

    /**
     * The default preferences hold the saved "userinfo" that the logout checks read; the language
     * lives under PREF_LANG instead.
     */
    private fun prefs(name: String = ConstantValues.PREF_DEFAULT) = Host.app.getSharedPreferences(name, Context.MODE_PRIVATE)

    private fun remindLater() = Host.tapToolbarBack(R.id.toolbarExpired)

    /** Opens the drawer item [id] of the screen on top, which must be offered. */
    private fun drawer(id: Int) {
        val menu = Host.view<NavigationView>(R.id.nav_view).menu
        // findItem returns null for an id not in the menu, which fails here with a
        // NullPointerException rather than this assertion's message.
        assertTrue("drawer item not offered", menu.findItem(id).isVisible)
        menu.performIdentifierAction(id, 0)
        Host.run()
    }

    /** Taps the row of the list [id] whose texts include [text]. */
    private fun tapRow(id: Int, text: String) {
        val list = Host.view<ListView>(id)
        // Only children attached to the ListView are searched, so a row scrolled out of view is
        // never found; the wait covers a list whose rows arrive after a backend reply.
        Host.until(what = "row $text") { (0 until list.childCount).any { textsIn(list.getChildAt(it)).contains(text) } }
        val row = (0 until list.childCount).first { textsIn(list.getChildAt(it)).contains(text) }
        // The row's position and its adapter item id are passed so the list's item click listener
        // gets the same arguments as a real tap.
        list.performItemClick(list.getChildAt(row), row, list.adapter.getItemId(row))
        Host.run()
    }

    /**
     * Collects the text of every TextView below view, hidden ones included, in depth-first order;
     * any other kind of view adds nothing.
     */
    private fun textsIn(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Empty when there is no dialog or it has no android.R.id.message view, so callers can wait on
     * isNotEmpty.
     */
    private fun dialogText(): String =
        (ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text ?: "").toString()

    /** Signs in on a fresh install, as Host.signIn does, after [change] to the backend's fresh state. */
    private fun signIn(user: String, password: String, change: (JsonObject) -> Unit) {
        // Clearing preferences before launch removes any saved login, so the app shows the
        // user-name screen instead of signing straight in.
        prefs().edit().clear().commit()
        SharedUtilityFunctions.clear()
        Host.launch()
        // The backend change runs after launch and before the user name is sent, so the sign-in
        // reads the changed accounts and subscriptions.
        backend(change)
        Host.await(LoginUserName::class.java)
        Host.type(R.id.edtUsername, user)
        Host.tap(R.id.btnLogin)
        Host.await(LoginPassword::class.java)
        Host.type(R.id.edtPassword, password)
        Host.tap(R.id.btnConfirm)
    }

    /**
     * Pushes every subscription of org a year ahead: 365 * 86_400_000L is 31,536,000,000 ms, and
     * the L makes the product a Long, as that value is beyond Int's range of about 2.1 billion.
     */
    private fun renewAll(org: String) = backend { s ->
        s.getAsJsonArray("subscriptions").map { it.asJsonObject }.filter { it["org"].asString == org }
            .forEach { it.addProperty("endAt", System.currentTimeMillis() + 365 * 86_400_000L) }
    }

    /** The dispatcher (two organisations) signed in to [org], at the subscription reminder. */
    private fun dispatchTo(orgName: String): ExpiredPage {
        // This account belongs to two organisations, so the organisation picker follows the
        // password.
        Host.signIn(DISPATCH, DISPATCH_PASSWORD)
        Host.await(OrganizationPage::class.java)
        tapRow(R.id.lvOrganization, orgName)
        Host.tap(R.id.btnDone)
        return Host.await(ExpiredPage::class.java)
    }

    private fun network(on: Boolean) {
        val cm = Host.app.getSystemService(ConnectivityManager::class.java)
        // A null active network is what the no-connection test uses for offline; otherwise a
        // connected Wi-Fi network is reported.
        shadowOf(cm).setActiveNetworkInfo(if (!on) null else ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    // ------------------------------------------------------------------ jobs

    @Test
    fun reopenedAppSignsInWithTheSavedLogin() {
        Host.signIn(Host.MANAGER, Host.MANAGER_PASSWORD)
        Host.await(ExpiredPage::class.java)
        // A second launch with the saved login must reach the same page without opening a new
        // session, so the count stays at one.
        Host.launch()
        Host.await(ExpiredPage::class.java)
        assertEquals(1, sessionsOf(Host.MANAGER).size)
    }

    @Test
    fun unknownUserNameGoesToFreeSignUp() {
        Host.launch()
        Host.await(LoginUserName::class.java)
        Host.tap(R.id.btnLogin)
        // Tapping Login with an empty field shows the validation text instead of moving on.
        assertEquals("Please enter your user name.", Host.view<TextView>(R.id.txtValidateuser).text.toString())
        // Leading and trailing spaces are typed so the extra checked below shows the name reaches
        // the sign-up screen trimmed.
        Host.type(R.id.edtUsername, "  newcomer@mail.example ")
        Host.tap(R.id.btnLogin)
        val page = Host.await(FreeUserDetails::class.java)
        assertEquals("newcomer@mail.example", page.intent.getStringExtra("EXTRA_USER_NAME"))
    }

    @Test
    fun wrongPasswordIsRefusedRightOneSignsIn() {
        signIn(Host.MANAGER, "acme#2024") {}
        Host.until(what = "error") { Host.view<TextView>(R.id.txtValidatepassword).text.isNotEmpty() }
        assertEquals("The user name or password is wrong.", Host.view<TextView>(R.id.txtValidatepassword).text.toString())
        // A refused password must leave no session for the user.
        assertTrue(sessionsOf(Host.MANAGER).isEmpty())
        val password = Host.view<EditText>(R.id.edtPassword)
        // The password field masks what is typed.
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        Host.type(R.id.edtPassword, Host.MANAGER_PASSWORD)
        // the keyboard's Enter signs in, as Confirm does
        password.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        // Both a down and an up event are sent, as a real key press gives.
        password.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        Host.await(ExpiredPage::class.java)
        assertEquals("ACME", sessionsOf(Host.MANAGER).single()["org"].asString)
    }

    @Test
    fun organisationPickedAtSignInAndFromTheDrawer() {
        dispatchTo("Northern Routes Transport")
        // Picking the organisation at sign-in opens exactly one session, for NORTH.
        assertEquals(listOf("NORTH"), sessionsOf(DISPATCH).map { it["org"].asString })
        remindLater()
        Host.await(Dashboard::class.java)
        drawer(R.id.nav_accountSwitch)
        Host.await(OrganizationPage::class.java)
        // Cancel returns to the dashboard without a new session; only the later Done adds the
        // SOUTH one, giving two sessions in that order.
        Host.tap(R.id.btnCancel)
        Host.await(Dashboard::class.java)
        drawer(R.id.nav_accountSwitch)
        Host.await(OrganizationPage::class.java)
        tapRow(R.id.lvOrganization, "Southern Routes Transport")
        Host.tap(R.id.btnDone)
        Host.await(ExpiredPage::class.java)
        assertEquals(listOf("NORTH", "SOUTH"), sessionsOf(DISPATCH).map { it["org"].asString })
    }

    @Test
    fun forgottenPasswordResetByMailedCode() {
        Host.launch()
        Host.await(LoginUserName::class.java)
        Host.type(R.id.edtUsername, Host.MANAGER)
        Host.tap(R.id.btnLogin)
        Host.await(LoginPassword::class.java)
        Host.tap(R.id.txtForgotPassword)
        Host.await(ForgotPassword::class.java)
        Host.tap(R.id.btnContinue)
        Host.await(OTPVerification::class.java)
        assertTrue(Host.texts().toString(), Host.texts().contains("Enter the code we sent to m******@acme.example"))
        // The code reaches the backend's outbox, which may fill after the screen shows, so the
        // test waits for at least one message.
        Host.until(what = "mail") { backend { s -> s.getAsJsonArray("outbox")?.size() ?: 0 } > 0 }
        // The code is taken as the last four characters of the newest mail's body, one character
        // per OTP box below.
        val code = backend { s -> s.getAsJsonArray("outbox").last().asJsonObject["body"].asString.takeLast(4) }
        listOf(R.id.txtotp0, R.id.txtotp1, R.id.txtotp2, R.id.txtotp3).forEachIndexed { i, id -> Host.type(id, code[i].toString()) }
        Host.tap(R.id.btnVerify)
        Host.await(ChangePassword::class.java)
        Host.type(R.id.edtNewPwd, "Acme&2025")
        Host.type(R.id.edtConfirmPwd, "Acme&2025")
        Host.tap(R.id.btnUpdatePwd)
        Host.until(what = "success") { dialogText() == "Your password has been updated." }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.run()
        Host.await(LoginUserName::class.java)
        assertEquals("Acme&2025", backend { account(Host.MANAGER)["password"].asString })
    }

    @Test
    fun helpSlidesFromTheDrawerReturnToTheDashboard() {
        Host.toDashboard()
        drawer(R.id.nav_help)
        Host.await(HelpScreen::class.java)
        val pager = Host.view<ViewPager>(R.id.viewpager)
        // Eight slides: setting pages 1 to 7 in turn reaches the last one, after which the
        // dashboard is expected without any further tap.
        assertEquals(8, pager.adapter!!.count)
        for (i in 1..7) { pager.setCurrentItem(i, false); Host.run() }
        Host.await(Dashboard::class.java)
    }

    @Test
    fun newerVersionOffersTheUpdate() {
        Host.signIn(Host.MANAGER, Host.MANAGER_PASSWORD)
        Host.await(ExpiredPage::class.java)
        Host.launch()
        // The version info is edited after launch; the message set here is the one the prompt must
        // show.
        backend { s -> s.getAsJsonObject("versionInfo").apply { addProperty("versionCode", "140"); addProperty("message", "Version 4.5 is out") } }
        Host.until(what = "update dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Version 4.5 is out", shadowOf(dialog).message.toString())
        // The negative button declines the update and the flow goes on to the reminder page.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Host.await(ExpiredPage::class.java)
    }

    @Test
    fun languageChangeRestartsTheApp() {
        Host.launch()
        Host.await(LoginUserName::class.java)
        Host.tap(R.id.layout_language)
        // Item 1 of the language list is stored as "ar", and the app restarts through the splash
        // screen into a right-to-left layout.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        Host.until(what = "restart") { Host.top is SplashScreen }
        val page = Host.await(LoginUserName::class.java)
        assertEquals("ar", prefs(ConstantValues.PREF_LANG).getString("lang", ""))
        assertEquals("Arabic", Host.view<TextView>(R.id.txt_langCurrent).text.toString())
        assertEquals(View.LAYOUT_DIRECTION_RTL, page.window.decorView.layoutDirection)
    }

    @Test
    fun subscriptionCountrySwitched() {
        Host.toDashboard()
        drawer(R.id.nav_countrySwitch)
        Host.await(CountrySwitcher::class.java)
        tapRow(R.id.lvSubCntry, "India")
        Host.tap(R.id.btnDone)
        Host.await(ExpiredPage::class.java)
        // Switching country rewrites the first org's countryCode and opens a second session for
        // the user.
        assertEquals("IN", backend { account(Host.MANAGER).getAsJsonArray("orgs")[0].asJsonObject["countryCode"].asString })
        assertEquals(2, sessionsOf(Host.MANAGER).size)
    }

    @Test
    fun logOutForgetsTheLogin() {
        Host.toDashboard()
        drawer(R.id.nav_logout)
        Host.await(LoginUserName::class.java)
        // Logging out empties "userinfo", so the later relaunch, even after 5 s, stays on the
        // user-name screen.
        assertEquals("", prefs().getString("userinfo", ""))
        Host.launch()
        Host.run(5000)
        Host.await(LoginUserName::class.java)
    }

    @Test
    fun noConnectionPageRefreshes() {
        network(false)
        Host.launch()
        Host.await(NoInternetPage::class.java)
        Host.tap(R.id.llRefresh)
        // With no network a refresh leaves the user on the no-internet page; once connected, the
        // same tap moves on.
        Host.run(1000)
        Host.await(NoInternetPage::class.java)
        network(true)
        Host.tap(R.id.llRefresh)
        Host.await(LoginUserName::class.java)
    }

    @Test
    fun serviceNotAnsweringOpensTheConnectionLostPage() {
        Host.launch()
        Host.await(LoginUserName::class.java)
        // With the backend stopped the next request fails and must open the connection-lost page;
        // restart returns a new backend that replaces Host.backend.
        Host.backend.stop()
        Host.type(R.id.edtUsername, Host.MANAGER)
        Host.tap(R.id.btnLogin)
        Host.await(ConnectionLostPage::class.java)
        Host.backend = Host.backend.restart()
        Host.tap(R.id.txtRefresh)
        Host.run(1000)
        Host.await(LoginUserName::class.java)

        Host.toDashboard()
        Host.backend.stop()
        Host.await(ConnectionLostPage::class.java)
        // After 15 s with the service down the stack must hold the connection-lost page alone, so
        // repeated failures do not pile up pages.
        Host.run(15_000)
        assertEquals(listOf(ConnectionLostPage::class.java), Host.screens.map { it.javaClass })
        Host.tap(R.id.txtRefresh)
        Host.run(1000)
        // A refresh while the service is still down keeps the page; only after restart does
        // refresh return to the dashboard.
        Host.await(ConnectionLostPage::class.java)
        Host.backend = Host.backend.restart()
        Host.tap(R.id.txtRefresh)
        Host.run(1000)
        Host.await(Dashboard::class.java)
    }

    @Test
    fun accountWithoutVehiclesIsToldAndSignedOut() {
        // This organisation has no vehicles, so the no-vehicle page follows the reminder.
        dispatchTo("Southern Routes Transport")
        remindLater()
        Host.await(NoVehiclePage::class.java)
        assertTrue(Host.texts().toString(), "Please contact your administrator." in Host.texts())
        Host.tap(R.id.btnOK)
        Host.await(LoginUserName::class.java)
        // OK on that page signs out, leaving "userinfo" empty as logout does.
        assertEquals("", prefs().getString("userinfo", ""))
    }

    @Test
    fun overdueAccountGetsTheAdminNotice() {
        dispatchTo("Northern Routes Transport")
        remindLater()
        Host.await(Dashboard::class.java)
        Host.until(what = "notice") { dialogText().isNotEmpty() }
        assertEquals("Your account is overdue. Please call +971 6 555 0200.", dialogText())
    }

    // ------------------------------------------------------------------ rules

    @Test
    fun routingByPlanAndPrivileges() {
        // free plan with the fuel-log privileges: the fuel log
        Host.signIn(FREE, FREE_PASSWORD)
        Host.await(FuelLogNew::class.java)
        // paid plan, nothing expiring: the help slides, then (skipped) the dashboard
        signIn(Host.MANAGER, Host.MANAGER_PASSWORD) { renewAll("ACME") }
        Host.await(HelpScreen::class.java)
        Host.tap(R.id.layoutSkip)
        Host.await(Dashboard::class.java)
        // an administrator's role, or a plan the app doesn't serve: sent to the web
        for (change in listOf("role" to "A", "vtplanCd" to "0")) {
            signIn(Host.MANAGER, Host.MANAGER_PASSWORD) {
                renewAll("ACME")
                account(Host.MANAGER).getAsJsonArray("orgs")[0].asJsonObject.addProperty(change.first, change.second)
            }
            Host.until(what = "error") { Host.view<TextView>(R.id.txtValidatepassword).text.isNotEmpty() }
            assertEquals("Please try to login with web version app.fleet.example",
                Host.view<TextView>(R.id.txtValidatepassword).text.toString())
        }
    }

    @Test
    fun expiryCheckLetsARenewedAccountThrough() {
        Host.signIn(Host.MANAGER, Host.MANAGER_PASSWORD)
        Host.await(ExpiredPage::class.java)
        Host.tap(R.id.btnRenew)
        // Runs twice so a relaunch after renewing passes the expiry check on each launch, not only
        // the first.
        repeat(2) {
            Host.launch()
            renewAll("ACME")
            Host.await(Dashboard::class.java)
        }
    }

    @Test
    fun forcedUpdateOffersNoWayPast() {
        Host.signIn(Host.MANAGER, Host.MANAGER_PASSWORD)
        Host.await(ExpiredPage::class.java)
        Host.launch()
        // force "Y" with this version code makes a forced prompt: no negative button, and Update
        // opens the store page.
        backend { s -> s.getAsJsonObject("versionInfo").apply { addProperty("versionCode", "138"); addProperty("force", "Y") } }
        Host.until(what = "update dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        assertEquals("Update", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.run()
        // Host.external records outgoing intents; the last one must be the store page for this
        // package.
        assertEquals("market://details?id=com.talsavia.admin", Host.external.last().data.toString())
    }

    /**
     * Test accounts held by the fake backend besides Host.MANAGER.
     */
    companion object {
        const val DISPATCH = "dispatch@northsouth.example"
        const val DISPATCH_PASSWORD = "North#2024"
        const val FREE = "driver@free.example"
        const val FREE_PASSWORD = "Free#2024"
    }
}
