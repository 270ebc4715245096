/*
 * Drives the free-user journeys and the push-message jobs through the running app under
 * Robolectric: sign-up with an e-mailed code, the free user's vehicles, fuel log and menu,
 * feedback, about-us links, the push token, and questions answered from a notification. Each test
 * steps through screens with Host, waits for the expected activity or text, and then checks the
 * backend's JSON state. The helpers near the top build those steps, so most tests begin with
 * toSignUp, toEmailVerify or toFreeFuelLog. Reads of the backend go through state, which holds the
 * state object's lock while reading.
 */
package com.talsavia.admin

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.talsavia.admin.screens.AboutUs
import com.talsavia.admin.screens.AvlviewFirebaseMessagingService
import com.talsavia.admin.screens.Dashboard
import com.talsavia.admin.screens.FeedbackSuccess
import com.talsavia.admin.screens.FreeUserAddVehicle
import com.talsavia.admin.screens.FreeUserDetails
import com.talsavia.admin.screens.FreeUserEmailVerify
import com.talsavia.admin.screens.FreeUserTrackLive
import com.talsavia.admin.screens.FreeUserVehicleList
import com.talsavia.admin.screens.FuelLogAddNew
import com.talsavia.admin.screens.FuelLogNew
import com.talsavia.admin.screens.LoginUserName
import com.talsavia.admin.screens.SendFeedback
import com.talsavia.admin.screens.VehicleMakeList
import com.talsavia.admin.screens.VehicleModelList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FreeUserPushJobsTest {

    /**
     * Holds the monitor of the backend's state object while the lambda runs, so a writer that
     * synchronizes on the same object cannot change it mid-read; the returned value can still be a
     * live JsonElement from inside that state.
     */
    private fun <T> state(read: (JsonObject) -> T): T = synchronized(Host.backend.state()) { read(Host.backend.state()) }

    /**
     * Collects texts depth-first, in child order; buttons and edit fields are TextViews, so their
     * labels and contents are included too.
     */
    private fun textsOf(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the row of the list [listId] that shows [text]. */
    private fun tapRow(listId: Int, text: String) {
        val list = Host.view<ListView>(listId)
        // Looks only at the rows the ListView has laid out as children, so a row scrolled out of
        // view is not found; first throws if no visible row shows the text.
        val row = (0 until list.childCount).first { text in textsOf(list.getChildAt(it)) }
        // Child indexes count from the first visible row, so the adapter position is
        // firstVisiblePosition plus the child index: with row 3 first on screen, child 1 is
        // position 4.
        list.performItemClick(list.getChildAt(row), list.firstVisiblePosition + row, 0)
        Host.run()
    }

    /**
     * Throws if no dialog has been shown or it has no android.R.id.message view.
     */
    private fun latestDialogMessage(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    /** An unknown user name at sign-in leads to the free sign-up form. */
    private fun toSignUp(email: String) {
        // An address the login screen does not know is what sends the app to the sign-up form.
        Host.launch()
        Host.await(LoginUserName::class.java)
        Host.type(R.id.edtUsername, email)
        Host.tap(R.id.btnLogin)
        Host.await(FreeUserDetails::class.java)
    }

    /** Fills the sign-up form and goes on to the e-mail check. */
    private fun toEmailVerify(email: String) {
        toSignUp(email)
        Host.type(R.id.edtName, "Omar")
        Host.type(R.id.edtCompany, "Omar Cabs")
        Host.type(R.id.edtPassword, "Cab#2024")
        Host.type(R.id.edtConfirmPwd, "Cab#2024")
        Host.tap(R.id.btnNext)
        Host.await(FreeUserEmailVerify::class.java)
        // The backend keeps the code under the e-mail address in "otps"; waiting for it makes sure
        // otpOf has something to read.
        Host.until(what = "code kept") { state { it.getAsJsonObject("otps")?.has(email) == true } }
    }

    /**
     * Reads the code the backend issued for this address, so tests can type the real code without
     * reading any mail.
     */
    private fun otpOf(email: String): String = state { it.getAsJsonObject("otps").getAsJsonObject(email).get("otp").asString }

    private fun typeOtp(code: String) {
        // Each digit goes into its own box, so the code must have at least four characters.
        listOf(R.id.txtotp0, R.id.txtotp1, R.id.txtotp2, R.id.txtotp3).forEachIndexed { i, id -> Host.type(id, code[i].toString()) }
        Host.tap(R.id.btnStart)
    }

    /** The seeded free user signed in: the app opens the fuel log of the user's vehicle. */
    private fun toFreeFuelLog(): FuelLogNew {
        Host.signIn(FREE, FREE_PASSWORD)
        return Host.await(FuelLogNew::class.java)
    }

    /** Picks [index] of the free user's menu on the fuel log. */
    private fun freeMenu(index: Int) {
        Host.tap(R.id.btn_navigation)
        // check fails when performClick returns false, meaning the menu row has no click listener;
        // the tests use index 1 for live tracking, 2 for the vehicle list and 3 for about us.
        check(Host.view<LinearLayout>(R.id.llMenuItemsFreeUser).getChildAt(index).performClick())
        Host.run()
    }

    // ---------------------------------------------------------------- jobs

    @Test
    fun signUpVerifiesTheEmailByOtpAndOpensTheNewAccountsFuelLog() {
        val email = "new.driver@mail.example"
        toEmailVerify(email)
        // The verify screen shows the address masked: the first letter of the local part is kept
        // and the other nine characters of this ten-character name become stars.
        assertTrue(Host.texts().any { it.contains("n*********@mail.example") })
        Host.tap(R.id.txtResend)
        Host.until(what = "code sent again") { Host.texts().contains(Host.app.getString(R.string.lang_otp_succ)) }
        // Two mails are expected, one sent at sign-up and one from the resend tap.
        assertEquals(2, state { it.getAsJsonArray("outbox").count { m -> m.asJsonObject.get("to").asString == email } })
        typeOtp(otpOf(email))
        Host.await(FuelLogNew::class.java)
        assertTrue(Host.texts().contains("My vehicle"))
        // The new account is found by its user name, which is the e-mail address used at sign-up.
        val account = state { s -> s.getAsJsonArray("accounts").map { it.asJsonObject }.first { it.get("uname").asString == email } }
        assertEquals("Cab#2024", account.get("password").asString)
        assertEquals("Omar", account.get("fname").asString)
    }

    @Test
    fun signUpFormRefusesMissingFieldsAndUnequalPasswordsWithoutSendingACode() {
        toSignUp("someone@mail.example")
        // With every field empty, the first check to fail is the missing name.
        Host.tap(R.id.btnNext)
        assertEquals(Host.app.getString(R.string.lang_enter_name), latestDialogMessage())
        Host.type(R.id.edtName, "Omar")
        Host.type(R.id.edtCompany, "Omar Cabs")
        Host.type(R.id.edtPassword, "Cab#2024")
        Host.type(R.id.edtConfirmPwd, "Cab#2025")
        Host.tap(R.id.btnNext)
        assertEquals(Host.app.getString(R.string.lang_pwd_do_not_match), latestDialogMessage())
        assertTrue(Host.top is FreeUserDetails)
        // A missing "otps" object counts as zero codes, so the check holds whether the backend
        // never created the object or left it empty.
        assertEquals(0, state { it.getAsJsonObject("otps")?.size() ?: 0 })
    }

    @Test
    fun aWrongCodeIsRefusedAndCreatesNoAccount() {
        val email = "wrong.code@mail.example"
        toEmailVerify(email)
        // Adds one to the real code and wraps within four digits: 0042 becomes 0043 and 9999
        // becomes 0000, so the typed code always differs from the issued one.
        val wrong = ((otpOf(email).toInt() + 1) % 10000).toString().padStart(4, '0')
        typeOtp(wrong)
        Host.until(what = "refusal") { Host.texts().contains(Host.app.getString(R.string.lang_Invalid_otp)) }
        // After a refusal the start button is enabled again, so the user can try another code.
        assertTrue(Host.view<View>(R.id.btnStart).isEnabled)
        assertTrue(Host.top is FreeUserEmailVerify)
        assertFalse(state { s -> s.getAsJsonArray("accounts").any { it.asJsonObject.get("uname").asString == email } })
    }

    @Test
    fun aFreeUserWithoutVehiclesIsSentToTheVehicleList() {
        // Removes, in place, every vehicle of the seeded free organisation through the JsonArray's
        // list view, under the state lock.
        fun dropVehicles() = state { s -> s.getAsJsonArray("vehicles").asList().removeIf { it.asJsonObject.get("org").asString == "FREE1" } }
        // The block passed to signIn drops the vehicles as part of this sign-in, so the app finds
        // none for the user.
        Host.signIn(FREE, FREE_PASSWORD) { dropVehicles() }
        Host.await(FreeUserVehicleList::class.java)
        // Started again, the app signs in with the saved login and goes the same way.
        Host.launch()
        dropVehicles()
        Host.await(FreeUserVehicleList::class.java)
    }

    @Test
    fun vehicleListShowsTheFreeUsersVehiclesAndSearches() {
        toFreeFuelLog()
        freeMenu(2)
        val list = Host.await(FreeUserVehicleList::class.java)
        Host.until(what = "vehicles") { Host.texts().contains("My Corolla") }
        assertTrue(Host.texts().contains("DXB F 7788"))
        // Setting the query without submitting is enough to filter, because the list reacts to
        // text changes.
        list.searchView.setQuery("van", false)
        Host.until(what = "filtered out") { !Host.texts().contains("My Corolla") }
        list.searchView.setQuery("coro", false)
        Host.until(what = "filtered in") { Host.texts().contains("My Corolla") }
    }

    @Test
    fun addAndEditAVehicleWithMakeAndModel() {
        toFreeFuelLog()
        freeMenu(2)
        Host.await(FreeUserVehicleList::class.java)
        Host.until(what = "vehicles") { Host.texts().contains("My Corolla") }
        Host.tap(R.id.btnNewVehicle)
        Host.await(FreeUserAddVehicle::class.java)
        Host.type(R.id.edtVehName, "Work van")
        Host.type(R.id.edtPlate, "DXB K 1200")
        Host.tap(R.id.txtVehMake)
        Host.await(VehicleMakeList::class.java)
        Host.until(what = "makes") { Host.texts().contains("Nissan") }
        tapRow(R.id.lstVehiceMake, "Nissan")
        Host.await(FreeUserAddVehicle::class.java)
        Host.tap(R.id.txtVehModel)
        Host.await(VehicleModelList::class.java)
        Host.until(what = "models") { Host.texts().contains("Patrol") }
        // The model list holds only models of the chosen make, so a model of another make must be
        // absent.
        assertFalse(Host.texts().contains("Corolla"))
        tapRow(R.id.lstVehiceModel, "Patrol")
        Host.await(FreeUserAddVehicle::class.java)
        Host.type(R.id.edtYear, "2021")
        Host.type(R.id.edtColor, "White")
        Host.tap(R.id.btnSave)
        Host.await(FreeUserVehicleList::class.java)
        Host.until(what = "new vehicle listed") { Host.texts().contains("Work van") }
        val added = state { s -> s.getAsJsonArray("vehicles").map { it.asJsonObject }.first { it.get("vehicleName").asString == "Work van" } }
        // The vehicle takes the free user's organisation code, and every field typed or picked on
        // the form is stored as a string.
        assertEquals(listOf("FREE1", "DXB K 1200", "Nissan", "Patrol", "2021", "White"),
            listOf("org", "plateNumber", "make", "model", "year", "color").map { added.get(it).asString })

        // Tapping a listed vehicle opens the same add form, filled for editing.
        tapRow(R.id.lvVehicles, "Work van")
        Host.await(FreeUserAddVehicle::class.java)
        assertEquals("Patrol", Host.view<TextView>(R.id.txtVehModel).text.toString())
        Host.type(R.id.edtColor, "Blue")
        Host.tap(R.id.btnSave)
        Host.await(FreeUserVehicleList::class.java)
        Host.until(what = "edit listed") { Host.texts().contains("Blue") }
        // Reads the JsonObject captured before the edit, so this passes only if the backend
        // updates that entry in place rather than replacing it.
        assertEquals("Blue", state { added.get("color").asString })
    }

    @Test
    fun fuelLogOfAVehiclePickedFromTheFreeUsersList() {
        toFreeFuelLog()
        Host.tap(R.id.btnvehiclelist)
        Host.await(FreeUserVehicleList::class.java)
        Host.until(what = "vehicles") { Host.texts().contains("My Corolla") }
        tapRow(R.id.lvVehicles, "My Corolla")
        Host.await(FuelLogNew::class.java)
        // The picked vehicle's log totals 232 before the new refuel; the 100 entered below should
        // raise it to 332.
        Host.until(what = "log") { Host.texts().contains("AED 232") }
        Host.tap(R.id.btnNewFuelLog)
        Host.await(FuelLogAddNew::class.java)
        Host.type(R.id.edtAmount, "100")
        Host.type(R.id.edtPriceLtr, "2.5")
        Host.type(R.id.edtLitre, "40")
        Host.type(R.id.edtOdometer, "57000")
        Host.tap(R.id.btnSubmit)
        Host.until(what = "saved") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The save is confirmed in an alert, and its positive button is what returns to the log.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Host.run()
        Host.await(FuelLogNew::class.java)
        Host.until(what = "new total") { Host.texts().contains("AED 332") }
        Host.tap(R.id.btn_navigation)
        // "Track live" appears only in the free user's menu, so finding it shows the log opened in
        // free-user mode.
        assertTrue(Host.texts().contains("Track live"))

        // the vehicle list's own menu opens the fuel log with the free user's menu too
        freeMenu(2)
        Host.await(FreeUserVehicleList::class.java)
        Host.tap(R.id.btn_navigation)
        // The vehicle list's own menu has the fuel log as its first row.
        check(Host.view<LinearLayout>(R.id.llMenuItems).getChildAt(0).performClick())
        Host.run()
        Host.await(FuelLogNew::class.java)
        Host.tap(R.id.btn_navigation)
        assertTrue(Host.texts().contains("Track live"))
        // back closes the free user's fuel log and opens no manager's dashboard
        Host.top.onBackPressed()
        Host.run()
        // No dashboard may be started or left on the stack by pressing back.
        assertTrue(Host.screens.none { it is Dashboard })
    }

    @Test
    fun askForLiveTrackingSendsTheRequest() {
        val email = "new.driver@mail.example"
        toEmailVerify(email)
        typeOtp(otpOf(email))
        Host.await(FuelLogNew::class.java)
        // Menu row 1 opens the live-tracking request screen.
        freeMenu(1)
        Host.await(FreeUserTrackLive::class.java)
        Host.tap(R.id.btnSendMail)
        assertTrue(Host.texts().contains(Host.app.getString(R.string.lang_email_succ)))
        // Waits for exactly one stored request, so a second request from one tap would fail the
        // test.
        Host.until(what = "request kept") { state { it.getAsJsonArray("activationRequests")?.size() ?: 0 } == 1 }
        val request = state { it.getAsJsonArray("activationRequests")[0].asJsonObject }
        assertEquals(email, request.get("email").asString)
        // The mail sent out carries the sign-up name followed by the address in angle brackets.
        assertTrue(state { it.getAsJsonArray("outbox").any { m -> "Omar <$email>" in m.asJsonObject.get("body").asString } })
        Host.await(FuelLogNew::class.java)
        Host.tap(R.id.btn_navigation)
        assertTrue(Host.texts().contains("Track live"))
    }

    @Test
    fun feedbackIsSentAndTheSuccessScreenLeadsBackToTheDashboard() {
        Host.toDashboard()
        // Runs the drawer's feedback item as if it were tapped, without opening the drawer.
        Host.view<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_feedback, 0)
        Host.run()
        Host.await(SendFeedback::class.java)
        Host.type(R.id.txtFeedbacktitle, "Map")
        Host.tap(R.id.txtFeedbackintrest)
        tapRow(R.id.lstTypeInterested, "Suggestion")
        Host.type(R.id.txtFeedback, "Please add a night mode.")
        Host.tap(R.id.btnSend)
        Host.await(FeedbackSuccess::class.java)
        val sent = state { it.getAsJsonArray("feedback").last().asJsonObject }
        // The feedback is stored under the signed-in manager's user name.
        assertEquals(listOf("Map", "Suggestion", "Please add a night mode.", Host.MANAGER),
            listOf("title", "type", "message", "uname").map { sent.get(it).asString })
        Host.tap(R.id.txt_gotoDashboard)
        Host.await(Dashboard::class.java)
    }

    @Test
    fun aboutUsOpensTheSocialPagesAndClosesToTheFuelLog() {
        toFreeFuelLog()
        freeMenu(3)
        Host.await(AboutUs::class.java)
        Host.tap(R.id.imgFaceBook)
        Host.tap(R.id.imgLinkedin)
        assertEquals(listOf("https://www.facebook.com/profile.php?id=100000000000000", "https://www.linkedin.com/company/example-company/about/"),
            Host.external.filter { it.action == Intent.ACTION_VIEW }.map { it.dataString })
        // The toolbar's back arrow closes about-us and returns to the free user's fuel log.
        Host.tapToolbarBack(R.id.toolbarAboutus)
        Host.await(FuelLogNew::class.java)
        Host.tap(R.id.btn_navigation)
        assertTrue(Host.texts().contains("Track live"))
    }

    @Test
    fun pushTokenIsSentAtSignInAndRemovedAtLogOut() {
        // The token arrives before anyone signs in, so it has to be kept and sent once the sign-in
        // happens.
        Robolectric.buildService(AvlviewFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-77")
        Host.toDashboard()
        // Yields null if the manager has no key list at all, and an empty list if the list exists
        // but holds nothing.
        fun keys() = state { s -> s.getAsJsonObject("pushKeys").getAsJsonArray(Host.MANAGER)?.map { it.asString } }
        assertEquals(listOf("fcm-token-77"), keys())
        Host.view<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_logout, 0)
        Host.run()
        Host.await(LoginUserName::class.java)
        // After logout the manager's key list still exists but is empty.
        assertEquals(emptyList<String>(), keys())
    }

    @Test
    fun aiAlertQuestionsFromAPushAreAnsweredFromTheNotificationUntilTheLast() {
        Host.toDashboard()
        val notifications = shadowOf(Host.app.getSystemService(NotificationManager::class.java))
        // The notification with id 123 holds the question; applying its RemoteViews into a
        // FrameLayout inflates real views whose texts can be read, and null means nothing is
        // posted.
        fun shown(): List<String>? = notifications.getNotification(123)?.contentView
            ?.apply(Host.app, FrameLayout(Host.app))?.let { textsOf(it) }
        fun answer(option: String) {
            val view = notifications.getNotification(123).contentView.apply(Host.app, FrameLayout(Host.app))
            // Picks the child of the button container whose texts include the option's label;
            // first throws if none matches.
            val button = view.findViewById<ViewGroup>(R.id.buttonContainer).let { c ->
                (0 until c.childCount).map { c.getChildAt(it) }.first { option in textsOf(it) } }
            // check fails if the button has no click handler in the inflated view.
            check(button.performClick())
            Host.run()
        }
        fun answers() = state { s -> s.getAsJsonArray("aiAnswers")?.map { it.asJsonObject } ?: emptyList() }
        val service = Robolectric.buildService(AvlviewFirebaseMessagingService::class.java).create().get()
        // The payload goes under the key the code reads as written (its own key is hidden).
        service.onMessageReceived(RemoteMessage.Builder("fleet@fcm").addData("message", "Overspeed").addData("", "OVERSPEED").build())
        Host.until(what = "first question") { shown() != null }
        // The first notification shows the question followed by its two options.
        assertEquals(listOf("Was the driver answering an emergency?", "Yes", "No"), shown())
        answer("Yes")
        Host.until(what = "second question") { shown()?.first() == "Send the driver a speed warning?" }
        // The first answer records the alert type from the push, the question, the choice, and the
        // seeded account's user and organisation codes.
        assertEquals(listOf("OVERSPEED", "Was the driver answering an emergency?", "Yes", "HR100", "ACME"),
            answers().single().let { a -> listOf("alertType", "question", "answer", "accountUser", "accountOrgCode").map { a.get(it).asString } })
        answer("Yes")
        Host.until(what = "second answer") { answers().size == 2 }
        // Answering "Yes" to the first question leads to a second one, which is stored as the
        // second answer.
        assertEquals("Send the driver a speed warning?", answers()[1].get("question").asString)
        // Runs a while longer, with 500 as the argument, before checking that the notification is
        // gone after the last question.
        Host.run(500)
        assertNull(notifications.getNotification(123))

        // A new push starts again at the first question.
        service.onMessageReceived(RemoteMessage.Builder("fleet@fcm").addData("message", "Overspeed").addData("", "OVERSPEED").build())
        Host.until(what = "question again") { shown() != null }
        // Answering "No" to the first question ends the series after one stored answer, and the
        // notification is removed.
        answer("No")
        Host.until(what = "third answer") { answers().size == 3 }
        Host.run(500)
        assertNull(notifications.getNotification(123))
    }

    /**
     * The sign-in name and password of the seeded free user, whose vehicles belong to the
     * organisation FREE1.
     */
    companion object {
        const val FREE = "driver@free.example"
        const val FREE_PASSWORD = "Free#2024"
    }
}
