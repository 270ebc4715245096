/*
 * Robolectric UI tests drive the place, geofence and alert screens through Host and check each
 * list on screen against the JSON state of Host's backend. Helpers walk from the dashboard to the
 * truck's live map, its fence list or the alert lists, and turn adapter rows into KeyValuePair
 * lists or name-to-count pairs. Expected values come from deep copies of that backend state, read
 * while holding its lock. Order matters: toFenceList runs openTruck first, pickCategory must start
 * on AddPlace and ends back there, and a date picked on the vehicle alert list carries through to
 * the later alert screens.
 */
package com.talsavia.admin

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.gson.JsonObject
import com.talsavia.admin.model.Alert
import com.talsavia.admin.model.KeyValuePair
import com.talsavia.admin.model.VehicleAlertCount
import com.talsavia.admin.model.VehicleListView
import com.talsavia.admin.screens.AddPlace
import com.talsavia.admin.screens.AlertDetails
import com.talsavia.admin.screens.Alerts
import com.talsavia.admin.screens.AlertsVehiclelist
import com.talsavia.admin.screens.Dashboard
import com.talsavia.admin.screens.FenceList
import com.talsavia.admin.screens.MapInfoLive
import com.talsavia.admin.screens.POIAddMap
import com.talsavia.admin.screens.POITypeList
import com.talsavia.admin.screens.POIView
import com.talsavia.admin.screens.VehicleList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** A vehicle's places and geofences, adding a place, and the alert lists. */
@RunWith(RobolectricTestRunner::class)
class PlacesAlertsJobsTest {

    // ---- E: places

    @Test
    fun fenceListShowsTheVehiclesPlacesAndSearchFiltersThem() {
        val fences = toFenceList()
        // Expected rows are this organisation's waypoints in stored order, so the list must keep
        // that order for the comparison to pass.
        val acme = state { s -> objs(s, "waypoints").filter { it["org"].asString == "ACME" } }
        assertEquals(acme.map { it["wayPointName"].asString }, places(fences).map { it.keyName })
        // keyTag1 carries the fence flag for the vehicle keyed 1001 (the id the alert tests use
        // for Truck 01); a waypoint with no entry for it must show "N".
        assertEquals(acme.map { it.getAsJsonObject("fences")["1001"]?.asString ?: "N" }, places(fences).map { it.keyTag1 })
        assertTrue(Host.texts().containsAll(listOf(TRUCK, "Main Depot")))

        // The lowercase query still matches "Port", so the filter ignores case; submit is false,
        // and Host.run lets the filter apply.
        fences.searchView.setQuery("port", false)
        Host.run()
        assertEquals(listOf("Jebel Ali Port Gate 5"), places(fences).map { it.keyName })

        // back from the add form opens the list afresh; each list's back then leads to the live map
        Host.tap(R.id.fabNew)
        Host.await(AddPlace::class.java).onBackPressed()
        val again = Host.await(FenceList::class.java)
        // Reference inequality shows that back from AddPlace starts a new FenceList rather than
        // resuming the old one.
        assertTrue(again !== fences)
        Host.tapToolbarBack(R.id.toolbarFenceList)
        // The first back on the new list reveals the original instance, which is still on the
        // stack; a second back leads to the live map.
        assertTrue(Host.await(FenceList::class.java) === fences)
        Host.tapToolbarBack(R.id.toolbarFenceList)
        Host.await(MapInfoLive::class.java)
    }

    @Test
    fun spotFenceIsSetAndRemovedFromTheList() {
        val fences = toFenceList()
        // Jebel Ali Port Gate 5 starts without a fence for the truck, so the long-press panel
        // offers to set one.
        longPress(fences, "Jebel Ali Port Gate 5")
        assertEquals(string(R.string.lang_fence_set), fences.txtSetReset.text.toString())
        Host.tap(R.id.llSetReset)
        // The wait is on the adapter row, and the next line checks the backend, so both the screen
        // and the stored flag must change.
        Host.until(what = "fence set") { place(fences, "Jebel Ali Port Gate 5").keyTag1 == "Y" }
        assertEquals("Y", fenceOfTruck("Jebel Ali Port Gate 5"))
        // The set/reset panel hides once the action is done.
        assertEquals(View.GONE, fences.llSetFence.visibility)

        // Main Depot starts fenced, so the same panel now offers removal.
        longPress(fences, "Main Depot")
        assertEquals(string(R.string.lang_remove_fence), fences.txtSetReset.text.toString())
        Host.tap(R.id.llSetReset)
        Host.until(what = "fence removed") { place(fences, "Main Depot").keyTag1 == "N" }
        assertEquals("N", fenceOfTruck("Main Depot"))
    }

