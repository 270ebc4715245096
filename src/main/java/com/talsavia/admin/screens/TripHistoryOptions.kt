/*
 * Lets the user pick a window of vehicle trip history and requests it through the VehicleService
 * view model. The window is either a preset (the last 1, 2 or 4 hours, today, or yesterday) or a
 * custom date with start and end times. Click handlers turn the choice into from/to strings, store
 * an option code in SharedUtilityFunctions.hist_opt and the date in hist_dt, and then call
 * getVehicleTripHistory. The observer registered in initObserve receives mapVehHistory: a
 * non-empty track list opens TripHistoryList with from, to and date extras, and an empty or null
 * result shows a message chosen by the same option code. Because of this, frm, to, dtHistory and
 * hist_opt must be set before each request so the observer reads the values for the current
 * choice.
 */
package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.TrackListMob
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.VehicleService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.json.JSONArray

/**
 * Activity that is its own date and time listener, so both pickers report back into onDateSet and
 * onTimeSet here.
 */
class TripHistoryOptions : AppCompatActivity(), DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    // region Controls
    lateinit var ll_one_hr: LinearLayout
    lateinit var ll_two_hr: LinearLayout
    lateinit var ll_four_hr: LinearLayout
    lateinit var ll_today: LinearLayout
    lateinit var ll_yesterday: LinearLayout
    lateinit var ll_close: LinearLayout
    lateinit var ll_date: LinearLayout
    lateinit var ll_start_time: LinearLayout
    lateinit var ll_end_time: LinearLayout
    lateinit var ll_custom: LinearLayout
    lateinit var ll_cutom_history_time_panel: LinearLayout

    lateinit var txt_one_hr_time: TextView
    lateinit var txt_two_hr_time: TextView
    lateinit var txt_four_hr_time: TextView
    lateinit var txt_today_dt: TextView
    lateinit var txt_today_mnth: TextView
    lateinit var txt_today_time: TextView
    lateinit var txt_ystrday_dt: TextView
    lateinit var txt_ystrday_mnth: TextView
    lateinit var txt_ystrday_time: TextView
    lateinit var txt_done: TextView
    lateinit var txt_clear: TextView

    lateinit var edt_history_date: EditText
    lateinit var edt_history_time_from: EditText
    lateinit var edt_history_time_to: EditText
    // endregion Controls


// region Attributes
var dtHistory: Date? = null
/**
 * Last parsed history result; it is reset to an empty list at the start of each request and
 * replaced by the observer.
 */
var tracklist: List<TrackListMob>? = null
/**
 * Progress dialog created by showProgress; it is lateinit, so onDestroy checks isInitialized
 * before touching it.
 */
lateinit var dialog: AlertDialog

private val viewModel: VehicleService by viewModels()

/**
 * Main-looper handler used for the delayed progress dismissal; onDestroy clears its queue so no
 * dismiss runs after the activity is gone.
 */
val handler = Handler(Looper.getMainLooper())

/**
 * Views are bound and the observer registered before initValues, since initValues writes into the
 * bound views. With an empty pvtToken the screen skips initValues and hands off to
 * SharedUtilityFunctions.startScreens. Any exception is printed rather than rethrown.
 */
override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    try {
        SharedUtilityFunctions.setLayOutDirection(this)
        setContentView(R.layout.activity_trip_history_options)

        initControls()
        initObserve()
        if (SharedUtilityFunctions.pvtToken != "") {
            initValues()
        } else {
            SharedUtilityFunctions.startScreens(this)
        }
    } catch (e: Exception) {
        println("Exception occurred: $e")
    }
}

