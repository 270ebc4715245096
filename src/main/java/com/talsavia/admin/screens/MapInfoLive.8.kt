package com.talsavia.admin.screens

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.utils.GeneralUtil
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import java.util.Locale

class MapInfoLive : AppCompatActivity(), OnMapReadyCallback,
    OnMapsSdkInitializedCallback {

    private var allPermissionsGranted: Boolean = false
    private var setParkFence: Boolean = false

    lateinit var title_txt_lastSeen: TextView
    lateinit var title_txt_veh_status_time: TextView
    lateinit var txt_driverName: TextView
    lateinit var txt_drvr_identity: TextView
    lateinit var txt_location_frm: TextView
    lateinit var txt_trip_strtd_tme: TextView

    private var pre_status: String? = null
    private var isParkEnabled: String? = null
    private var strColor: String? = null
    private val PermissionSet: List<String>
    private var ispip: Boolean = false

    @SuppressLint("ResourceAsColor")
    fun setVehicleImage(d: Double?, _status: String, _speed: Double, _parkfence: String, igOn: String): Int

    {
        // Stays 0 if an exception is thrown before a drawable is resolved. Callers get 0 rather
        // than an error.
        var veh_Layer: Int = 0
        try {
            // Colour name of the chosen pointer, compared against the previous status below
            val vehColor: String

            // "X" means no park-fence action applies. Only the park-fence branch sets "Y" and only
            // the red branch sets "N".
            isParkEnabled = "X"

            strColor = resources.getString(R.string.colorTransRed)

            // Branch order sets precedence. Status "Y" wins over speed, speed above 5 wins over
            // park fence, and park fence wins over ignition.
            if (_status == "Y") {
                vehColor = "grey"

                img_mappointer_to.setBackgroundResource(R.drawable.ic_map_pointer_gray)
                strColor = resources.getString(R.string.colorTransGray)

            } else if (_speed > 5) {
                vehColor = "green"
                img_mappointer_to.setBackgroundResource(R.drawable.ic_map_pointer_green)
                strColor = resources.getString(R.string.colorTransGreen)
            } else if (_parkfence == "Y") {
                isParkEnabled = "Y"
                vehColor = "pink"
                strColor = resources.getString(R.string.colorParkfenceRed)
                if (igOn == "Y") {
                    img_mappointer_to.setBackgroundResource(R.drawable.ic_map_pointer_blue)
                } else {
                    img_mappointer_to.setBackgroundResource(R.drawable.ic_map_pointer_red)
                }
            } else if (igOn == "Y") {
                img_mappointer_to.setBackgroundResource(R.drawable.ic_map_pointer_blue)
                strColor = resources.getString(R.string.colorTransBlue)
                vehColor = "blue"
            } else {
                isParkEnabled = "N"
                vehColor = "red"
                img_mappointer_to.setBackgroundResource(R.drawable.ic_map_pointer_red)
                strColor = resources.getString(R.string.colorTransRed)
            }

            // When the previous status was moving, a blue pointer still gets the green circle
            // colour.
            if (pre_status == "M") {
                if (vehColor == "blue") {
                    strColor = resources.getString(R.string.colorTransGreen)
                }
            }

            // isParkEnabled stays "X" for the grey and green pointers and for the plain blue one,
            // so the park-fence label is hidden for them. A null locator speed counts as 0 here,
            // so a missing location still passes the speed test.
            if (SharedUtilityFunctions.gVehicleLocator?.speed ?: 0.0 <= 5 && isParkEnabled != "X") {

                var strCreateParkText = resources
                    .getString(R.string.lang_text_create_park_fence)
                setParkFence = true

                if (isParkEnabled == "Y") {

                    strCreateParkText = resources
                        .getString(R.string.lang_text_Remove_fence)
                    setParkFence = false

                }

                txt_parkfence.setText(strCreateParkText)

            } else {
                txt_parkfence.setVisibility(View.GONE)
            }

            // The drawable name is built from the vehicle type. For example, "Mini Truck" becomes
            // "mini_truck_vehicle" and "Pick-Up" becomes "pick_up_vehicle". A null type gives
            // "null_vehicle".
            veh_Layer = resources.getIdentifier(
                (SharedUtilityFunctions.gVehicleDetails?.vType?.replace(" ", "_")?.lowercase(Locale.getDefault()) + "_vehicle")
                    .replace("-", "_"), "drawable", packageName
            )

            // getIdentifier returns 0 when no drawable has that name, so unknown types fall back
            // to the arrow icon.
            if (veh_Layer == 0) {
                veh_Layer = resources.getIdentifier("arrow_vehicle", "drawable", packageName)
            }

        } catch (ex: Exception) {


        }

        return veh_Layer

    }

    @SuppressLint("Range", "UnsafeOptInUsageError")
    fun loadDriverDetails() {
        try {
            txt_driverName.setText(SharedUtilityFunctions.gVehicleDetails?.driver)

            // An empty value, "NA" or "none" in any case counts as no driver identity and shows
            // the placeholder texts.
            if ((SharedUtilityFunctions.gVehicleDetails?.driverIdent.isNullOrEmpty()) ||
                (SharedUtilityFunctions.gVehicleDetails?.driverIdent == "NA") ||
                (SharedUtilityFunctions.gVehicleDetails?.driverIdent?.lowercase(Locale.getDefault()) == "none")
            ) {
                txt_drvr_idtype.setText(resources.getString(R.string.lang_rfid_ibtn_txt))
                txt_drvr_identity.setText(resources.getString(R.string.lang_NA_txt))
            } else {
                if (SharedUtilityFunctions.gVehicleDetails?.driverIdType == "rfid")
                    txt_drvr_idtype.setText(resources.getString(R.string.lang_rfid_txt))
                else if (SharedUtilityFunctions.gVehicleDetails?.driverIdType == "ibutton")
                    txt_drvr_idtype.setText(resources.getString(R.string.lang_ibutton_txt))
                else
                    txt_drvr_idtype.setText(resources.getString(R.string.lang_NA_txt))

                txt_drvr_identity.setText(SharedUtilityFunctions.gVehicleDetails?.driverIdent)


            }

            val driverHrCode = SharedUtilityFunctions.gVehicleDetails?.driverHrCode
            // The staff image is requested only when an HR code is present.
            if (driverHrCode != null) {
                getStaffImage(driverHrCode)
            }

            ll_phone.setOnClickListener {
                ll_phone_Click()
            }
        } catch (ex: Exception) {

        }
    }

    fun getStaffImage(staff_hrcode: String) {

        try {
            viewModelUserService.getStaffImage(staff_hrcode)
        } catch (e: Exception) {

        }

    }

    fun StringToBitMap(encodedString: String?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Invalid Base64 throws and is caught. Bytes that are not an image make
            // decodeByteArray return null. Both cases return null.
            val encodeByte = Base64.decode(encodedString, Base64.DEFAULT)
            bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.size)
        } catch (ex: Exception) {

        }
        return bitmap
    }

    fun getRoundedRectBitmap(bitmap: Bitmap, pixels: Int): Bitmap? {
        var result: Bitmap? = null
        try {
            result = Bitmap.createBitmap(
                bitmap.width, bitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(result!!)
            val paint = Paint()
            val rect = Rect(0, 0, bitmap.width, bitmap.height)
            val rectF = RectF(rect)
            paint.setAntiAlias(true)
            canvas.drawARGB(0, 0, 0, 0)
            paint.setColor(-0xff0100)
            // Corner radii are half the width and height, so the mask is an ellipse. A 100x100
            // image gets radius 50, which is a full circle.
            canvas.drawRoundRect(rectF, (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat(), paint)
            // SRC_IN keeps photo pixels only where the rounded mask was drawn and leaves the rest
            // transparent.
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
            canvas.drawBitmap(bitmap, rect, rect, paint)
            // The input bitmap is recycled here, so callers must not draw or reuse it after this
            // call.
            bitmap.recycle()
        } catch (ex: java.lang.Exception) {
        }
        return result
    }

    fun ll_phone_Click() {
        try {
            ispip = false
            restartTimer()
            val mobile = SharedUtilityFunctions.gVehicleDetails?.mobile
            // A null number does nothing, while an empty number reaches the "empty mobile number"
            // alert.
            if (mobile != null) {
                callDriverWithPermission(mobile)
            }
        } catch (ex: Exception) {
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun callDriverWithPermission(mobno: String?) {
        try {
            if (Build.VERSION.SDK_INT >= 23) {

                // Only the first entry of PermissionSet is checked. Once allPermissionsGranted is
                // true it is never reset here.
                if (ContextCompat.checkSelfPermission(
                            this@MapInfoLive,
                            PermissionSet.get(0)
                        ) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                    allPermissionsGranted = true
                }

                if (!allPermissionsGranted) {
                    // The permission request does not dial. The user has to tap again after
                    // granting.
                    ActivityCompat.requestPermissions(
                            this@MapInfoLive,
                            PermissionSet.toTypedArray(),
                            0
                    )
                } else if (!mobno.isNullOrEmpty() && allPermissionsGranted) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobno"))
                    startActivity(intent)
                    overridePendingTransition(
                            R.anim.left_to_right,
                            R.anim.right_to_left
                    )
                } else if (!allPermissionsGranted) {
                    GeneralUtil.ShowAlertDialogOnError(
                            this,
                            "", resources.getString(R.string.lang_restricted_permission),
                            resources.getString(R.string.lang_ok)
                    )
                } else if (mobno.isNullOrEmpty()) {
                    GeneralUtil.ShowAlertDialogOnError(
                            this, "",
                            resources.getString(R.string.lang_empty_mobno),
                            resources.getString(R.string.lang_ok)
                    )
                }
            } else {
                // Below API 23, permissions are granted at install time, so the dialer opens
                // without a runtime check.
                if (!mobno.isNullOrEmpty()) {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobno"))
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                } else if (mobno.isNullOrEmpty()) {
                    GeneralUtil.ShowAlertDialogOnError(
                            this, "",
                            resources.getString(R.string.lang_empty_mobno),
                            resources.getString(R.string.lang_ok)
                    )
                }
            }
        } catch (e: Exception) {
         }
    }
    fun showVehicleStartLocation() {
        try {

            // With no start location, ignition on means the trip is idle and ignition off means it
            // has not started yet.
            if (SharedUtilityFunctions.gVehicleDetails?.tripStartLoc.isNullOrEmpty() ) {
                if ( SharedUtilityFunctions.gVehicleDetails?.ig == "Y")
                    txt_location_frm.setText(resources.getString(R.string.lang_trip_idle))
                else
                    txt_location_frm.setText(resources.getString(R.string.lang_yetstart))
            } else {
                txt_location_frm.setText(SharedUtilityFunctions.gVehicleDetails?.tripStartLoc)
            }

        } catch (e: Exception) {
         }
    }



    @SuppressLint("UnsafeOptInUsageError", "SetTextI18n")
    fun showVehicleStatus() {
        try {
            var status_txt = ""
            // Moving is the default text. It is used for "M" and for any status code not listed
            // below.
            status_txt = resources.getString(R.string.lang_vehstatus_moving)

            if (SharedUtilityFunctions.gVehicleDetails?.status?.equals("S") == true) //stoped
                status_txt =
                        resources.getString(R.string.lang_text_stopped) + " "
            else if (SharedUtilityFunctions.gVehicleDetails?.status?.equals("R") == true)
                status_txt =
                        resources.getString(R.string.lang_delay_updatefor) + " "
            else if (SharedUtilityFunctions.gVehicleDetails?.status?.equals("D") == true) //delayed
                status_txt =
                        resources.getString(R.string.lang_delay_updatefor) + " "
            else if (SharedUtilityFunctions.gVehicleDetails?.status?.equals("I") == true) //Idle
                status_txt = resources.getString(R.string.lang_text_idlingfor)

            if (SharedUtilityFunctions.gVehicleDetails?.movDur != null) {
                if (SharedUtilityFunctions.gVehicleDetails?.status?.equals("M") == true) //moving
                    title_txt_veh_status.text =
                            status_txt
                else
                    title_txt_veh_status.text =
                            status_txt

            } else {
                // Without a duration the status is shown with a trailing " -" placeholder.
                title_txt_veh_status.text = "$status_txt -"
            }

            // A null duration leaves this view with empty text.
            title_txt_veh_status_time.setText(SharedUtilityFunctions.gVehicleDetails?.movDur)

            // Only stopped vehicles get " ago" after the duration.
            if (SharedUtilityFunctions.gVehicleDetails?.status?.equals("S") == true) //stopp
                title_txt_veh_status_time.text =
                        title_txt_veh_status_time.text.toString() + " ago"

            title_txt_lastSeen.setText(
                " " + SharedUtilityFunctions.gVehicleDetails?.lastUpdate
            )

            // The trip start time is shown with the "today" prefix, and its label is hidden when
            // there is no start time.
            if (!SharedUtilityFunctions.gVehicleDetails?.tripStartTime.isNullOrEmpty()) {
                txt_trip_strtd_tme.setText(
                        resources.getString(R.string.lang_plchldr_today) + " " +
                                SharedUtilityFunctions.gVehicleDetails?.tripStartTime
                )
                lbl_trip_started_tme.setVisibility(View.VISIBLE)

            } else {
                lbl_trip_started_tme.setVisibility(View.GONE)

            }


        } catch (e: Exception) {
         }
    }

}
