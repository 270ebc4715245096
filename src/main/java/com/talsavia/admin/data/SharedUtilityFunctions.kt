/*
 * Keeps app-wide mutable state in one companion object that every screen reads and writes: the
 * signed-in user, the selected vehicle, assigned privileges, checkup-form progress, history ranges
 * and more, next to shared date and number formatters and small date, geometry and view helpers.
 * startScreens runs at launch: it remembers the application context for showShortToast, loads the
 * language from preferences and then opens the no-internet page, the auto-login launcher or the
 * login screen. popupMenuAction and popupMenuActionFreeuser turn a menu position into an Intent,
 * checking gCurrentVehicle and calling hasPrivilege, which reads gAssignedPrivileges. clear resets
 * session state and clearCheckupFormGblData resets checkup-form state, so fields left untouched
 * keep their values until reassigned.
 */
package com.talsavia.admin.data

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import com.talsavia.admin.R
import com.talsavia.admin.model.CardAVL
import com.talsavia.admin.model.CheckUpFormItem
import com.talsavia.admin.model.CheckUpFormLog
import com.talsavia.admin.model.CheckUpFormLogItem
import com.talsavia.admin.model.CheckUpFormLogItemPhoto
import com.talsavia.admin.model.DashBoardView
import com.talsavia.admin.model.DealerAccountSetting
import com.talsavia.admin.model.FuelEntryMobile
import com.talsavia.admin.model.IssueLiteMob
import com.talsavia.admin.model.KeyValuePair
import com.talsavia.admin.model.MyPlans
import com.talsavia.admin.model.Organization
import com.talsavia.admin.model.PeriodicRate
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.model.PushMessage
import com.talsavia.admin.model.ServiceEntryMobile
import com.talsavia.admin.model.ServiceReminderMobile
import com.talsavia.admin.model.Subscription
import com.talsavia.admin.model.TrackListMob
import com.talsavia.admin.model.User
import com.talsavia.admin.model.VehicleListView
import com.talsavia.admin.model.VehicleLite
import com.talsavia.admin.model.VehicleLocator
import com.talsavia.admin.screens.AboutUs
import com.talsavia.admin.screens.Dashboard
import com.talsavia.admin.screens.FreeUserTrackLive
import com.talsavia.admin.screens.FreeUserVehicleList
import com.talsavia.admin.screens.FuelLogAddNew
import com.talsavia.admin.screens.FuelLogNew
import com.talsavia.admin.screens.IssuesList
import com.talsavia.admin.screens.Launcher
import com.talsavia.admin.screens.LoginUserName
import com.talsavia.admin.screens.NoInternetPage
import com.talsavia.admin.screens.RenewalReminderList
import com.talsavia.admin.screens.SendFeedback
import com.talsavia.admin.screens.ServiceLog
import com.talsavia.admin.screens.ServiceReminderListNew
import com.talsavia.admin.screens.VehicleInfoInit
import com.talsavia.admin.screens.VehicleList
import com.talsavia.admin.screens.CheckupLog
import com.talsavia.admin.screens.handler
import com.talsavia.admin.utils.GeneralUtil
import com.google.android.gms.maps.model.LatLng
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Has no instance members; all state and helpers live in the companion and are reached as
 * SharedUtilityFunctions.name, so every screen shares one copy for the life of the process.
 */
class SharedUtilityFunctions {

