/*
 * Shows how one vehicle's time split into moving, idling and stopped over a chosen period, as a
 * donut chart and three duration labels. onCreate binds the views, registers the usage observer
 * and then, if a token is present, reads the launch extras. getUsages checks the network, shows a
 * progress dialog and asks the view model for data. The observer then rebuilds the chart and
 * labels and closes the dialog. prdUsage is shared between the period click handlers and the
 * observer, and origin decides where closing or going back leads.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.VehicleService

class Usages : AppCompatActivity() {
    lateinit var  p_usages                  : PieChart
    lateinit var  txtMiddleText             : TextView
    lateinit var  txtMovingVal              : TextView
    lateinit var  txtMoving                 : TextView
    lateinit var  txtIdlingVal              : TextView
    lateinit var  txtIdling                 : TextView
    lateinit var  txtStoppageVal            : TextView
    lateinit var  txtStoppage               : TextView
    lateinit var  llPopOut1                 : LinearLayout
    lateinit var  llYesterday               : LinearLayout
    lateinit var  llWeek                    : LinearLayout
    lateinit var  llMonth                   : LinearLayout
    lateinit var  llPopOut2                 : LinearLayout
    lateinit var  txtYesterday              : TextView
    lateinit var  txtthisWeek               : TextView
    lateinit var  txtthisMonth              : TextView
    lateinit var  toolbar                   : Toolbar
    lateinit var  toolbar_subtitle          : TextView
    lateinit var  pnlDayList                : LinearLayout
    lateinit var  pnlDayText                : LinearLayout
    lateinit var  txtDayText                : TextView
    /**
     * Assigned only by showProgress, so dismissProgress checks that it is initialized before using
     * it.
     */
    lateinit var  dialog                    : AlertDialog
    /**
     * Bound to the main looper so the delayed dialog dismissal runs on the UI thread.
     */
    val                   handler                   = Handler(Looper.getMainLooper())
    private              val viewModel              : VehicleService by viewModels()

    /**
     * Filled from the EXTRA_ORIGIN extra. The value "INFOVIEW" makes closing simply finish this
     * screen and starts an immediate load. Any other value opens VehicleInfoInit on close.
     */
    var       origin  : String?   = ""
    /**
     * Selected period: 1 is yesterday, 2 this week and 3 this month. The click handlers set it
     * before each fetch so that the observer can pick the matching caption.
     */
    var       prdUsage  : Int   = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            SharedUtilityFunctions.setLayOutDirection(this@Usages)
            setContentView(R.layout.activity_usages)

            initControls()
            initObserve()

            // Views and the observer must be set up before initValues, because initValues writes
            // to the views and may start a fetch whose result is delivered to the observer. With
            // an empty token, SharedUtilityFunctions.startScreens is called instead and no values
            // are loaded.
            if (SharedUtilityFunctions.pvtToken != "") initValues() else SharedUtilityFunctions.startScreens(this@Usages)
        }
        catch (ex : Exception){     println("Exception occurred: $ex") }
    }

    fun initControls() {
        try {
            toolbar = findViewById(R.id.toolbarUsages)
            toolbar.setTitleTextColor(Color.BLACK)
            toolbar.setNavigationIcon(R.drawable.ic_close)
            setSupportActionBar(toolbar)

            supportActionBar?.setDisplayShowTitleEnabled(false); // to remove title display
            toolbar.title = ""
            toolbar.subtitle = ""
            toolbar.setNavigationOnClickListener { toolbar_NavigationClick() }

            toolbar_subtitle = findViewById(R.id.toolbar_subtitle)
            p_usages = findViewById(R.id.plot_view_usages) as PieChart

            txtMiddleText = findViewById(R.id.txtMiddleText)
            txtMovingVal = findViewById(R.id.txtMovingVal)
            txtMoving = findViewById(R.id.txtMoving)
            txtIdlingVal = findViewById(R.id.txtIdlingVal)
            txtIdling = findViewById(R.id.txtIdling)
            txtStoppageVal = findViewById(R.id.txtStoppageVal)
            txtStoppage = findViewById(R.id.txtStoppage)

            llPopOut1 = findViewById(R.id.llPopOut1)
            llYesterday = findViewById(R.id.llYesterday)
            llWeek = findViewById(R.id.llthisWeek)
            llMonth = findViewById(R.id.llthisMonth)
            llPopOut2 = findViewById(R.id.llPopOut2)

            txtYesterday = findViewById(R.id.txtYesterday)
            txtthisWeek = findViewById(R.id.txtthisWeek)
            txtthisMonth = findViewById(R.id.txtthisMonth)

            pnlDayList = findViewById(R.id.pnlDayList)
            pnlDayText = findViewById(R.id.pnlDayText)
            txtDayText = findViewById(R.id.txtDayText)

            // The period list starts collapsed and only the current period's caption is shown; the
            // llPopOut handlers swap the two panels.
            pnlDayList.visibility = View.GONE
            pnlDayText.visibility = View.VISIBLE

            llPopOut2.setOnClickListener { llPopOut2_Click() }
            llPopOut1.setOnClickListener { llPopOut1_Click() }
            llYesterday.setOnClickListener { llYesterday_Click() }
            llMonth.setOnClickListener { llMonth_Click() }
            llWeek.setOnClickListener { llWeek_Click() }
        }
        catch (ex : Exception){
        }
    }

    fun initObserve() {
        // Both lists are captured by the observer lambda and reused on every emission. They are
        // cleared at its start so that entries do not pile up across periods.
        var listPie = ArrayList<PieEntry>()
        var listColors = ArrayList<Int>()

        viewModel.listVehicleUsage.observe(this) { it ->
            listPie.clear()
            listColors.clear()

            if(it != null) {
                if (it.size != 0) {
                    // A non-empty result is read as its first three items in the fixed order
                    // moving, idling, stopped. Each colour is added right after its entry because
                    // the data set matches colours to entries by index.
                    listPie.add(PieEntry((it[0]!!.keyValue).toFloat(), it[0]!!.keyName))
                    listColors.add(Color.parseColor(resources.getString(R.string.colorMoving)))
                    listPie.add(PieEntry((it[1]!!.keyValue).toFloat(), it[1]!!.keyName))
                    listColors.add(Color.parseColor(resources.getString(R.string.colorIdling)))
                    listPie.add(PieEntry((it[2]!!.keyValue).toFloat(), it[2]!!.keyName))
                    listColors.add(Color.parseColor(resources.getString(R.string.colorStopped)))

                    // Each raw value is turned into text and formatted by getParseTime; for
                    // example, a value of 2.45 shows as "2h 45m".
                    txtMovingVal.setText(getParseTime((it[0]!!.keyValue).toString()))
                    txtIdlingVal.setText(getParseTime((it[1]!!.keyValue).toString()))
                    txtStoppageVal.setText(getParseTime((it[2]!!.keyValue).toString()))
                }
                else{
                    // An empty result is drawn as one full slice in the disconnected colour, and
                    // the duration labels keep the "0h0m" placeholders set by getUsages.
                    listPie.add(PieEntry(100f, "Disconnected"))
                    listColors.add(Color.parseColor(resources.getString(R.string.colorDisconnected)))
                }

                // A prdUsage outside 1 to 3 leaves both captions unchanged.
                when (prdUsage) {
                    1 -> {
                        txtDayText.setText(resources.getString(R.string.lang_yesterday1))
                        txtMiddleText.setText(resources.getString(R.string.lang_yesterday1))
                    }
                    2 -> {
                        txtDayText.setText(resources.getString(R.string.lang_This_week))
                        txtMiddleText.setText(resources.getString(R.string.lang_This_week))
                    }
                    3 -> {
                        txtDayText.setText(resources.getString(R.string.lang_This_month))
                        txtMiddleText.setText(resources.getString(R.string.lang_This_month))
                    }
                }
            }
            else{
                listColors.clear()

                // A null result while offline sends the user to NoInternetPage. Either way, the
                // chart below is still drawn as a single disconnected slice.
                if (!GeneralUtil.isNetworkAvailable(this@Usages)) {
                    intent = Intent(this@Usages, NoInternetPage::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }

                listPie.add(PieEntry(100f, "Disconnected"))
                listColors.add(Color.parseColor(resources.getString(R.string.colorDisconnected)))
            }

            // Percent mode scales every slice to its share of the total. Touch and rotation are
            // off, so the chart only displays data.
            p_usages.setUsePercentValues(true)
            p_usages.description.text = ""
            p_usages.setTouchEnabled(false)
            p_usages.isRotationEnabled = false

            var dataSet = PieDataSet(listPie, "")
            var data = PieData(dataSet)
            data.setValueFormatter(PercentFormatter())

            // Assigned after the entries are built so that index i of listColors colours slice i.
            dataSet.colors = listColors
            p_usages.data = data
            p_usages.setDrawEntryLabels(false);
            p_usages.isDrawHoleEnabled = true
            p_usages.setHoleColor(Color.TRANSPARENT)
            p_usages.description.isEnabled = false

            // to disable PIE chart legends call '.setEnabled(false)'
            p_usages.legend.isEnabled = false
            p_usages.data.setDrawValues(false)

            p_usages.invalidate()
            // Runs on every emission, including null and empty results, so the progress dialog is
            // always scheduled to close.
            dismissProgress()
        }
    }

    /**
     * From INFOVIEW, finishing returns to the screen that opened this one. Otherwise this screen
     * finishes and VehicleInfoInit is started with a slide transition. onBackPressed repeats the
     * same choice.
     */
    fun toolbar_NavigationClick() {
        if(origin == "INFOVIEW") finish()
        else{
            intent = Intent(this@Usages, VehicleInfoInit::class.java)
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        }
    }

    fun initValues() {
        try {

            var vehicleName: String = SharedUtilityFunctions.gCurrentVehicle?.vehicleName ?: ""
            toolbar_subtitle.text = vehicleName

            val extras = intent.extras
            if (extras != null) {
                origin = extras.getString("EXTRA_ORIGIN").toString()
            }

            // Only an INFOVIEW launch loads yesterday's usage at once. Any other origin hides the
            // middle caption until a period is picked, and getUsages makes it visible again.
            if(origin == "INFOVIEW") {
                prdUsage = 1
                getUsages(1)
                txtYesterday.text = resources.getString(R.string.lang_yesterday1)
            } else
                txtMiddleText.setVisibility(View.GONE)
        }
        catch (ex : Exception){
            println("Exception occurred: $ex")
        }
    }

    /**
     * The result does not come back from this call; it arrives later through the listVehicleUsage
     * observer registered in initObserve.
     */
    fun getUsages(period: Int) {
        try {
            // When offline, no request is made and this screen is replaced by NoInternetPage.
            if (!GeneralUtil.isNetworkAvailable(this@Usages)) {
                intent = Intent(this@Usages, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                // The labels are reset first, so a result with no items does not leave the
                // previous period's durations on screen.
                txtMovingVal.text = "0h0m"
                txtIdlingVal.text = "0h0m"
                txtStoppageVal.text = "0h0m"
                txtMiddleText.visibility = View.VISIBLE

                showProgress(resources.getString(R.string.lang_fetching))
                viewModel.getVehicleUsage(period)
            }
        }
        catch (ex : Exception){
            ex.printStackTrace()
            println("Exception occurred: $ex")
        }
    }

    /**
     * Formats a decimal hours value, reading the digits after the dot as minutes: "5.03" gives "5h
     * 03m", "5.3" (the number 5.30, whose trailing zero a Double drops) gives "5h 30m" and "5" gives
     * "5h 00m". A leading dot fails the indexOf check and takes the whole-number branch.
     */
    fun getParseTime(_num: String): String {
        var ret: String
        // indexOf returns -1 when there is no dot, so both the no-dot case and the leading-dot
        // case take the else branch.
        if (_num.indexOf('.') > 0) {
            // Only the parts before and after the first dot are used.
            var strTime = _num.split('.')

            ret =
                if (strTime[1].length > 1)
                    strTime[0] + "h " + strTime[1] + "m"
                else
                    strTime[0] + "h " + strTime[1] + "0m"
        } else
            ret = "$_num" + "h 00m"
        return ret
    }

    fun showProgress(msg: String) {
        // The new dialog is kept in the field so that dismissProgress can close it once the
        // observer runs.
        dialog = GeneralUtil.setProgressDialog(this@Usages, msg)
        dialog.show()
    }

    private fun dismissProgress() {
        // The dismissal waits 1500 ms after the chart update and closes whichever dialog the field
        // holds at that moment.
        handler.postDelayed({ if (::dialog.isInitialized) dialog.dismiss() }, 1500)
    }

    /**
     * Collapses the period list back to the single caption.
     */
    fun llPopOut2_Click() {
        pnlDayList.visibility = View.GONE
        pnlDayText.visibility = View.VISIBLE
    }

    /**
     * Expands the period list so that yesterday, this week or this month can be picked.
     */
    fun llPopOut1_Click() {
        pnlDayList.visibility = View.VISIBLE
        pnlDayText.visibility = View.GONE
    }

    fun llYesterday_Click() {
        // prdUsage is set before the fetch because the observer reads it to choose the caption.
        prdUsage =  1
        getUsages(prdUsage)
    }

    fun llMonth_Click() {
        // Period code 3 selects this month, both for the request and for the caption.
        prdUsage = 3
        getUsages(prdUsage)
    }

    fun llWeek_Click() {
        // Period code 2 selects this week, both for the request and for the caption.
        prdUsage = 2
        getUsages(prdUsage)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, the same origin check as the toolbar close button
        // decides whether VehicleInfoInit is opened.
        if(origin == "INFOVIEW") finish()
        else{
            intent = Intent(this@Usages, VehicleInfoInit::class.java)
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        }
    }
}
