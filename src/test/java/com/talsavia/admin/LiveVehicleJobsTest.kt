/*
 * Robolectric tests that open one vehicle's MapInfoLive screen from the vehicle list and check its
 * marker, detail panel, actions, charts and map controls. They compare what the screen shows with
 * the fake backend's JSON state, read through state() under the state object's lock. They also
 * edit that state to simulate live updates, removed data or a different plan. Helpers reach the
 * screen from the dashboard, wait on conditions before asserting, and gather the texts of every
 * dialog still showing.
 */
package com.talsavia.admin

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.gson.JsonObject
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.model.VehicleListView
import com.talsavia.admin.screens.ImmobalisationTerms
import com.talsavia.admin.screens.ImmobilizeConfirm
import com.talsavia.admin.screens.MapInfoLive
import com.talsavia.admin.screens.Usages
import com.talsavia.admin.screens.VehicleList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import kotlin.math.abs

/** One vehicle live on the map (MapInfoLive) and what its panel offers. */
@RunWith(RobolectricTestRunner::class)
class LiveVehicleJobsTest {

    @Test
    fun livePositionMovesTheMarker() {
        val live = toVehicle("Truck 01")
        val marker = awaitMarker(live)
        assertEquals(25.03, marker.position.latitude, 1e-6)
        assertEquals("Truck 01", marker.title)
        assertEquals("Truck 01", live.txtvehiclename.text.toString())
        assertTrue(live.title_txt_lastSeen.text.isNotBlank())
        // The state lambda edits vehicle 1001 in place, so the next live update from the backend
        // should move the marker.
        state { vehicle(it, 1001).apply { addProperty("lat", 25.045); addProperty("lng", 55.11) } }
        // A tolerance of 1e-5 degrees absorbs floating-point drift in the marker's coordinates.
        val there = { abs(marker.position.latitude - 25.045) < 1e-5 && abs(marker.position.longitude - 55.11) < 1e-5 }
        Host.until(what = "marker at the new position", condition = there)
        // Four more seconds of updates run before the position is checked again, so a later poll
        // must not move the marker back.
        Host.run(4000)
        assertTrue("the marker stays there: ${marker.position}", there())
    }

    @Test
    fun detailPanelShowsDriverTripFuelAlertsAndPlaces() {
        val live = toVehicle("Truck 01")
        awaitMarker(live)
        // The driver photo loads asynchronously; a BitmapDrawable on the image view marks it as
        // loaded.
        Host.until(what = "driver photo") { live.img_driver.drawable is BitmapDrawable }
        val shown = Host.texts()
        // The leading spaces are part of the displayed texts, and contains() needs an exact match.
        for (t in listOf("Omar Haddad", "RF-0042", " (DXB A 1234)", " 96.0 ltr", " 160.0 ltr",
                string(R.string.lang_vehstatus_moving), " " + string(R.string.lang_on).uppercase())) {
            assertTrue("$t in $shown", shown.contains(t))
        }
        assertTrue(live.txt_location_to.text.isNotBlank() && live.txt_location_frm.text.isNotBlank())
        // Expected counts come from the backend: the waypoints of the vehicle's org, and those
        // whose fences object maps "1001" to "Y".
        val (zones, fenced) = state { s ->
            val acme = list(s, "waypoints").filter { it["org"].asString == "ACME" }
            acme.size to acme.count { it.getAsJsonObject("fences")?.get("1001")?.asString == "Y" }
        }
        assertEquals("$zones", live.txt_poi_zones.text.toString())
        assertEquals("$fenced", live.txt_fen_poizones.text.toString())
        // Counts vehicle 1001's alerts with time t at or after today's local midnight.
        val alertsToday = state { s -> list(s, "alerts").count { it["vehicle"].asString == "1001" && it["t"].asLong >= dayStart() } }
        assertEquals("$alertsToday", live.txt_alert_today.text.toString())
    }