    @Test
    fun placeOpensOnTheMap() {
        val fences = toFenceList()
        val lv = fences.lvFenceList
        // The adapter position is also used as the child index, which only matches while the list
        // is unscrolled.
        val pos = places(fences).indexOfFirst { it.keyName == "Main Depot" }
        lv.performItemClick(lv.getChildAt(pos), pos, lv.adapter.getItemId(pos))
        val view = Host.await(POIView::class.java)
        assertEquals("Main Depot", view.toolbarTitle.text.toString())
        // the place's details arrive and the fetching dialog closes
        Host.until(what = "details loaded") { runCatching { !view.dialog.isShowing }.getOrDefault(false) }

        Host.tapToolbarBack(R.id.toolbarMapViewPOI)
        Host.await(FenceList::class.java)
    }

    @Test
    fun placeAddedAtTheDeviceLocationThenMovedBySearch() {
        val fences = toFenceList()
        // Both location permissions and an enabled network provider are needed before AddPlace can
        // receive the simulated fix.
        shadowOf(Host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = Host.app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        Host.tap(R.id.fabNew)
        val add = Host.await(AddPlace::class.java)
        // Reading mMap throws until the map is ready, and runCatching turns that into a false
        // result.
        Host.until(what = "map ready") { runCatching { add.mMap }.isSuccess }
        shadowOf(locations).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 25.1972; longitude = 55.2796; time = System.currentTimeMillis()
        })
        // The address field fills from the fix, and the next line expects the address of place
        // pl-dubai-mall in the backend state for these coordinates.
        Host.until(what = "address of the fix") { add.edt_poiname_addr.text.isNotBlank() }
        assertEquals(placeOf("pl-dubai-mall")["address"].asString, add.edt_poiname_addr.text.toString())
        assertEquals(25.1972, add.mMap.markers.first().position.latitude, 1e-9)
        // A new place starts with a single 30 m circle.
        assertEquals(30.0, add.mMap.circles.single().radius, 0.0)

        Host.type(R.id.edt_poiname, "Marina drop-off")
        pickCategory("Customer site")
        Host.tap(R.id.btn_updateLoc)
        val map = Host.await(POIAddMap::class.java)
        val marina = placeOf("pl-marina-walk")
        // Suggestions read as the place name joined to its stored address, so the exact string is
        // built the same way.
        searchPlace(map, "Marina", "Dubai Marina Walk, " + marina["address"].asString)
        // Choosing the suggestion moves the circle to the found place; comparing latitude is
        // enough to tell it has moved.
        Host.until(what = "place found") { map.mMap.circles.singleOrNull()?.center?.latitude == marina["lat"].asDouble }
        Host.tap(R.id.fabDone)

