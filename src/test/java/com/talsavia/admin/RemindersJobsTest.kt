/*
 * Drives the fleet app's service-reminder and renewal-reminder screens under Robolectric through
 * Host, then checks both what the lists show and what the backend's JSON state holds afterwards.
 * Each test starts at the dashboard via open, which can first seed the backend, opens the chosen
 * section for Truck 01, and then taps through forms, pickers and dialogs. List checks build each
 * adapter row afresh and collect its visible texts. Backend checks read the shared state under a
 * lock on it and keep deep copies. The @Before step clears app-wide values so no test inherits a
 * vehicle or reminder from another.
 */
package com.talsavia.admin

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.google.gson.JsonObject
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.PeriodicService
import com.talsavia.admin.screens.RenewalReminderAdd
import com.talsavia.admin.screens.RenewalReminderList
import com.talsavia.admin.screens.ServiceItemList
import com.talsavia.admin.screens.ServiceReminderAddNew
import com.talsavia.admin.screens.ServiceReminderDoneNew
import com.talsavia.admin.screens.ServiceReminderListNew
import com.talsavia.admin.screens.VehicleList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** Service reminders (list, create/edit, done, delete) and renewal reminders. */
@RunWith(RobolectricTestRunner::class)
class RemindersJobsTest {
    /**
     * Compares dates at day precision in the default time zone, so a saved timestamp matches the
     * picked date whatever its time of day.
     */
    private val day = SimpleDateFormat("dd/MM/yyyy")

    @Before
    fun fresh() {
        // A fresh process: no vehicle chosen, no reminder handed between screens.
        SharedUtilityFunctions.gCurrentVehicle = null
        SharedUtilityFunctions.gblServRemn = null
    }

    /**
     * Dashboard → service & maintenance dialog item [item] (2 reminders, 3 renewals) → Truck 01 in
     * the picker; [seed] may change the backend's state first.
     */
    private fun open(item: Int, seed: (JsonObject) -> Unit = {}) {
        Host.toDashboard()
        // The seed runs before the service button is tapped, so the lists opened afterwards load
        // the changed state.
        state(seed)
        Host.tap(R.id.btn_dash_linlay_serv)
        // The dashboard's choice is a framework AlertDialog, so it is driven through its
        // Robolectric shadow by item position.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)
        Host.run()
        Host.await(VehicleList::class.java)
        val list = Host.view<ListView>(R.id.lstVehicle)
        // Waits until the vehicle list has rows, because its adapter can be unset or empty right
        // after the screen appears.
        Host.until(what = "vehicles listed") { (list.adapter?.count ?: 0) > 0 }
        // The row is a fresh view from getView, not one on screen, so the click works only through
        // the handler the adapter attaches to ll_front.
        row(list, "Truck 01").findViewById<View>(R.id.ll_front).performClick()
        Host.run()
    }