// region Methods
fun initControls() {
    // Every lookup must come before the listener setup below, because the lambdas use the lateinit
    // fields. The date and time EditTexts share handlers with their surrounding rows, so tapping
    // either one opens the same picker.
    try {
        ll_one_hr = findViewById(R.id.ll_one_hr)
        ll_two_hr = findViewById(R.id.ll_two_hr)
        ll_four_hr = findViewById(R.id.ll_four_hr)
        ll_today = findViewById(R.id.ll_today)
        ll_yesterday = findViewById(R.id.ll_yesterday)
        ll_close = findViewById(R.id.ll_close)
        ll_date = findViewById(R.id.ll_date)
        ll_start_time = findViewById(R.id.ll_start_time)
        ll_end_time = findViewById(R.id.ll_end_time)
        ll_custom = findViewById(R.id.ll_custom)
        ll_cutom_history_time_panel = findViewById(R.id.ll_cutom_history_time_panel)

        txt_one_hr_time = findViewById(R.id.txt_one_hr_time)
        txt_two_hr_time = findViewById(R.id.txt_two_hr_time)
        txt_four_hr_time = findViewById(R.id.txt_four_hr_time)
        txt_today_dt = findViewById(R.id.txt_today_dt)
        txt_today_mnth = findViewById(R.id.txt_today_mnth)
        txt_today_time = findViewById(R.id.txt_today_time)
        txt_ystrday_dt = findViewById(R.id.txt_ystrday_dt)
        txt_ystrday_mnth = findViewById(R.id.txt_ystrday_mnth)
        txt_ystrday_time = findViewById(R.id.txt_ystrday_time)
        txt_done = findViewById(R.id.txt_done)
        txt_clear = findViewById(R.id.txt_clear)

        edt_history_date = findViewById(R.id.edt_history_date)
        edt_history_time_from = findViewById(R.id.edt_history_time_from)
        edt_history_time_to = findViewById(R.id.edt_history_time_to)

        ll_close.setOnClickListener(View.OnClickListener {
            btnClose_Click()
        })
        // The hour rows and the day rows all go to one handler, which tells them apart by
        // comparing view ids.
        ll_one_hr.setOnClickListener(View.OnClickListener {
            btnHistoryDayHour_Click(ll_one_hr)
        })
        ll_two_hr.setOnClickListener(View.OnClickListener {
            btnHistoryDayHour_Click(ll_two_hr)
        })
        ll_four_hr.setOnClickListener(View.OnClickListener {
            btnHistoryDayHour_Click(ll_four_hr)
        })
        ll_today.setOnClickListener(View.OnClickListener {
            btnHistoryDayHour_Click(ll_today)

        })
        ll_yesterday.setOnClickListener(View.OnClickListener {
            btnHistoryDayHour_Click(ll_yesterday)
        })

        ll_date.setOnClickListener(View.OnClickListener {
            btnDate_Click()
        })
        ll_start_time.setOnClickListener(View.OnClickListener {
            btnStarTime_Click()
        })
        ll_end_time.setOnClickListener(View.OnClickListener {
            btnEndTime_Click()
        })
        edt_history_date.setOnClickListener(View.OnClickListener {
            btnDate_Click()
        })
        edt_history_time_from.setOnClickListener(View.OnClickListener {
            btnStarTime_Click()
        })
        edt_history_time_to.setOnClickListener(View.OnClickListener {
            btnEndTime_Click()
        })
        ll_custom.setOnClickListener(View.OnClickListener {
            btnCustom_Click()
        })
        txt_done.setOnClickListener(View.OnClickListener {
            btnDone_Click()
        })
        txt_clear.setOnClickListener(View.OnClickListener {
            btnClear_Click()
        })
    } catch (ex: Exception) {
        println("Exception occurred: $ex")
    }
}

fun initObserve() {
    // Registered once from onCreate; each emission of mapVehHistory that follows a request is
    // handled here.
    viewModel.mapVehHistory.observe(this, {
        if (it != null) {
            // The trackListMob entry is serialized with Gson and read back as List<TrackListMob?>,
            // which turns whatever object shape the map holds into typed items. A missing entry
            // becomes an empty JSONArray and so an empty list.
            val list = it["trackListMob"]
            val gson = Gson()
            val jsonCartList = gson.toJson(
                list,
                object : TypeToken<ArrayList<TrackListMob>>() {}.type
            )
            val jArray = if (list != null) JSONArray(jsonCartList) else JSONArray()
            tracklist =
                gson.fromJson(jArray.toString(), object : TypeToken<List<TrackListMob?>?>() {}.type)

            if (tracklist != null) {
                if (tracklist!!.isNotEmpty()) {
                    // frm and to were assigned by the click handler that sent the request, and
                    // dtHistory must be non-null here for the date formatting.
                    intent = Intent(this, TripHistoryList::class.java)
                    intent.putExtra("EXTRA_FROM", frm)
                    intent.putExtra("EXTRA_TO", to)
                    SharedUtilityFunctions.dateFormatSimple.format(dtHistory)
                    // Custom requests pass the date in dateFormatSimple and every preset passes it
                    // in dateFomat_Slash; which one runs depends on the hist_opt set before the
                    // request.
                    if (SharedUtilityFunctions.hist_opt == "C") {
                        intent.putExtra(
                            "EXTRA_DATE",
                            SharedUtilityFunctions.dateFormatSimple.format(dtHistory)
                        )
                    } else {
                        intent.putExtra(
                            "EXTRA_DATE",
                            SharedUtilityFunctions.dateFomat_Slash.format(dtHistory)
                        )
                    }
                    // Finishing removes this screen from the back stack, so leaving
                    // TripHistoryList does not return here.
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                } else {
                    // An empty list and a null result both end in the same message.
                    showNoHistoryMessage()
                }
            } else {
                showNoHistoryMessage()
            }
        } else {
            if (it == null) {
                showNoHistoryMessage()
            }
        }
    })
}