        Host.await(AddPlace::class.java)
        // Done on POIAddMap carries the new centre and address back to the same AddPlace instance.
        assertEquals(marina["lat"].asDouble, add.mMap.circles.single().center.latitude, 1e-9)
        assertEquals("Dubai Marina Walk, " + marina["address"].asString, add.edt_poiname_addr.text.toString())
        Host.tap(R.id.fabDone)
        Host.await(FenceList::class.java)
        Host.until(what = "new place listed") { places(fences).any { it.keyName == "Marina drop-off" } }
        val saved = waypoint("Marina drop-off")!!
        assertEquals(marina["lat"].asDouble, saved["lat"].asDouble, 1e-9)
        assertEquals(marina["lng"].asDouble, saved["lng"].asDouble, 1e-9)
        // The category picked as "Customer site" is stored as 2, and the buffer keeps the default
        // 30 m.
        assertEquals(2L, saved["category"].asLong)
        assertEquals(30.0, saved["buffer"].asDouble, 0.0)
    }

    @Test
    fun placeAtTheVehicleRefusesANameInUse() {
        val live = openTruck()
        Host.tap(R.id.txt_save_as_poi)
        val add = Host.await(AddPlace::class.java)
        Host.until(what = "pin at the vehicle") { runCatching { add.mMap.markers.isNotEmpty() }.getOrDefault(false) }
        // The pin starts at the vehicle's own marker on the live map.
        assertEquals(live.myVehicle!!.position.latitude, add.mMap.markers.first().position.latitude, 1e-9)
        assertEquals(live.myVehicle!!.position.longitude, add.mMap.markers.first().position.longitude, 1e-9)
        Host.until(what = "address") { add.edt_poiname_addr.text.isNotBlank() }

        // The waypoint count is taken first so the refusal can be shown to store nothing.
        val before = state { s -> objs(s, "waypoints").size }
        // "main depot" differs from the existing "Main Depot" only in case, so the duplicate check
        // must ignore case.
        Host.type(R.id.edt_poiname, "main depot")
        pickCategory("Warehouse")
        Host.tap(R.id.fabDone)
        Host.until(what = "refusal") { dialogMessage() == string(R.string.lang_fencemap_duplicate) }
        assertEquals(before, state { s -> objs(s, "waypoints").size })
        // After the refusal the form stays open for editing.
        assertTrue(Host.top is AddPlace)
    }

    @Test
    fun placeNameLongerThan30IsCutTo30() {
        openTruck()
        val thirty = "Al Quoz Warehouse North Gate 1"
        val longer = "Al Quoz Industrial Area 3 loading dock"
        savePlaceAtVehicle(thirty)
        savePlaceAtVehicle(longer)
        // The first name is exactly 30 characters and is stored unchanged.
        assertEquals(30, thirty.length)
        assertNotNull(waypoint(thirty))
        // The 38-character name is stored as its first 30 characters, "Al Quoz Industrial Area 3
        // load"; the next line checks that it is not cut any shorter.
        assertNotNull(waypoint(longer.substring(0, 30)))
        assertNull(waypoint(longer.substring(0, 29)))
    }

    @Test
    fun placeNameWithAnAmpersandIsSavedWhole() {
        openTruck()
        // The ampersand must not split or cut the name on its way to the backend.
        savePlaceAtVehicle("Gate 3 & 4")
        assertNotNull(waypoint("Gate 3 & 4"))
    }

    @Test
    fun radiusFollowsTheHandleUpTo100Metres() {
        openTruck()
        Host.tap(R.id.txt_save_as_poi)
        val add = Host.await(AddPlace::class.java)
        Host.until(what = "address") { add.edt_poiname_addr.text.isNotBlank() }
        Host.tap(R.id.btn_updateLoc)
        val map = Host.await(POIAddMap::class.java)
        Host.until(what = "circle") { map.mMap.circles.isNotEmpty() }
        // The edit map starts from the default 30 m radius.
        assertEquals(30.0, map.mMap.circles.single().radius, 0.0)
        // zoom in on the place as a pinch would (the map stand-in has no pinch gesture)
        map.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(map.mMap.circles.single().center, 18f))
        // Host.run(500) gives the camera time to settle, so the screen projection used by
        // dragHandle matches zoom 18.
        Host.run(500)

        // At zoom 18, a 100 px drag east of the centre gives a radius between 40 and 100 m.
        dragHandle(map, 100f)
        val radius = map.mMap.circles.single().radius
        assertTrue("radius $radius", radius > 40 && radius < 100)
        // A 300 px drag would pass 100 m; the radius stays at its previous value instead of being
        // clamped to 100.
        dragHandle(map, 300f)
        assertEquals(radius, map.mMap.circles.single().radius, 0.0)
        Host.tap(R.id.fabDone)

        Host.await(AddPlace::class.java)
        // The radius set on the edit map carries back to AddPlace and is stored as the buffer.
        assertEquals(radius, add.mMap.circles.single().radius, 0.0)
        Host.type(R.id.edt_poiname, "Truck 01 bay")
        pickCategory("Warehouse")
        Host.tap(R.id.fabDone)
        Host.await(MapInfoLive::class.java)
        assertEquals(radius, waypoint("Truck 01 bay")!!["buffer"].asDouble, 1e-9)
    }

    // ---- F: alerts

    @Test
    fun vehiclesWithAlertsTodaySortedSearchedAndRefreshed() {
        val screen = toAlertVehicles()
        val today = dayStart(0)
        // Rows are compared as a map of vehicle name to today's alert count, so only vehicles with
        // alerts are expected.
        assertEquals(countsOn(today), rows(screen).toMap())
        // The list must already be sorted by count, highest first.
        assertEquals(rows(screen).sortedByDescending { it.second }, rows(screen))
        assertEquals(shown(today), screen.edtDate.text.toString())

        // "truck" matches only Truck 01 among the vehicles with alerts.
        screen.searchView.setQuery("truck", false)
        Host.run()
        assertEquals(listOf(TRUCK), rows(screen).map { it.first })
        // The query is cleared so Car 03 is listed again when the refresh is checked.
        screen.searchView.setQuery("", false)

        // A count of 0 is used when Car 03 has no alerts yet today.
        val car = rows(screen).toMap()["Car 03"] ?: 0
        // The alert is added under the same lock that state() uses. Its timestamp is now, so it
        // falls inside today's window.
        synchronized(Host.backend.state()) {
            Host.backend.state().getAsJsonArray("alerts").add(JsonObject().apply {
                addProperty("id", 4999); addProperty("vehicle", 1003); addProperty("type", "OVERSPEED")
                addProperty("t", System.currentTimeMillis()); addProperty("detail", "91 km/h on Al Khail Road")
            })
        }
        pullToRefresh(screen.pullToRefresh)
        // The refresh must reload the counts from the backend, raising Car 03 by exactly one.
        Host.until(what = "refreshed counts") { rows(screen).toMap()["Car 03"] == car + 1 }
    }

    @Test
    fun alertTypesOfAVehicle() {
        val alerts = toAlertsOf(TRUCK)
        assertEquals(TRUCK, alerts.txtvehiclename.text.toString())
        // Expected counts group today's alerts for vehicle 1001 by the display name of their type
        // code.
        val expected = alertsOn(dayStart(0)).filter { it["vehicle"].asLong == 1001L }
            .groupingBy { typeName(it["type"].asString) }.eachCount()
        assertEquals(expected, types(alerts).toMap())
        assertEquals(types(alerts).sortedByDescending { it.second }, types(alerts))

        alerts.searchView.setQuery("speed", false)
        Host.run()
        // Only the over-speed type matches "speed".
        assertEquals(listOf("Over speed"), types(alerts).map { it.first })
    }

    @Test
    fun occurrencesOfAnAlertType() {
        val alerts = toAlertsOf(TRUCK)
        val details = openType(alerts, "Over speed")
        assertEquals("Over speed", details.toolbar_title.text.toString())
        // Occurrences are expected in time order, with each alert's detail text as the row name.
        val expected = alertsOn(dayStart(0)).filter { it["vehicle"].asLong == 1001L && it["type"].asString == "OVERSPEED" }
            .sortedBy { it["t"].asLong }.map { it["detail"].asString }
        assertEquals(expected, occurrences(details).map { it.keyName })
        // Every row also carries a non-blank second value.
        assertTrue(occurrences(details).all { !it.keyTag1.isNullOrBlank() })
        assertTrue(Host.texts().contains(expected.first()))
    }

    @Test
    fun pickedDayCarriesThroughTheAlertListsAndCloseReturnsToToday() {
        var screen = toAlertVehicles()
        val yesterday = dayStart(-1)
        pickDate(yesterday)
        // Picking a day reloads the list with that day's counts.
        Host.until(what = "yesterday's vehicles") { rows(screen).toMap() == countsOn(yesterday) }

        // The first row is the vehicle with the most alerts on that day.
        val vehicle = rows(screen).first().first
        val pos = rows(screen).indexOfFirst { it.first == vehicle }
        screen.lstVehicle.performItemClick(screen.lstVehicle.getChildAt(pos), pos, 0)
        val alerts = Host.await(Alerts::class.java)
        Host.until(what = "alert types") { alerts.adapter != null }
        // The picked day carries into the alert-type screen, and its counts cover only that day.
        assertEquals(shown(yesterday), alerts.edtDate.text.toString())
        val ofVehicle = alertsOn(yesterday).filter { vehicleName(it["vehicle"].asLong) == vehicle }
        assertEquals(ofVehicle.groupingBy { typeName(it["type"].asString) }.eachCount(), types(alerts).toMap())

        val type = types(alerts).first().first
        val details = openType(alerts, type)
        // The day carries one step further into the occurrence screen.
        assertEquals(shown(yesterday), details.edtDate.text.toString())
        assertEquals(ofVehicle.filter { typeName(it["type"].asString) == type }.sortedBy { it["t"].asLong }.map { it["detail"].asString },
            occurrences(details).map { it.keyName })

        // Close on the details screen returns to the vehicle list, which still shows the picked
        // day.
        Host.tap(R.id.btn_close)
        screen = Host.await(AlertsVehiclelist::class.java)
        Host.until(what = "vehicles again") { screen.lstVehicle.adapter != null }
        assertEquals(shown(yesterday), screen.edtDate.text.toString())
        assertEquals(countsOn(yesterday), rows(screen).toMap())

        // Closing the vehicle list goes to the dashboard. Reopening without signing in again
        // resets the date to today.
        Host.tap(R.id.btn_close)
        Host.await(Dashboard::class.java)
        screen = toAlertVehicles(signIn = false)
        assertEquals(shown(dayStart(0)), screen.edtDate.text.toString())
        assertEquals(countsOn(dayStart(0)), rows(screen).toMap())
    }

    // ---- helpers: places

    private fun openTruck(): MapInfoLive {
        Host.toDashboard()
        // Runs in this order: sign in to the dashboard, open the vehicle list, pick Truck 01 and
        // wait for its marker on the live map.
        Host.tap(R.id.btn_dash_linlay_total)
        Host.await(VehicleList::class.java)
        val list = Host.view<ListView>(R.id.lstVehicle)
        Host.until(what = "vehicle rows") { (list.adapter?.count ?: 0) > 0 }
        // Finds the row by vehicle name. first throws if Truck 01 is not listed.
        val pos = (0 until list.adapter.count).first { (list.adapter.getItem(it) as VehicleListView).vehicleName == TRUCK }
        list.performItemClick(null, pos, list.adapter.getItemId(pos))
        val live = Host.await(MapInfoLive::class.java)
        // myVehicle is the marker that AddPlace later takes as its starting pin.
        Host.until(what = "vehicle on the map") { live.myVehicle != null }
        return live
    }

    private fun toFenceList(): FenceList {
        openTruck()
        Host.tap(R.id.ll_geofence)
        val fences = Host.await(FenceList::class.java)
        // A non-null adapter is taken to mean the places have loaded.
        Host.until(what = "places listed") { fences.lvFenceList.adapter != null }
        return fences
    }

    private fun places(fences: FenceList): List<KeyValuePair> =
        fences.lvFenceList.adapter.let { a -> (0 until a.count).map { a.getItem(it) as KeyValuePair } }

    /**
     * single throws if the name is absent or appears more than once, so each test's place names
     * must be unique.
     */
    private fun place(fences: FenceList, name: String) = places(fences).single { it.keyName == name }

    private fun longPress(fences: FenceList, name: String) {
        val lv = fences.lvFenceList
        val pos = places(fences).indexOfFirst { it.keyName == name }
        // Calls the long-click listener directly rather than faking a touch, then lets the panel
        // update.
        lv.onItemLongClickListener.onItemLongClick(lv, lv.getChildAt(pos), pos, lv.adapter.getItemId(pos))
        Host.run()
    }

    /** In AddPlace: the category field opens the type list, whose row hands the type back. */
    private fun pickCategory(name: String) {
        Host.tap(R.id.edt_poiCategory)
        val types = Host.await(POITypeList::class.java)
        Host.until(what = "place types") { types.lvPOITypeList?.adapter != null }
        val lv = types.lvPOITypeList!!
        // first throws if no place type has that name.
        val pos = (0 until lv.adapter.count).first { (lv.adapter.getItem(it) as KeyValuePair).keyName == name }
        lv.performItemClick(lv.getChildAt(pos), pos, lv.adapter.getItemId(pos))
        val add = Host.await(AddPlace::class.java)
        // Picking a row closes the type list and writes the name into the category field.
        assertEquals(name, add.edt_poiCategory.text.toString())
    }

    /** From the live map: save as place with [name] at the vehicle, back on the live map. */
    private fun savePlaceAtVehicle(name: String) {
        // The form starts at the vehicle's position; done returns to the live map.
        Host.tap(R.id.txt_save_as_poi)
        Host.await(AddPlace::class.java)
        Host.type(R.id.edt_poiname, name)
        pickCategory("Warehouse")
        Host.tap(R.id.fabDone)
        Host.await(MapInfoLive::class.java)
    }

    /** Types in the place search, then taps the suggestion [pick] in its drop-down. */
    private fun searchPlace(map: POIAddMap, text: String, pick: String) {
        Host.type(R.id.txt_goolgeplace_search, text)
        // Waits until the suggestion adapter holds exactly pick, since the list fills
        // asynchronously after typing.
        Host.until(what = "suggestions") { map.adapter?.let { a -> (0 until a.count).any { a.getItem(it) == pick } } == true }
        map.txtSearch.showDropDown()
        // showDropDown puts the suggestions in a popup window, so the list is looked up in that
        // window's content.
        val list = listIn(shadowOf(Host.app).latestPopupWindow.contentView)
        val pos = (0 until list.adapter.count).first { list.adapter.getItem(it) == pick }
        list.performItemClick(list.getChildAt(pos), pos, list.adapter.getItemId(pos))
        Host.run()
    }

    /**
     * Searches depth first for a ListView, descending only into ViewGroup children.
     */
    private fun listIn(view: View): ListView = (view as? ListView)
        ?: (0 until (view as ViewGroup).childCount).map { view.getChildAt(it) }.filterIsInstance<ViewGroup>().map { listIn(it) }.first()

    /**
     * Long-presses the radius handle and drags it [dx] px east of the map centre. The handle and
     * its label hang from the same point; the press goes beside the narrower label.
     */
    private fun dragHandle(map: POIAddMap, dx: Float) {
        val surface = map.findViewById<View>(R.id.map_track)
        val density = Host.app.resources.displayMetrics.density
        val at = map.mMap.projection.toScreenLocation(map.rad_icon!!.position)
        // Half the label's width plus a 4 dp gap. With density 2 and a 100 px label this is 50 + 8
        // = 58 px.
        val labelHalf = (map.txt_icon?.icon?.bitmap?.width ?: 0) / 2f + 4 * density
        // The press lands 2 dp past the label's edge and 12 dp above the anchor; in the same
        // example that is at.x + 62 and at.y - 24.
        val x = at.x + labelHalf + 2 * density
        val y = at.y - 12 * density
        val centre = map.mMap.projection.toScreenLocation(map.mMap.cameraPosition.target)
        // Every event shares one down time so the view reads them as one gesture; each event is
        // recycled once it has been dispatched.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, tx: Float, ty: Float) =
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, tx, ty, 0).also { surface.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, x, y)
        // Holding for 700 ms passes Android's default long-press timeout of 500 ms before the
        // move.
        Host.run(700)
        // The handle is dropped dx pixels east of the camera centre, on the same row, so the
        // radius follows that pixel distance.
        touch(MotionEvent.ACTION_MOVE, centre.x + dx, centre.y.toFloat())
        touch(MotionEvent.ACTION_UP, centre.x + dx, centre.y.toFloat())
        Host.run(300)
    }

    /**
     * Returns null unless the latest dialog is an AppCompat AlertDialog that is still showing.
     */
    private fun dialogMessage(): String? = (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)
        ?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    // ---- helpers: alerts

    private fun toAlertVehicles(signIn: Boolean = true): AlertsVehiclelist {
        // signIn = false reuses the current session, which the last alert test needs in order to
        // return from the dashboard.
        if (signIn) Host.toDashboard()
        Host.tap(R.id.btn_dash_linlay_alerts)
        val screen = Host.await(AlertsVehiclelist::class.java)
        Host.until(what = "vehicles with alerts") { screen.lstVehicle.adapter != null }
        return screen
    }

    /**
     * Reads rows as (vehicle name, alert count) pairs in display order.
     */
    private fun rows(screen: AlertsVehiclelist): List<Pair<String, Int>> = screen.lstVehicle.adapter.let { a ->
        (0 until a.count).map { (a.getItem(it) as VehicleAlertCount).let { v -> v.vehicleName to v.alertCount.toInt() } }
    }

    private fun toAlertsOf(vehicle: String): Alerts {
        val screen = toAlertVehicles()
        val pos = rows(screen).indexOfFirst { it.first == vehicle }
        // The item id passed is 0; selection goes by position.
        screen.lstVehicle.performItemClick(screen.lstVehicle.getChildAt(pos), pos, 0)
        val alerts = Host.await(Alerts::class.java)
        Host.until(what = "alert types") { alerts.adapter != null }
        return alerts
    }

    private fun types(alerts: Alerts): List<Pair<String, Int>> = alerts.adapter!!.let { a ->
        (0 until a.count).map { (a.getItem(it) as Alert).let { t -> t.alertTypeName to t.alertCount.toInt() } }
    }

    private fun openType(alerts: Alerts, type: String): AlertDetails {
        val pos = types(alerts).indexOfFirst { it.first == type }
        alerts.lvAlertList.performItemClick(alerts.lvAlertList.getChildAt(pos), pos, 0)
        val details = Host.await(AlertDetails::class.java)
        // Reading the adapter throws until the screen has set it, so success means the occurrences
        // have loaded.
        Host.until(what = "occurrences") { runCatching { details.adapter }.isSuccess }
        return details
    }

    /**
     * Rows come straight from the adapter in display order.
     */
    private fun occurrences(details: AlertDetails): List<KeyValuePair> =
        details.adapter.let { a -> (0 until a.count).map { a.getItem(it) } }

    /** Picks [day] in the date picker that the date field opens. */
    private fun pickDate(day: Long) {
        Host.tap(R.id.edtDate)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val c = Calendar.getInstance().apply { timeInMillis = day }
        // Calendar months count from 0, the same as DatePicker months, so the month passes through
        // unchanged.
        picker.updateDate(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.run()
    }

    /**
     * A pull to refresh: the layout's listener, called as SwipeRefreshLayout calls it once a pull
     * is let go (its settling animation, which makes that call, doesn't run under Robolectric).
     */
    private fun pullToRefresh(layout: SwipeRefreshLayout) {
        // Reads the private mListener field by reflection, and throws if SwipeRefreshLayout has no
        // such field.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        Host.run()
    }

    /**
     * Midnight of today plus offset days in the default time zone; -1 gives yesterday's start.
     */
    private fun dayStart(offset: Int): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, offset); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Month abbreviation, two-digit day and four-digit year in the default locale, which must
     * match the screens' date fields.
     */
    private fun shown(day: Long) = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(day)

    // ---- helpers: the backend replacement's state

    private fun <T> state(read: (JsonObject) -> T): T = synchronized(Host.backend.state()) { read(Host.backend.state()) }

    /**
     * Deep copies keep the results apart from the live state once the lock is released.
     */
    private fun objs(s: JsonObject, name: String): List<JsonObject> = s.getAsJsonArray(name).map { it.asJsonObject.deepCopy() }

    /**
     * Null if no waypoint has this name, or if more than one does.
     */
    private fun waypoint(name: String) = state { s -> objs(s, "waypoints").singleOrNull { it["wayPointName"].asString == name } }

    /**
     * Null if the waypoint has no entry for vehicle 1001. Throws if the waypoint itself is
     * missing.
     */
    private fun fenceOfTruck(name: String) = waypoint(name)!!.getAsJsonObject("fences")["1001"]?.asString

    private fun placeOf(id: String) = state { s -> objs(s, "places").single { it["placeId"].asString == id } }

    /**
     * single throws unless exactly one record matches the id or code; typeName on the next lines
     * works the same way.
     */
    private fun vehicleName(id: Long) = state { s -> objs(s, "vehicles").single { it["vehicleID"].asLong == id }["vehicleName"].asString }

    private fun typeName(code: String) = state { s -> objs(s, "alertTypes").single { it["code"].asString == code }["name"].asString }

    /** The fleet manager's organisation's alerts on the day starting at [day]. */
    private fun alertsOn(day: Long): List<JsonObject> = state { s ->
        val acme = objs(s, "vehicles").filter { it["org"].asString == "ACME" }.map { it["vehicleID"].asLong }.toSet()
        // The end is found by adding one calendar day, not 24 hours, so days that change clock
        // time still end at the next midnight.
        val next = Calendar.getInstance().apply { timeInMillis = day; add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis
        // The window is half-open, so an alert at the next midnight counts for the next day.
        objs(s, "alerts").filter { it["vehicle"].asLong in acme && it["t"].asLong >= day && it["t"].asLong < next }
    }

    private fun countsOn(day: Long): Map<String, Int> =
        alertsOn(day).groupingBy { vehicleName(it["vehicle"].asLong) }.eachCount()

    private fun string(id: Int) = Host.app.getString(id)

    private companion object {
        // Names the vehicle that the place tests open and that the alert tests filter by id 1001.
        const val TRUCK = "Truck 01"
    }
}
