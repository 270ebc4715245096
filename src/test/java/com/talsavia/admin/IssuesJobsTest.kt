/*
 * Robolectric tests that drive the issue screens end to end and check both what they show and the
 * fake backend's JSON state. Helpers navigate from the dashboard through the vehicle picker to
 * IssuesList. They read rows by rendering each adapter position and open a row's swipe actions on
 * the attached child. Form helpers fill IssuesNew, fake camera and picker results, and submit. A
 * list change is detected by a new adapter instance, not by timing. Backend reads lock the state
 * object and return deep copies, so a snapshot stays fixed while the app keeps writing.
 */
package com.talsavia.admin

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.daimajia.swipe.SwipeLayout
import com.google.gson.JsonObject
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.Users
import com.talsavia.admin.screens.IssuesList
import com.talsavia.admin.screens.IssuesNew
import com.talsavia.admin.screens.VehicleList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** A vehicle's issues, reporting and editing one, resolve/reopen, close with a note, archive/restore. */
@RunWith(RobolectricTestRunner::class)
class IssuesJobsTest {
    /** A new process starts with no vehicle chosen; the app's globals outlive a test here. */
    @Before
    fun fresh() {
        SharedUtilityFunctions.gCurrentVehicle = null
    }

    /** Leaves no layout pass pending when the next test's launch tears this test's screens down. */
    @After
    fun settle() {
        // idle() runs only the main-looper tasks already due; it does not move the clock forward.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Walks depth first, parent before children, collecting non-blank texts; an INVISIBLE or GONE
     * view cuts off its whole subtree, so text in collapsed panels never appears. Buttons are
     * TextViews, so their labels are included.
     */
    private fun textsOf(v: View): List<String> {
        val out = ArrayList<String>()
        fun walk(x: View) {
            if (x.visibility != View.VISIBLE) return
            if (x is TextView && x.text.isNotBlank()) out.add(x.text.toString())
            if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return out
    }

    /** Dashboard → service & maintenance → issues → the vehicle [name] in the picker → IssuesList. */
    private fun toIssues(name: String = "Truck 01"): IssuesList {
        Host.toDashboard()
        Host.tap(R.id.btn_dash_linlay_serv)
        // Item 5 of the service dialog's list is the issues entry, so this index must follow any
        // change in that menu's order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5)
        Host.run()
        return pickVehicle(name)
    }

    private fun pickVehicle(name: String): IssuesList {
        Host.await(VehicleList::class.java)
        val list = Host.view<ListView>(R.id.lstVehicle)
        // Vehicle rows arrive after the picker opens, so the wait needs a non-empty adapter. Each
        // row is then rendered with getView, which finds a vehicle even when it is scrolled out of
        // view. The first row whose texts contain the name wins, and first() throws if none does.
        Host.until(what = "vehicles listed") { list.adapter != null && list.adapter.count > 0 }
        (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
            .first { name in textsOf(it) }.findViewById<View>(R.id.ll_front).performClick()
        Host.run()
        val screen = Host.await(IssuesList::class.java)
        // IssuesList can be on top before its data arrives; a non-null adapter marks the first
        // load.
        Host.until(what = "issues listed") { Host.view<ListView>(R.id.lvIssues).adapter != null }
        return screen
    }

    private fun rows(): List<View> {
        val lv = Host.view<ListView>(R.id.lvIssues)
        // Each position is rendered fresh with a null convertView, so off-screen rows are
        // included; with no adapter the count is 0 and the result is empty.
        return (0 until (lv.adapter?.count ?: 0)).map { lv.adapter.getView(it, null, lv)!! }
    }

    /** The issue titles the list shows, top first. */
    private fun titles() = rows().map { it.findViewById<TextView>(R.id.txtIssue).text.toString() }

    /**
     * Matches the exact title; first() throws when no row has it.
     */
    private fun row(title: String) = rows().first { it.findViewById<TextView>(R.id.txtIssue).text == title }

    /** The row [title] swiped open, its actions showing. */
    private fun swiped(title: String): View {
        val lv = Host.view<ListView>(R.id.lvIssues)
        // open() has to act on a row attached to the ListView, not on a getView copy. So the list
        // is first scrolled to the title's position and laid out by Host.run, and only then are
        // its children searched.
        lv.setSelection(titles().indexOf(title))
        Host.run()
        val row = (0 until lv.childCount).map { lv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.txtIssue).text == title }
        row.findViewById<SwipeLayout>(R.id.swipe_layout).open()
        return row
    }

    /** Taps [button] on the row [title] (the actions behind the row's swipe) and waits for the list to reload. */
    private fun onRow(title: String, button: Int) {
        // The adapter is kept so the wait can spot a reload by identity (!==); a refresh that
        // reuses the same adapter would not end the wait.
        val before = Host.view<ListView>(R.id.lvIssues).adapter
        swiped(title).findViewById<View>(button).performClick()
        Host.until(what = "list reloaded") { Host.view<ListView>(R.id.lvIssues).adapter !== before }
    }

    /**
     * Taps a filter button, waits for the reload the same way onRow does, and returns the titles
     * then shown.
     */
    private fun filter(button: Int): List<String> {
        val before = Host.view<ListView>(R.id.lvIssues).adapter
        Host.tap(button)
        Host.until(what = "list reloaded") { Host.view<ListView>(R.id.lvIssues).adapter !== before }
        return titles()
    }

    /** The texts of the dialog shown last. */
    private fun dialog(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { textsOf(it) } ?: emptyList()

    /**
     * Reads while holding the state object's lock and returns a deepCopy, so later changes the app
     * makes to this issue do not alter the snapshot; first() throws for an unknown id.
     */
    private fun issue(id: String): JsonObject = synchronized(Host.backend.state()) {
        Host.backend.state().getAsJsonArray("issues").map { it.asJsonObject }.first { it["issueId"].asString == id }.deepCopy()
    }

    /**
     * Same as issue() but matched by title; if two issues share a title, the first in the array
     * wins.
     */
    private fun issueTitled(title: String): JsonObject = synchronized(Host.backend.state()) {
        Host.backend.state().getAsJsonArray("issues").map { it.asJsonObject }.first { it["issueTitle"].asString == title }.deepCopy()
    }

    /**
     * Counts the stored issues, which lets a test prove that failed submits sent nothing.
     */
    private fun issueCount() = synchronized(Host.backend.state()) { Host.backend.state().getAsJsonArray("issues").size() }

    /**
     * dd/MM/yyyy in the default locale, the form the screens use, so stored millisecond dates can
     * be compared with shown text.
     */
    private fun day(ms: Long) = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(ms))

    /**
     * Keeps the current time of day; add() rolls over month and year, so n = 1 on a month's last
     * day gives the 1st of the next month.
     */
    private fun daysFromNow(n: Int) = Calendar.getInstance().apply { add(Calendar.DATE, n) }

    private fun openForm(): IssuesNew {
        Host.tap(R.id.btnNewIssue)
        val form = Host.await(IssuesNew::class.java)
        // pickUser looks names up in lstUsers, so the form counts as ready only once that adapter
        // is set.
        Host.until(what = "users loaded") { Host.view<ListView>(R.id.lstUsers).adapter != null }
        return form
    }

    private fun toggle(id: Int) {
        Host.view<View>(id).performClick()
        Host.run()
    }

    /** Opens the users list with [opener] and taps [name]. */
    private fun pickUser(opener: Int, name: String) {
        Host.tap(opener)
        val users = Host.view<ListView>(R.id.lstUsers)
        val pos = (0 until users.adapter.count).first { (users.adapter.getItem(it) as Users).displayName == name }
        // The rendered view is passed with position and id both set to pos, which fires the list's
        // item-click listener as a real tap would.
        users.performItemClick(users.adapter.getView(pos, null, users), pos, pos.toLong())
        Host.run()
    }

    private fun pngBytes(): ByteArray {
        // The image is a 64 by 48 gradient rather than one flat colour. Red is x*4 (0 to 252) and
        // green y*5 (0 to 235), packed into the RGB int. For example, pixel (10, 20) gives (40 shl
        // 16) or (100 shl 8) = 0x286400. ImageIO encodes the image as PNG in memory.
        val img = java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 48) img.setRGB(x, y, (x * 4 shl 16) or (y * 5 shl 8))
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(img, "png", it) }.toByteArray()
    }

