/*
 * Drives the check-up screens under Robolectric through Host: listing and filtering past
 * submissions, opening one read-only or deleting it, enabling a form for a vehicle, and carrying a
 * check-up out item by item, then checks the backend's JSON state. Helpers stand for user steps:
 * toCheckupLog opens the log for a vehicle, openForm and item wait for form and item screens, and
 * camera, library and sign act as the outside apps and the signature pad. Rows are read through
 * the adapter's getView, so rows off screen count too, and backend state is read inside
 * synchronized blocks on the state object.
 */
package com.talsavia.admin

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.screens.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Check-ups: submissions, a past one read-only or deleted, forms, carrying one out. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckupJobsTest {

    @Before
    fun freshProcess() {
        // The tests of this class share one process; a new one holds no vehicle and no check-up.
        SharedUtilityFunctions.gCurrentVehicle = null
        // Form data, the view flag and the start time are reset too, so a test that opens a form
        // starts with no answers and not in view mode.
        SharedUtilityFunctions.clearCheckupFormGblData()
        SharedUtilityFunctions.isCheckupView = false
        SharedUtilityFunctions.startTimeCheckup = null
    }

    @Test
    fun submissionsListedAllOrFailedSearchedAndDueMarked() {
        toCheckupLog()
        // The due-soon icon shows only once the list has loaded, so the test waits on it before
        // reading rows.
        Host.until(what = "the due mark") { Host.view<View>(R.id.imgIconDueSoon).visibility == View.VISIBLE }
        val all = rowTexts(R.id.lstcheckuplist)
        assertEquals(2, all.size)
        // The first row holds the form name, its submitter and "18m"; the second carries "11m".
        assertTrue(all[0].containsAll(listOf("Daily pre-trip inspection", "Omar Haddad", "18m")))
        assertTrue("11m" in all[1])
        Host.tap(R.id.btn_faileditmsubmission)
        // The failed filter leaves only the "18m" submission.
        Host.until(what = "failed only") { count(R.id.lstcheckuplist) == 1 }
        assertTrue("18m" in rowTexts(R.id.lstcheckuplist)[0])
        search(R.id.toolbarCheckupLog, "maya")
        // A search matching nothing empties the list and shows the empty view instead.
        Host.until(what = "no match") { count(R.id.lstcheckuplist) == 0 }
        assertEquals(View.VISIBLE, Host.view<View>(R.id.emptyCheckupList).visibility)
        // A search matching the submitter of both rows, followed by All, brings both back.
        search(R.id.toolbarCheckupLog, "omar")
        Host.tap(R.id.btn_allsubmission)
        Host.until(what = "all again") { count(R.id.lstcheckuplist) == 2 }
    }

    @Test
    fun pastSubmissionOpensReadOnly() {
        openPast()
        assertShown("Submission #8001", "Omar Haddad", "18m", "Delete")
        // Row 2 is item #2 per the page check below, so list positions run one ahead of item
        // numbers; the paging rule test shows the row before the items is not counted.
        val lights = rows(Host.view(R.id.lvCheckupFormItem))[2]
        assertTrue(shown(lights).containsAll(listOf("Lights and indicators", "Not OK")))
        assertEquals(View.VISIBLE, lights.findViewById<View>(R.id.iconFail).visibility)
        tapRow(R.id.lvCheckupFormItem, 2)
        item("Lights and indicators")
        assertEquals("#2 of 9", page())
        // In a past submission the verdict buttons are disabled and, below, the comment box is
        // read-only.
        assertFalse(Host.view<View>(R.id.btnFaild).isEnabled)
        assertShown("1 comment", "1 photo")
        Host.tap(R.id.btnComment)
        Host.await(CheckupItmComment::class.java)
        assertEquals("Right rear indicator out", Host.view<EditText>(R.id.txtComment).text.toString())
        assertFalse(Host.view<EditText>(R.id.txtComment).isEnabled)
        Host.tap(R.id.btnGoback)
        item("Lights and indicators")
        Host.tap(R.id.btnCamera)
        Host.await(CheckupItmPhotoGallery::class.java)
        assertEquals(1, count(R.id.grdviewCheckupItmPhotos))
        Host.tap(R.id.btnGoback)
        item("Lights and indicators")
        Host.tap(R.id.btnNext)
        item("Odometer reading")
        assertEquals("#3 of 9", page())
        // The stored odometer value is shown but cannot be edited.
        assertEquals("84100", Host.view<EditText>(R.id.edtOdoReading).text.toString())
        assertFalse(Host.view<View>(R.id.edtOdoReading).isEnabled)
        // Goes back to the item list, then back again to the log.
        Host.tap(R.id.btnGoCheckupfmItmlst)
        Host.await(CheckupNewSubmission::class.java)
        Host.tap(R.id.btnGoback)
        Host.await(CheckupLog::class.java)
    }

    @Test
    fun pastSubmissionDeleted() {
        openPast()
        // On a past submission this button reads "Delete"; in the confirm dialog the negative
        // button is the one that deletes.
        Host.tap(R.id.btnStart)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Host.run()
        Host.await(CheckupLog::class.java)
        Host.until(what = "one left") { count(R.id.lstcheckuplist) == 1 }
        // Checked under the state lock: only submission 8002 remains.
        synchronized(Host.backend.state()) {
            assertEquals(listOf("8002"), logs().map { it["checkupFormLogId"].asString })
        }
        // the check-up started next, from the scheduled list, can be carried out
        Host.tap(R.id.btnScheduledCheckup)
        Host.await(CheckupScheduled::class.java)
        // Overdue check-ups stay hidden until this toggle; the single overdue row is then started.
        Host.tap(R.id.btnShowHide)
        Host.until(what = "overdue shown") { count(R.id.lvScheduledCheckup) == 1 }
        tapRow(R.id.lvScheduledCheckup, 0)
        awaitItems()
        Host.tap(R.id.btnStart)
        item("Tyres and wheels")
        // A started check-up has enabled verdict buttons, unlike the read-only past one.
        assertTrue(Host.view<View>(R.id.btnPassed).isEnabled)
    }

    @Test
    fun formsListedAndOneEnabledForTheVehicle() {
        toCheckupLog()
        Host.tap(R.id.btnNewCheckUpForm)
        Host.await(CheckupFormList::class.java)
        Host.until(what = "forms") { Host.view<ListView>(R.id.lvCheckupFormList).adapter != null }
        val forms = rows(Host.view(R.id.lvCheckupFormList))
        val daily = forms.single { "Daily pre-trip inspection" in shown(it) }
        val weekly = forms.single { "Weekly safety check" in shown(it) }
        // The daily form is already enabled for this vehicle, so its enable control is hidden; the
        // weekly one shows it.
        assertEquals(View.INVISIBLE, daily.findViewById<View>(R.id.txtCheckupformEnable).visibility)
        assertEquals(View.VISIBLE, weekly.findViewById<View>(R.id.txtCheckupformEnable).visibility)
        weekly.findViewById<View>(R.id.txtCheckupformName).performClick()
        // Tapping the name of a form not yet enabled for the vehicle leaves the form list on top.
        Host.run(500)
        assertTrue(Host.top is CheckupFormList)
        // Enabling opens the form's items and adds plate "1001" to its enabledPlates.
        weekly.findViewById<View>(R.id.txtCheckupformEnable).performClick()
        Host.run()
        awaitItems()
        assertTrue(rowTexts(R.id.lvCheckupFormItem).flatten().containsAll(listOf("Fire extinguisher", "Checked by")))
        synchronized(Host.backend.state()) {
            assertTrue(form("CF2").getAsJsonArray("enabledPlates").map { it.asString }.contains("1001"))
        }
    }

    @Test
    fun checkupCarriedOutItemByItemIsStoredWhole() {
        toCheckupLog()
        openForm("Daily pre-trip inspection")
        Host.tap(R.id.btnStart)
        item("Tyres and wheels")
        // N/A is stored as value "N/A" with an empty verdict, as the backend check shows.
        Host.tap(R.id.btnNA)
        Host.tap(R.id.btnNext)
        item("Lights and indicators")
        Host.tap(R.id.btnFaild)
        remark("Left indicator out")
        // The first camera tap only requests permissions; after allowPhotos grants them, the
        // second tap offers taking a photo.
        Host.tap(R.id.btnCamera)
        allowPhotos()
        Host.tap(R.id.btnCamera)
        Host.tap(R.id.btnTakePhoto)
        camera()
        Host.await(CheckupItmPhotoGallery::class.java)
        // Cell 1 adds another photo; the grid then counts 3 cells while 2 photos are stored, so it
        // holds one cell beyond the photos.
        tapRow(R.id.grdviewCheckupItmPhotos, 1)
        Host.tap(R.id.btnTakePhoto)
        camera()
        assertEquals(3, count(R.id.grdviewCheckupItmPhotos))
        Host.tap(R.id.btnDone)
        item("Lights and indicators")
        assertShown("1 comment", "2", "Photos")
        Host.tap(R.id.btnNext)
        item("Odometer reading")
        Host.type(R.id.edtOdoReading, "84600")
        Host.tap(R.id.btnNext)
        item("Tyre pressure (psi)")
        Host.type(R.id.edtPassingVal, "38")
        Host.tap(R.id.btnNext)
        item("Fuel level")
        Host.tap(R.id.edtChoice)
        // Option 3 of the choice list is stored as "Reserve" and counted as failed.
        tapRow(R.id.lstChoiceOpt, 3)
        Host.tap(R.id.btnNext)
        item("Last wash")
        // DatePickerDialog months count from 0, so 11 is the twelfth month and the stored value
        // shows 12 in its month field, with date and time joined without a space.
        pickDateTime(2026, 11, 1, 7, 30)
        Host.tap(R.id.btnNext)
        item("Other observations")
        Host.type(R.id.txtVerdict, "Mirror cracked")
        Host.tap(R.id.btnNext)
        item("Photo of the load")
        // Cell 0 opens the library and cell 1 the camera; the three cells then hold two pictures,
        // both stored as PNG.
        tapRow(R.id.grdviewCheckupItmImage, 0)
        Host.tap(R.id.btnFrmLibrary)
        library()
        tapRow(R.id.grdviewCheckupItmImage, 1)
        Host.tap(R.id.btnTakePhoto)
        camera()
        assertEquals(3, count(R.id.grdviewCheckupItmImage))
        Host.tap(R.id.btnNext)
        // The signature item is mandatory: Next without a signature keeps the same screen on top.
        val signature = item("Driver signature")
        Host.tap(R.id.btnNext)
        assertTrue(Host.top === signature)
        // Signing after a rotation checks that the pad survives the activity being recreated.
        sign(rotated = true)
        Host.tap(R.id.btnNext)
        awaitItems()
        // On a new submission this button submits it, after which three submissions are listed.
        Host.tap(R.id.btnStart)
        Host.await(CheckupLog::class.java)
        Host.until(what = "the new submission listed") { count(R.id.lstcheckuplist) == 3 }
        synchronized(Host.backend.state()) {
            // The new log is the one whose id is neither seeded one.
            val log = logs().single { it["checkupFormLogId"].asString !in setOf("8001", "8002") }
            val items = log.getAsJsonArray("loggedItems").map { it.asJsonObject }.associateBy { it["formItemId"].asString }
            fun value(id: String) = items.getValue(id)["loggedValue"].asString
            fun verdict(id: String) = items.getValue(id)["isPassed"].asString
            fun photos(id: String) = items.getValue(id).getAsJsonArray("photos").map { png(it.asJsonObject["photoByteArray"].asString) }
            // Each pair is the stored value and its verdict, "N" marking a failure and "Y" a pass.
            assertEquals("N/A" to "", value("CF1-02") to verdict("CF1-02"))
            assertEquals("Not OK" to "N", value("CF1-03") to verdict("CF1-03"))
            assertEquals("Left indicator out", items.getValue("CF1-03")["remark"].asString)
            assertEquals(listOf(true, true), photos("CF1-03"))
            assertEquals("84600", value("CF1-04"))
            assertEquals("38" to "Y", value("CF1-05") to verdict("CF1-05"))
            assertEquals("Reserve" to "N", value("CF1-07") to verdict("CF1-07"))
            assertEquals("01/12/202607:30 AM", value("CF1-08"))
            assertEquals("Mirror cracked", value("CF1-09"))
            assertEquals(listOf(true, true), photos("CF1-10"))
            // The signature's value is itself base64 picture data.
            assertTrue(png(value("CF1-11")))
            // the items are saved in parallel, so they arrive in any order
            assertEquals(setOf("CF1-03", "CF1-07"), log.getAsJsonArray("failedItems").map { it.asString }.toSet())
            // The submitter is the signed-in user's name, and a submission time is set.
            assertEquals("Maya", log["doneBy"].asString)
            assertTrue(log.has("submittedOn"))
        }
    }

    @Test
    fun checkupReviewedEditedAndSubmitted() {
        toCheckupLog("Van 02")
        openForm("Weekly safety check")
        // The due date is read before submitting so the final check can show submitting moved it
        // later.
        val due = synchronized(Host.backend.state()) { schedule("CF2", "1002")["nextDueDate"].asLong }
        Host.tap(R.id.btnStart)
        item("Fire extinguisher")
        Host.tap(R.id.btnPassed)
        Host.tap(R.id.btnNext)
        item("First-aid kit")
        Host.tap(R.id.btnPassed)
        Host.tap(R.id.btnNext)
        item("Coolant level (%)")
        Host.type(R.id.edtPassingVal, "80")
        Host.tap(R.id.btnNext)
        item("Checked by")
        sign()
        Host.tap(R.id.btnNext)
        awaitItems()
        assertShown("New check-up", "Submit")
        // The second shown text of each of the first three rows: two passes and the typed 80.
        assertEquals(listOf("Pass", "Pass", "80"), rowTexts(R.id.lvCheckupFormItem).take(3).map { it[1] })
        tapRow(R.id.lvCheckupFormItem, 2)
        item("Coolant level (%)")
        assertEquals("#3 of 4", page())
        // 15 lies outside the coolant item's passing range, so its row gets the fail icon once
        // back in the list.
        Host.type(R.id.edtPassingVal, "15")
        Host.tap(R.id.btnNext)
        item("Checked by")
        assertEquals("#4 of 4", page())
        Host.tap(R.id.btnNext)
        awaitItems()
        val coolant = rows(Host.view(R.id.lvCheckupFormItem))[2]
        assertTrue("15" in shown(coolant))
        assertEquals(View.VISIBLE, coolant.findViewById<View>(R.id.iconFail).visibility)
        Host.tap(R.id.btnStart)
        Host.await(CheckupLog::class.java)
        Host.until(what = "the submission listed") { count(R.id.lstcheckuplist) == 1 }
        assertTrue(rowTexts(R.id.lstcheckuplist)[0].contains("Weekly safety check"))
        synchronized(Host.backend.state()) {
            val log = logs().single { it["plateCode"].asString == "1002" }
            val items = log.getAsJsonArray("loggedItems").map { it.asJsonObject }
            // Sorted because the items are saved in parallel and can arrive in any order.
            assertEquals(listOf("CF2-01", "CF2-02", "CF2-03", "CF2-04"), items.map { it["formItemId"].asString }.sorted())
            assertEquals("15", items.single { it["formItemId"].asString == "CF2-03" }["loggedValue"].asString)
            assertEquals(listOf("CF2-03"), log.getAsJsonArray("failedItems").map { it.asString })
            assertTrue(log.has("submittedOn"))
            assertTrue(schedule("CF2", "1002")["nextDueDate"].asLong > due)
        }
    }

    @Test
    fun scheduledAndOverdueCheckupsListedAndOneStarted() {
        toCheckupLog()
        Host.tap(R.id.btnScheduledCheckup)
        Host.await(CheckupScheduled::class.java)
        // The counter shows one overdue while the list stays empty, since overdue rows are hidden
        // until the toggle.
        Host.until(what = "overdue count") { "1 Overdue" in Host.texts() }
        assertEquals(0, count(R.id.lvScheduledCheckup))
        Host.tap(R.id.btnShowHide)
        Host.until(what = "overdue shown") { count(R.id.lvScheduledCheckup) == 1 }
        assertTrue(rowTexts(R.id.lvScheduledCheckup)[0].containsAll(listOf("Daily pre-trip inspection", "Overdue")))
        search(R.id.toolbarCheckupSchedule, "weekly")
        // Search filters rows by form name; "weekly" matches none and "daily" the one overdue row.
        assertEquals(0, count(R.id.lvScheduledCheckup))
        search(R.id.toolbarCheckupSchedule, "daily")
        assertEquals(1, count(R.id.lvScheduledCheckup))
        tapRow(R.id.lvScheduledCheckup, 0)
        awaitItems()
        assertShown("New check-up", "Daily pre-trip inspection")
        assertTrue("Tyres and wheels" in rowTexts(R.id.lvCheckupFormItem).flatten())
    }

    /** Rule: a number passes only within its range, both ends included. */
    @Test
    fun numberPassesOnlyWithinItsRange() {
        toCheckupLog()
        openForm("Daily pre-trip inspection")
        // The pairs pin both ends: 29.5 fails, 30 and 45 pass, 46 fails, so the passing range is
        // 30 to 45 inclusive.
        for ((typed, passes) in listOf("29.5" to false, "30" to true, "45" to true, "46" to false)) {
            tapRow(R.id.lvCheckupFormItem, 4)
            item("Tyre pressure (psi)")
            Host.type(R.id.edtPassingVal, typed)
            // Goes straight back to the list rather than through Next, so each value is judged on
            // its own.
            Host.tap(R.id.btnGoCheckupfmItmlst)
            awaitItems()
            val row = rows(Host.view(R.id.lvCheckupFormItem))[4]
            assertTrue(typed in shown(row))
            // typed is the assertion message, so a failure names the value that was judged
            // wrongly.
            assertEquals(typed, if (passes) View.VISIBLE else View.GONE, row.findViewById<View>(R.id.iconPass).visibility)
            assertEquals(typed, if (passes) View.GONE else View.VISIBLE, row.findViewById<View>(R.id.iconFail).visibility)
        }
    }

    /** Rule: items are counted and paged without section headers, forward and back. */
    @Test
    fun itemsCountedAndPagedWithoutSectionHeaders() {
        toCheckupLog()
        openForm("Daily pre-trip inspection")
        Host.tap(R.id.btnStart)
        item("Tyres and wheels")
        assertEquals("#1 of 9", page())
        Host.tap(R.id.btnNA)
        Host.tap(R.id.btnNext)
        item("Lights and indicators")
        assertEquals("#2 of 9", page())
        Host.tap(R.id.btnPassed)
        // Back keeps the item's count, returning to #1 of 9; the same holds from item 5 to item 4.
        Host.tap(R.id.btnGoback)
        item("Tyres and wheels")
        assertEquals("#1 of 9", page())
        Host.tap(R.id.btnNext)
        item("Lights and indicators")
        Host.tap(R.id.btnNext)
        item("Odometer reading")
        assertEquals("#3 of 9", page())
        Host.type(R.id.edtOdoReading, "84600")
        Host.tap(R.id.btnNext)
        item("Tyre pressure (psi)")
        Host.tap(R.id.btnNext)
        item("Fuel level")
        assertEquals("#5 of 9", page())
        Host.tap(R.id.edtChoice)
        tapRow(R.id.lstChoiceOpt, 0)
        Host.tap(R.id.btnGoback)
        item("Tyre pressure (psi)")
        assertEquals("#4 of 9", page())
    }

    /** Rule: a mandatory item needs a verdict, and a failed one a remark, before moving on. */
    @Test
    fun failedItemNeedsRemarkBeforeMovingOn() {
        toCheckupLog()
        openForm("Daily pre-trip inspection")
        tapRow(R.id.lvCheckupFormItem, 2)
        val lights = item("Lights and indicators")
        // Next without a verdict on a mandatory item keeps the same screen.
        Host.tap(R.id.btnNext)
        assertTrue(Host.top === lights)
        Host.tap(R.id.btnFaild)
        Host.tap(R.id.btnNext)
        assertTrue(Host.top === lights)
        // Failing without a remark shows this alert and still blocks Next until a remark is added.
        val alert = ShadowDialog.getLatestDialog()
        assertEquals("Please add a remark for a failed item.", alert.findViewById<TextView>(android.R.id.message).text.toString())
        alert.dismiss()
        remark("Left indicator out")
        Host.tap(R.id.btnNext)
        item("Odometer reading")
        assertEquals("#3 of 9", page())
    }

    // ---------------------------------------------------------------- the user's steps

    /** Dashboard → service & maintenance → check-up log → [vehicle] picked in the vehicle list. */
    private fun toCheckupLog(vehicle: String = "Truck 01"): CheckupLog {
        Host.toDashboard()
        Host.tap(R.id.btn_dash_linlay_serv)
        // Item 4 of the service menu leads to the vehicle list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4)
        Host.run()
        Host.await(VehicleList::class.java)
        Host.until(what = "vehicles") { count(R.id.lstVehicle) > 0 }
        // The row is built by getView and is not on screen; clicking its front layout works
        // through the listener that getView sets.
        rows(Host.view(R.id.lstVehicle)).first { vehicle in shown(it) }.findViewById<View>(R.id.ll_front).performClick()
        Host.run()
        val log = Host.await(CheckupLog::class.java)
        // The log is ready once its list has an adapter.
        Host.until(what = "submissions") { Host.view<ListView>(R.id.lstcheckuplist).adapter != null }
        return log
    }

    /** The newest submission of Truck 01 (#8001) opened from the log. */
    private fun openPast() {
        toCheckupLog()
        tapRow(R.id.lstcheckuplist, 0)
        awaitItems()
        Host.until(what = "submission #8001") { "Submission #8001" in Host.texts() }
    }

    private fun openForm(form: String) {
        Host.tap(R.id.btnNewCheckUpForm)
        Host.await(CheckupFormList::class.java)
        Host.until(what = "forms") { Host.view<ListView>(R.id.lvCheckupFormList).adapter != null }
        rows(Host.view(R.id.lvCheckupFormList)).first { form in shown(it) }
            .findViewById<View>(R.id.txtCheckupformName).performClick()
        Host.run()
        awaitItems()
    }

    private fun awaitItems() {
        Host.await(CheckupNewSubmission::class.java)
        Host.until(what = "form items") { Host.view<ListView>(R.id.lvCheckupFormItem).adapter != null }
    }

    /** Waits for the item screen asking [name] (a mandatory item's name ends in " *"). */
    private fun item(name: String): CheckupFormItems {
        Host.until(what = "item $name") {
            (Host.top as? CheckupFormItems)?.takeIf { !it.isFinishing }
                ?.findViewById<TextView>(R.id.txtCheckupFormItem)?.text?.startsWith(name) == true
        }
        return Host.top as CheckupFormItems
    }

    private fun assertShown(vararg texts: String) =
        assertTrue(Host.texts().toString(), Host.texts().containsAll(texts.toList()))

    /**
     * Joins the trimmed page number and the total text with one space, giving strings such as "#2
     * of 9".
     */
    private fun page() = Host.view<TextView>(R.id.txtPageNo).text.trim().toString() + " " +
        Host.view<TextView>(R.id.txtTotalPage).text

    private fun remark(text: String) {
        Host.tap(R.id.btnComment)
        Host.await(CheckupItmComment::class.java)
        Host.type(R.id.txtComment, text)
        Host.tap(R.id.btnDone)
        Host.await(CheckupFormItems::class.java)
    }

    /** The app asked for the camera and storage; the user allows them. */
    private fun allowPhotos() {
        // All permissions of the top activity's latest request are granted together, after
        // checking the camera is among them.
        val asked = shadowOf(Host.top).lastRequestedPermission.requestedPermissions
        assertTrue(Manifest.permission.CAMERA in asked)
        shadowOf(Host.app).grantPermissions(*asked)
    }

    /** The camera app: writes a picture where the app asked for it and answers OK. */
    private fun camera() {
        val asked = Host.external.last { it.action == MediaStore.ACTION_IMAGE_CAPTURE }
        // EXTRA_OUTPUT is where the app wants the picture, so the bytes go there and the OK result
        // carries an empty Intent.
        val out = asked.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Written unclosed: closing a provider's descriptor needs java.io opened to Robolectric.
        Host.app.contentResolver.openOutputStream(out)!!.write(picture)
        shadowOf(Host.top).receiveResult(asked, Activity.RESULT_OK, Intent())
        Host.run(300)
    }

    /** The photo library: the user picks a picture file. */
    private fun library() {
        val asked = Host.external.last { it.action == Intent.ACTION_CHOOSER }
        // The picked picture is a cache file, and the result's data is its file Uri.
        val file = File(Host.app.cacheDir, "load.png").apply { writeBytes(picture) }
        shadowOf(Host.top).receiveResult(asked, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        Host.run(300)
    }

    /** Taps "add signature", draws a stroke on the pad (after a rotation when [rotated]) and taps done. */
    private fun sign(rotated: Boolean = false) {
        val link = Host.view<TextView>(R.id.txtAddSig)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        Host.run()
        if (rotated) Host.recreate()
        // The pad is found by its fragment tag on the top activity, which after recreate is the
        // new instance.
        val pad = (Host.top as FragmentActivity).supportFragmentManager.findFragmentByTag("signature") as DialogFragment
        val view = pad.requireView()
        val t = SystemClock.uptimeMillis()
        // One stroke at one timestamp: down at (10, 5), move to (80, 40), up at (150, 75), since y
        // is x / 2.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_UP to 150f)) {
            view.findViewById<SignatureView>(R.id.signatureView).dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, x / 2, 0))
        }
        view.findViewById<View>(R.id.btnDone).performClick()
        Host.run()
    }

    private fun pickDateTime(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        Host.tap(R.id.btnDate)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(year, month, day)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        Host.tap(R.id.btnTime)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            updateTime(hour, minute)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        Host.run()
    }

    private fun search(toolbar: Int, text: String) {
        val item = Host.view<Toolbar>(toolbar).menu.findItem(R.id.menu_search)
        item.expandActionView()
        Host.run(1000) // the list reloads as the box opens; the user types after that
        (item.actionView as SearchView).setQuery(text, false)
        Host.run(1000)
    }

    private fun tapRow(id: Int, index: Int) {
        val list = Host.view<AdapterView<*>>(id)
        // performItemClick returns false when the list has no item click listener, so check fails
        // then; the row comes from getView and its id is the position.
        check(list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong()))
        Host.run()
    }

    /**
     * 0 while the list has no adapter yet.
     */
    private fun count(id: Int) = Host.view<AdapterView<*>>(id).adapter?.count ?: 0

    /** Each row as its adapter binds it. */
    private fun rows(list: AdapterView<*>): List<View> =
        (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }

    private fun rowTexts(id: Int) = rows(Host.view(id)).map { shown(it) }

    /** The texts a row shows. */
    private fun shown(v: View): List<String> = when {
        // Hidden views and all their children are skipped and blank texts dropped, so the lists
        // hold only what a user sees.
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }

    // ---------------------------------------------------------------- the backend's state

    private fun logs(): List<JsonObject> = Host.backend.state().getAsJsonArray("checkupLogs").map { it.asJsonObject }

    /**
     * single throws unless exactly one form has that id, so a duplicate or missing form fails the
     * test.
     */
    private fun form(id: String) = Host.backend.state().getAsJsonArray("checkupForms").map { it.asJsonObject }
        .single { it["formId"].asString == id }

    /**
     * Picks the one schedule for this form and plate; any other count throws.
     */
    private fun schedule(form: String, plate: String) = Host.backend.state().getAsJsonArray("checkupSchedules")
        .map { it.asJsonObject }.single { it["formId"].asString == form && it["plateCode"].asString == plate }

    /** Whether base64 [text] holds a PNG picture. */
    private fun png(text: String) = Base64.decode(text, Base64.DEFAULT).take(4) == picture.take(4)

    /** A small PNG picture, as a camera or the library would hand over. */
    private val picture: ByteArray = Base64.decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGM4YaMBRwzEcQDxwxLBXOwG1wAAAABJRU5ErkJggg==",
        Base64.DEFAULT)
}