    /**
     * Walks the tree depth first and keeps only visible TextViews, so EditTexts and buttons count
     * while hidden labels are skipped.
     */
    private fun rowTexts(v: View): List<String> {
        val out = ArrayList<String>()
        fun walk(x: View) {
            if (x is TextView && x.visibility == View.VISIBLE) out.add(x.text.toString())
            if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return out
    }

    /**
     * Each row is built anew with a null convert view, so every adapter position is read, not only
     * the rows laid out on screen.
     */
    private fun rows(list: ListView) = (0 until list.adapter.count).map { rowTexts(list.adapter.getView(it, null, list)) }
    /**
     * Finds the first row with a text exactly equal to text; check throws with all rows' texts
     * when none matches, so a missing row fails with a readable message.
     */
    private fun position(list: ListView, text: String) = rows(list).indexOfFirst { text in it }.also { check(it >= 0) { "no row $text in ${rows(list)}" } }
    /**
     * The returned view is detached from the list; it serves only to reach child views and their
     * click handlers.
     */
    private fun row(list: ListView, text: String): View = list.adapter.getView(position(list, text), null, list)

    /** The list on top once loaded: [id] of its ListView. */
    private fun loaded(id: Int): ListView {
        val list = Host.view<ListView>(id)
        // Loaded means the adapter is set; it may still hold no rows.
        Host.until(what = "list loaded") { list.adapter != null }
        return list
    }

    private fun reminders(): ListView {
        // Waits for the reminder list screen first, so the ListView lookup finds that screen's
        // view.
        Host.await(ServiceReminderListNew::class.java)
        return loaded(R.id.lvServiceReminder)
    }

    /** Reminder names grouped under the header text shown above them ("" for a hidden header). */
    private fun groups(list: ListView): Map<String, List<String>> {
        val out = LinkedHashMap<String, MutableList<String>>()
        // Names that come before any header row fall under "?".
        var header = "?"
        for (i in 0 until list.adapter.count) {
            val v = list.adapter.getView(i, null, list)
            // A row with txtHeader1 is a header row and adds no name; any other row adds its
            // txtType text under the last header seen.
            val h = v.findViewById<TextView>(R.id.txtHeader1)
            // A hidden header maps the names after it to "", as for reminders with no date in
            // monthGrouping.
            if (h != null) header = if (h.visibility == View.VISIBLE) h.text.toString() else ""
            else out.getOrPut(header) { ArrayList() }.add(v.findViewById<TextView>(R.id.txtType).text.toString())
        }
        return out
    }

    /** Picks [name] in ServiceItemList. */
    private fun pickType(name: String) {
        Host.await(ServiceItemList::class.java)
        val list = loaded(R.id.lvServTypeList)
        // first throws NoSuchElementException when no type has exactly that description.
        val pos = (0 until list.adapter.count).first { (list.adapter.getItem(it) as PeriodicService).periodicServiceDesc == name }
        // Passes a null view and id 0; only the position identifies the chosen type.
        list.performItemClick(null, pos, 0)
        Host.run(300)
    }

    private fun pickDate(dialog: DatePickerDialog, date: Date) {
        val c = Calendar.getInstance().apply { time = date }
        // Calendar.MONTH is zero-based, as is updateDate's month argument, so the value passes
        // through unchanged.
        dialog.datePicker.updateDate(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
        // Tapping the positive button fires the date listener, which writes the date into the
        // form's field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.run()
    }

    /** The message of the latest androidx alert (validation and error messages). */
    private fun alert(): String =
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** Answers the framework dialog (confirmations) showing [expect] with [button]. */
    private fun answer(button: Int, expect: String) {
        // Waits for a showing framework dialog with exactly this message, so the button pressed
        // belongs to that dialog rather than an older one.
        Host.until(what = expect) { ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && shadowOf(it).message == expect } == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        Host.run()
    }

    private fun text(id: Int) = Host.view<EditText>(id).text.toString()

    /**
     * Locks on the object the backend's state() returns while reading it; callers that keep a
     * result take a deep copy to use after the lock is released.
     */
    private fun <T> state(read: (JsonObject) -> T): T = synchronized(Host.backend.state()) { read(Host.backend.state()) }

    /** Truck 01's service reminder of type [code] in the backend, or null. */
    private fun reminder(code: String): JsonObject? = state { s ->
        s.getAsJsonArray("serviceReminders").map { it.asJsonObject }
            .firstOrNull { it["plateCode"].asString == "1001" && it["serviceTypeCode"].asString == code }?.deepCopy()
    }

    /**
     * Matches Truck 01 by the numeric vehicle field and typeId, and returns a deep copy or null.
     */
    private fun renewal(type: String): JsonObject? = state { s ->
        s.getAsJsonArray("renewalReminders").map { it.asJsonObject }
            .firstOrNull { it["vehicle"].asLong == 1001L && it["typeId"].asString == type }?.deepCopy()
    }

    /**
     * n days from now at the current time of day; a negative n goes back.
     */
    private fun plusDays(n: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, n) }.time

    // ------------------------------------------------------------------ jobs

    @Test
    fun upcomingServiceRemindersByMonth() {
        open(2)
        val list = reminders()
        // The month header is worked out from the backend's own next date, so the check holds on
        // any run day.
        val oil = Date(reminder("ST01")!!["nextDate"].asLong)
        val g = groups(list)
        assertEquals(listOf("Tyre rotation"), g["Overdue"])
        // The overdue reminder sits under Overdue; this checks it is not repeated under a month
        // header as well.
        assertEquals("an overdue reminder is listed once", 1, rows(list).count { "Tyre rotation" in it })
        assertEquals(listOf("Engine oil change"), g[SimpleDateFormat("MMMM yyyy").format(oil)])
        val oilRow = rows(list)[position(list, "Engine oil change")]
        assertTrue(oilRow.toString(), "Every 10000.0 km(s) or 180.0 day(s)" in oilRow)
        assertTrue(oilRow.toString(), oilRow.any { it.startsWith("Next Service: 5 day(s) from now") })
        // The oil row shows its distance as "from now" and the overdue tyre rotation as "ago".
        assertTrue(rows(list)[position(list, "Tyre rotation")].contains("Next Service: 512.4 km(s) ago"))
    }

    @Test
    fun createServiceReminder() {
        open(2)
        reminders()
        // A new reminder starts in the type picker, before the form opens.
        Host.tap(R.id.btnNewServiceReminder)
        pickType("Battery check")
        val form = Host.await(ServiceReminderAddNew::class.java)
        val due = plusDays(40)
        Host.tap(R.id.edtServiceRemOn)
        // dateServiceRemOn is the form's DatePickerDialog, opened by tapping the date field just
        // before.
        pickDate(form.dateServiceRemOn, due)
        Host.type(R.id.edtNxtServOnRem, "10")
        // The mode chooser joins the ticked modes, so ticking SMS and Email shows "SMS,Email" and
        // saves the codes ["S","E"].
        Host.tap(R.id.btnRemMode)
        Host.view<View>(R.id.chkSMS).performClick()
        Host.view<View>(R.id.chkEmail).performClick()
        Host.tap(R.id.btnNotifcnOK)
        Host.tap(R.id.btnAddComment)
        Host.type(R.id.txtComment, "Check the terminals")
        Host.tap(R.id.btnConfirmCmnt)
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("SMS,Email", "Check the terminals")))
        Host.tap(R.id.btnSubmit)
        answer(DialogInterface.BUTTON_POSITIVE, "The service reminder has been saved.")
        // Battery check is stored under service type code ST05.
        val saved = reminder("ST05")!!
        assertEquals(day.format(due), day.format(Date(saved["nextDate"].asLong)))
        assertEquals(10.0, saved["reminderDays"].asDouble, 0.0)
        assertEquals("Check the terminals", saved["description"].asString)
        assertEquals("[\"S\",\"E\"]", saved["notifyUsers"].asJsonObject["modesOfNotification"].toString())
        // The new reminder appears under the header for its month, 40 days ahead.
        assertEquals(listOf("Battery check"), groups(reminders())[SimpleDateFormat("MMMM yyyy").format(due)])
    }

    @Test
    fun editServiceReminder() {
        open(2)
        // Tapping a row's front opens the same form used for new reminders, filled from the
        // existing one.
        row(reminders(), "Engine oil change").findViewById<View>(R.id.ll_front).performClick()
        Host.run()
        val form = Host.await(ServiceReminderAddNew::class.java)
        // The odometer section shows once the form knows the type, so the fields are read only
        // after that.
        Host.until(what = "type found") { form.llOdometerdue.visibility == View.VISIBLE }
        assertEquals("92100", text(R.id.edtOdometer))
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Mobile,Email", "Use 5W-30 synthetic")))
        // The type can't be changed while editing.
        assertFalse(form.edtServiceType.isEnabled)
        val before = reminder("ST01")!!["nextDate"].asLong
        Host.type(R.id.edtOdometer, "95000")
        Host.type(R.id.edtNxtOdoDueRem, "800")
        Host.tap(R.id.btnSubmit)
        answer(DialogInterface.BUTTON_POSITIVE, "The service reminder has been saved.")
        val saved = reminder("ST01")!!
        assertEquals(95000.0, saved["nextMileage"].asDouble, 0.0)
        assertEquals(800.0, saved["reminderOdo"].asDouble, 0.0)
        // Changing only the odometer values leaves the stored next date as it was.
        assertEquals(day.format(Date(before)), day.format(Date(saved["nextDate"].asLong)))
        val list = reminders()
        val oil = rows(list)[position(list, "Engine oil change")]
        // The row shows the distance left: 95000 minus the 84512.4 reading gives 10487.6 km.
        assertTrue(oil.toString(), oil.any { it.contains("10487.6 km(s) from now") })
    }

    @Test
    fun markServiceDone() {
        open(2)
        // The done button on a row opens the service-done form for that reminder.
        row(reminders(), "Engine oil change").findViewById<View>(R.id.btnllRemDone).performClick()
        Host.run()
        Host.await(ServiceReminderDoneNew::class.java)
        // The form starts with today, the vehicle's 84512.4 reading and 2498.0 engine hours.
        assertEquals(listOf(day.format(Date()), "84512.4", "2498.0"),
            listOf(text(R.id.edtServicedOn), text(R.id.edtOdometer), text(R.id.edtEngineHr)))
        Host.tap(R.id.btnSubmit)
        // Without a cost the form refuses to save and shows this message.
        assertEquals("Please enter the service cost.", alert())
        Host.type(R.id.edtAmount, "150")
        Host.tap(R.id.btnSubmit)
        // Waiting for the list after the second submit makes sure the save has run before the
        // backend is read.
        val list = reminders()
        // The service just recorded is the last entry.
        val entry = state { s -> s.getAsJsonArray("serviceEntries").last().asJsonObject.deepCopy() }
        assertEquals("ST01", entry["lines"].asJsonArray[0].asJsonObject["serviceTypeCode"].asString)
        assertEquals(150.0, entry["amount"].asDouble, 0.0)
        assertEquals(84512.4, entry["odometer"].asDouble, 0.0)
        // The reminder starts again from this service: six months and 10000 km on.
        val next = Calendar.getInstance().apply { add(Calendar.MONTH, 6) }.time
        val rem = reminder("ST01")!!
        // The next mileage restarts from the recorded reading: 84512.4 + 10000 = 94512.4.
        assertEquals(94512.4, rem["nextMileage"].asDouble, 0.01)
        assertEquals(day.format(next), day.format(Date(rem["nextDate"].asLong)))
        // Polls the list view found before, since it reloads after the save.
        Host.until(what = "list reloaded") { groups(list)[SimpleDateFormat("MMMM yyyy").format(next)] == listOf("Engine oil change") }
    }

    @Test
    fun deleteServiceReminder() {
        open(2)
        val list = reminders()
        row(list, "Tyre rotation").findViewById<View>(R.id.btnllDeleteLeft).performClick()
        Host.run()
        // In this confirmation the deletion follows the negative button, as the checks after it
        // show.
        answer(DialogInterface.BUTTON_NEGATIVE, "Do you want to delete this entry?")
        Host.until(what = "deleted") { reminder("ST02") == null }
        // Longer wait, since the list reloads only after the backend has removed ST02.
        Host.until(ms = 5_000, what = "list reloaded") { rows(list).none { "Tyre rotation" in it } }
        assertTrue(rows(list).any { "Engine oil change" in it })
    }

    @Test
    fun renewalRemindersWithSearch() {
        open(3)
        Host.await(RenewalReminderList::class.java)
        val list = loaded(R.id.lvRenewal)
        // Insurance's due date is read from the backend so the month header and day count can be
        // checked on any run day.
        val due = Date(renewal("RN01")!!["dueAt"].asLong)
        val all = rows(list)
        // The row just above Insurance is its month header; empty texts are dropped.
        assertEquals(listOf(SimpleDateFormat("MMMM yyyy").format(due)), all[position(list, "Insurance") - 1].filter { it.isNotEmpty() })
        assertTrue(all.toString(), all[position(list, "Insurance")].containsAll(listOf("Due on " + SimpleDateFormat("dd MMM yyyy").format(due) + ", in 20 days", "Due soon")))
        assertTrue(all[position(list, "Registration")].contains("Overdue"))
        // A type with no reminder shows "Add a reminder" instead of a due date.
        assertTrue(all[position(list, "Road permit")].contains("Add a reminder"))
        val search = Host.view<Toolbar>(R.id.toolbarRenwlRemindrList).menu.findItem(R.id.menu_search)
        // The search view exists only while its menu item is expanded.
        search.expandActionView()
        (search.actionView as SearchView).setQuery("ins", false)
        Host.run()
        // After filtering on "ins" only one row is left; the last visible text of that row is the
        // type name Insurance.
        assertEquals(listOf("Insurance"), rows(list).map { it.last() })
    }

    @Test
    fun setRenewalReminder() {
        open(3)
        Host.await(RenewalReminderList::class.java)
        val list = loaded(R.id.lvRenewal)
        // Clicking a type with no reminder opens the add form with the type filled in.
        list.performItemClick(null, position(list, "Road permit"), 0)
        Host.run()
        val form = Host.await(RenewalReminderAdd::class.java)
        assertEquals("Road permit", text(R.id.edtRenewalType))
        // Start 30 days back and due 90 days ahead, which the list later shows as "in 90 days".
        val from = plusDays(-30)
        val until = plusDays(90)
        Host.tap(R.id.edtrenrem_valid_f)
        pickDate(form.datePickerDialog_f, from)
        Host.tap(R.id.edt_renrem_valid)
        pickDate(form.datePickerDialog, until)
        Host.type(R.id.edt_renrem_cost, "350.5")
        Host.type(R.id.edt_renrem_reminder, "20")
        // Only SMS is switched on, so the record saves sms "Y" and email "N".
        Host.view<View>(R.id.schSms).performClick()
        Host.tap(R.id.btnSubmit)
        // Submitting returns straight to the list, with no confirmation dialog.
        Host.await(RenewalReminderList::class.java)
        // Road permit is stored under typeId RN03.
        val saved = renewal("RN03")!!
        assertEquals(listOf(day.format(until), day.format(from)),
            listOf(day.format(Date(saved["dueAt"].asLong)), day.format(Date(saved["startAt"].asLong))))
        assertEquals(350.5, saved["cost"].asDouble, 0.0)
        assertEquals(20L, saved["threshold"].asLong)
        assertEquals(listOf("Y", "N"), listOf(saved["sms"].asString, saved["email"].asString))
        // Looks the list up again on the screen now on top.
        val shown = loaded(R.id.lvRenewal)
        assertTrue(rows(shown).toString(), rows(shown)[position(shown, "Road permit")]
            .contains("Due on " + SimpleDateFormat("dd MMM yyyy").format(until) + ", in 90 days"))
    }

    @Test
    fun deleteRenewalReminder() {
        open(3)
        Host.await(RenewalReminderList::class.java)
        val list = loaded(R.id.lvRenewal)
        list.performItemClick(null, position(list, "Insurance"), 0)
        Host.run()
        val form = Host.await(RenewalReminderAdd::class.java)
        // The form shows what the list handed on.
        assertEquals(listOf("Insurance", "4200.0", "30"), listOf(text(R.id.edtRenewalType), text(R.id.edt_renrem_cost), text(R.id.edt_renrem_reminder)))
        assertTrue(form.schEmail.isChecked && !form.schSms.isChecked)
        // Delete is a menu item, clicked through the activity's shadow.
        shadowOf(form).clickMenuItem(R.id.menu_delete)
        Host.run()
        // Here the positive button confirms the deletion.
        answer(DialogInterface.BUTTON_POSITIVE, "Do you want to delete this entry?")
        Host.await(RenewalReminderList::class.java)
        Host.until(what = "deleted") { renewal("RN01") == null }
        val shown = loaded(R.id.lvRenewal)
        // With its reminder removed, Insurance falls back to "Add a reminder".
        assertTrue(rows(shown)[position(shown, "Insurance")].contains("Add a reminder"))
    }

    // ------------------------------------------------------------------ rules

    /** A new reminder's next due date, odometer and engine hours come from the type's intervals. */
    @Test
    fun nextDueFromIntervals() {
        open(2)
        reminders()
        Host.tap(R.id.btnNewServiceReminder)
        pickType("Engine oil change")
        val form = Host.await(ServiceReminderAddNew::class.java)
        val sixMonths = Calendar.getInstance().apply { add(Calendar.MONTH, 6) }.time
        // Engine oil change sets six months from today and 84512.4 + 10000 = 94512.4 km.
        assertEquals(listOf(day.format(sixMonths), "94512.4"), listOf(text(R.id.edtServiceRemOn), text(R.id.edtOdometer)))
        // That type has no engine-hour interval, so the engine-hours section stays hidden.
        assertEquals(View.GONE, form.llEngHrDue.visibility)
        Host.tap(R.id.edtServiceType)
        pickType("Battery check")
        // Battery check has only a day interval: 90 days ahead, and no odometer section.
        assertEquals(day.format(plusDays(90)), text(R.id.edtServiceRemOn))
        assertEquals(View.GONE, form.llOdometerdue.visibility)
        Host.tap(R.id.edtServiceType)
        pickType("Air filter replacement")
        // Air filter replacement: 84512.4 + 15000 = 99512.4 km and 2498 + 500 = 2998.0 hours, with
        // no date section.
        assertEquals(listOf("99512.4", "2998.0"), listOf(text(R.id.edtOdometer), text(R.id.edtEngineHr)))
        assertEquals(View.GONE, form.llServiceOn.visibility)
        assertTrue(Host.texts().containsAll(listOf("Every 15000 km", "Every 500 hrs")))
    }

    /** No type, no odometer, no engine hours: each is refused with its message and nothing is saved. */
    @Test
    fun validationMessages() {
        open(2)
        reminders()
        Host.tap(R.id.btnNewServiceReminder)
        Host.await(ServiceItemList::class.java)
        // Going back from the type picker without choosing leaves the form with no type.
        Host.tap(R.id.btnGoback)
        Host.await(ServiceReminderAddNew::class.java)
        Host.tap(R.id.btnSubmit)
        // Checks come in order: type, then odometer, then engine hours; each message appears once
        // the one before it is met.
        assertEquals("Please choose a service type.", alert())
        Host.tap(R.id.edtServiceType)
        pickType("Air filter replacement")
        Host.tap(R.id.btnOdoclose)
        Host.tap(R.id.btnSubmit)
        assertEquals("Please enter the odometer reading.", alert())
        Host.type(R.id.edtOdometer, "99000")
        Host.tap(R.id.btnEngHrclose)
        Host.tap(R.id.btnSubmit)
        assertEquals("Please enter the engine hours.", alert())
        Host.run(500)
        // ST04, the Air filter replacement code, must still be absent after the refusals.
        assertNull(reminder("ST04"))
    }

    /** Overdue reminders first under their own header; dated ones under one header per month; undated under none. */
    @Test
    fun monthGrouping() {
        // A time at noon on the given day so many months ahead; noon keeps the instant clear of
        // midnight so the formatted day and month stay put.
        fun at(months: Int, dayOfMonth: Int) = Calendar.getInstance().apply {
            add(Calendar.MONTH, months); set(Calendar.DAY_OF_MONTH, dayOfMonth); set(Calendar.HOUR_OF_DAY, 12)
        }.timeInMillis
        // near and at(2, 20) fall in one month, far in another, giving two month headers.
        val near = at(2, 3)
        val far = at(4, 12)
        open(2) { s ->
            val list = s.getAsJsonArray("serviceReminders")
            // Only Truck 01's reminders are replaced; other vehicles' entries stay.
            list.removeAll { it.asJsonObject["plateCode"].asString == "1001" }
            fun add(code: String, key: String, value: Number) =
                list.add(JsonObject().apply { addProperty("plateCode", "1001"); addProperty("serviceTypeCode", code); addProperty(key, value) })
            add("ST01", "nextDate", near)
            add("ST03", "nextDate", at(2, 20))
            add("ST05", "nextDate", far)
            // 90000 lies above the 84512.4 reading and 80000 below it, so only ST04 is expected
            // under Overdue.
            add("ST02", "nextMileage", 90000)
            add("ST04", "nextMileage", 80000)
        }
        val g = groups(reminders())
        val month = SimpleDateFormat("MMMM yyyy")
        // Four headers: Overdue, the hidden one for the undated mileage reminder, and one per
        // month.
        assertEquals(setOf("Overdue", "", month.format(Date(far)), month.format(Date(near))), g.keys)
        assertEquals(listOf("Air filter replacement"), g["Overdue"])
        // Compared as a set, since order within a month isn't checked.
        assertEquals(setOf("Engine oil change", "Brake inspection"), g[month.format(Date(near))]!!.toSet())
        assertEquals(listOf("Battery check"), g[month.format(Date(far))])
        assertTrue(g[""]!!.contains("Tyre rotation"))
    }
}