    companion object {

        /**
         * Being lateinit, reading this before any assignment throws
         * UninitializedPropertyAccessException; clearCheckupFormGblData assigns it a fresh
         * CheckUpFormItem, so calling that first makes it readable.
         */
        lateinit var gblvarcheckUpfrmItm: CheckUpFormItem
        var currentUser: User? = null
        var gVTCount: Int? = 0
        var gVehicle_id: Int = 0
        var appName = "GODANA_A"
        var current_view = ""
        var gCurrency: String? = "INR"
        var gOdometer: Double? = 0.0
        var dashBoardView: DashBoardView? = null
        var dealeraccountsetting: DealerAccountSetting? = null
        var gVehicleLocator: VehicleLocator? = null
        var gSubscriptions: List<Subscription>? = null
        var gObjectPaymentRates: List<PeriodicRate>? = null
        var gStripeCustId: String? = null
        var gStripeCardInfo: List<CardAVL>? = null
        /**
         * The privilege list that hasPrivilege searches by keyId; clear assigns a new empty list
         * instead of emptying this one, so a reference to the old list held elsewhere keeps its
         * entries.
         */
        var gAssignedPrivileges: MutableList<KeyValuePair> = ArrayList<KeyValuePair>()
        var gVehicleDetails: VehicleLite? = null
        var gOrgList: List<Organization>? = null
        var gCurrentVehicle: VehicleListView? = null
        var pname = ""
        var pvtToken = ""
        var menu_origin = ""
        var gsubCountryList: MutableList<MyPlans>? = null
        var dashboardloaded = false
        var dashloadcount = 0
        var infoloadcount = 0
        var vehicleType: String? = ""
        var alertCurrentVehicleName: String = ""
        var alertCurrentVehicleId: String? = ""
        var alertCurrentAlertId: String? = ""
        var alertCurrentName: String = ""
        var alertSelectedDate: Date = Date()
        var resolvedIssues: MutableList<IssueLiteMob> = ArrayList<IssueLiteMob>()
        var subscriptionCode: String = ""
        var billcount = 0
        var isCheckupView = false
        var inPipMode = false
        var gViewSubscriptionAs: String? = "vehicle"
        var gStrShareUrl: String = ""
        /** The application context, remembered by startScreens for toasts shown without one. */
        var appContext: Context? = null

        /**
         * Resets session state to its starting values. It leaves several fields as they are, among
         * them lang, langCountryCode, dealeraccountsetting, infoloadcount, alertCurrentAlertId,
         * alertCurrentName, resolvedIssues and every checkup-form global; the checkup fields have
         * their own reset in clearCheckupFormGblData.
         */
        fun clear() {
            currentUser = null
            gVTCount = 0
            gVehicle_id = 0
            current_view = ""
            gCurrency = "INR"
            gOdometer = 0.0
            dashBoardView = null
            gVehicleLocator = null
            gSubscriptions = null
            gObjectPaymentRates = null
            gStripeCustId = null
            gStripeCardInfo = null
            gAssignedPrivileges = ArrayList<KeyValuePair>()
            gVehicleDetails = null
            gOrgList = null
            gsubCountryList = null
            pname = ""
            pvtToken = ""
            menu_origin = ""
            dashboardloaded = false
            dashloadcount = 0

            vehicleType = ""
            alertCurrentVehicleId = ""
            alertCurrentVehicleName = ""
            alertSelectedDate = Date()
            gCurrentVehicle = null
            // vehGpCode is declared further down in the companion; referring to it here works
            // because this body runs only when clear is called, after all initializers have run.
            vehGpCode = ""
        }

        /**
         * Starts as "GB" and startScreens replaces it with the stored "countrycode" preference,
         * which also falls back to "GB".
         */
        var langCountryCode: String? = "GB"
        var countryCode: String? = "GB"
        var pushMessage: PushMessage? = null
        var veh_filtertype = "All"

        var gPushKey: String = ""

        /**
         * Read by setLayOutDirection; startScreens overwrites it from preferences, where a missing
         * value becomes the empty string rather than "en".
         */
        var lang: String? = "en"

        /**
         * These formatters take the device default locale once, when the companion is first
         * loaded, so month and day names follow the locale in force at that moment, not any later
         * change.
         */
        val dateDispalyFomatMonthName = SimpleDateFormat("MMMM dd, yyyy", java.util.Locale.getDefault())
        val dateDispalyFomat = SimpleDateFormat("MMM dd, yyyy", java.util.Locale.getDefault())
        /**
         * The pattern begins with a space, so every formatted value also begins with one.
         */
        val dateDispalyFomatddmmmyyyy = SimpleDateFormat(" dd MMM, yyyy", Locale.getDefault())
        val dateFomat_Slash = SimpleDateFormat("dd/MM/yyyy", java.util.Locale.getDefault())
        val dateFomatYYMMdd = SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
        /**
         * Unlike dateFomatYYMMdd, this one is fixed to Locale.US, so it gives the same text
         * whatever the device locale is.
         */
        val dateFomatYYMMdd_en = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val dateFomatday: DateFormat = SimpleDateFormat("EEEE, dd",  java.util.Locale.getDefault())
        val dateFomatday3: DateFormat = SimpleDateFormat("EEE, dd", Locale.getDefault())
        val dateFomatMonthYear: DateFormat =SimpleDateFormat("MMMM yyyy", java.util.Locale.getDefault())
        val dateFomat_Hyphon = SimpleDateFormat("dd-MMM-yyyy", java.util.Locale.getDefault())
        val timeFormathhmm = SimpleDateFormat("HH:mm", java.util.Locale.getDefault())
        val timeDispalyFomat = SimpleDateFormat("hh:mm a", java.util.Locale.getDefault())
        val timeFormathhmmss = SimpleDateFormat("HH:mm:ss", java.util.Locale.getDefault())
        /**
         * The pattern uses hh (12-hour) with no am/pm marker, so 13:30 and 01:30 both format as
         * 01:30:00.
         */
        val dateFormatSimple = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", java.util.Locale.getDefault())
        val dispDateTimeFomat = SimpleDateFormat("dd/MM/yyyy hh:mm:ss a", java.util.Locale.getDefault())
        val dateTimeDispalyFomat = SimpleDateFormat("MMM dd, yyyy hh:mm a", java.util.Locale.getDefault())

        /**
         * A locale-aware number formatter built from the default locale when the companion loads.
         */
        var numFormat: NumberFormat? = NumberFormat.getInstance(Locale.getDefault())
        var vehGpCode: String = ""
        /**
         * Keeps at most two fraction digits and drops trailing zeros: 3.456 gives "3.46", 3.10
         * gives "3.1" and 3.0 gives "3". It uses DecimalFormat's default HALF_EVEN rounding.
         */
        val df = DecimalFormat("#.##")


        /**
         * Always writes exactly two decimals. String.format here uses the default locale, so 3.456
         * becomes "3.46" under English and "3,46" under a locale that uses a comma separator.
         */
        fun formatDecimal(inVal: Double): String {
            return String.format("%.2f", inVal)
        }

        /**
         * Does nothing until startScreens has stored appContext, so a message shown before that
         * point is dropped.
         */
        fun showShortToast(msg: String) {
            appContext?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
        }

        var checkUpFormItemsList: List<CheckUpFormItem>? = null
        var gblvarcheckUpFormItems: List<CheckUpFormItem>? = null
        /**
         * Position of the current item while stepping through the checkup form;
         * clearCheckupFormGblData sets it back to 0.
         */
        var itrcheckUpFormItem: Int = 0
        var gblFuelEntry: FuelEntryMobile? = null
        var gblServiceEntry: ServiceEntryMobile? = null
        var gblServRemn: ServiceReminderMobile? = null

        /**
         * English month names in order, so index 0 is January and index 11 is December, matching
         * the 0-based values of Calendar.MONTH.
         */
        var MONTHS: Array<String> = arrayOf(
                "January",
                "February",
                "March",
                "April",
                "May",
                "June",
                "July",
                "August",
                "September",
                "October",
                "November",
                "December"
            )

        /**
         * Resets the checkup-form globals between forms. Afterward gblvarcheckUpfrmItm holds an
         * empty item and the photo and log-item lists are new empty lists. gblCheckUpFormLog and
         * startTimeCheckup are not reset here.
         */
        fun clearCheckupFormGblData() {
            checkUpFormItemsList = null
            gblvarcheckUpFormItems = null
            gblvarcheckUpfrmItm = CheckUpFormItem()
            itrcheckUpFormItem = 0
            gblCheckupItmPhotoGal = ArrayList<PhotoGal>()
            gblListCheckUpFormLogItem = ArrayList<CheckUpFormLogItem>()
            gblcheckUpFormLogItem = null
            gblCheckUpFormLogItemPhoto = null
        }

        var gblCheckUpFormLog: CheckUpFormLog? = null
        var gblCheckUpFormLogItemPhoto: CheckUpFormLogItemPhoto? = null
        var gblcheckUpFormLogItem: CheckUpFormLogItem? = null
        var startTimeCheckup: Long? = null
        var hist_dt: Date? = Date()
        var hist_opt = ""
        /**
         * hist_frm and hist_to both start as the time at class load in "hh:mm a" form, the same
         * format that getDBDateTime parses.
         */
        var hist_frm: String = timeDispalyFomat.format(Calendar.getInstance().time)
        var hist_to: String = timeDispalyFomat.format(Calendar.getInstance().time)
        var hist_opt_close: Boolean = false

        var frmtme_disp = ""
        var totme_disp = ""

        var tracklist: List<TrackListMob> = ArrayList<TrackListMob>()
        var gOSTypeId: Int = 1
        var livetimelast: String = ""

        var gblformId: String = ""
        var gblformName: String = ""
        var gblisBack: Boolean = false

        var timercount: Int = 0
        var immobilizer_time: String = ""

        var gblCheckupItmPhotoGal: MutableList<PhotoGal> = ArrayList()
        var gblListCheckUpFormLogItem: MutableList<CheckUpFormLogItem> = ArrayList()

        /**
         * Exposed as a read-only Map. It maps a one-letter interval code to an English label, and
         * looking up any other key returns null.
         */
        val mapInterval: Map<String, String> = mutableMapOf(
            "O" to "Once",
            "D" to "Daily",
            "W" to "Weekly",
            "M" to "Monthly"
        )

        var pageNum: Int = 0
        var startTime: String = ""
        var endTime: String = ""
        var gblServicePhotoGal: MutableList<PhotoGal> = ArrayList()
        /**
         * Request code for the location-settings result; an activity's result handler compares the
         * returned request code with 999.
         */
        const val LOCATION_SETTING_REQUEST = 999

        /**
         * The eight entries match options 0 to 7 of popupMenuAction in order: dashboard, vehicle,
         * fuel log, service log, service reminder, renewal reminder, checkup log, issues.
         */
        val menuIcons = intArrayOf(
            R.drawable.ic_dashboard,
            R.drawable.ic_delivery_truck,
            R.drawable.ic_add_refuel,
            R.drawable.ic_settings,
            R.drawable.ic_service_reminder,
            R.drawable.ic_renewal_reminder,
            R.drawable.ic_checkuplog,
            R.drawable.ic_issues
        )

        /**
         * Seven entries for positions 0 to 6 of the free-user menu. popupMenuActionFreeuser has no
         * case for position 4, so that position gives a null intent.
         */
        val menuIconsFreeuser = intArrayOf(
            R.drawable.ic_refueling_icon,
            R.drawable.ic_tracklive_icon,
            R.drawable.ic_vehicles_icon,
            R.drawable.ic_about,
            R.drawable.ic_language,
            R.drawable.ic_feedback,
            R.drawable.ic_logout
        )

        /**
         * Returns the decimal separator of the context's current locale, for example '.' for
         * English and ',' for French. From API 24 it uses the first locale in the configuration
         * list and below that the single deprecated locale field.
         */
        fun getDecimalSeperatorSymbol(context: Context): Char {
            val otherSymbols = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                DecimalFormatSymbols(context.resources.configuration.locales.get(0))
            } else
                DecimalFormatSymbols(context.resources.configuration.locale)
            return otherSymbols.decimalSeparator
        }