fun showNoHistoryMessage() {
    // Picks the text by the option code of the last request; a code other than 1, 2, 4, T, Y or C
    // shows nothing.
    if (SharedUtilityFunctions.hist_opt == "1") {
        var msg = this.resources.getString(R.string.lang_err_no_hist_1_hr)
        var cap = this.resources.getString(R.string.lang_ok)
        GeneralUtil.ShowAlertDialogOnError(this, "", msg, cap)
    }

    if (SharedUtilityFunctions.hist_opt == "2" || SharedUtilityFunctions.hist_opt == "4") {
        var msg = this.resources.getString(R.string.lang_err_no_hist_2_4_hr)
        // The option code itself replaces @[hour], so hist_opt "4" gives the text with 4 in place
        // of the token.
        msg = msg.replace("@[hour]", SharedUtilityFunctions.hist_opt)
        var cap = this.resources.getString(R.string.lang_ok)
        GeneralUtil.ShowAlertDialogOnError(this, "", msg, cap)
    }

    if (SharedUtilityFunctions.hist_opt == "T") {
        var msg = this.resources.getString(R.string.lang_err_no_hist_date)
        // The date shown is the month tile and the day tile joined by a space, as set in
        // initValues, for example a month abbreviation followed by 07.
        msg = msg.replace(
            "@[date]",
            txt_today_mnth.text.toString() + " " + txt_today_dt.text.toString()
        )
        var cap = this.resources.getString(R.string.lang_ok)
        GeneralUtil.ShowAlertDialogOnError(this, "", msg, cap)
    }

    if (SharedUtilityFunctions.hist_opt == "Y") {
        var msg = this.resources.getString(R.string.lang_err_no_hist_date)
        msg = msg.replace(
            "@[date]",
            txt_ystrday_mnth.text.toString() + " " + txt_ystrday_dt.text.toString()
        )
        var cap = this.resources.getString(R.string.lang_ok)
        GeneralUtil.ShowAlertDialogOnError(this, "", msg, cap)
    }

    if (SharedUtilityFunctions.hist_opt == "C") {
        // The custom-range text is shown as is, with no token replacement.
        var msg = this.resources.getString(R.string.lang_err_no_hist_cust_date)
        var cap = this.resources.getString(R.string.lang_ok)
        GeneralUtil.ShowAlertDialogOnError(this, "", msg, cap)
    }
}

// region Attributes
var historyTimeFrom: Date? = Date()
/**
 * historyTimeFrom and historyTimeTo hold picked times as Dates; btnDone_Click builds its request
 * from the EditText text instead.
 */
var historyTimeTo = Date()
/**
 * Default bounds, which the preset handlers overwrite from the labels before any preset request.
 */
var fromtme = "00:00:00"
var totme = "23:59:50"
var origin = ""
/**
 * frm and to are the request bounds, which the observer reads again for the TripHistoryList
 * extras.
 */
var frm: String? = ""
var to: String? = ""
/**
 * Tells the shared onTimeSet which field to fill: btnStarTime_Click sets it to true and
 * btnEndTime_Click sets it to false.
 */
var isFromClicked: Boolean = false

/**
 * Each picker is created anew on every click; both send their result to onTimeSet.
 */