    /**
     * The !! fails the test at once if the external pictures directory is unavailable.
     */
    private val pictures get() = Host.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!

    /** The camera app writes its picture where the app asked (EXTRA_OUTPUT) and answers OK without data. */
    private fun takePhoto(form: Activity) {
        Host.tap(R.id.btnTakePhoto)
        val capture = Host.external.last()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val out = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The bytes are written to pictures/CheckupItmCam under the output Uri's last path segment
        // before the result is delivered, so the file already exists when the form handles
        // RESULT_OK.
        File(File(pictures, "CheckupItmCam"), out.lastPathSegment!!).writeBytes(pngBytes())
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null)
        Host.run(300)
    }

    /** The picker answers with the content Uri of a picture in the library. */
    private fun pickPhoto(form: Activity, name: String) {
        Host.tap(R.id.btnFrmLibrary)
        val chooser = Host.external.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val f = File(pictures, name).apply { writeBytes(pngBytes()) }
        val uri = FileProvider.getUriForFile(Host.app, "com.talsavia.admin.provider", f)
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(uri))
        Host.run(300)
    }

    private fun addTile() {
        val grid = Host.view<GridView>(R.id.grdviewIssuePhotos)
        // The last grid position is the add tile. Clicking it with a null view and id 0 is enough
        // to fire the grid's item listener, which opens the photo options again.
        grid.performItemClick(null, grid.adapter.count - 1, 0)
        Host.run()
    }

    private fun submitAndConfirm() {
        Host.tap(R.id.btnSubmit)
        // Waits for the success text, so a validation message stops the test here with the label
        // "saved". The positive button is then pressed, and the wait lasts until IssuesList is
        // back with a loaded list.
        Host.until(what = "saved") { dialog().contains("The issue has been saved.") }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.run()
        Host.await(IssuesList::class.java)
        Host.until(what = "issues listed") { Host.view<ListView>(R.id.lvIssues).adapter != null }
    }

    // ---------------------------------------------------------------------------------- jobs

    @Test
    fun issuesOfTheVehicleArchivedAndSearch() {
        // The active list of Van 02 holds only its closed issue; its archived one shows only after
        // the toggle below.
        toIssues("Van 02")
        assertTrue(Host.texts().contains("Van 02"))
        assertEquals(listOf("Flat tyre"), titles())
        assertTrue(textsOf(row("Flat tyre")).contains("Closed"))

        // One button switches between the archived and active views, and its label reads View
        // active while archived issues are shown.
        Host.tap(R.id.btnViewArchivedUnArchived)
        Host.until(what = "archived listed") { titles() == listOf("Dent on rear door") }
        assertTrue(Host.texts().contains("View active"))
        // On an archived row, the archive action is labelled Restore.
        assertTrue(textsOf(swiped("Dent on rear door")).contains("Restore"))
        Host.tap(R.id.btnViewArchivedUnArchived)
        Host.until(what = "active listed") { titles() == listOf("Flat tyre") }

        // Goes back to the vehicle picker from IssuesList, and pickVehicle then loads Truck 01's
        // issues.
        Host.tap(R.id.btnvehiclelist)
        pickVehicle("Truck 01")
        assertEquals(listOf("Left mirror cracked", "AC not cooling", "Wiper blades worn"), titles())
        val item = Host.view<Toolbar>(R.id.toolbarIssues).menu.findItem(R.id.menu_search)
        // The search lives in the toolbar menu's SearchView; the query MIRROR matching a
        // lower-case title shows that the match ignores case.
        item.expandActionView()
        (item.actionView as SearchView).setQuery("MIRROR", false)
        Host.run()
        assertEquals(listOf("Left mirror cracked"), titles())
        (item.actionView as SearchView).setQuery("", false)
        Host.run()
        assertEquals(3, titles().size)
    }

    @Test
    fun reportIssueWithAssigneeNotificationAndThreePhotos() {
        toIssues()
        val form = openForm()
        Host.type(R.id.edtIssueTitle, "Brake squeal")
        Host.type(R.id.edtDescription, "Front left, when braking hard")
        val today = day(System.currentTimeMillis())
        val tomorrow = day(daysFromNow(1).timeInMillis)
        // A new form starts with the vehicle's current odometer, today as the reported date and
        // the reporter filled in; only the fields typed above differ.
        assertTrue(Host.texts().containsAll(listOf("Add issue", "84512.4", today, "Maya Rahman")))
        // Ticking the due date fills in tomorrow by default.
        toggle(R.id.chkDueDate)
        assertTrue(Host.texts().contains(tomorrow))
        pickUser(R.id.btnAssign, "Karim Nasser")
        Host.tap(R.id.btnNotification)
        Host.tap(R.id.btnSms)
        Host.tap(R.id.btnEmail)
        Host.tap(R.id.btnNotifcnOK)
        // The summary lists the chosen modes by name; they are stored as the codes S and E.
        assertTrue(Host.texts().containsAll(listOf("Karim Nasser", "SMS,Email")))

        // Permissions are granted beforehand, so the camera and library steps raise no permission
        // request.
        shadowOf(Host.app).grantPermissions(android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Host.tap(R.id.btnCamera)
        takePhoto(form)
        // After each photo, the add tile opens the options for the next; the photos asserted below
        // show the tile is gone once three are present.
        addTile()
        pickPhoto(form, "scratch.png")
        addTile()
        pickPhoto(form, "pad.png")
        assertEquals("three photos and no add tile", 3, Host.view<GridView>(R.id.grdviewIssuePhotos).adapter.count)
        Host.tap(R.id.btnDone)
        // Done closes the photo grid and leaves the count on the form.
        assertEquals("3", Host.view<TextView>(R.id.txtPhotoCount).text.toString())

        submitAndConfirm()
        val saved = issueTitled("Brake squeal")
        assertEquals("Front left, when braking hard", saved["issueDesc"].asString)
        // reportedBy holds the HR code of the logged-in reporter, and assigneesHrCode that of the
        // chosen assignee.
        assertEquals("HR100", saved["reportedBy"].asString)
        assertEquals(today, day(saved["reportedOn"].asLong))
        assertEquals(84512.4, saved["currentOdometer"].asDouble, 0.01)
        assertEquals("Y", saved["isDueDateAdded"].asString)
        assertEquals("the due date shown", tomorrow, day(saved["dueDate"].asLong))
        assertEquals("HR203", saved["assigneesHrCode"].asString)
        assertEquals("[\"S\",\"E\"]", saved["notifyRecepient"].asJsonObject["modesOfNotification"].toString())
        // Every image field holds base64 starting with FF D8, the JPEG start-of-image marker, so
        // the PNG inputs were re-encoded as JPEG before sending.
        for (k in listOf("imageStr", "imageStr2", "imageStr3")) {
            val bytes = java.util.Base64.getDecoder().decode(saved[k].asString)
            assertTrue("$k is a JPEG", bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte())
        }
        assertEquals("Brake squeal", titles().first())
    }

    @Test
    fun editIssueDueDateKeepsReportedDateAndPhoto() {
        toIssues()
        // A deep copy taken before editing, so the comparison below is against the original
        // values.
        val before = issue("5001")
        row("Left mirror cracked").findViewById<View>(R.id.ll_front).performClick()
        Host.run()
        Host.await(IssuesNew::class.java)
        // Both texts are awaited because the issue's fields load after the form opens; the title
        // alone could pass too early.
        Host.until(what = "issue loaded") { Host.texts().contains("Edit issue") && Host.texts().contains("Omar Haddad") }
        assertTrue(Host.texts().containsAll(listOf("Left mirror cracked", "Hit by a pallet at the port", "84200.0",
            day(before["reportedOn"].asLong), day(before["dueDate"].asLong), "Karim Nasser", "Mobile,Email")))
        assertEquals("1", Host.view<TextView>(R.id.txtPhotoCount).text.toString())

        Host.type(R.id.edtIssueTitle, "Left mirror glass")
        Host.type(R.id.edtOdometer, "84600")
        // The due-date field opens a DatePickerDialog. updateDate takes a zero-based month, which
        // Calendar.MONTH already is.
        Host.tap(R.id.edtDuedate)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val due = daysFromNow(10)
        picker.updateDate(due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.run()
        assertTrue(Host.texts().contains(day(due.timeInMillis)))

        submitAndConfirm()
        val after = issue("5001")
        assertEquals("Left mirror glass", after["issueTitle"].asString)
        assertEquals(84600.0, after["currentOdometer"].asDouble, 0.01)
        assertEquals(day(due.timeInMillis), day(after["dueDate"].asLong))
        // An edit keeps reportedOn and reportedBy from the stored issue, not today's date or the
        // current user.
        assertEquals("reported date kept", day(before["reportedOn"].asLong), day(after["reportedOn"].asLong))
        assertEquals("HR201", after["reportedBy"].asString)
        // No new photo was taken, yet imageStr still carries the stored one.
        assertFalse("photo kept", after["imageStr"].asString.isEmpty())
        assertTrue(titles().contains("Left mirror glass"))
    }

    @Test
    fun resolveAndReopen() {
        toIssues()
        // The same button resolves an open issue and reopens a resolved one; onRow waits for the
        // list to reload after each.
        onRow("AC not cooling", R.id.btnResolveOpen)
        assertTrue(dialog().contains("The issue was Resolved."))
        assertEquals("Resolved", issue("5002")["status"].asString)
        assertTrue(textsOf(row("AC not cooling")).containsAll(listOf("Resolved", "Resolved/Closed")))
        // A resolved row no longer offers closing with a note.
        assertFalse(textsOf(swiped("AC not cooling")).contains("Close with note"))

        onRow("AC not cooling", R.id.btnResolveOpen)
        assertTrue(dialog().contains("The issue was Opened."))
        assertEquals("Opened", issue("5002")["status"].asString)
        assertTrue(textsOf(swiped("AC not cooling")).containsAll(listOf("Opened", "Resolve", "Close with note")))
    }

    @Test
    fun closeWithNote() {
        toIssues()
        swiped("Left mirror cracked").findViewById<View>(R.id.btnClosewithNote).performClick()
        Host.run()
        // Closing with a note opens an inline panel in the screen, not a dialog.
        assertTrue(Host.view<View>(R.id.llCloseWithNote).isShown)
        Host.tap(R.id.btnConfirm)
        assertTrue(dialog().contains("Please enter a note."))
        // An empty note is refused with a message, and the stored status stays Opened.
        assertEquals("Opened", issue("5001")["status"].asString)

        Host.type(R.id.edtCloseNote, "Mirror replaced")
        val before = Host.view<ListView>(R.id.lvIssues).adapter
        Host.tap(R.id.btnConfirm)
        Host.until(what = "list reloaded") { Host.view<ListView>(R.id.lvIssues).adapter !== before }
        assertTrue(dialog().contains("The issue was Closed."))
        val closed = issue("5001")
        assertEquals("Closed", closed["status"].asString)
        // The note is stored as statusDescription together with the Closed status.
        assertEquals("Mirror replaced", closed["statusDescription"].asString)
        assertTrue(textsOf(row("Left mirror cracked")).contains("Closed"))

        // an issue removed meanwhile can't be closed: the spinner stops, and no later reload claims it closed
        swiped("AC not cooling").findViewById<View>(R.id.btnClosewithNote).performClick()
        Host.run()
        // Removing issue 5002 from the backend after the panel opens makes the close request fail.
        synchronized(Host.backend.state()) { Host.backend.state().getAsJsonArray("issues").asList().removeIf { it.asJsonObject["issueId"].asString == "5002" } }
        Host.type(R.id.edtCloseNote, "Compressor replaced")
        Host.tap(R.id.btnConfirm)
        Host.until(what = "failure shown") { dialog().contains(Host.app.getString(R.string.lang_feedback_failed)) }
        assertFalse(Host.view<View>(R.id.pbSpinner).isShown)
        filter(R.id.btnAll)
        // After a later reload through the All filter, the latest dialog is still the failure
        // message.
        assertTrue(dialog().contains(Host.app.getString(R.string.lang_feedback_failed)))
    }

    @Test
    fun archiveAndRestore() {
        toIssues()
        // In the active view the archive button archives, and the row leaves the active list.
        onRow("Wiper blades worn", R.id.btnArchive)
        assertTrue(dialog().contains("The issue was archived."))
        assertEquals("Y", issue("5003")["isArchived"].asString)
        assertFalse(titles().contains("Wiper blades worn"))

        Host.tap(R.id.btnViewArchivedUnArchived)
        Host.until(what = "archived listed") { titles() == listOf("Wiper blades worn") }
        // In the archived view the same button restores, which empties the archived list.
        onRow("Wiper blades worn", R.id.btnArchive)
        assertTrue(dialog().contains("The issue was restored."))
        assertEquals("N", issue("5003")["isArchived"].asString)
        assertEquals(emptyList<String>(), titles())
    }

    // ---------------------------------------------------------------------------------- rules

    @Test
    fun statusFiltersAndOverdue() {
        toIssues()
        assertEquals(listOf("Left mirror cracked", "AC not cooling"), filter(R.id.btnOpened))
        assertEquals(listOf("Wiper blades worn"), filter(R.id.btnResolved))
        assertEquals(emptyList<String>(), filter(R.id.btnClosed))
        // The odometer due (84400) is behind the reading (84512.4); the mirror's date is 4 days off: due soon, not overdue.
        assertEquals(listOf("AC not cooling"), filter(R.id.btnOverdue))
        val red = ContextCompat.getColor(Host.app, R.color.colorRed)
        // The odometer-due text is red on the overdue row, while the mirror's near due date is
        // orange.
        assertEquals(red, row("AC not cooling").findViewById<TextView>(R.id.txtOdoDue).currentTextColor)
        assertEquals(3, filter(R.id.btnAll).size)
        val orange = ContextCompat.getColor(Host.app, R.color.colorOrange)
        assertEquals(orange, row("Left mirror cracked").findViewById<TextView>(R.id.txtDueDate).currentTextColor)

        onRow("AC not cooling", R.id.btnResolveOpen)
        assertEquals(emptyList<String>(), filter(R.id.btnOverdue))
        assertEquals(listOf("AC not cooling", "Wiper blades worn"), filter(R.id.btnResolved))
    }

    @Test
    fun issueFormValidationMessages() {
        toIssues()
        openForm()
        val count = issueCount()
        // Checks the second text of the latest dialog (index 1). getOrNull gives null instead of
        // throwing when the dialog has fewer texts.
        fun submitShows(msg: String) {
            Host.tap(R.id.btnSubmit)
            assertEquals(msg, dialog().getOrNull(1))
        }
        submitShows("Issue title is required.")
        Host.type(R.id.edtIssueTitle, "Horn weak")
        submitShows("Description is required.")
        Host.type(R.id.edtDescription, "Barely audible")
        Host.type(R.id.edtOdometer, "")
        submitShows("Please enter the odometer reading.")
        Host.type(R.id.edtOdometer, "84000")
        // 84000 is below the vehicle's reading of 84512.4 and is refused; 84520 is above it and
        // passes.
        submitShows("The odometer can't be below the vehicle's current reading.")
        Host.type(R.id.edtOdometer, "84520")
        // Ticking the odometer-due box makes its field required.
        toggle(R.id.chkOdodue)
        Host.type(R.id.edtOdometerdue, "")
        submitShows("Odometer due is required.")
        Host.type(R.id.edtOdometerdue, "85000")
        submitShows("Assign to is required.")
        pickUser(R.id.btnAssign, "Karim Nasser")
        submitShows("Please choose at least one way to notify.")
        // Picking, through customSpinnerItem, the user already chosen is refused, and
        // txtReportedby keeps its value.
        pickUser(R.id.customSpinnerItem, "Karim Nasser")
        assertEquals("This user is already selected.", dialog().getOrNull(1))
        assertEquals("Maya Rahman", Host.view<TextView>(R.id.txtReportedby).text.toString())
        // None of the failed submits reached the backend.
        assertEquals("nothing sent", count, issueCount())

        // SMS and mobile exclude each other.
        Host.tap(R.id.btnNotification)
        Host.tap(R.id.btnSms)
        Host.tap(R.id.btnMobile)
        Host.tap(R.id.btnNotifcnOK)
        assertEquals("Mobile", Host.view<TextView>(R.id.txtNotifications).text.toString())
        submitAndConfirm()
        val saved = issueTitled("Horn weak")
        assertEquals("Y", saved["isDueOdoAdded"].asString)
        assertEquals(85000.0, saved["odometerDue"].asDouble, 0.01)
        assertEquals("N", saved["isDueDateAdded"].asString)
        // The Mobile mode is stored as the code N, on its own, since choosing it dropped SMS.
        assertEquals("[\"N\"]", saved["notifyRecepient"].asJsonObject["modesOfNotification"].toString())
    }
}