        /**
         * Calendar.add carries overflow into larger fields: adding one year to 29 February gives
         * 28 February of the next year.
         */
        fun addYear(date: Date?, i: Int): Date? {
            val cal = Calendar.getInstance()
            cal.time = date
            cal.add(Calendar.YEAR, i)
            return cal.time
        }

        /**
         * When the target month is shorter, the day is clamped: the 31st plus one month in a
         * 30-day month gives the 30th.
         */
        fun addMonth(date: Date?, i: Int): Date? {
            val cal = Calendar.getInstance()
            cal.time = date
            cal.add(Calendar.MONTH, i)
            return cal.time
        }

        fun addDay(date: Date?, i: Int): Date? {
            val cal = Calendar.getInstance()
            cal.time = date
            // Adding to DAY_OF_YEAR still carries across the year end, so the last day of a year
            // plus 1 gives the first day of the next year.
            cal.add(Calendar.DAY_OF_YEAR, i)
            return cal.time
        }

        fun addHours(date: Date?, hours: Int): Date? {
            val cal = Calendar.getInstance()
            cal.time = date
            // Hours past midnight carry into the next day: 22:00 plus 5 gives 03:00 on the
            // following day.
            cal.add(Calendar.HOUR_OF_DAY, hours)
            return cal.time
        }