lateinit var mTimePickerStart: TimePickerDialog
lateinit var mTimePickerEnd: TimePickerDialog

// endregion Attributes
fun initValues() {

    try {
        // The labels capture the current time once, when the screen is built. The preset handlers
        // later split these labels, so a preset pressed after a wait still uses the window that is
        // shown.
        val extras = intent.extras
        if (extras != null) {
            // getString gives null when the extra is absent, and calling toString on that null
            // gives the text "null", which btnClose_Click treats like any unknown origin.
            origin = extras.getString("EXTRA_ORIGIN").toString()
        }

        // Each hour label is the start time, a hyphen, then the end time. btnHistoryDayHour_Click
        // splits at the first '-', so the display time format must not contain one. If
        // timeDispalyFomat gives hours, minutes and AM/PM, at 2:20 PM the one-hour label reads
        // 1:20 PM-2:20 PM.
        txt_one_hr_time.text =
            SharedUtilityFunctions.timeDispalyFomat.format(
                SharedUtilityFunctions.addHours(
                    Date(),
                    -1
                )
            ).uppercase() + "-" +
                    SharedUtilityFunctions.timeDispalyFomat.format(
                        SharedUtilityFunctions.addHours(
                            Date(),
                            0
                        )
                    ).uppercase()

        txt_two_hr_time.text =
            SharedUtilityFunctions.timeDispalyFomat.format(
                SharedUtilityFunctions.addHours(
                    Date(),
                    -2
                )
            ).uppercase() + "-" +
                    SharedUtilityFunctions.timeDispalyFomat.format(
                        SharedUtilityFunctions.addHours(
                            Date(),
                            0
                        )
                    ).uppercase()

        txt_four_hr_time.text =
            SharedUtilityFunctions.timeDispalyFomat.format(
                SharedUtilityFunctions.addHours(
                    Date(),
                    -4
                )
            ).uppercase() + "-" +
                    SharedUtilityFunctions.timeDispalyFomat.format(
                        SharedUtilityFunctions.addHours(
                            Date(),
                            0
                        )
                    ).uppercase()

        // Today runs from midnight to now and yesterday covers the whole day; these strings are
        // split the same way as the hour labels.
        txt_today_time.text =
            "12:00 AM" + "-" + SharedUtilityFunctions.timeDispalyFomat.format(
                SharedUtilityFunctions.addHours(
                    Date(),
                    0
                )
            ).uppercase()

        txt_ystrday_time.text = "12:00 AM" + "-" + "11:59 PM"

        val c = Calendar.getInstance()
        c.time = Date()
        // The month abbreviation and two-digit day, in the device locale, fill the today and
        // yesterday tiles and later the no-history message.
        val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())
        val strMnth: String = monthFormat.format(Date())

        val monthDateFormat = SimpleDateFormat("dd", Locale.getDefault())
        val strDate: String = monthDateFormat.format(Date())
        txt_today_dt.text = strDate.padStart(2, '0')
        txt_today_mnth.text = strMnth

        // Yesterday's day and month both come from addDay(now, -1), so at a month boundary the
        // month tile follows the date.
        val strDateYstrDay: String = monthDateFormat.format(
            SharedUtilityFunctions.addDay(
                Date(),
                -1
            )
        )
        txt_ystrday_dt.text = strDateYstrDay.padStart(2, '0')
        val format1 = c.add(Calendar.DAY_OF_YEAR, -1).toString().padStart(2, '0')
        val yesterday: String = monthFormat.format(
            SharedUtilityFunctions.addDay(
                Date(),
                -1
            )
        )
        txt_ystrday_mnth.text = yesterday

        // dtHistory starts as now, and the custom panel stays hidden until the custom row is
        // tapped.
        dtHistory = Date()
        ll_cutom_history_time_panel.visibility = View.GONE
        ll_close.visibility = View.VISIBLE
    } catch (ex: Exception) {
        println("Exception occurred: $ex")
    }
}
// endregion Methods

