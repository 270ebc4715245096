/*
 * Runs the fleet manager's fuel and service jobs in the app under Robolectric, checking the
 * screens and the backend's JSON state after each step. Each test reaches its screen through
 * openFromServiceMenu, which goes from the dashboard's service dialog through the vehicle picker;
 * openFuelLog and openServiceLog build on it. Rows are read through the adapters, not the laid-out
 * children, so every entry can be checked. Photos are supplied by answering the camera or chooser
 * intent with a generated PNG, and the saved entries are expected to carry the bill as base64
 * JPEG. The @Before step clears static selections and the FileProvider cache, because each test
 * runs in a fresh app against those statics.
 */
package com.talsavia.admin

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import com.google.gson.JsonObject
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.screens.FuelLogAddNew
import com.talsavia.admin.screens.FuelLogNew
import com.talsavia.admin.screens.ImageGalleryServMaint
import com.talsavia.admin.screens.RenewalReminderList
import com.talsavia.admin.screens.ServiceIssuesList
import com.talsavia.admin.screens.ServiceItemList
import com.talsavia.admin.screens.ServiceLineItemDet
import com.talsavia.admin.screens.ServiceLog
import com.talsavia.admin.screens.ServiceLogAddNew
import com.talsavia.admin.screens.VehicleList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/**
 * Fuel log and service log jobs: the fleet manager from the dashboard's service &
 * maintenance dialog, through the vehicle picker, to the fuel log and the service history, their
 * forms, bill photos from the camera and the library, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner::class)
class FuelServiceJobsTest {
    @Before
    fun fresh() {
        // A new process starts with no vehicle picked and no entry chosen for editing.
        SharedUtilityFunctions.gCurrentVehicle = null
        SharedUtilityFunctions.gblFuelEntry = null
        SharedUtilityFunctions.gblServiceEntry = null
        // FileProvider keeps the folders of the first test's process in a static cache.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    // ------------------------------------------------------------------ the way there

    /** Dashboard → service & maintenance → option [item] → the vehicle [name] in the picker. */
    private fun openFromServiceMenu(item: Int, name: String = "Truck 01") {
        Host.toDashboard()
        Host.tap(R.id.btn_dash_linlay_serv)
        // Option 0 of the service dialog leads to the fuel log path and option 1 to the service
        // log.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)
        Host.run()
        Host.await(VehicleList::class.java)
        val list = Host.view<ListView>(R.id.lstVehicle)
        // The picker's list may not have an adapter, or any rows, right after it opens, so the
        // test waits for both.
        Host.until(what = "vehicles listed") { list.adapter != null && list.adapter.count > 0 }
        // row builds a fresh view from the adapter, so the click goes to its ll_front child, which
        // carries the row's handler; the list's own item click is not used.
        row(list, name).findViewById<View>(R.id.ll_front).performClick()
        Host.run()
    }

    /** The fuel log of Truck 01: "Add refuel" opens the form, whose "leave" goes to the log. */
    private fun openFuelLog(): ListView {
        openFromServiceMenu(0)
        Host.await(FuelLogAddNew::class.java)
        // Going back from the add form asks for confirmation; its positive button leaves to the
        // log.
        Host.tap(R.id.btnGoback)
        button(DialogInterface.BUTTON_POSITIVE)
        Host.await(FuelLogNew::class.java)
        return listed(R.id.lvFuelLog)
    }

    private fun openServiceLog(): ListView {
        openFromServiceMenu(1)
        Host.await(ServiceLog::class.java)
        return listed(R.id.lvServiceLog)
    }

    private fun listed(id: Int): ListView {
        val list = Host.view<ListView>(id)
        Host.until(what = "list filled") { list.adapter != null && list.adapter.count > 0 }
        return list
    }

    // ------------------------------------------------------------------ reading and tapping

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Asks the adapter for a new view at every position, so rows off the screen are included; each
     * row's non-blank texts are joined with " | ".
     */
    private fun rows(list: AdapterView<*>): List<String> =
        (0 until list.adapter.count).map { texts(list.adapter.getView(it, null, list)).joinToString(" | ") }

    /**
     * Fails with every row listed when none contains the text, so a missing entry shows what was
     * there instead.
     */
    private fun index(list: AdapterView<*>, text: String): Int = rows(list).indexOfFirst { text in it }
        .also { assertTrue("no row with $text in ${rows(list)}", it >= 0) }

    private fun row(list: AdapterView<*>, text: String): View = list.adapter.getView(index(list, text), null, list)

    private fun enter(id: Int, text: String) {
        Host.type(id, text)
        // Sends the done action as the keyboard would, so the field's editor-action listener,
        // where the form recomputes litres or amount, runs before the next step.
        Host.view<EditText>(id).onEditorAction(EditorInfo.IME_ACTION_DONE)
        Host.run()
    }

    /** A switch: performClick toggles it (and reports false, as nothing listens to the click). */
    private fun toggle(id: Int) {
        Host.view<View>(id).performClick()
        Host.run()
    }

    /** Taps [which] of the latest dialog (the framework's or androidx's). */
    private fun button(which: Int) {
        // Screens use both the framework and the androidx alert dialog, which share no button API,
        // so each type is handled on its own.
        when (val d = ShadowDialog.getLatestDialog()) {
            is androidx.appcompat.app.AlertDialog -> d.getButton(which).performClick()
            is android.app.AlertDialog -> d.getButton(which).performClick()
            else -> error("no alert dialog but $d")
        }
        Host.run()
    }

    /** The message of the latest dialog, once one with a message is up (a save answers later). */
    private fun message(): String {
        // Yields an empty string when no dialog or no message view is present, so the wait keeps
        // polling until a message appears.
        fun shown() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""
        Host.until(what = "a message") { shown().isNotBlank() }
        return shown()
    }

    /**
     * Joins all the non-blank texts of the latest popup with commas, so a tooltip's text can be
     * found within it.
     */
    private fun tooltip(): String = texts(shadowOf(Host.app).latestPopupWindow.contentView).joinToString()

    /**
     * Same locked read as in the other test class: the state object's monitor is held while the
     * lambda reads it.
     */
    private fun <T> backend(read: (JsonObject) -> T): T = synchronized(Host.backend.state()) { read(Host.backend.state()) }

    private fun fuelEntries(): List<JsonObject> = backend { s -> s.getAsJsonArray("fuelEntries").map { it.asJsonObject } }

    private fun serviceEntries(): List<JsonObject> = backend { s -> s.getAsJsonArray("serviceEntries").map { it.asJsonObject } }

    // ------------------------------------------------------------------ photos

    /** A real small picture, as a camera or the library would hold it. */
    private fun picture(): ByteArray {
        // Each pixel's red is x times 4 (0 to 252) and green is y times 5 (0 to 235), both within
        // one byte, so the picture is a gradient rather than a blank one.
        val img = java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 48) img.setRGB(x, y, (x * 4 shl 16) or (y * 5 shl 8))
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(img, "png", it) }.toByteArray()
    }

    /** The first tap asks for permissions; the user allows them and taps again. */
    private fun tapAllowing(id: Int) {
        Host.tap(id)
        // No permission request after the first tap means the button already acted, so it is not
        // tapped again.
        shadowOf(Host.top).lastRequestedPermission?.let {
            shadowOf(Host.app).grantPermissions(*it.requestedPermissions)
            Host.tap(id)
        }
    }

    /** The camera app writes its picture where it was asked to and answers OK with no data. */
    private fun cameraAnswers() {
        val asked = Host.external.last { it.action == MediaStore.ACTION_IMAGE_CAPTURE }
        // The app must put the target Uri in EXTRA_OUTPUT; the !! fails the test if it does not.
        val out = asked.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Left open: closing Robolectric's file descriptor needs java.io opened to it.
        Host.app.contentResolver.openOutputStream(out)!!.write(picture())
        // With a target Uri the camera returns no data, so the app has to read the picture from
        // the Uri it passed.
        shadowOf(Host.top).receiveResult(asked, Activity.RESULT_OK, null)
        Host.run(500)
    }

    /** The chooser (the library) answers with the content Uri of a picture. */
    private fun libraryAnswers() {
        val asked = Host.external.last { it.action == Intent.ACTION_CHOOSER }
        val file = File(Host.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "bill.png")
        file.writeBytes(picture())
        // The authority is the package name plus ".provider", and it must match the provider the
        // app declares for its files.
        val uri = FileProvider.getUriForFile(Host.app, Host.app.packageName + ".provider", file)
        shadowOf(Host.top).receiveResult(asked, Activity.RESULT_OK, Intent().setData(uri))
        Host.run(500)
    }

    /** The bill gallery shows [photos] and the add icon; Done hands them back. */
    private fun galleryDone(photos: Int) {
        Host.await(ImageGalleryServMaint::class.java)
        // The grid shows one cell per photo plus a final add icon, hence the extra one.
        assertEquals(photos + 1, Host.view<GridView>(R.id.grdviewPhotos).adapter.count)
        Host.tap(R.id.btnDone)
    }

    /**
     * A JPEG starts with the bytes FF D8; the pictures given to the app are PNGs, so this shows
     * the app re-encodes the bill before saving. The MIME decoder accepts line breaks in the
     * base64.
     */
    private fun isJpeg(base64: String) = java.util.Base64.getMimeDecoder().decode(base64).let {
        it[0] == 0xFF.toByte() && it[1] == 0xD8.toByte()
    }

    // ------------------------------------------------------------------ fuel

    @Test
    fun fuelLogShowsTotalsEconomyAndMonths() {
        val list = openFuelLog()
        // Truck 01's three refuels: 1004.95 spent; 1430 km over the last two fills' 205.5 litres
        // (638.95): 0.447 a km and 6.959 km a litre.
        assertEquals("AED 1004.95", Host.view<TextView>(R.id.txtTotCost).text)
        assertEquals("AED 0.447", Host.view<TextView>(R.id.txtTotCostKM).text)
        assertEquals("6.959", Host.view<TextView>(R.id.txtKMLtr).text)
        val month = SimpleDateFormat("MMMM yyyy")
        val expected = ArrayList<String>()
        // Builds the expected rows newest first, putting a month heading before the first refuel
        // of each new month.
        fuelEntries().filter { it["plateCode"].asString == "1001" }.sortedByDescending { it["refuelTime"].asLong }.forEach {
            val m = month.format(Date(it["refuelTime"].asLong))
            if (m !in expected) expected.add(m)
            expected.add("Filled ${it["fuelinLitre"].asDouble} ltr")
        }
        // Each row is replaced by the first expected text it contains, and a row matching none is
        // kept whole, so a failure shows the row as it is.
        assertEquals(expected, rows(list).map { r -> expected.firstOrNull { r.contains(it) } ?: r })
    }

    @Test
    fun addRefuelWithBillPhotoFromCamera() {
        openFromServiceMenu(0)
        Host.await(FuelLogAddNew::class.java)
        // At first only the amount is shown; the details panel stays hidden.
        assertTrue(Host.view<View>(R.id.edtAmount).isShown && !Host.view<View>(R.id.llFuelDet).isShown)
        enter(R.id.edtAmount, "90")
        enter(R.id.edtPriceLtr, "1.5")
        // 90 at 1.5 a litre gives 60.0 litres.
        assertEquals("60.0", Host.view<EditText>(R.id.edtLitre).text.toString())
        // The details come up once the litres are known: the date (a day back), odometer, hours.
        assertTrue(Host.view<View>(R.id.llFuelDet).isShown && Host.view<View>(R.id.btnSubmit).isShown)
        Host.tap(R.id.btnFuelDt)
        val dayBack = ArrayList<View>().also {
            // The one-day-back control is found by its content description, which must contain
            // "day -".
            Host.view<View>(R.id.pickerDateTime).findViewsWithText(it, "day -", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        }
        dayBack.single().performClick()
        Host.tap(R.id.btnDateDone)
        Host.type(R.id.edtOdometer, "84600")
        Host.type(R.id.edtEngineHr, "2501")
        // Turns on "filled full", so the entry is saved with isFull "Y" while isReset stays "N".
        toggle(R.id.swtchIsFilledFull)
        Host.tap(R.id.btnComment)
        Host.type(R.id.txtComment, "Shell, Al Quoz")
        Host.tap(R.id.btnConfirmCmnt)
        tapAllowing(R.id.btnCamera)
        Host.tap(R.id.btnTakePhoto)
        cameraAnswers()
        galleryDone(1)
        Host.await(FuelLogAddNew::class.java)
        assertEquals("1", Host.view<TextView>(R.id.txtPhotoCount).text)
        Host.tap(R.id.btnSubmit)
        assertEquals(Host.app.getString(R.string.lang_fuel_added), message())
        val saved = fuelEntries().last()
        assertEquals(listOf(60.0, 1.5, 90.0, 84600.0, 2501.0), listOf("fuelinLitre", "fuelCostPerLitre", "amount", "odometer", "engineHours").map { saved[it].asDouble })
        assertEquals(listOf("Y", "N", "Shell, Al Quoz"), listOf("isFull", "isReset", "description").map { saved[it].asString })
        val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time
        // Only the calendar day is compared, so the time of day the picker kept does not matter.
        assertEquals(SimpleDateFormat("dd/MM/yyyy").format(yesterday), SimpleDateFormat("dd/MM/yyyy").format(Date(saved["refuelTime"].asLong)))
        // The camera's PNG is stored in billPath as base64 JPEG.
        assertTrue(isJpeg(saved["billPath"].asString))
        button(DialogInterface.BUTTON_POSITIVE)
        Host.await(FuelLogNew::class.java)
        index(listed(R.id.lvFuelLog), "Filled 60.0 ltr @ AED 1.5 per ltr")
    }

    @Test
    fun editRefuelKeepsItsBillAndAddsOneFromTheLibrary() {
        val list = openFuelLog()
        row(list, "Filled 110.5 ltr").findViewById<View>(R.id.ll_front).performClick()
        Host.await(FuelLogAddNew::class.java)
        // The form holds the entry and, fetched apart, its bill.
        Host.until(what = "bill fetched") { Host.view<TextView>(R.id.txtPhotoCount).text == "1" }
        assertEquals(listOf("342.55", "3.1", "110.5", "83720.0"),
            listOf(R.id.edtAmount, R.id.edtPriceLtr, R.id.edtLitre, R.id.edtOdometer).map { Host.view<EditText>(it).text.toString() })
        Host.tap(R.id.btnCamera)
        Host.await(ImageGalleryServMaint::class.java)
        val grid = Host.view<GridView>(R.id.grdviewPhotos)
        // The last cell is the add icon; clicking it opens the choice of camera or library.
        grid.performItemClick(null, grid.adapter.count - 1, 0)
        Host.tap(R.id.btnFrmLibrary)
        libraryAnswers()
        galleryDone(2)
        Host.await(FuelLogAddNew::class.java)
        assertEquals("2", Host.view<TextView>(R.id.txtPhotoCount).text)
        Host.type(R.id.edtOdometer, "83725")
        Host.tap(R.id.btnSubmit)
        assertEquals(Host.app.getString(R.string.lang_fuel_added), message())
        button(DialogInterface.BUTTON_POSITIVE)
        Host.await(FuelLogNew::class.java)
        val edited = fuelEntries().single { it["fuelinLitre"].asDouble == 110.5 }
        assertEquals(83725.0, edited["odometer"].asDouble, 0.0)
        // The bill fetched with the entry stays in billPath, and the library picture goes into
        // billPath1.
        assertTrue(isJpeg(edited["billPath"].asString) && isJpeg(edited["billPath1"].asString))
        // Six entries before and after, so the edit replaced the entry instead of adding one.
        assertEquals(6, fuelEntries().size)
    }

    @Test
    fun deleteRefuel() {
        val list = openFuelLog()
        row(list, "Filled 95.0 ltr").findViewById<View>(R.id.btnDeleteLeft).performClick()
        Host.run()
        // The confirmation's accept button is its negative one.
        button(DialogInterface.BUTTON_NEGATIVE)
        Host.until(what = "log reloaded") { rows(list).any { "Filled" in it } && rows(list).none { "95.0 ltr" in it } }
        // Truck 01 keeps its 120.0 and 110.5 litre refuels, in that order.
        assertEquals(listOf(120.0, 110.5), fuelEntries().filter { it["plateCode"].asString == "1001" }.map { it["fuelinLitre"].asDouble })
        // 1004.95 less the deleted refuel's 296.40 leaves 708.55.
        assertEquals("AED 708.55", Host.view<TextView>(R.id.txtTotCost).text)
    }

    // ------------------------------------------------------------------ service

    @Test
    fun serviceHistoryByCategoryAndSearch() {
        val list = openServiceLog()
        // Only entry rows carry an amount in AED; heading rows are not counted.
        assertEquals(2, rows(list).count { "AED" in it })
        val chips = Host.view<ViewGroup>(R.id.lstServiceCategory)
        // Finds the category chip by its text and clicks its txtHScrollItem view, which carries
        // the handler.
        fun chip(name: String) = (0 until chips.childCount).map { chips.getChildAt(it) }.first { name in texts(it) }
            .findViewById<View>(R.id.txtHScrollItem)
        chip("Brakes").performClick()
        Host.until(what = "brakes only") { rows(list).count { "AED" in it } == 1 }
        index(list, "Brake inspection")
        chip("All categories").performClick()
        Host.until(what = "all again") { rows(list).count { "AED" in it } == 2 }
        val search = Host.view<Toolbar>(R.id.toolbarServiceLog).menu.findItem(R.id.menu_search)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("rotation", false)
        Host.run()
        // The search leaves a single row, with no heading row around it.
        assertEquals(1, rows(list).size)
        index(list, "Tyre rotation")
    }

    @Test
    fun recordServiceWithLineItemIssuePhotoDiscountAndTax() {
        openServiceLog()
        Host.tap(R.id.btnNewServiceLog)
        Host.await(ServiceLogAddNew::class.java)
        val tenDaysBack = Calendar.getInstance().apply { add(Calendar.DATE, -10) }
        Host.tap(R.id.edtServicedOn)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Calendar months start at 0, as DatePicker expects, so the fields pass straight through.
        picker.updateDate(tenDaysBack[Calendar.YEAR], tenDaysBack[Calendar.MONTH], tenDaysBack[Calendar.DATE])
        button(DialogInterface.BUTTON_POSITIVE)
        Host.tap(R.id.btnServiceItems)
        Host.await(ServiceItemList::class.java)
        val items = listed(R.id.lvServTypeList)
        // performItemClick with a null view is enough to choose the item at that position.
        items.performItemClick(null, index(items, "Engine oil change"), 0)
        Host.await(ServiceLineItemDet::class.java)
        Host.type(R.id.edtLaborCharge, "60")
        Host.type(R.id.edtPartsCharge, "140")
        Host.tap(R.id.btnLinkIssues)
        Host.await(ServiceIssuesList::class.java)
        val issues = listed(R.id.lvServIssuesList)
        row(issues, "AC not cooling").performClick()
        Host.tap(R.id.btnDone)
        Host.await(ServiceLineItemDet::class.java)
        assertTrue("AC not cooling" in Host.texts())
        Host.tap(R.id.btnDone)
        Host.await(ServiceLogAddNew::class.java)
        // 10% off 200, then 5% tax on 180: 189.
        Host.tap(R.id.txtDiscPercentFlat)
        // The discount is switched to percent by tapping its percent/flat label and then the
        // percentage button; the tax is switched the same way.
        Host.tap(R.id.btnPercentage)
        Host.type(R.id.edtDiscount, "10")
        Host.tap(R.id.txtTaxPercentFlat)
        Host.tap(R.id.btnPercentage)
        Host.type(R.id.edtTax, "5")
        // Labour 60 plus parts 140 gives 200; 10% off leaves 180, and 5% tax on that gives 189.
        assertEquals("189.00", Host.view<EditText>(R.id.txtTotal).text.toString())
        tapAllowing(R.id.btnCamera)
        Host.tap(R.id.btnFrmLibrary)
        libraryAnswers()
        galleryDone(1)
        Host.await(ServiceLogAddNew::class.java)
        Host.tap(R.id.btnSubmit)
        assertEquals(Host.app.getString(R.string.lang_service_added), message())
        val saved = serviceEntries().last()
        // The odometer 84512.4 was never typed: the form supplied it for Truck 01.
        assertEquals(listOf(189.0, 10.0, 5.0, 84512.4), listOf("amount", "discount", "tax", "odometer").map { saved[it].asDouble })
        assertEquals(listOf("Y", "Y"), listOf("discountInPercentage", "taxInPercentage").map { saved[it].asString })
        assertEquals(SimpleDateFormat("dd/MM/yyyy").format(tenDaysBack.time), SimpleDateFormat("dd/MM/yyyy").format(Date(saved["serviceAt"].asLong)))
        val line = saved.getAsJsonArray("lines").single().asJsonObject
        // Line-item values come back as strings, and issueIds holds the id of the linked "AC not
        // cooling" issue.
        assertEquals(listOf("ST01", "140.0", "60.0", "5002"), listOf("serviceTypeCode", "partsCharge", "laborCharge", "issueIds").map { line[it].asString })
        assertTrue(isJpeg(saved["billPath"].asString))
        // Saving the service marks the linked issue Resolved.
        assertEquals("Resolved", backend { s -> s.getAsJsonArray("issues").map { it.asJsonObject }.single { it["issueId"].asString == "5002" }["status"].asString })
        button(DialogInterface.BUTTON_POSITIVE)
        Host.await(ServiceLog::class.java)
        index(listed(R.id.lvServiceLog), "AED 189")
        // The item used is offered first next time.
        Host.tap(R.id.btnNewServiceLog)
        Host.await(ServiceLogAddNew::class.java)
        Host.tap(R.id.btnServiceItems)
        Host.await(ServiceItemList::class.java)
        listed(R.id.lvServTypeList)
        // The recent-items list holds exactly one row, the item just used.
        assertTrue("Engine oil change" in rows(Host.view<ListView>(R.id.lvServTypeRecent)).single())
    }

    @Test
    fun editServiceKeepsItsInlineBillAndLinkedIssueThenANewEntryStartsEmpty() {
        val list = openServiceLog()
        row(list, "Brake inspection").findViewById<View>(R.id.ll_front).performClick()
        Host.await(ServiceLogAddNew::class.java)
        // The entry comes with its bill inline and its line item with the issue it resolved.
        assertEquals("1", Host.view<TextView>(R.id.txtPhotoCount).text)
        // The seeded inspection totals 570: parts 420 and labour 150.
        assertEquals("570.00", Host.view<EditText>(R.id.txtTotal).text.toString())
        val lines = Host.view<ListView>(R.id.lvServiceLineItems)
        row(lines, "Brake inspection").findViewById<View>(R.id.ll_front).performClick()
        Host.await(ServiceLineItemDet::class.java)
        // the item list beneath, opened without an origin, is set up whole
        assertTrue(Host.open(ServiceItemList::class.java).findViewById<View>(R.id.btnGoback).hasOnClickListeners())
        assertTrue("Wiper blades worn" in Host.texts())
        Host.type(R.id.edtLaborCharge, "200")
        Host.tap(R.id.btnDone)
        Host.await(ServiceLogAddNew::class.java)
        // Labour raised from 150 to 200 with parts of 420 gives 620.
        assertEquals("620.00", Host.view<EditText>(R.id.txtTotal).text.toString())
        Host.tap(R.id.btnSubmit)
        Host.await(ServiceLog::class.java)
        // The edited entry keeps its occurTime 7002, so the edit updated it rather than creating a
        // new one.
        val edited = serviceEntries().single { it["occurTime"].asLong == 7002L }
        assertEquals(620.0, edited["amount"].asDouble, 0.0)
        val line = edited.getAsJsonArray("lines").single().asJsonObject
        assertEquals(listOf("420.0", "200.0", "5003"), listOf("partsCharge", "laborCharge", "issueIds").map { line[it].asString })
        assertTrue(isJpeg(edited["billPath"].asString))
        index(listed(R.id.lvServiceLog), "AED 620")
        Host.tap(R.id.btnNewServiceLog)
        Host.await(ServiceLogAddNew::class.java)
        // The new form shows no line items from the edited entry and today's date, so no earlier
        // selection carries over.
        assertEquals(0, Host.view<ListView>(R.id.lvServiceLineItems).adapter?.count ?: 0)
        assertEquals(SimpleDateFormat("dd/MM/yyyy").format(Date()), Host.view<EditText>(R.id.edtServicedOn).text.toString())
    }

    @Test
    fun deleteServiceEntry() {
        val list = openServiceLog()
        row(list, "Brake inspection").findViewById<View>(R.id.btnDeleteLeft).performClick()
        Host.run()
        button(DialogInterface.BUTTON_NEGATIVE)
        Host.until(what = "log reloaded") { rows(list).count { "AED" in it } == 1 }
        index(list, "Tyre rotation")
        // Only the brake inspection, 7002, is gone; the other entries keep their order.
        assertEquals(listOf(7001L, 7003L), serviceEntries().map { it["occurTime"].asLong })
    }

    /** Back from a list opened from another list's menu returns to that list (the ORIGIN tokens). */
    @Test
    fun listsOpenedFromAnotherListGoBackToIt() {
        openServiceLog()
        fun menu(name: String) {
            Host.tap(R.id.btn_navigation)
            val items = Host.view<ViewGroup>(R.id.llMenuItems)
            (0 until items.childCount).map { items.getChildAt(it) }.first { name in texts(it) }.performClick()
            Host.run()
        }
        menu("Renewal reminders")
        // Back from a list opened through the service log's menu returns to the service log, and
        // the reverse case below returns to the reminder list.
        Host.await(RenewalReminderList::class.java).onBackPressed()
        Host.run()
        Host.await(ServiceLog::class.java)
        menu("Renewal reminders")
        Host.await(RenewalReminderList::class.java)
        Host.tap(R.id.llservlog)
        Host.await(ServiceLog::class.java).onBackPressed()
        Host.run()
        Host.await(RenewalReminderList::class.java)
    }

    // ------------------------------------------------------------------ the rules

    @Test
    fun litresFromAmountAndPriceAndTheirLimit() {
        openFromServiceMenu(0)
        Host.await(FuelLogAddNew::class.java)
        enter(R.id.edtAmount, "90")
        enter(R.id.edtPriceLtr, "1.5")
        assertEquals("60.0", Host.view<EditText>(R.id.edtLitre).text.toString())
        // Leaving the litres recomputes the amount: 2.0 × 40 = 80.
        enter(R.id.edtPriceLtr, "2")
        enter(R.id.edtLitre, "40")
        assertEquals("80.0", Host.view<EditText>(R.id.edtAmount).text.toString())
        // 2000 at 1.5 would be 1333 litres: capped at 999.99, with a warning.
        enter(R.id.edtPriceLtr, "1.5")
        enter(R.id.edtAmount, "2000")
        // 2000 at 1.5 is 1333.3 litres, over the cap.
        assertEquals("999.99", Host.view<EditText>(R.id.edtLitre).text.toString())
        assertEquals(Host.app.getString(R.string.lang_FuelLog_exceedsmaxval), message())
    }

    @Test
    fun fuelEconomyLeavesOutTheLegEndingAtAReset() {
        openFromServiceMenu(0)
        fun refuel(amount: String, odometer: String, reset: Boolean) {
            Host.await(FuelLogAddNew::class.java)
            enter(R.id.edtAmount, amount)
            enter(R.id.edtPriceLtr, "2")
            Host.type(R.id.edtOdometer, odometer)
            // The reset switch marks this refuel's reading as taken after a trip-meter reset.
            if (reset) toggle(R.id.swtchIsReset)
            Host.tap(R.id.btnSubmit)
            assertEquals(Host.app.getString(R.string.lang_fuel_added), message())
            button(DialogInterface.BUTTON_POSITIVE)
            Host.await(FuelLogNew::class.java)
            listed(R.id.lvFuelLog)
        }
        // The trip meter was reset: 120 km read after the reset says nothing of the leg before.
        refuel("80", "120", reset = true)
        // The total rises by 80 to 1084.95, but economy stays 6.959 because the leg ending at the
        // reset is left out.
        Host.until(what = "log shown") { Host.view<TextView>(R.id.txtTotCost).text == "AED 1084.95" }
        assertEquals("6.959", Host.view<TextView>(R.id.txtKMLtr).text)
        // The next leg counts again: 1430 + 500 km on 205.5 + 50 litres.
        Host.tap(R.id.btnNewFuelLog)
        refuel("100", "620", reset = false)
        Host.until(what = "log shown") { Host.view<TextView>(R.id.txtTotCost).text == "AED 1184.95" }
        // 1930 km over 255.5 litres is 7.554 km a litre; 100 at 2 gives the 50 litres, and 620 -
        // 120 gives the 500 km.
        assertEquals("7.554", Host.view<TextView>(R.id.txtKMLtr).text)
    }

    @Test
    fun serviceTotalWithDiscountAndTaxAsPercentOrAmount() {
        openServiceLog()
        Host.tap(R.id.btnNewServiceLog)
        Host.await(ServiceLogAddNew::class.java)
        Host.tap(R.id.btnServiceItems)
        Host.await(ServiceItemList::class.java)
        val items = listed(R.id.lvServTypeList)
        items.performItemClick(null, index(items, "Battery check"), 0)
        Host.await(ServiceLineItemDet::class.java)
        Host.type(R.id.edtPartsCharge, "200")
        Host.tap(R.id.btnDone)
        Host.await(ServiceLogAddNew::class.java)
        // Types without the done action: the total follows the text as it changes.
        fun total(discount: String, tax: String): String {
            Host.type(R.id.edtDiscount, discount)
            Host.type(R.id.edtTax, tax)
            return Host.view<EditText>(R.id.txtTotal).text.toString()
        }
        // Amounts: 200 - 20 + 9.
        assertEquals("189.00", total("20", "9"))
        // Percentages: tax on the discounted sum, 200 - 10% = 180, + 5% = 189.
        for (field in listOf(R.id.txtDiscPercentFlat, R.id.txtTaxPercentFlat)) {
            Host.tap(field)
            Host.tap(R.id.btnPercentage)
        }
        assertEquals("189.00", total("10", "5"))
        // No discount and 5% tax on 200 gives 210.
        assertEquals("210.00", total("0", "5"))
        // A discount that takes it all leaves no total: the cost must be given.
        Host.tap(R.id.txtDiscPercentFlat)
        Host.tap(R.id.btnFlatRate)
        // A flat discount of 250 exceeds the 200 cost, so the total field shows the prompt text
        // instead of a figure.
        assertEquals(Host.app.getString(R.string.lang_add_txt), total("250", "0"))
        Host.tap(R.id.btnSubmit)
        assertEquals(Host.app.getString(R.string.lang_valdte_serv_cost), message())
        // The refused submit leaves the three seeded entries unchanged.
        assertEquals(listOf(7001L, 7002L, 7003L), serviceEntries().map { it["occurTime"].asLong })
    }

    @Test
    fun refuelValidationMessagesAndTooltips() {
        openFromServiceMenu(0)
        Host.await(FuelLogAddNew::class.java)
        Host.tap(R.id.infoReset)
        assertTrue(Host.app.getString(R.string.lang_reset_info) in tooltip())
        Host.tap(R.id.infoFillUptoFull)
        assertTrue(Host.app.getString(R.string.lang_filledfull_info) in tooltip())
        enter(R.id.edtAmount, "90")
        enter(R.id.edtPriceLtr, "1.5")
        // Each case shows its own message, dismisses it, and restores the field's previous value,
        // so the next case starts from an otherwise valid form.
        fun refused(field: Int, value: String, why: Int) {
            val before = Host.view<EditText>(field).text.toString()
            Host.type(field, value)
            Host.tap(R.id.btnSubmit)
            assertEquals(Host.app.getString(why), message())
            button(DialogInterface.BUTTON_POSITIVE)
            // Restored by typing alone, so no recomputation runs and the other fields keep their
            // values.
            Host.type(field, before)
        }
        refused(R.id.edtAmount, "", R.string.lang_addfuel_amount)
        refused(R.id.edtAmount, "0", R.string.lang_addfuel_amount)
        refused(R.id.edtPriceLtr, "", R.string.lang_addfuel_price)
        refused(R.id.edtLitre, "0", R.string.lang_addfuel_litrevalue)
        refused(R.id.edtOdometer, "", R.string.lang_issue_odovalidate)
        refused(R.id.edtOdometer, "-5", R.string.lang_odo_validn)
        // No refused submit stored an entry.
        assertEquals(6, fuelEntries().size)
        Host.tap(R.id.btnSubmit)
        // With every field valid again the submit saves a seventh entry; the wait is needed
        // because the save completes after the tap.
        Host.until(what = "refuel saved") { fuelEntries().size == 7 }
    }
}