        fun degreesToRadians(degreesToRadians: Double): Double {
            // Example: 180 gives π, and 90 gives π/2.
            return degreesToRadians * Math.PI / 180
        }

        fun radiansToDegrees(radiansToDegrees: Double): Double {
            // Example: π gives 180.
            return radiansToDegrees * 180 / Math.PI
        }

        /**
         * Returns the initial great-circle bearing from fromLoc to toLoc in degrees, clockwise
         * from north, in the range 0 to under 360. Example: from (0,0) to (0,1), dLon is positive
         * and both latitudes are 0, so y = sin(dLon), x = 0 and atan2 gives π/2, which is 90
         * (east). Toward (0,-1) atan2 gives -90, which is shifted to 270. Identical points give
         * atan2(0,0) = 0, so 0, and any exception also leaves 0.
         */
        fun getAngleFromLocation(fromLoc: LatLng, toLoc: LatLng): Double {
            var localAngle: Double = 0.0
            try {
                val lat1 = degreesToRadians(fromLoc.latitude)
                val lon1 = degreesToRadians(fromLoc.longitude)
                val lat2 = degreesToRadians(toLoc.latitude)
                val dLon = degreesToRadians(toLoc.longitude) - lon1
                val y = sin(dLon) * cos(lat2)
                val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
                val radiansBearing = atan2(y, x)
                var degreeBearing = radiansToDegrees(radiansBearing)
                // atan2 returns values from -180 to 180 degrees; adding 360 to a negative value
                // moves it into 0–360.
                if (degreeBearing < 0) {
                    degreeBearing = 360 + degreeBearing
                }
                localAngle = degreeBearing
            } catch (ex: Exception) {
            }
            return localAngle
        }

