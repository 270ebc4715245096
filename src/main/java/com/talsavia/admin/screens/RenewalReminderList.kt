/*
 * Shows the current vehicle's renewal reminders in a searchable list. From here the user can open
 * a reminder for editing or switch to the service log, service reminder or fuel log screens.
 * onCreate wires the views, subscribes to the view model's listRReminder LiveData and reads the
 * launch extras, then either requests the list or, with an empty pvtToken, hands off to
 * startScreens. Each delivered list is kept in vehicleRenewalTypes and bound through a new
 * RenewalRemAdapter, and search filters that kept copy. Every way out of the screen replaces the
 * activity's intent, finishes this screen and starts the next one with a slide animation.
 */
package com.talsavia.admin.screens

import android.app.SearchManager
import android.content.Intent
import android.database.MatrixCursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.BaseColumns
import android.view.Menu
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.talsavia.admin.R
import com.talsavia.admin.data.MenuTypes
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.VehicleRenewalType
import com.talsavia.admin.modeladapter.RenewalRemAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.ServMaintService

class  RenewalReminderList : AppCompatActivity() {
    lateinit var subtitleRenewal:TextView
    lateinit var titleRenewal:TextView
    lateinit var llservlog:LinearLayout
    lateinit var lladdRefuel:LinearLayout
    lateinit var llservRemndr:LinearLayout
    lateinit var lvRenewal:ListView
    /**
     * Assigned only in showProgress, while dismissProgress reads it, so a list delivery is
     * expected to follow a showProgress call.
     */
    lateinit var dialog:  AlertDialog
    private  val   viewModel : ServMaintService by viewModels()
    // feed list of renewal
    lateinit var adapter: RenewalRemAdapter
    /**
     * The unfiltered list from the latest delivery. Search always filters this copy, so shortening
     * the query brings back entries that were hidden. It stays null until the first delivery.
     */
    var  vehicleRenewalTypes:List<VehicleRenewalType>?=null
    val  handler=  Handler(Looper.getMainLooper())
    var origin:String=""
    /**
     * Holds the raw ORIGIN extra. toolbar_NavigationClick uses it to choose where back navigation
     * goes.
     */
    var parent:String=""
    /**
     * The order matters here: initControls must run before initObserve and initValues, because
     * both of them use the lateinit views it assigns. Any exception is swallowed, leaving the
     * screen partly set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_renewal_reminder_list)
            initControls()
            initObserve()
            initValues()
            // A non-empty private token is required before any data is requested; otherwise
            // startScreens takes over.
            if(SharedUtilityFunctions.pvtToken!="") {
                fillRenewalReminderList()
            }else{
                SharedUtilityFunctions.startScreens(this)

            }
        }catch (ex:Exception){

        }
    }
    fun initControls(){
        try{
            val   toolbar=  findViewById<Toolbar>(R.id.toolbarRenwlRemindrList)
            toolbar.setNavigationIcon(R.drawable.ic_left_arrow)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            lladdRefuel=findViewById(R.id.lladdRefuel)
            llservlog=findViewById(R.id.llservlog)
            llservRemndr=findViewById(R.id.llservRemndr)
            lvRenewal=findViewById(R.id.lvRenewal)
            subtitleRenewal=findViewById(R.id.subtitleRenewal)
            titleRenewal=findViewById(R.id.titleRenewal)

            // Only the position is forwarded, and lvRenewal_ItemClick resolves it against
            // whichever adapter is current. After a search that is the filtered adapter, so
            // positions match the rows on screen.
            lvRenewal.setOnItemClickListener { parent, view, position, id ->
                lvRenewal_ItemClick(position)
            }
            llservlog.setOnClickListener{btnServMaintOption_Click("ServiceLog")}
            lladdRefuel.setOnClickListener{btnServMaintOption_Click("FuelLog")}
            llservRemndr.setOnClickListener{btnServMaintOption_Click("ServRemndr")}
             toolbar.setNavigationOnClickListener{toolbar_NavigationClick()}
        }catch (ex:Exception) {

        }

    }
    fun initObserve(){

        // The observer is bound to this activity's lifecycle. Null emissions are ignored
        // completely, which leaves both the previous list and any open progress dialog in place.
        viewModel.listRReminder.observe(this,{
            if (it!=null){
                vehicleRenewalTypes=it
                if(it!=null){
                    // A fresh adapter is built for every delivery instead of updating the existing
                    // one.
                    adapter=RenewalRemAdapter(this!!,it!!)
                    lvRenewal.adapter=adapter
                    lvRenewal.emptyView=findViewById(R.id.emptyElement)
                }else{
                    lvRenewal.emptyView=findViewById(R.id.emptyElement)
                }
                // This closes the dialog opened in fillRenewalReminderList once data has arrived.
                dismissProgress()
            }
        })
    }
    fun initValues(){
        try {
            val bundle:Bundle? = intent.extras
            if (bundle != null){

                // If EXTRA_ORIGIN is missing, getString returns null and the concatenation gives
                // the text "null", not an empty string.
                origin= bundle!!.getString("EXTRA_ORIGIN") + ""
                // A missing ORIGIN extra likewise becomes "null", which matches no branch in
                // toolbar_NavigationClick and therefore leads to Dashboard.
                parent= bundle!!.getString("ORIGIN").toString()

            }
            titleRenewal.text= resources.getString(R.string.lang_renealrem)
            val currentVehicle = SharedUtilityFunctions.gCurrentVehicle
            if (currentVehicle != null) {
                subtitleRenewal.text = currentVehicle.vehicleName
            }
            // Setting the divider to null removes the separator lines between rows.
            lvRenewal.divider=null

        }catch (ex:Exception){

        }
    }
    fun fillRenewalReminderList() {
        try {
            // Without a network the screen is replaced by NoInternetPage and no request is made.
            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                // The progress dialog is shown before the request, and the observer closes it
                // later through dismissProgress.
                showProgress(resources.getString(R.string.lang_fetching))
                viewModel.getRenewalReminder()
            }
        }catch (ex : Exception){

        }
        }
    fun showProgress(msg: String){
        dialog= GeneralUtil.setProgressDialog(this,msg)
        dialog.show()
    }
    private fun dismissProgress() {
        // Dismissal is posted to the main looper with a 1000 ms delay, so the dialog stays up for
        // a second after the data arrives.
        handler.postDelayed({ dialog.dismiss() }, 1000)
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_search, menu)
            menu.findItem(R.id.menu_search)

            val searchView = menu.findItem(R.id.menu_search).actionView as SearchView
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
                override fun onQueryTextSubmit(query: String?): Boolean {
                    if (query != null) {
                        filterRenReminderLog(query)
                    }
                    // Returning false lets SearchView carry out its default submit behaviour once
                    // the list has been filtered.
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    val c = MatrixCursor(
                        arrayOf(
                            BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1
                        )
                    )
                    if (newText != null) {
                        // Filtering runs on every keystroke. Returning true marks the change as
                        // handled.
                        filterRenReminderLog(newText)
                    }
                    return true

                }

            })


        } catch (e: Exception) {
            println("Exception occurred: $e")

        }
        return true
    }


    /**
     * Keeps only entries whose periodic_service_desc contains the query, ignoring case, and
     * rebinds the list with them. For example, a description of "Road Tax" lowercases to "road
     * tax", which contains the query "TAX" once that is lowercased, so the entry is kept. An empty
     * query keeps every entry that has a non-null description, while entries with a null
     * description never match.
     */
    fun filterRenReminderLog(query: String){
        try {
            vehicleRenewalTypes?.let {
                val  filterdNames = it.filter { element ->  element.periodic_service_desc!=null&&element.periodic_service_desc!!.lowercase().contains(query.lowercase())  }
                var  rnAdp=filterdNames.toList()

                rnAdp.let {
                    // Swapping the adapter is what makes item clicks resolve against the filtered
                    // rows.
                    adapter=RenewalRemAdapter(this!!,it!!)
                    lvRenewal.adapter=adapter
                    lvRenewal.emptyView=findViewById(R.id.emptyElement)
                }
                if (rnAdp == null) {

                    lvRenewal.emptyView=findViewById(R.id.emptyElement)
                }

            }
            // Before the first delivery there is nothing to filter, so only the empty view is set.
            if(vehicleRenewalTypes==null){
                lvRenewal.emptyView=findViewById(R.id.emptyElement)
            }

        } catch (e: Exception) {
            println("Exception occurred: $e")

        }
    }
    /**
     * Opens RenewalReminderAdd in edit mode and passes every field as a string extra. Null dates,
     * description, email and sms are sent as "". The cost is sent twice, under EXTRA_COST and
     * under EXTRA_RENEWAL_COST.
     */
    fun lvRenewal_ItemClick(position:Int){
        try{
              var renewalType=adapter.getItem(position)
        renewalType?.let {rnTypes->
            intent = Intent(this, RenewalReminderAdd::class.java)
            intent.putExtra("EXTRA_ACTION", "edit")
            intent.putExtra("EXTRA_SID", rnTypes.periodic_service_id.toString())
            intent.putExtra("EXTRA_RTYPE_DESC", if(rnTypes.periodic_service_desc==null) "" else rnTypes.periodic_service_desc.toString())
            intent.putExtra("EXTRA_COST", rnTypes.renewa_cost.toString())
            intent.putExtra("EXTRA_VALID_DT",if(rnTypes.service_due_date==null) "" else rnTypes.service_due_date.toString())
            intent.putExtra("EXTRA_VALID_F",if(rnTypes.start_renewal_date==null) "" else rnTypes.start_renewal_date.toString())
            intent.putExtra("EXTRA_EMAIL",if(rnTypes.email==null) "" else rnTypes.email.toString())
            intent.putExtra("EXTRA_SMS",if(rnTypes.sms==null) "" else rnTypes.sms.toString())
            intent.putExtra("EXTRA_TIME_THRESHOLD",rnTypes.time_threshold.toString())
            intent.putExtra("EXTRA_RENEWAL_COST",rnTypes.renewa_cost.toString())
            // This screen is finished before the editor starts, so it is not left in the back
            // stack.
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        }

        }
        catch (ex:java.lang.Exception){

        }

    }
    /**
     * Each branch replaces the activity's intent only when hasPrivilege passes for that menu type.
     * An unknown listType changes nothing.
     */
    fun btnServMaintOption_Click(listType:String) {
        try {
            // The launch intent is saved so the check below can tell whether any branch assigned a
            // new intent.
            val launchIntent = intent
            when (listType) {
                "ServiceLog"->{
                    if (SharedUtilityFunctions.hasPrivilege(
                            MenuTypes.sServiceLog,
                            this,
                            true
                        )
                    ) {
                        intent = Intent(this, ServiceLog::class.java)
                    }

                }
                "ServRemndr" -> {
                    if (SharedUtilityFunctions.hasPrivilege(
                            MenuTypes.sServiceReminder,
                            this,
                            true
                        )
                    ) {
                        intent = Intent(this, ServiceReminderListNew::class.java)
                    }

                }
                "FuelLog" -> {
                    if (SharedUtilityFunctions.hasPrivilege(
                            MenuTypes.sFuelLog,
                            this,
                            true
                        )
                    ) {
                        intent = Intent(this, FuelLogAddNew::class.java)
                    }
                }
                else ->{

                }

            }
            // The reference comparison is true when no branch assigned a new intent, whether for
            // lack of privilege or an unknown type, and in that case the user stays on this
            // screen.
            if (intent === launchIntent) return
            // Tells the target screen it was opened from this list, for its back navigation.
            intent.putExtra("ORIGIN", "RENEWAL_REMINDER")
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (e: java.lang.Exception) {
            println("Exception occurred: $e")
        }
    }
    /**
     * Maps parent to a destination screen, with anything unrecognised going to Dashboard. Here the
     * new screen is started before this one is finished, which is the reverse of the order used
     * elsewhere in this class.
     */
    fun toolbar_NavigationClick() {
        try {

            //Return to the screen this one was opened from
          if (parent == "CHECKUP_LOG"){
                intent = Intent(this, CheckupLog::class.java)
            }
            else  if (parent == "FUELLOG"){
                intent = Intent(this, FuelLogAddNew::class.java)
            }
            else if (parent == "SERVICE_REMINDER") {
                intent = Intent(this, ServiceReminderListNew::class.java)
            }
             else if (parent == "SERVICELOG"){
                intent = Intent(this, ServiceLog::class.java)
            }
            else if (parent == "ISSUES") {
                intent = Intent(this, IssuesList::class.java)
            }  else {
                intent = Intent(this, Dashboard::class.java)
            }
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (e: Exception) {
            println("Exception occurred: $e")

        }
    }

    /**
     * System back is routed through the same mapping, so it always starts a new screen rather than
     * simply popping this one.
     */
    override fun onBackPressed() {
        toolbar_NavigationClick()
    }

}