// region Form Events
fun btnClose_Click() {
    // Returns to the screen named by EXTRA_ORIGIN. HISTORY goes back to TripHistoryList with
    // hist_opt_close raised, MAPLIVE goes to MapInfoLive, and anything else, including a missing
    // extra, goes to VehicleList. Errors are swallowed.
    try {
        if (origin == "HISTORY") {
            SharedUtilityFunctions.hist_opt_close = true
        intent = Intent(this, TripHistoryList::class.java)
        } else if (origin == "MAPLIVE") {
            intent = Intent(this, MapInfoLive::class.java)
        } else {
            intent = Intent(this, VehicleList::class.java)
        }
        startActivity(intent)
    finish()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    } catch (ex: Exception) {
    }
}

fun btnHistoryDayHour_Click(llButton: LinearLayout) {
    try {

        // Without a network connection this screen is replaced by NoInternetPage and no request is
        // made.
        if (!GeneralUtil.isNetworkAvailable(this)) {
            intent = Intent(this, NoInternetPage::class.java)
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } else {
            // Each request starts from an empty list and from now as the history date; only the
            // yesterday branch moves the date back.
            tracklist = ArrayList()
            dtHistory = Date()

            // The hour presets form one else-if chain, and today and yesterday are separate ifs;
            // since each row has its own id, a click matches a single branch.
            if (llButton.id == ll_one_hr.id) {
                SharedUtilityFunctions.hist_opt = "1"
                // fromtme is the label text before the first '-' and totme the text after it; for
                // 1:20 PM-2:20 PM they become 1:20 PM and 2:20 PM.
                fromtme = txt_one_hr_time.text.subSequence(
                    0,
                    txt_one_hr_time.text.indexOf('-')
                ).toString()
                totme = txt_one_hr_time.text.subSequence(
                    txt_one_hr_time.text.indexOf('-') + 1,
                    txt_one_hr_time.text.length
                ).toString()
            } else if (llButton.id == ll_two_hr.id) {
                SharedUtilityFunctions.hist_opt = "2"
                fromtme = txt_two_hr_time.text.subSequence(
                    0,
                    txt_two_hr_time.text.indexOf('-')
                ).toString()
                totme = txt_two_hr_time.text.subSequence(
                    txt_two_hr_time.text.indexOf('-') + 1,
                    txt_two_hr_time.text.length
                ).toString()
            } else if (llButton.id == ll_four_hr.id) {
                SharedUtilityFunctions.hist_opt = "4"
                fromtme = txt_four_hr_time.text.subSequence(
                    0,
                    txt_four_hr_time.text.indexOf('-')
                ).toString()
                totme = txt_four_hr_time.text.subSequence(
                    txt_four_hr_time.text.indexOf('-') + 1,
                    txt_four_hr_time.text.length
                ).toString()
            }

            if (llButton.id == ll_today.id) {
                SharedUtilityFunctions.hist_opt = "T"
                fromtme = txt_today_time.text.subSequence(
                    0,
                    txt_today_time.text.indexOf('-')
                ).toString()
                totme = txt_today_time.text.subSequence(
                    txt_today_time.text.indexOf('-') + 1,
                    txt_today_time.text.length
                ).toString()
            }
            if (llButton.id == ll_yesterday.id) {
                SharedUtilityFunctions.hist_opt = "Y"
                fromtme = txt_ystrday_time.text.subSequence(
                    0,
                    txt_ystrday_time.text.indexOf('-')
                ).toString()
                totme = txt_ystrday_time.text.subSequence(
                    txt_ystrday_time.text.indexOf('-') + 1,
                    txt_ystrday_time.text.length
                ).toString()
                // The fixed 12:00 AM-11:59 PM span of yesterday is applied to the previous day.
                dtHistory = SharedUtilityFunctions.addDay(
                    Date(),
                    -1
                )
            }
            // The chosen date is stored in SharedUtilityFunctions next to hist_opt.
            SharedUtilityFunctions.hist_dt = dtHistory
            // frm and to combine dtHistory's date with a time string. dtHistory was assigned just
            // above, so both are built here. An hour preset starts on the date that many hours
            // back (yesterday's, shortly after midnight).
            frm = dtHistory?.let { SharedUtilityFunctions.getDBDateTime(SharedUtilityFunctions.addHours(it, -(SharedUtilityFunctions.hist_opt.toIntOrNull() ?: 0)), fromtme) }
            // to always uses dtHistory without a shift. For T and Y, toIntOrNull gives null and
            // the shift is 0, so both bounds fall on the same day, for example yesterday from
            // 12:00 AM to 11:59 PM.
            to = dtHistory?.let { SharedUtilityFunctions.getDBDateTime(it, totme) }
            var msg = this.resources.getString(R.string.lang_fetching)
            // The dialog is shown and, right after the request is sent, set to close one second
            // later; its closing does not wait for the observer.
            showProgress(msg)
            // The request is skipped when either bound is null, yet the progress dialog is still
            // shown and then dismissed.
            if (frm != null && to != null) {
                viewModel.getVehicleTripHistory(
                    frm!!, to!!
                )
            }
            dismissProgress()
        }
    } catch (ex: Exception) {
    }
}