        /**
         * Builds a "dd/MM/yyyy HH:mm:ss" string from the day of dtHistory and a 12-hour tm such as
         * "02:30 PM", giving the date followed by "14:30:00". tm is parsed with timeDispalyFomat,
         * so the am/pm text must match the default locale. Any exception, for example from an
         * unparsable tm, makes the result the empty string.
         */
        fun getDBDateTime(dtHistory: Date?, tm: String): String {
            var strDt = ""
            try {
                strDt = dateFomat_Slash.format(dtHistory) + " " + timeFormathhmmss.format(timeDispalyFomat.parse(tm))
            } catch (ex: java.lang.Exception) {
                println(ex)
                strDt = ""
            }
            return strDt
        }


        /**
         * Sets right-to-left layout only when lang is exactly "ar"; every other value, including
         * null and the empty string, gives left-to-right.
         */
        fun setLayOutDirection(activityReference: Activity) {
            if (SharedUtilityFunctions.lang == "ar")
                activityReference.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
            else
                activityReference.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        /**
         * Maps a main-menu position to the screen to open and leaves starting it to the caller. It
         * returns null for positions outside 0 to 7 and for a denied privilege. Positions 2 to 7
         * need a selected vehicle (gCurrentVehicle); without one they open VehicleList with
         * EXTRA_ORIGIN so the list knows which screen the user was heading for.
         */
        fun popupMenuAction(opt: Int, context: Context): Intent? {
            var intent: Intent? = null
            when (opt) {
                0 -> try {
                    intent = Intent(context, Dashboard::class.java)
                } catch (ex: Exception) {
                }
                1 -> try {
                    if (SharedUtilityFunctions.gCurrentVehicle != null) {
                        intent = Intent(context, VehicleInfoInit::class.java)
                    } else {
                        intent = Intent(context, VehicleList::class.java)
                        // Position 1 passes its filter as an extra, while positions 2 to 7 set the
                        // global veh_filtertype instead.
                        intent.putExtra("EXTRA_FILTER_TYPE", "All")
                    }
                } catch (ex: Exception) {
                }
                2 -> try {

                    // With showAlert true, a missing privilege shows the error dialog inside
                    // hasPrivilege, and the early return hands back null, so the caller must check
                    // for null before starting an activity.
                    if (!hasPrivilege(
                            MenuTypes.sFuelLog.toInt(),
                            context,
                            true
                        )
                    ) return intent
                    if (SharedUtilityFunctions.gCurrentVehicle != null) {
                        intent = Intent(context, FuelLogAddNew::class.java)
                    } else {
                        intent = Intent(context, VehicleList::class.java)
                        // Resets the shared list filter so the vehicle list opens unfiltered.
                        SharedUtilityFunctions.veh_filtertype = "All"
                        intent.putExtra("EXTRA_ORIGIN", "FUELLOG")
                    }
                } catch (ex: Exception) {
                }
                3 -> try {

                    if (!hasPrivilege(
                            MenuTypes.sServiceLog.toInt(),
                            context,
                            true
                        )
                    ) return intent
                    if (SharedUtilityFunctions.gCurrentVehicle != null) {
                        intent = Intent(context, ServiceLog::class.java)
                    } else {
                        intent = Intent(context, VehicleList::class.java)
                        SharedUtilityFunctions.veh_filtertype = "All"
                        intent.putExtra("EXTRA_ORIGIN", "SERVICELOG")
                    }
                } catch (ex: Exception) {
                }
                4 -> try {

                    if (!hasPrivilege(
                            MenuTypes.sServiceReminder.toInt(),
                            context,
                            true
                        )
                    ) return intent

                    if (SharedUtilityFunctions.gCurrentVehicle != null) {
                        intent = Intent(context, ServiceReminderListNew::class.java)
                    } else {
                        intent = Intent(context, VehicleList::class.java)
                        SharedUtilityFunctions.veh_filtertype = "All"
                        intent.putExtra("EXTRA_ORIGIN", "SERVICE_REMINDER")
                    }
                } catch (ex: Exception) {
                }
                5 -> try {
                    if (!hasPrivilege(
                            MenuTypes.sRenewalReminder.toInt(),
                            context,
                            true
                        )
                    ) return intent
                    if (SharedUtilityFunctions.gCurrentVehicle != null) {
                        intent = Intent(context, RenewalReminderList::class.java)
                    } else {
                        intent = Intent(context, VehicleList::class.java)
                        SharedUtilityFunctions.veh_filtertype = "All"
                        intent.putExtra("EXTRA_ORIGIN", "RENEWAL_REMINDER")
                    }
                } catch (ex: Exception) {
                }

                6 -> try {
                    if (!hasPrivilege(
                            MenuTypes.sCheckupLog.toInt(),
                            context,
                            true
                        )
                    ) return intent
                    if (SharedUtilityFunctions.gCurrentVehicle != null) {
                        intent = Intent(  context, CheckupLog::class.java)
                    } else {
                        intent = Intent(context, VehicleList::class.java)
                        SharedUtilityFunctions.veh_filtertype = "All"
                        intent.putExtra("EXTRA_ORIGIN", "CHECKUP_LOG")
                    }
                } catch (ex: Exception) {
                }

                7 -> try {
                    if (!hasPrivilege(
                            MenuTypes.sIssues.toInt(),
                            context,
                            true
                        )
                    ) return intent
                    if (SharedUtilityFunctions.gCurrentVehicle != null) {
                        intent = Intent(context, IssuesList::class.java)
                    } else {
                        intent = Intent(context, VehicleList::class.java)
                        SharedUtilityFunctions.veh_filtertype = "All"
                        intent.putExtra("EXTRA_ORIGIN", "ISSUES")
                    }
                } catch (ex: Exception) {
                }
            }
            return intent
        }

        /**
         * Free-user counterpart of popupMenuAction, matching menuIconsFreeuser by position. Only
         * position 0 checks a privilege and the selected vehicle; its vehicle-list fallback
         * carries no origin extra. Positions 4 and anything outside 0 to 6 return null, and
         * position 6 opens LoginUserName without calling clear.
         */
        fun popupMenuActionFreeuser(opt: Int, context: Context): Intent? {
            var intent: Intent? = null
            when (opt) {
                0 -> try {
                    if (!hasPrivilege(
                            MenuTypes.sFuelLog.toInt(),
                            context,
                            true
                        )
                    ) return intent
                    if (SharedUtilityFunctions.gCurrentVehicle != null) {
                        intent = Intent(context, FuelLogNew::class.java)
                    } else {
                        intent = Intent(context, FreeUserVehicleList::class.java)
                    }
                } catch (ex: Exception) {
                }
                1 -> try {
                    intent = Intent(context, FreeUserTrackLive::class.java)
                } catch (ex: Exception) {
                }
                2 -> try {
                    intent = Intent(context, FreeUserVehicleList::class.java)
                } catch (ex: Exception) {
                }
                3 -> try {
                    intent = Intent(context, AboutUs::class.java)
                } catch (ex: Exception) {
                }
                5 -> try {
                    intent = Intent(context, SendFeedback::class.java)
                } catch (e: Exception) {
                }
                6 -> try {
                    intent = Intent(context, LoginUserName::class.java)
                } catch (ex: Exception) {
                }
            }
            return intent
        }

        /**
         * Converts an HTML string to styled text, using FROM_HTML_MODE_LEGACY from API 24 and the
         * single-argument form, deprecated at that level, below it.
         */
        fun formatText(sourceString: String): Spanned {
            //API level 24 or above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(sourceString, Html.FROM_HTML_MODE_LEGACY)
            }
            //API level below 24
            return Html.fromHtml(sourceString)
        }

