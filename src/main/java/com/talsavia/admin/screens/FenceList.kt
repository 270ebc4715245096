/*
 * Shows the current vehicle's fences, fetched through VehicleService, and lets the user search
 * them by name, open one in POIView, add one via AddPlace, or long-press one to change its status.
 * onCreate wires the views, observers and extras, then calls fillList when a private token exists.
 * fillList opens a progress dialog and asks for the list. The listFence observer stores the full
 * list, rebuilds the adapter and closes the dialog. A status change from the long-press panel
 * comes back through strSpotFence, which starts a refetch and so runs the same observer path.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.KeyValuePair
import com.talsavia.admin.modeladapter.FenceListAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.VehicleService
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * fenceList always holds the full fetched list, while adapter may hold a filtered subset, so item
 * clicks resolve positions against what is on screen.
 */
class FenceList : AppCompatActivity() {
    lateinit var lvFenceList: ListView
    lateinit var llSetFence: LinearLayout
    lateinit var llSetReset: LinearLayout
    lateinit var llClose: LinearLayout
    lateinit var fabNew: FloatingActionButton
    lateinit var rrFenceList: RelativeLayout

    lateinit var searchView: SearchView
    /**
     * viewModels() scopes this VehicleService to the activity, so its LiveData outlives
     * configuration changes and is observed in initObserve.
     */
    private val viewModel: VehicleService by viewModels()
    /**
     * Stays null until the first listFence delivery, which btnSetReset_Click checks.
     */
    var fenceList: List<KeyValuePair>? = null
    lateinit var adapter: FenceListAdapter
    lateinit var txtSetReset: TextView
    lateinit var toolbar_subtitle: TextView
    /**
     * selected_keyId and status are written only by lvFenceList_ItemLongClick and read by
     * btnSetReset_Click, so a long-press must come first.
     */
    lateinit var selected_keyId: String
    /**
     * gparent, origin and back start empty, are filled from extras in initValues, and decide where
     * toolbar_NavigationClick goes.
     */
    var gparent= ""
    var origin= ""
    var back= ""
    lateinit var status: String
    val handler = Handler(Looper.getMainLooper())
    /**
     * Replaced by each showProgress; the delayed task in dismissProgress closes whichever dialog
     * is current when it runs.
     */
    lateinit var dialog: AlertDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_fence_list)
            // initControls must run before initObserve and initValues, because the observers and
            // initValues write to views it looks up.
            initControls()
            initObserve()
            initValues()
            // An empty private token sends the user to SharedUtilityFunctions.startScreens instead
            // of fetching.
            if (SharedUtilityFunctions.pvtToken != "") {
                fillList()
            } else {
                SharedUtilityFunctions.startScreens(this)
            }
        } catch (exp: Exception) {
        }
    }


    fun initControls(){
        try {
            val toolbar = findViewById<Toolbar>(R.id.toolbarFenceList)
            toolbar.setTitleTextColor(Color.BLACK)
            toolbar.setNavigationIcon(R.drawable.ic_go_back_left_arrow)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.title = ""
            toolbar.subtitle = ""
            toolbar.setNavigationOnClickListener {
                toolbar_NavigationClick()
            }
            toolbar_subtitle = findViewById(R.id.toolbar_subtitle)
            llSetFence = findViewById(R.id.llSetFence)
            llSetReset = findViewById(R.id.llSetReset)
            llClose = findViewById(R.id.llClose)
            txtSetReset = findViewById(R.id.txtSetReset)
            lvFenceList = findViewById(R.id.lvFenceList)
            rrFenceList = findViewById(R.id.rrFenceList)
            fabNew = findViewById(R.id.fabNew)
            // The set/reset panel stays hidden until a long-press shows it.
            llSetFence.visibility = View.GONE
            fabNew.setOnClickListener { fabNew_Click() }
            llClose.setOnClickListener {btnClose_Click()}
            llSetReset.setOnClickListener { btnSetReset_Click() }
            lvFenceList.setOnItemClickListener { _, _, position, _ ->
                lvFenceList_ItemClick(position)
            }

            // Returning true consumes the long press, so the ordinary item click does not also
            // fire.
            lvFenceList.setOnItemLongClickListener { parent, view, position, id ->
                lvFenceList_ItemLongClick(position)
                true
            }

        } catch (exp: Exception) {
        }
    }

    fun initObserve(){
        // Runs on every new list, including refetches after a status change; rebuilding from the
        // full list drops any search filter shown before.
        viewModel.listFence.observe(this){
            it?.let {
                fenceList = it
                // On an empty list an empty adapter is attached and the empty view is registered.
                if (it.count() > 0) {
                    adapter = FenceListAdapter(this, it)
                    lvFenceList.adapter = adapter
                } else {
                    adapter = FenceListAdapter(this, it)
                    lvFenceList.adapter = adapter
                    val emptyView: View = findViewById(R.id.emptyElement)
                    lvFenceList.setEmptyView(emptyView)
                }
                // Closes the dialog opened by fillList or btnSetReset_Click and hides the panel
                // after each delivery.
                dismissProgress()
                llSetFence.visibility = View.GONE
            }
        }

        viewModel.strSpotFence.observe(this){
            // Any non-null status-change result triggers a refetch, and that refetch's listFence
            // update closes the progress dialog.
            it?.let {   viewModel.getFenceList()  }
        }
    }

    /**
     * Checks run in order: origin INFOVIEW, then gparent INFOVIEW, return RESULT_OK with the
     * received intent; back or gparent ALERTS open AlertsVehiclelist; anything else opens
     * Dashboard. For example, origin FENCE with gparent ALERTS goes to AlertsVehiclelist.
     */
    fun toolbar_NavigationClick() {
        try {
            if (origin == "INFOVIEW") {
                val returnIntent = intent
                setResult(RESULT_OK, returnIntent)
                finish()
            }else if(gparent =="INFOVIEW"){
                val returnIntent = intent
                setResult(RESULT_OK, returnIntent)
                finish() //finish activity
            }
            else if(back== "ALERTS"){
                // finish is called before startActivity, and the new screen is still launched from
                // the finishing activity.
                intent = Intent(this, AlertsVehiclelist::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }else if(gparent =="ALERTS"){
                intent = Intent(this, AlertsVehiclelist::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
            else {
                intent = Intent(this, Dashboard::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
        }catch (exp: Exception) {
        }
    }

    fun initValues(){

        try {
            val _BaseVehicles =SharedUtilityFunctions.gCurrentVehicle
            // With no current vehicle the subtitle is set to null and shows nothing.
            toolbar_subtitle.text = _BaseVehicles?.vehicleName

            val extras = intent.extras
            if (extras != null) {
                // Bundle.getString gives null for a missing key, which the template turns into the
                // string "null". A missing extra therefore matches no branch in
                // toolbar_NavigationClick and falls through to Dashboard. No sender puts EXTRA_BACK,
                // and AddPlace's back puts no EXTRA_ORIGIN.
                origin="${extras.getString("EXTRA_ORIGIN")}"
                back= "${extras.getString("EXTRA_BACK")}"
                gparent= "${extras.getString("EXTRA_GP")}"
            }

        }catch (exp: Exception) {
        }

    }

    /**
     * Offline, the screen is replaced by NoInternetPage; online, a progress dialog opens and the
     * fetch starts, and the listFence observer closes the dialog.
     */
    fun fillList(){
        try {
            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent=Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                if (!GeneralUtil.isNetworkAvailable(this)) {
                    intent=Intent(this, NoInternetPage::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                } else {
                    showProgress(resources.getString(R.string.lang_fetching))
                    viewModel.getFenceList()
                }
            }
        } catch (exp: Exception) {
        }
    }

    fun showProgress(msg: String) {
        dialog=GeneralUtil.setProgressDialog(this,msg)
        dialog.show()
    }

    private fun dismissProgress() {
        // Waits 1000 ms on the main looper, so the dialog stays up about a second after the list
        // arrives.
        handler.postDelayed({
            dialog.dismiss()
        }, 1000)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            val inflater: MenuInflater = menuInflater
            inflater.inflate(R.menu.menu_search, menu)
            val searchItem = menu.findItem(R.id.menu_search)
            searchView = menu.findItem(R.id.menu_search).actionView as SearchView
            // Filtering runs on submit and on each text change; submit returns false so the
            // SearchView still performs its default submit action.
            searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    query?.let {
                        filterFenceList(it)
                    }
                    return false
                }
                override fun onQueryTextChange(query: String?): Boolean {
                    val suggestions = MatrixCursor(arrayOf("_id", "suggest_text_1"))
                    query?.let {
                        filterFenceList(it)
                    }
                    return true
                }
            })
        } catch (exp: Exception) {
        }
        return true
    }

    /**
     * Matches a case-insensitive substring of keyName against the full fenceList, so deleting
     * characters widens the results again. For example, "Gate" matches "North gate", and an empty
     * query matches every fence.
     */
    fun filterFenceList(str: String){
        try {
            fenceList?.let{
                // a fence without a name is matched as an empty name
                val keyList = it.filter{
                    (it.keyName ?: "").lowercase().contains(str.lowercase())
                }.toList()

                adapter = FenceListAdapter(this, keyList)
                lvFenceList.adapter = adapter
            }
            // The empty view is registered even when no list has arrived yet.
            val emptyView: View = findViewById(R.id.emptyElement)
            lvFenceList.setEmptyView(emptyView)
        }catch (ex:Exception){
        }
    }

    /**
     * Registered as a field initializer, before the activity starts, as the result API requires;
     * any result, OK or cancelled, triggers a refetch.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        fillList()
    }


    fun fabNew_Click() {
        // Launching through resultLauncher makes a return from AddPlace reload the list.
        intent = Intent(this, AddPlace::class.java)
        intent.putExtra("EXTRA_ORIGIN", "FENCE")
        intent.putExtra("EXTRA_GP", gparent)
        resultLauncher.launch(intent)
    }

    /**
     * Hides the panel and reattaches the current adapter, which may be a filtered one.
     */
    fun btnClose_Click() {
        try {
            llSetFence.visibility=View.GONE
            if(lvFenceList != null && adapter != null){
                lvFenceList.adapter = adapter
            }else{
                fillList()
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Sends the status and key chosen by the last long-press; the dialog is closed after the
     * strSpotFence refetch. With no list loaded it only checks the network and moves to
     * NoInternetPage when offline.
     */
    fun btnSetReset_Click() {
        try {
            if (fenceList == null) {
                if (!GeneralUtil.isNetworkAvailable(this)) {
                    intent=Intent(this, NoInternetPage::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
            } else {
                showProgress(resources.getString(R.string.lang_update_progress))
                viewModel.setSpotFenceEnable(status, selected_keyId)
            }
        } catch (exp: Exception) {
        }
    }

    fun lvFenceList_ItemClick(position:Int) {
        try {
            // INVISIBLE keeps the panel's space in the layout, unlike the GONE used elsewhere.
            llSetFence.visibility=View.INVISIBLE
            // The position is looked up in the current adapter, so it matches the filtered list
            // while a search is active.
            val item = adapter?.getItem(position)
            if (item != null) {
                val fenceId=item.keyId.toString()
                val fenceName=item.keyName ?: ""

                intent = Intent(this, POIView::class.java)
                intent.putExtra("EXTRA_GP", gparent)
                intent.putExtra("WAY_POINT_ID", fenceId)
                intent.putExtra("WAY_POINT_NAME",fenceName)
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
        } catch (exp: Exception) {
        }
    }

    /**
     * Maps keyTag1 to the status sent on set/reset: Y gives N with the remove label, D gives D,
     * and anything else, including null, gives Y. For example, a fence tagged N shows the
     * lang_fence_set label and sends Y.
     */
    fun lvFenceList_ItemLongClick(position:Int) {
        try {
             llSetFence.visibility=View.VISIBLE
            val item = adapter?.getItem(position)
            item?.let {
                // Kotlin's equals on a nullable String is null-safe, so a null tag takes the else
                // branch.
                if (it.keyTag1.equals("Y")) {
                    txtSetReset.text = resources.getString(R.string.lang_remove_fence)
                    txtSetReset.setTextColor(Color.parseColor("#f46b61"))
                } else {
                    txtSetReset.text = resources.getString(R.string.lang_fence_set)
                    txtSetReset.setTextColor(Color.parseColor("#5fc093"))
                }
                status = "Y"
                if (it.keyTag1.equals("Y")) {
                    status = "N"
                }else if (it.keyTag1.equals("D")) {
                    status = "D"
                }
                selected_keyId = it.keyId.toString()
            }
        } catch (exp: Exception) {
        }
    }

    override fun onBackPressed() {
        // The same routing as the toolbar arrow runs first, then the default back handling.
        toolbar_NavigationClick()
        super.onBackPressed()
    }
}