fun btnDate_Click() {
    // The picker opens on today and reports to onDateSet. The earliest selectable day is six
    // months back, and no maxDate is set on the picker.
    try {
        val c: Calendar = Calendar.getInstance()
        val mDay: Int = c.get(Calendar.DAY_OF_MONTH)
        val mMonth: Int = c.get(Calendar.MONTH)
        val mYear: Int = c.get(Calendar.YEAR)
        val pickerTheme = R.style.DateTimePickerDialogTheme
        val datePickerDialog = DatePickerDialog(this, pickerTheme, this, mYear, mMonth, mDay)
        // The clone is moved back six months and set as the picker's minDate.
        val maxDate = c.clone() as Calendar
        maxDate.add(Calendar.MONTH, -6)
        datePickerDialog.datePicker.minDate = maxDate.timeInMillis
        datePickerDialog.show()
    } catch (ex: Exception) {
    }
}

override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
    // month comes from DatePicker counted from zero and indexes MONTHS directly. The field shows
    // the month name, the day, a comma and the year, with no space after the comma.
    try {
        val lastDay: Int = dayOfMonth
        edt_history_date.setText(
            SharedUtilityFunctions.MONTHS.get(month) + " " + lastDay + "," + year
        )
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth)
        // Formatting to dd-MM-yyyy and parsing back drops the time of day, so dtHistory becomes
        // 00:00 on the picked day instead of keeping the current clock time.
        val sdf: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy")
        var date = sdf.format(calendar.time)
        val joinOn =
            SimpleDateFormat("dd-MM-yyyy").parse(date)
        dtHistory = joinOn

    } catch (ex: Exception) {
        println("Exception occurred: $ex")
    }
}