        /**
         * Launch routing; context must be an Activity, because each branch casts it to finish it
         * and set the transition. With no network it opens NoInternetPage. With a stored
         * "userinfo" of exactly two "~"-separated parts it opens Launcher with those parts and the
         * org code. Otherwise it opens LoginUserName, directly when userinfo is malformed and
         * after a 1000 ms delay when none is stored. Any exception leaves the current screen in
         * place.
         */
        fun startScreens(context: Context) {
            // Stored before anything else so showShortToast works on every later screen. The
            // application context is kept, not the activity, so holding it does not keep the
            // launching activity alive.
            appContext = context.applicationContext
            try {
                var i = Intent(context, LoginUserName::class.java)
                // Finishing first and then starting the next activity removes the current screen
                // from the back stack, so Back from the next screen does not return here.
                if (!GeneralUtil.isNetworkAvailable(context)) {
                    i = Intent(context, NoInternetPage::class.java)
                    (context as Activity).finish()
                    context.startActivity(i)
                    context.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                } else {
                    val prefSettings: SharedPreferences =
                        context.getSharedPreferences(ConstantValues.PREF_DEFAULT, Context.MODE_PRIVATE)
                    val objprefLang = context.getSharedPreferences(
                        ConstantValues.PREF_LANG,
                        Context.MODE_PRIVATE
                    )

                    // A missing "lang" preference becomes the empty string; only the no-userinfo
                    // branch below replaces that with a detected language.
                    SharedUtilityFunctions.lang =
                        objprefLang.getString("lang", "")
                    SharedUtilityFunctions.langCountryCode =
                        objprefLang.getString("countrycode", "GB")
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // "userinfo" holds two values joined by "~", and "accorg" holds the org code,
                    // which defaults to the empty string.
                    val strUserInfo = prefSettings.getString("userinfo", "")
                    val orgcode = prefSettings.getString("accorg", "")

                    if (!strUserInfo.isNullOrEmpty()) {
                        val splitUserInfo = strUserInfo.split("~")
                        // Example: "name~secret" splits into two parts and goes to Launcher, while
                        // "name" (one part) or "a~b~c" (three parts) goes to the else branch.
                        if (splitUserInfo.size == 2) {
                            i = Intent(context, Launcher::class.java)
                            i.putExtra("EXTRA_USER_NAME", splitUserInfo[0])
                            i.putExtra("EXTRA_PASSWORD", splitUserInfo[1])
                            i.putExtra("EXTRA_ORG_CODE", orgcode)
                            (context as Activity).finish()
                            context.startActivity(i)
                            context.overridePendingTransition(
                                R.anim.left_to_right,
                                R.anim.right_to_left
                            )
                        } else {
                            // Blanks the stored userinfo so the next launch takes the no-userinfo
                            // branch instead of failing the split again.
                            val editor = prefSettings.edit()
                            editor.putString("userinfo", "")
                            editor.apply()
                            editor.commit()
                            i = Intent(context, LoginUserName::class.java)
                            context.startActivity(i)
                            (context as Activity).finish()
                            context.overridePendingTransition(
                                R.anim.left_to_right,
                                R.anim.right_to_left
                            )
                        }
                    } else {
                        //--------setting language based on mobile settings----------
                        if (lang.isNullOrEmpty()) {
                            val editor = objprefLang.edit()
                            val currentLocale = Locale.getDefault()
                            when (currentLocale.language) {
                                "ar" -> {

                                    editor.putString("lang", "ar")
                                    editor.apply()
                                    editor.commit()
                                    SharedUtilityFunctions.lang = "ar"
                                }
                                "zh" -> {

                                    editor.putString("lang", "zh")
                                    editor.apply()
                                    editor.commit()
                                    SharedUtilityFunctions.lang = "zh"
                                }
                                "fr" -> {

                                    editor.putString("lang", "fr")
                                    editor.apply()
                                    editor.commit()
                                    SharedUtilityFunctions.lang = "fr"
                                }
                                "es" -> {

                                    editor.putString("lang", "es")
                                    editor.apply()
                                    editor.commit()
                                    SharedUtilityFunctions.lang = "es"
                                }
                                else -> {
                                    editor.putString("lang", "en")
                                    editor.apply()
                                    editor.commit()
                                    SharedUtilityFunctions.lang = "en"
                                }
                            }
                        }
                        // Waits 1000 ms before opening the login screen. The posted block holds
                        // the activity context until it runs, then starts the screen and finishes
                        // the current one.
                        handler.postDelayed({
                            i = Intent(context, LoginUserName::class.java)
                            context.startActivity(i)
                            (context as Activity).finish()
                            context.overridePendingTransition(
                                R.anim.left_to_right,
                                R.anim.right_to_left
                            )
                        }, 1000)
                    }
                }

            } catch (ex: Exception) {

            }

        }

