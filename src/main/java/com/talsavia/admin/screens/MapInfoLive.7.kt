package com.talsavia.admin.screens

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.MenuTypes
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.VehicleLocator
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class MapInfoLive : AppCompatActivity(), OnMapReadyCallback, OnMapsSdkInitializedCallback {

    private var curState: SlidingUpPanelLayout.PanelState? = null
    private var myVehicle: Marker? = null
    private var prevState: SlidingUpPanelLayout.PanelState? = null

    private val handler = Handler(Looper.getMainLooper())

    private var pre_status:String?=""
    private var pre_angle:Double?=0.0

    private var  needZoom= true

    private var  isParkEnabled:String=""
    private var  setParkFence=true

    private lateinit var strColor: String

    private  var ispip=false

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>


    fun mapLong_Click(){
            try {
                if(SharedUtilityFunctions.gVehicleLocator!=null){
                    // Park fence options are only offered while the vehicle is (nearly) stopped
                    if(SharedUtilityFunctions.gVehicleLocator!!.speed<=5 && isParkEnabled !="X"){
                        val gpsmenu = resources.getString(R.string.lang_text_save_poi)
                        var fencemenu= resources.getString(R.string.lang_text_create_park_fence)
                        // This records which fence action option 1 will run, because the label
                        // shown and the action taken must match.
                        setParkFence=true
                        if (isParkEnabled=="Y"){
                            fencemenu= resources.getString(R.string.lang_text_Remove_fence)
                            setParkFence=false
                        }
                        var choise = arrayOf(fencemenu)
                        if(SharedUtilityFunctions.hasPrivilege(MenuTypes.sMapGeoFence,this,false)){
                            // With the privilege, index 0 is save POI and index 1 is the fence
                            // action, matching the branches in chooseMapPOIOptions.
                            choise = arrayOf( gpsmenu, fencemenu)
                        }

                        val alertDialog = android.app.AlertDialog.Builder(this)
                        with(alertDialog) {
                            setCancelable(true)
                            setTitle(resources.getString(R.string.lang_options))
                            setPositiveButton(
                                resources
                                    .getString(R.string.lang_Cancel)
                            ) { di, _ -> di.cancel()
                            }
                            setItems(choise) { _, i -> chooseMapPOIOptions(i) }
                            show()
                        }

                    }else{
                        // A moving vehicle, or an "X" fence state, only gets save POI, and only
                        // with the privilege.
                        if(SharedUtilityFunctions.hasPrivilege(MenuTypes.sMapGeoFence,this,false)){
                            val menu = arrayOf(
                                resources.getString(R.string.lang_text_save_poi)
                            )
                            val alertDialog = android.app.AlertDialog.Builder(this)
                            with(alertDialog) {
                                setCancelable(true)
                                setTitle(resources.getString(R.string.lang_options))
                                setPositiveButton(
                                    resources
                                        .getString(R.string.lang_Cancel)
                                ) { dialog, _ -> dialog.cancel()
                                }
                                setItems(menu) { _, i -> chooseMapPOIOptions2(i) }
                                show()
                            }
                        }

                    }
                }
            } catch (_: Exception) { }
    }
     fun chooseMapPOIOptions2(opt:Int){
         try {
             when(opt){
                 0-> {
                     if (myVehicle==null){ return}
                     if(SharedUtilityFunctions.hasPrivilege(MenuTypes.sMapGeoFence)){
                         ispip=false
                         intent = Intent(this, AddPlace::class.java)
                         intent.putExtra("EXTRA_ORIGIN", "INFOVIEW")
                         intent.putExtra("EXTRA_LAT", myVehicle?.position?.latitude.toString())
                         intent.putExtra("EXTRA_LON", myVehicle?.position?.longitude.toString())

                         resultLauncher.launch(intent)
                     }
                 }
             }

         }catch (ex:Exception){}

    }
    fun chooseMapPOIOptions(opt:Int){
        when(opt){
            0-> {
                try {
                    if (myVehicle==null){ return}
                    if(SharedUtilityFunctions.hasPrivilege(MenuTypes.sMapGeoFence)){
                        ispip=false
                        intent = Intent(this, AddPlace::class.java)
                        intent.putExtra("EXTRA_ORIGIN", "INFOVIEW")
                        intent.putExtra("EXTRA_LAT", myVehicle?.position?.latitude.toString())
                        intent.putExtra("EXTRA_LON", myVehicle?.position?.longitude.toString())
                        resultLauncher.launch(intent)
                    }

                }catch (_: Exception){

                }

            }
            1->{
                try {
                    // After the change, the label flips to the opposite action.
                    if(setParkFence){
                        setParkFence("Y")
                        txt_parkfence.text = resources.getString(R.string.lang_remove_fence)
                    }else{
                        setParkFence("N")
                        txt_parkfence.text = resources.getString(R.string.lang_text_create_park_fence)
                    }

                }catch (_: Exception){

                }
            }
        }
    }
    private fun startAnimationLoading(){
        pbSpinner.visibility= View.VISIBLE
    }
    private fun endAnimationLoading(){
        // The spinner stays visible for one more second before it hides.
        handler.postDelayed({
            pbSpinner.visibility= View.GONE
        }, 1000)
    }
    fun setPinLocation(vehicleLocator:VehicleLocator){
        try {
            var vIcon: Double? =vehicleLocator.angle
            if(myVehicle==null){
                // A flat marker lies on the map surface, so its icon turns with the map when the
                // map is rotated.
                myVehicle = mMap.addMarker(MarkerOptions().position(LatLng(vehicleLocator.latitude,vehicleLocator.longitude))
                    .flat(true))
                myVehicle?.title=SharedUtilityFunctions.gCurrentVehicle?.vehicleName
                myVehicle?.snippet=SharedUtilityFunctions.gCurrentVehicle?.plateNumber
            }else{
                myVehicle?.title=SharedUtilityFunctions.gCurrentVehicle?.vehicleName
                myVehicle?.snippet=SharedUtilityFunctions.gCurrentVehicle?.plateNumber

                 val markerLocation=LatLng(vehicleLocator.latitude,vehicleLocator.longitude)
                // The camera recentres only when the new point is off-screen, and it keeps the
                // user's current zoom.
                val isVisible = mMap.projection.visibleRegion.latLngBounds.contains(markerLocation)
                if (!isVisible){
                    val position = CameraPosition.Builder()
                        .target(markerLocation)
                        .zoom(mMap.cameraPosition.zoom)
                        .build()
                    mMap.animateCamera(
                        CameraUpdateFactory.newCameraPosition(position),
                        3000,null
                    )
                }

                // The marker glides over 3000 ms, the same duration as the camera pan above, so
                // the camera and the marker arrive together.
                animateMarkerToGB(markerLocation)
                pre_status=vehicleLocator.status
                // The heading is recomputed only while the status is "M" and the point has
                // actually changed. Otherwise the reported angle stands.
                if(vehicleLocator.status=="M"){
                    // animateMarkerToGB only posts its first frame, so on the main thread the
                    // marker still holds the previous point here, and the heading is taken from
                    // that old point to the new one.
                    if(myVehicle?.position!=markerLocation){
                        vIcon= myVehicle?.position?.let { it1 ->
                            SharedUtilityFunctions.getAngleFromLocation(it1, markerLocation)
                        }
                        pre_angle=vIcon
                    }
                }
            }

            if(myVehicle?.isVisible==false){
                myVehicle?.isVisible=true
            }
            try {
                // A heading of exactly 0.0 is treated as unknown. The last computed heading is
                // used first, then the heading reported by the vehicle, so a stopped vehicle keeps
                // pointing the way it last moved.
                if(vIcon==0.0){

                    vIcon=if (pre_angle!=0.0){
                        pre_angle
                    }else{
                        vehicleLocator.angle
                    }

                }
                val markerIcon=IconGenerator(this)
                // With no background, only the inflated layout is drawn into the bitmap.
                markerIcon.setBackground(null)
                markerIcon.setContentView(setCustomMarker(vIcon)) //Includes icon to be shown on marker
                myVehicle?.setIcon(BitmapDescriptorFactory.fromBitmap(markerIcon.makeIcon()))

            }catch (_:Exception){ }
            // A high z-index keeps the vehicle drawn above other markers. The centre anchor makes
            // the rotated icon sit on the exact point.
            myVehicle?.zIndex=1000f
            myVehicle?.setAnchor(0.5f,0.5f)


            // This zoom happens once, on the first fix. The flag clears only after the marker has
            // a position.
            if(needZoom){
                myVehicle?.position?.let {
                    val update = CameraUpdateFactory.newLatLngZoom(it, ConstantValues.CITY_LEVEL_ZOOM)
                    mMap.moveCamera(update)
                    needZoom=false
                }
            }
            // This repeats the off-screen check so that a marker created on this call is also
            // brought into view.
            if(myVehicle!=null && myVehicle?.position!=null){
                val markerLocation=myVehicle?.position!!
                val isVisible = mMap.projection.visibleRegion.latLngBounds.contains(markerLocation)
                if (!isVisible){
                    val position = CameraPosition.Builder()
                        .target(markerLocation)
                        .zoom(mMap.cameraPosition.zoom)
                        .build()
                    mMap.animateCamera(
                        CameraUpdateFactory.newCameraPosition(position),
                        3000,null
                    )
                }
            }

            // The camera bounds are refitted only after these panel transitions, when the panel
            // has grown over the map.
            if(prevState == SlidingUpPanelLayout.PanelState.DRAGGING
                && curState== SlidingUpPanelLayout.PanelState.EXPANDED){
                changeCameraBounds()
            }
            if(prevState == SlidingUpPanelLayout.PanelState.DRAGGING
                && curState== SlidingUpPanelLayout.PanelState.ANCHORED){
                changeCameraBounds()
            }
            if(prevState == SlidingUpPanelLayout.PanelState.COLLAPSED
                && curState== SlidingUpPanelLayout.PanelState.EXPANDED){
                changeCameraBounds()
            }
        }catch (_:Exception){ }
    }
    // Moves the marker smoothly from its current position to finalPosition
    fun animateMarkerToGB( finalPosition: LatLng) {

        try {
            // The start point is captured once, so each frame blends from where the marker stood
            // when this call began.
            var startPosition: LatLng? = myVehicle?.position
            val start = SystemClock.uptimeMillis()
            val interpolator: Interpolator = AccelerateDecelerateInterpolator()
            val durationInMs = 3000f

            handler.post(object : Runnable {
                override fun run() {
                    val elapsed = SystemClock.uptimeMillis() - start
                    val t = interpolator.getInterpolation(elapsed.toFloat() / durationInMs)
                    // Linear blend between the two points. For example, t = 0.5 puts the marker at
                    // the midpoint, and t = 1 puts it exactly on finalPosition.
                    val lng = t * finalPosition.longitude + (1 - t) * startPosition!!.longitude
                    val lat = t * finalPosition.latitude + (1 - t) * startPosition!!.latitude

                    myVehicle?.position = LatLng(lat, lng)
                    if (t < 1.0) {

                        // The next frame is scheduled 16 ms later, about 60 frames per second,
                        // until the interpolated fraction reaches 1.
                        handler.postDelayed(this, 16)
                    }
                }
            })
        }catch (ex:Exception){}
    }
    fun setCustomMarker(angle:Double?):View{
        // The view is inflated against map_track for layout params but is not attached to it. It
        // is only rendered into the marker bitmap.
        val  customMarker = LayoutInflater.from(this).inflate(R.layout.marker_livehist_layout, map_track, false)
        try {
            val  markerRelative = customMarker.findViewById<LinearLayout>(R.id.ll_markerview)
            val  markerImage = customMarker.findViewById<ImageView>(R.id.img_marker)

            // The icon depends on the global locator state (connection, speed, fence, ignition),
            // not only on the angle passed in.
            val vehicleIcon=if(SharedUtilityFunctions.gVehicleLocator!=null){
                setVehicleImage(
                    angle, SharedUtilityFunctions.gVehicleLocator!!.disConnected,
                    SharedUtilityFunctions.gVehicleLocator!!.speed,
                    SharedUtilityFunctions.gVehicleLocator!!.parkfence,
                    SharedUtilityFunctions.gVehicleLocator!!.igOn
                )

            }else{
                null
            }

            val  shape: GradientDrawable = (markerRelative.background as GradientDrawable)
            // strColor must be a colour string that Color.parseColor accepts. Otherwise the
            // exception is swallowed and the marker keeps the layout's default colour.
            shape.setColor(Color.parseColor(strColor))


            if (vehicleIcon!=null){
                markerImage.setImageResource(vehicleIcon)
            }
            // Only the vehicle image rotates. The coloured background stays upright.
            if(angle?.toFloat()!=null){


                markerImage.rotation=angle.toFloat()

            }
        }catch (_:Exception){ }
        return customMarker
    }
}