fun btnStarTime_Click() {

    try {
        // Opens at the current time in 12-hour mode, after flagging that the shared onTimeSet
        // should write the start field.
        val mCalendar: Calendar = Calendar.getInstance()
        val hour: Int = mCalendar.get(Calendar.HOUR_OF_DAY)
        val minute: Int = mCalendar.get(Calendar.MINUTE)
        isFromClicked = true
        mTimePickerStart =
            TimePickerDialog(
                this,
                R.style.DateTimePickerDialogTheme,
                this,
                hour,
                minute,
                false
            )
        mTimePickerStart.show()
    } catch (ex: Exception) {
        println("Exception occurred: $ex")
    }
}
override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {

    try {
        // Both pickers use this one callback, and isFromClicked decides the target. The chosen
        // hour and minute are set on today's calendar, so historyTimeFrom and historyTimeTo carry
        // today's date whatever date was picked. The field gets the display format in upper case.
        if (isFromClicked) {
            //to display on EditText selected time
            val cal = Calendar.getInstance()
            cal[Calendar.HOUR_OF_DAY] = hourOfDay
            cal[Calendar.MINUTE] = minute

            historyTimeFrom = cal.time
            edt_history_time_from.setText(
                SharedUtilityFunctions.timeDispalyFomat.format(
                    cal.time
                ).uppercase(Locale.getDefault())
            )
            // Reset after use, so a later callback without a fresh start click writes the end
            // field.
            isFromClicked = false
        } else {
            //to display on EditText selected time
            val cal = Calendar.getInstance()
            cal[Calendar.HOUR_OF_DAY] = hourOfDay
            cal[Calendar.MINUTE] = minute

            historyTimeTo = cal.time
            edt_history_time_to.setText(
                SharedUtilityFunctions.timeDispalyFomat.format(
                    cal.time
                ).uppercase(Locale.getDefault())
            )
        }
    } catch (ex: java.lang.Exception) {
        println("Exception occurred: $ex")
    }
}
fun btnEndTime_Click() {
    try {
        val mCalendar: Calendar = Calendar.getInstance()
        val hour: Int = mCalendar.get(Calendar.HOUR_OF_DAY)
        val minute: Int = mCalendar.get(Calendar.MINUTE)
        // Clearing the flag makes the next onTimeSet fill the end field.
        isFromClicked = false

        mTimePickerEnd =
            TimePickerDialog(
                this,
                R.style.DateTimePickerDialogTheme,
                this,
                hour,
                minute,
                false
            )
        mTimePickerEnd.show()
    } catch (ex: Exception) {
        println("Exception occurred: $ex")
    }
}
fun btnCustom_Click() {
    try {
        // Prefills a one-hour window ending now on today's date, resets dtHistory to now and shows
        // the panel; values from an earlier custom pick are overwritten.
        edt_history_date.setText(SharedUtilityFunctions.dateDispalyFomatMonthName.format(Date()))
        edt_history_time_to.setText(SharedUtilityFunctions.timeDispalyFomat.format(Date()))
        edt_history_time_from.setText(
            SharedUtilityFunctions.timeDispalyFomat.format(SharedUtilityFunctions.addHours(Date(), -1))
        )


        dtHistory = Date()
        historyTimeFrom = SharedUtilityFunctions.addHours(Date(), -1)
        historyTimeTo = Date()
        ll_cutom_history_time_panel.visibility = View.VISIBLE
    } catch (ex: Exception) {
        println(ex)
    }
}
fun btnDone_Click() {
    try {

    // Builds the custom request from dtHistory and whatever text the two time fields show, after
    // the same network check as the presets.
    if (!GeneralUtil.isNetworkAvailable(this)) {
        intent = Intent(this, NoInternetPage::class.java)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    } else {
        tracklist = ArrayList()

        frm = dtHistory?.let {
            SharedUtilityFunctions.getDBDateTime(
                it,
                edt_history_time_from.text.toString()
            )
        }
        to = dtHistory?.let { SharedUtilityFunctions.getDBDateTime(it, edt_history_time_to.text.toString()) }

        // Code C makes the observer format EXTRA_DATE with dateFormatSimple and makes the
        // no-history path use the custom text. The raw and display time texts are also stored in
        // SharedUtilityFunctions.
        SharedUtilityFunctions.hist_opt = "C"
        SharedUtilityFunctions.hist_dt = dtHistory

        SharedUtilityFunctions.hist_frm = edt_history_time_from.text.toString()
        SharedUtilityFunctions.hist_to = edt_history_time_to.text.toString()
        SharedUtilityFunctions.frmtme_disp = edt_history_time_from.text.toString()
        SharedUtilityFunctions.totme_disp = edt_history_time_to.text.toString()
        var msg = this.resources.getString(R.string.lang_fetching)
        showProgress(msg)
        // Same null guard and one-second dismissal as the preset handler.
        if (frm != null && to != null) {
            viewModel.getVehicleTripHistory(
                frm!!, to!!)
        }
        dismissProgress()
    }
    } catch (e: Exception) {
    }
}
fun btnClear_Click() {
    // Only hides the panel; the field texts and dtHistory keep their values.
    ll_cutom_history_time_panel.visibility = View.GONE
}

fun showProgress(msg: String) {
    // Replaces dialog with a new instance on every call.
    dialog = GeneralUtil.setProgressDialog(this, msg)
    dialog.show()
}

private fun dismissProgress() {
    // Posts the dismissal one second ahead on the main looper; it closes whichever dialog the
    // field holds when it runs.
    handler.postDelayed({
        dialog.dismiss()
    }, 1000)
}
// endregion

override fun onBackPressed() {
    // Back always leads to VehicleList, whatever EXTRA_ORIGIN said, unlike the close button.
    super.onBackPressed()
    intent = Intent(this, VehicleList::class.java)
    finish()
    startActivity(intent)
    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
}

override fun onDestroy() {
    // Pending delayed dismissals are dropped first, then a progress dialog that is still visible
    // is closed so it does not outlive the activity window.
    handler.removeCallbacksAndMessages(null)
    if (::dialog.isInitialized && dialog.isShowing) {
        dialog.dismiss()
    }
    super.onDestroy()
}
}