        /**
         * Recursively sets the enabled state of every descendant of vg, at any depth, but not of
         * vg itself. Example: a form containing a nested layout of buttons disables both the
         * nested layout and its buttons.
         */
        fun disableEnableControls(enable: Boolean, vg: ViewGroup) {
            for (i in 0 until vg.childCount) {
                val child = vg.getChildAt(i)
                child.isEnabled = enable
                if (child is ViewGroup) {
                    disableEnableControls(enable, child)
                }
            }
        }

        /**
         * Shows the clear icon while the field has focus and holds text, and hides it when the
         * text becomes empty. Without focus it changes nothing; edtFocusChange hides the icon when
         * focus is lost.
         */
        fun edtDoAfterTextChanged(view: EditText, viewClose: ImageView) {
            if (view.hasFocus()) {
                if (!view.text.isNullOrEmpty()) {
                    viewClose.visibility = View.VISIBLE
                } else {
                    viewClose.visibility = View.GONE
                }
            }
        }

        /**
         * On gaining focus with text, it shows the clear icon and 200 ms later moves the cursor to
         * the end, using the text length read at focus time. On gaining focus with no text the
         * icon is left as it was, and on losing focus it is hidden.
         */
        fun edtFocusChange(hasFocus: Boolean, view: EditText, viewClose: ImageView) {
            try {
                if (hasFocus) {
                    if (view.text.length > 0) {
                        val val_value = view.editableText.toString()
                        viewClose.visibility = View.VISIBLE

                        handler.postDelayed({
                            view.setSelection(val_value.length)
                        }, 200)
                    }

                } else {
                    viewClose.visibility = View.GONE
                }

            } catch (ex: Exception) {

            }
        }