    @Test
    fun callTheDriverOpensTheDialer() {
        val live = toVehicle("Truck 01")
        Host.tap(R.id.ll_phone)
        // The first tap only requests CALL_PHONE. Only after the grant does the second tap produce
        // a dial intent, which opens the dialer without placing the call.
        assertTrue(shadowOf(live).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CALL_PHONE))
        shadowOf(Host.app).grantPermissions(Manifest.permission.CALL_PHONE)
        Host.tap(R.id.ll_phone)
        val dial = Host.external.last()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+971502000201", dial.data.toString())
    }

    @Test
    fun odometerUpdateAndItsError() {
        val live = toVehicle("Truck 01")
        Host.tap(R.id.ll_odometer)
        assertEquals(View.VISIBLE, live.ll_ododetails.visibility)
        // The edit box starts with the current reading.
        assertEquals("84512.4", live.edtOdo.text.toString())
        Host.type(R.id.edtOdo, "84600.5")
        Host.tap(R.id.fabDone_odo)
        Host.until(what = "odometer stored") { state { vehicle(it, 1001)["odometer"].asDouble } == 84600.5 }
        Host.until(what = "dials updated") { live.txt_odo2.text == "6" }
        // Dials run from units upward: 84600.5 gives units 0, tens 0, hundreds 6, thousands 4,
        // ten-thousands 8, and the decimal 5.
        assertEquals(listOf("0", "0", "6", "4", "8", "5"), listOf(live.txt_odo0, live.txt_odo1, live.txt_odo2,
            live.txt_odo3, live.txt_odo4, live.txt_ododec).map { it.text.toString() })

        Host.tap(R.id.ll_odometer)
        Host.type(R.id.edtOdo, "-5")
        Host.tap(R.id.fabDone_odo)
        Host.until(what = "error dialog") { dialogTexts().contains(string(R.string.lang_dash_odomtrupdate_error)) }
        // A delta of 0.0 asserts that the refused -5 left the stored reading exactly unchanged.
        assertEquals(84600.5, state { vehicle(it, 1001)["odometer"].asDouble }, 0.0)
    }

    @Test
    fun todaysTripAndFuelCharts() {
        val live = toVehicle("Truck 01")
        Host.tap(R.id.ll_trip)
        // Both conditions are needed, because the label switches before the chart data arrives.
        Host.until(what = "trip chart") { live.txt_fuel_dist.text == string(R.string.lang_tripdistance) && live.bchartTripFuel.data != null }
        assertEquals(View.VISIBLE, live.ll_trip_fuel_details.visibility)
        val trips = live.bchartTripFuel.data.dataSets[0].entries
        assertEquals(7, trips.size)
        // Seven bars, one per day, with today's last; its value equals the first token of
        // txt_distance parsed as a number.
        assertEquals(live.txt_distance.text.trim().split(" ")[0].toDouble(), trips.last().y.toDouble(), 0.01)

        Host.tap(R.id.ll_fuel)
        Host.until(what = "fuel chart") { live.txt_fuel_dist.text == string(R.string.lang_text_fuel) }
        Host.run(500)
        // Six days before today's midnight, so the window is seven days including today.
        val weekStart = dayStart() - 6 * 24 * 3600_000L
        val litres = state { s -> list(s, "fuelEntries").filter { it["plateCode"].asString == "1001" && it["refuelTime"].asLong >= weekStart }
            .sumOf { it["fuelinLitre"].asDouble } }
        // The fuel bars must add up to the litres refuelled by vehicle 1001 within the window, to
        // 0.05.
        assertEquals(litres, live.bchartTripFuel.data.dataSets[0].entries.sumOf { it.y.toDouble() }, 0.05)
    }

    @Test
    fun temperatureSensorsListed() {
        val live = toVehicle("Truck 01")
        // Waits for both temperature sensor rows to be listed.
        Host.until(what = "temperature rows") { (live.lvTemp.adapter?.count ?: 0) == 2 }
        assertEquals(View.VISIBLE, live.ll_temperature.visibility)
        Host.run(200)
        val shown = Host.texts()
        assertTrue(shown.toString(), shown.contains("Cargo bay") && shown.contains("4.5"))
    }

    @Test
    fun usageForYesterdayWeekAndMonth() {
        val live = toVehicle("Truck 01")
        Host.until(what = "usage pie") { live.pchartUsages.data != null }
        assertEquals(listOf("Moving", "Idling", "Stopped"), live.pchartUsages.data.dataSets[0].entries.map { it.label })
        Host.tap(R.id.ll_usages)
        val usages = Host.await(Usages::class.java)
        // Week start is today's midnight moved to the calendar's first day of the week; month
        // start is the 1st at midnight.
        val weekStart = Calendar.getInstance().apply { timeInMillis = dayStart(); set(Calendar.DAY_OF_WEEK, firstDayOfWeek) }.timeInMillis
        val monthStart = Calendar.getInstance().apply { timeInMillis = dayStart(); set(Calendar.DAY_OF_MONTH, 1) }.timeInMillis
        // The three durations of a period add up to the whole period (yesterday: one day).
        for ((tab, label, from) in listOf(Triple(0, R.string.lang_yesterday1, dayStart() - 24 * 3600_000L),
                Triple(R.id.llthisWeek, R.string.lang_This_week, weekStart), Triple(R.id.llthisMonth, R.string.lang_This_month, monthStart))) {
            // Tab 0 stands for yesterday, shown first without a tap.
            if (tab != 0) Host.tap(tab)
            Host.until(what = "usage of ${string(label)}") { usages.txtDayText.text == string(label) && usages.txtMovingVal.text != "0h0m" }
            val minutes = listOf(usages.txtMovingVal, usages.txtIdlingVal, usages.txtStoppageVal).sumOf {
                // Each duration is parsed as hours, a space, and two-digit minutes; for example,
                // 3h 05m gives 185 minutes.
                val (h, m) = Regex("(\\d+)h (\\d\\d)m").matchEntire(it.text)!!.destructured
                h.toLong() * 60 + m.toLong()
            }
            // Yesterday ends at today's midnight, so it expects 1440 minutes; the week and month
            // run until now. The three durations may differ from this by up to 3 minutes.
            val expected = ((if (tab == 0) dayStart() else System.currentTimeMillis()) - from) / 60_000
            assertTrue("$minutes minutes shown for ${string(label)}, $expected expected", abs(minutes - expected) <= 3)
        }
        Host.tapToolbarBack(R.id.toolbarUsages)
        Host.await(MapInfoLive::class.java)
    }

    @Test
    fun immobiliseThenMobiliseAStoppedVehicle() {
        val live = toVehicle("Van 02")
        // The stopped Van 02 is offered immobilisation.
        Host.until(what = "immobilise offered") { live.txt_immobilise.text == string(R.string.lang_text_Immobilize) }
        Host.tap(R.id.ll_immobilize)
        Host.await(ImmobilizeConfirm::class.java)
        Host.tap(R.id.txtImmobReadMore)
        Host.await(ImmobalisationTerms::class.java)
        assertTrue(Host.view<TextView>(R.id.txtimmobterms).text.contains("Van 02"))
        Host.tapToolbarBack(R.id.toolbarimmobterms)
        confirmWithPassword()
        Host.await(MapInfoLive::class.java)
        // Exactly one command, of type I, must have reached the backend.
        Host.until(what = "immobilise sent") { commands().map { it["type"].asString } == listOf("I") }
        assertEquals(string(R.string.lang_immobilize_pending), live.txt_time.text.toString())
        // The status change can take up to 40 seconds of simulated time.
        Host.until(what = "mobilise offered", ms = 40_000) { live.txt_immobilise.text == string(R.string.lang_mobilize_txt) }
        assertEquals(string(R.string.lang_immobilized_txt), live.txt_imm_curstatus.text.toString())
        Host.tap(R.id.ll_immobilize)
        Host.await(ImmobilizeConfirm::class.java)
        confirmWithPassword()
        Host.await(MapInfoLive::class.java)
        // Mobilising appends an M command after the earlier I.
        Host.until(what = "mobilise sent") { commands().map { it["type"].asString } == listOf("I", "M") }
        assertEquals(string(R.string.lang_mobilize_pending), live.txt_time.text.toString())
    }

    @Test
    fun parkFenceRemovedAndSetAgain() {
        val live = toVehicle("Van 02")
        awaitMarker(live)
        Host.until(what = "remove offered") { live.txt_parkfence.text == string(R.string.lang_text_Remove_fence) }
        Host.tap(R.id.txt_parkfence)
        Host.until(what = "fence removed") { state { vehicle(it, 1002)["parkfence"].asString } == "N" }
        assertEquals(string(R.string.lang_text_create_park_fence), live.txt_parkfence.text.toString())
        Host.run(6000) // the next live position reports the fence gone
        val map = live.findViewById<View>(R.id.map_track)
        val t = SystemClock.uptimeMillis()
        // ACTION_DOWN and ACTION_UP share one down time, one second apart at the map's centre,
        // making a long press that raises the options dialog.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, map.width / 2f, map.height / 2f, 0))
        Host.run(1000)
        map.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, map.width / 2f, map.height / 2f, 0))
        Host.run()
        val options = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(string(R.string.lang_text_create_park_fence), shadowOf(options).items[1].toString())
        // Item 1 of the options dialog creates the park fence once it has been removed.
        shadowOf(options).clickOnItem(1)
        Host.until(what = "fence set") { state { vehicle(it, 1002)["parkfence"].asString } == "Y" }
    }

    @Test
    fun shareALiveLinkForTwoHours() {
        val live = toVehicle("Truck 01")
        Host.tap(R.id.txt_share_location)
        assertEquals(View.VISIBLE, live.rlTypeList.visibility)
        val durations = live.lstAccessDuration
        // Picks the 2 hrs entry by adapter item, not by position.
        val pos = (0 until durations.adapter.count).first { durations.adapter.getItem(it) == "2 hrs" }
        durations.performItemClick(null, pos, pos.toLong())
        Host.until(what = "share sheet") { Host.external.any { it.action == Intent.ACTION_CHOOSER } }
        val send = Host.external.last { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The share record for 1001 gets its hours after the request finishes; single() throws if
        // vehicle 1001 has no share record or more than one.
        Host.until(what = "share registered for 2 hours") { state { s -> list(s, "shares").single { it["plateCode"].asString == "1001" }.has("hours") } }
        val share = state { s -> list(s, "shares").single { it["plateCode"].asString == "1001" } }
        assertEquals(2.0, share["hours"].asDouble, 0.0)
        assertTrue(text, text.contains(share["url"].asString) && text.contains("2"))
    }

    @Test
    fun directionsMapTypeAndTraffic() {
        var live = toVehicle("Car 03")
        val marker = awaitMarker(live)
        Host.tap(R.id.btn_map_direction)
        // Directions open a maps URL whose daddr is the marker's position.
        assertEquals("http://maps.google.com/maps?daddr=${marker.position.latitude},${marker.position.longitude}",
            Host.external.last { it.action == Intent.ACTION_VIEW }.data.toString())
        Host.tap(R.id.btn_map_type)
        // Item 1 of the map-type dialog gives the hybrid map.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, live.mMap.mapType)
        assertFalse(live.mMap.isTrafficEnabled)
        Host.tap(R.id.btn_map_traffic)
        assertTrue(live.mMap.isTrafficEnabled)
        Host.tapToolbarBack(R.id.toolbarMapView)
        Host.await(VehicleList::class.java)
        live = openVehicle("Car 03")
        Host.until(what = "map ready") { live.mMap.isTrafficEnabled }
        // The traffic choice is saved under trafficEnabled as "Y" and is on again when the vehicle
        // is reopened.
        assertEquals("Y", Host.app.getSharedPreferences(ConstantValues.PREF_DEFAULT, Context.MODE_PRIVATE).getString("trafficEnabled", ""))
    }

    @Test
    fun pictureInPictureWhenTheUserLeaves() {
        val live = toVehicle("Car 03")
        // callActivityOnUserLeaving delivers the user-leave hint, after which the screen is in
        // picture-in-picture.
        InstrumentationRegistry.getInstrumentation().callActivityOnUserLeaving(live)
        assertTrue(live.isInPictureInPictureMode)
        // The mode-change callback is called directly; in picture-in-picture the panel is hidden
        // and the toolbar gone.
        live.onPictureInPictureModeChanged(true, live.resources.configuration)
        assertEquals(SlidingUpPanelLayout.PanelState.HIDDEN, live.mLayout.panelState)
        assertEquals(View.GONE, live.toolbar.visibility)
    }

    // ---- rules the jobs rest on

    @Test
    fun odometerEntryIsCappedAndTheDialsFollowItsLength() {
        val live = toVehicle("Car 03")
        // Car 03's reading fills five dials from units upward (0, 3, 2, 1, 6, which reads 61230),
        // so the three higher dials stay GONE.
        assertEquals(listOf("0", "3", "2", "1", "6"), listOf(live.txt_odo0, live.txt_odo1, live.txt_odo2, live.txt_odo3, live.txt_odo4).map { it.text.toString() })
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(live.ll_odo5, live.ll_odo6, live.ll_odo7).map { it.visibility })
        Host.tap(R.id.ll_odometer)
        Host.type(R.id.edtOdo, "98765432")
        // Input is capped at seven integer digits and one decimal: 98765432 becomes 9876543, and
        // 1234.56 becomes 1234.5.
        assertEquals("9876543", live.edtOdo.text.toString())
        Host.type(R.id.edtOdo, "1234.56")
        assertEquals("1234.5", live.edtOdo.text.toString())
        Host.type(R.id.edtOdo, "1234567.8")
        Host.tap(R.id.fabDone_odo)
        Host.until(what = "seven dials") { live.ll_odo6.visibility == View.VISIBLE }
        // 1234567.8 fills dials from units upward with 7, 6, 5, 4, 3, 2, 1 and decimal 8, showing
        // seven dials while ll_odo7 stays GONE.
        assertEquals(listOf("7", "6", "5", "4", "3", "2", "1", "8"), listOf(live.txt_odo0, live.txt_odo1, live.txt_odo2, live.txt_odo3,
            live.txt_odo4, live.txt_odo5, live.txt_odo6, live.txt_ododec).map { it.text.toString() })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(live.ll_odo5, live.ll_odo6, live.ll_odo7).map { it.visibility })
    }

    @Test
    fun immobiliseRefusedWhileMovingOrWithAWrongPassword() {
        toVehicle("Truck 01")
        Host.tap(R.id.ll_immobilize)
        Host.await(ImmobilizeConfirm::class.java)
        Host.type(R.id.edtImmobPassword, "not-my-password")
        Host.tap(R.id.btnImmobOK)
        // A wrong password is refused before any confirmation dialog.
        assertTrue(dialogTexts().contains(string(R.string.lang_wrongpassword)))
        confirmWithPassword()
        Host.until(what = "refusal") { dialogTexts().contains(string(R.string.lang_imm_err)) }
        // With the right password, the moving Truck 01 is still refused: the confirm screen stays
        // on top and no command is stored.
        assertTrue(Host.top is ImmobilizeConfirm)
        assertEquals(emptyList<JsonObject>(), commands())
    }

    @Test
    fun litePlanHidesTemperatureAndImmobilise() {
        Host.launch()
        // Before login, the manager's first org gets vtplanCd 2, the plan under which temperature
        // and immobilise are expected hidden.
        state { s -> list(s, "accounts").single { it["uname"].asString == Host.MANAGER }.getAsJsonArray("orgs")[0].asJsonObject.addProperty("vtplanCd", 2) }
        Host.await(com.talsavia.admin.screens.LoginUserName::class.java)
        Host.type(R.id.edtUsername, Host.MANAGER)
        Host.tap(R.id.btnLogin)
        Host.await(com.talsavia.admin.screens.LoginPassword::class.java)
        Host.type(R.id.edtPassword, Host.MANAGER_PASSWORD)
        Host.tap(R.id.btnConfirm)
        // This login reaches ExpiredPage first, and backing out of it leads to the Dashboard.
        Host.await(com.talsavia.admin.screens.ExpiredPage::class.java)
        Host.tapToolbarBack(R.id.toolbarExpired)
        Host.await(com.talsavia.admin.screens.Dashboard::class.java)
        Host.tap(R.id.btn_dash_linlay_total)
        Host.await(VehicleList::class.java)
        val live = openVehicle("Truck 01")
        Host.until(what = "usage loaded") { live.pchartUsages.data != null }
        // An extra second lets later sections load, so hidden means they stay hidden and are not
        // just still loading.
        Host.run(1000)
        assertEquals(View.GONE, live.ll_temperature.visibility)
        assertEquals(View.GONE, live.ll_immobilize.visibility)
    }

    // ---- helpers

    private fun toVehicle(name: String): MapInfoLive {
        Host.toDashboard()
        Host.tap(R.id.btn_dash_linlay_total)
        Host.await(VehicleList::class.java)
        return openVehicle(name)
    }

    /** Taps the vehicle's row in the list on top, then waits for its panel. */
    private fun openVehicle(name: String): MapInfoLive {
        val list = Host.view<ListView>(R.id.lstVehicle)
        Host.until(what = "vehicle rows") { (list.adapter?.count ?: 0) > 0 }
        // Matched by VehicleListView.vehicleName; first() throws if no vehicle has the name.
        val pos = (0 until list.adapter.count).first { (list.adapter.getItem(it) as VehicleListView).vehicleName == name }
        list.performItemClick(null, pos, list.adapter.getItemId(pos))
        val live = Host.await(MapInfoLive::class.java)
        // A non-blank plate number marks the panel's details as loaded.
        Host.until(what = "panel loaded") { live.txt_plate_no.text.isNotBlank() }
        return live
    }

    private fun awaitMarker(live: MapInfoLive): Marker {
        Host.until(what = "vehicle marker") { live.mMap.markers.isNotEmpty() }
        // single() requires exactly one marker on the map.
        return live.mMap.markers.single()
    }

    /** In ImmobilizeConfirm: the account password, OK, then Yes in the confirmation. */
    private fun confirmWithPassword() {
        Host.await(ImmobilizeConfirm::class.java)
        Host.type(R.id.edtImmobPassword, Host.MANAGER_PASSWORD)
        Host.tap(R.id.btnImmobOK)
        // Presses Yes in the confirmation dialog that OK raised.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        Host.run(500)
    }

    private fun commands(): List<JsonObject> = state { list(it, "commands") }

    /**
     * The lambda receives the live state object, not a copy, so edits made in it go straight into
     * the backend while the lock is held.
     */
    private fun <T> state(read: (JsonObject) -> T): T = synchronized(Host.backend.state()) { read(Host.backend.state()) }

    /**
     * A missing array gives an empty list, not an exception.
     */
    private fun list(s: JsonObject, name: String): List<JsonObject> = s.getAsJsonArray(name)?.map { it.asJsonObject } ?: emptyList()

    /**
     * single() throws if no vehicle has the id, or more than one does.
     */
    private fun vehicle(s: JsonObject, id: Long) = list(s, "vehicles").single { it["vehicleID"].asLong == id }

    private fun string(id: Int) = Host.app.getString(id)

    /**
     * Today's local midnight in milliseconds.
     */
    private fun dayStart() = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis

    /** The texts of the dialogs now showing. */
    private fun dialogTexts(): List<String> {
        val found = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView && v.text.isNotBlank()) found.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // Walks every dialog still showing, not just the latest, including hidden views inside it.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { walk(it.window!!.decorView) }
        return found
    }
}