        /**
         * Returns true when any entry of gAssignedPrivileges has a keyId whose string form equals
         * previlageId's. Comparing strings lets a keyId of 12 or "12" match 12. An empty list
         * gives false. The error dialog appears only when showAlert is true and cntx is non-null,
         * so the default arguments make it a silent check.
         */
        fun hasPrivilege(previlageId: Int, cntx: Context? = null, showAlert: Boolean = false): Boolean {

            var gotPrivilege = false
            if (SharedUtilityFunctions.gAssignedPrivileges != null) {
                val element = SharedUtilityFunctions.gAssignedPrivileges.filter {
                    it.keyId.toString() == previlageId.toString()
                }
                if (element != null) {
                    if (element.size > 0) {
                        gotPrivilege = true
                    } else {
                        if (showAlert && cntx != null)
                            GeneralUtil.ShowAlertDialogOnError(
                                cntx, cntx.resources.getString(R.string.lang_avlview),
                                cntx.resources.getString(R.string.lang_hasprivilage), cntx.resources.getString(R.string.lang_ok)
                            )
                    }

                } else {
                    if (showAlert && cntx != null)
                        GeneralUtil.ShowAlertDialogOnError(
                            cntx, cntx.resources.getString(R.string.lang_avlview),
                            cntx.resources.getString(R.string.lang_hasprivilage), cntx.resources.getString(R.string.lang_ok)
                        )
                }
            }
            return gotPrivilege
        }
    }
}
