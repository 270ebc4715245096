/*
 * Lets the user pick a periodic service item from two lists, shown in a window smaller than the
 * screen: recently used items read from the local database and the full list delivered by the view
 * model. onCreate takes one of two paths. When a cost detail arrives in the intent, it forwards
 * straight to ServiceLineItemDet. Otherwise it loads the recent list, subscribes to the view model
 * and requests the full list. A tap on either list goes through listView_ItemClick, which either
 * opens the detail screen or returns the choice, depending on origin; detail-screen results come
 * back through resultLauncher, which copies them onto this activity's intent and finishes.
 */
package com.talsavia.admin.screens

import android.app.SearchManager
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.BaseColumns
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.facebook.shimmer.ShimmerFrameLayout
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.PeriodicService
import com.talsavia.admin.model.VehMaintananceCostDetailMobile
import com.talsavia.admin.modeladapter.ServiceItemAdapter
import com.talsavia.admin.utils.DBOperations
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.ServMaintService
import java.io.Serializable

class ServiceItemList : AppCompatActivity() {

    lateinit var listView: ListView
    lateinit var lvServTypeRecent: ListView
    lateinit var listAdapter: ServiceItemAdapter
    lateinit var listAdapterRecent: ServiceItemAdapter
    var bundle: Bundle? = null
    val handler = Handler(Looper.getMainLooper())
    lateinit var dialog: AlertDialog
    lateinit var searchView: SearchView
    private val viewModel: ServMaintService by viewModels()
    /**
     * Recently used items filled by fetchServiceItmsRecent; initObserve checks its size to decide
     * whether the recent section and both headings become visible.
     */
    var RList: MutableList<PeriodicService> = mutableListOf()
    /**
     * A non-null value puts the screen in edit mode, which changes how resultLauncher handles a
     * result code of 0.
     */
    var VehMaintDetEdit: VehMaintananceCostDetailMobile? = null
    /**
     * Value of EXTRA_ORIGIN; selects the branch taken in listView_ItemClick.
     */
    var origin : String = ""
    var isEdit : Boolean = false
    /**
     * Codes split from the comma-separated EXTRA_STYPE_CODE, e.g. "A,B" becomes ["A","B"]; items
     * with these ids are removed from the full list.
     */
    var serviceTypes: List<String>? = null

    /**
     * Full list after exclusion; filterServiceType always searches this list, so each search
     * starts from all remaining items, not from the previous result.
     */
    lateinit var pList: List<PeriodicService>
    lateinit var mShimmerViewContainer: ShimmerFrameLayout
    var searchList: MutableList<PeriodicService>? = null
    lateinit var txtvehiclename: TextView
    lateinit var btnGoback: ImageView
    lateinit var txtRecentlyUsed: TextView
    lateinit var txtAllServItm: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_service_item_list)
            initControls()

            // Sizes the window from the screen, e.g. a 2000x1080 px display gives a window 1855 px
            // high and 990 px wide, placed at x=2, y=150.
            val dm = resources.displayMetrics
            val height = dm.heightPixels
            val width = dm.widthPixels
            val windowAttributesLA = window.attributes
            windowAttributesLA.x = 2
            windowAttributesLA.height = height - 145
            windowAttributesLA.width = width - 90
            windowAttributesLA.y = 150
            this.window.attributes = windowAttributesLA
            if (Build.VERSION.SDK_INT >= 19) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }

            // From API 33 the typed overload is used; older versions use the untyped call with a
            // nullable cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                VehMaintDetEdit = intent.getSerializableExtra(
                    "EXTRAOBJ_SERV_ITM_DET",
                    VehMaintananceCostDetailMobile::class.java
                )
            } else {
                VehMaintDetEdit =
                    intent.getSerializableExtra("EXTRAOBJ_SERV_ITM_DET") as VehMaintananceCostDetailMobile?
            }
            // Edit path: this activity's intent is replaced by one for ServiceLineItemDet, so
            // resultLauncher later puts its result on that new intent; neither list is loaded
            // here.
            if (VehMaintDetEdit != null) {
                isEdit = true
                intent = Intent(this, ServiceLineItemDet::class.java)
                intent.putExtra("EXTRAOBJ_SERV_ITM_DET", VehMaintDetEdit)
                resultLauncher.launch(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                bundle = intent.extras
                if (bundle != null) {
                    bundle!!.getString("EXTRA_STYPE_CODE")
                        ?.let {
                            serviceTypes = it.toString().split(",").toList()
                        }
                }
                // Runs before initObserve so RList is already filled when the first response
                // checks its size.
                fetchServiceItmsRecent()
                initObserve()
                // The full list is requested only with a non-empty token; otherwise
                // SharedUtilityFunctions.startScreens handles it.
                if (SharedUtilityFunctions.pvtToken != "") {
                    populateListView()
                } else {
                    SharedUtilityFunctions.startScreens(this)
                }
            }
        } catch (ex: Exception) {
            println("Exception occurrSERVREMADDed: $ex")
        }
    }

    fun initControls() {
        try {
            val toolbar = findViewById<Toolbar>(R.id.toolbarServiceTypeList)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            listView = findViewById(R.id.lvServTypeList)
            lvServTypeRecent = findViewById(R.id.lvServTypeRecent)
            txtRecentlyUsed = findViewById(R.id.txtRecentlyUsed)
            txtAllServItm = findViewById(R.id.txtAllServItm)

            listView!!.isScrollContainer = false
            listView!!.divider = null
            listView!!.dividerHeight = 0
            listView!!.setBackgroundColor(Color.WHITE)

            lvServTypeRecent!!.isScrollContainer = false
            lvServTypeRecent!!.divider = null
            lvServTypeRecent!!.dividerHeight = 0
            lvServTypeRecent!!.setBackgroundColor(Color.WHITE)

            intent.extras?.let {
                // If extras exist but EXTRA_ORIGIN is absent, the template turns the null into
                // "null", which falls through to the default branch of listView_ItemClick.
                origin = "${intent.extras!!.getString("EXTRA_ORIGIN")}"
            }
            txtvehiclename = findViewById(R.id.txtvehiclename)
            txtvehiclename!!.text = SharedUtilityFunctions.gCurrentVehicle?.vehicleName
            mShimmerViewContainer = findViewById(R.id.shimmer_view_container)
            btnGoback = findViewById(R.id.btnGoback)
            // Returns result code 0 with the current intent and closes.
            btnGoback!!.setOnClickListener {
                setResult(0,intent)
                finish()
            }

            // Both lists share one handler; the flag tells it which adapter the position belongs
            // to.
            listView!!.onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position, _ -> listView_ItemClick(position,false) }
            lvServTypeRecent!!.onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position, _ -> listView_ItemClick(position,true) }

        } catch (ex: Exception) {
            println("Exception occurred: $ex")
        }
    }

    /**
     * Hides the full list behind shimmer placeholders until initObserve calls dismissShimmer.
     */
    fun showShimmer() {
        listView!!.visibility = View.INVISIBLE
        mShimmerViewContainer!!.visibility = View.VISIBLE
        mShimmerViewContainer!!.startShimmerAnimation()
    }

    fun dismissShimmer() {
        listView!!.visibility = View.VISIBLE
        mShimmerViewContainer!!.stopShimmerAnimation()
        mShimmerViewContainer!!.visibility = View.GONE
    }

    fun initObserve() {
        // Every non-null emission rebuilds the adapter, re-measures the list and ends the loading
        // state.
        viewModel.listPeriodicService.observe(this) { response ->
            if (response != null) {
                pList = response
                if(serviceTypes != null){
                    // Each excluded code removes items with an equal id, e.g. ids [A,B,C] with
                    // serviceTypes [B] leave [A,C].
                    for (recentitm in serviceTypes!!){
                        pList = pList?.filter { it.periodicServiceId != recentitm }?.toMutableList()!!
                    }
                }
                listAdapter = ServiceItemAdapter(this, pList)
                // Sums each row's measured height so the list is as tall as all its rows, e.g.
                // three rows of 120 px give 360 px; a width spec of 0 is MeasureSpec.UNSPECIFIED.
                var totalHeight = 0
                val desiredWidth = 0
                for (i in 0 until listAdapter!!.count) {
                    val mView = listAdapter!!.getView(i, null, listView)
                    mView?.measure(
                        desiredWidth, View.MeasureSpec.UNSPECIFIED
                    )
                    if (mView != null) {
                        totalHeight += mView.measuredHeight
                    }
                }

                val params = listView!!.layoutParams
                var height = totalHeight
                val maxHeight = resources.displayMetrics.heightPixels / 2
                params.height = height
                listView!!.requestLayout()

                // The recent section and both headings stay hidden unless at least one recent item
                // was read.
                if(RList.size > 0) {
                    txtRecentlyUsed!!.visibility = View.VISIBLE
                    txtAllServItm!!.visibility = View.VISIBLE
                    lvServTypeRecent!!.visibility = View.VISIBLE
                }
                listView!!.adapter = listAdapter!!
                dismissShimmer()
            }
        }
    }


    fun populateListView() {
        try {
            // Offline, this screen closes and NoInternetPage opens instead of loading.
            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                this@ServiceItemList.finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                showShimmer()
                viewModel.getServiceTypeList()
            }
        } catch (ex: Exception) {}
    }

    fun showProgress(msg: String) {
        dialog = GeneralUtil.setProgressDialog(this, msg)
        dialog!!.show()
    }

    private fun dismissProgress() {
        // The dialog is dismissed one second later on the main thread.
        handler.postDelayed({ dialog!!.dismiss() }, 1000)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            val inflater = menuInflater
            inflater.inflate(R.menu.menu_search_red, menu)
            val item = menu.findItem(R.id.menu_search)
            searchView = item.actionView as SearchView
            // Both submit and every text change filter the full list; submit returns false so
            // SearchView still does its default handling.
            searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    if (query != null) {
                        filterServiceType(query)
                    }
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    val c = MatrixCursor(
                        arrayOf(
                            BaseColumns._ID,
                            SearchManager.SUGGEST_COLUMN_TEXT_1
                        )
                    )
                    if (newText != null) {
                        filterServiceType(newText)
                    }
                    return true
                }
            })
        } catch (ex: Exception) {
            println("Exception occurred: $ex")
        }
        return true
    }

    fun filterServiceType(searchText: String) {
        try {
            // Matching is a case-sensitive substring test, so an empty query matches every item
            // and restores the full list; excluded items never come back.
            searchList = pList?.filter { it.periodicServiceDesc.contains(searchText) }
                ?.toMutableList()

            //binding Item
            listAdapter = ServiceItemAdapter(this, searchList!!)
            listView!!.adapter = listAdapter
        } catch (ex: Exception) {}
    }

    fun listView_ItemClick(position: Int, isRecent: Boolean) {
        try {
            // After a search the full list's adapter holds searchList, so the position indexes the
            // filtered items.
            val selectedService: PeriodicService? = if(isRecent) listAdapterRecent.getItem(position) as PeriodicService? else listAdapter!!.getItem(position) as PeriodicService?
            if (origin == "SERVLOGADD") {
                intent = Intent(this, ServiceLineItemDet::class.java)
                intent.putExtra("SERV_ITEM", selectedService?.periodicServiceDesc)
                intent.putExtra("SERV_ITEM_ID", selectedService?.periodicServiceId)
                resultLauncher.launch(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else if (origin == "SERVREMADD") {
                intent.putExtra("SERV_ITEM", selectedService as Serializable?)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                intent.putExtra("SERV_ITEM", selectedService?.periodicServiceDesc)
                intent.putExtra("SERV_ITEM_ID", selectedService?.periodicServiceId)
                setResult(RESULT_OK, intent)
                finish()
            }
        } catch (ex: Exception) {}
    }

    override fun onBackPressed() {
        super.onBackPressed()
        this@ServiceItemList.finish()
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires.
     */
    var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        try {
            if (result.resultCode == RESULT_OK) {
                val data: Intent? = result.data
                // The cast is non-null, so a result without EXTRA_SERVITM_DET throws, the catch
                // prints it, and this screen stays open.
                val VehMaintDetResult: VehMaintananceCostDetailMobile = data?.getSerializableExtra("EXTRA_SERVITM_DET") as VehMaintananceCostDetailMobile

                // The detail is copied onto this activity's intent and handed back to the caller
                // with RESULT_OK.
                val intent = this.intent
                intent.putExtra("EXTRA_SERVITM_DET", VehMaintDetResult)
                setResult(RESULT_OK, intent)
                this@ServiceItemList.finish()
            } else if(result.resultCode == 0){
                val data: Intent? = result.data
                val VehMaintDetResult: String? = data?.getSerializableExtra("EXTRA_SERVITM_CODE") as String?
                if(isEdit){
                    if(VehMaintDetResult != null){
                        val intent = this.intent
                        intent.putExtra("EXTRA_SERVITM_CODE", VehMaintDetResult)
                        setResult(0, intent)
                    }
                    this@ServiceItemList.finish()
                }
            }
        } catch (ex: Exception) {
            println(ex)
        }
    }

    /**
     * Reads the cursor from DBOperations.name; each row's CODE_COL and NAME_COL become an item's
     * id and description, in cursor order.
     */
    fun fetchServiceItmsRecent(){
        try{
            val d = DBOperations(this, null)
            val c = d.name
            if(c != null && c.count > 0) {
                c.moveToFirst()
                val periodicServiceObj = PeriodicService()
                periodicServiceObj.periodicServiceId = c.getString(c.getColumnIndex(DBOperations.CODE_COL))
                periodicServiceObj.periodicServiceDesc = c.getString(c.getColumnIndex(DBOperations.NAME_COL))
                RList.add(periodicServiceObj)
                while (c.moveToNext()) {
                    val periodicServiceObj2 = PeriodicService()
                    periodicServiceObj2.periodicServiceId = c.getString(c.getColumnIndex(DBOperations.CODE_COL))
                    periodicServiceObj2.periodicServiceDesc = c.getString(c.getColumnIndex(DBOperations.NAME_COL))
                    RList.add(periodicServiceObj2)
                }
            }
            // Closing runs whether or not rows were found.
            c?.close()

            // Sorted alphabetically by description; one item needs no sort.
            if(RList.size > 1) {
                RList.sortBy { it.periodicServiceDesc }
            }

            //binding Item
            listAdapterRecent = ServiceItemAdapter(this, RList)
            // Same height measurement as the full list, so every recent row shows without inner
            // scrolling.
            var totalHeight = 0
            val desiredWidth = 0
            for (i in 0 until listAdapterRecent!!.count) {
                val mView = listAdapterRecent!!.getView(i, null, lvServTypeRecent)
                mView?.measure(
                    desiredWidth, View.MeasureSpec.UNSPECIFIED
                )
                if (mView != null) {
                    totalHeight += mView.measuredHeight
                }
            }

            val params = lvServTypeRecent!!.layoutParams
            var height = totalHeight
            val maxHeight = resources.displayMetrics.heightPixels / 2
            params.height = height
            lvServTypeRecent!!.requestLayout()

            // INVISIBLE keeps its space; initObserve shows it only when RList is non-empty.
            lvServTypeRecent!!.visibility = View.INVISIBLE
            lvServTypeRecent!!.adapter = listAdapterRecent!!

        }catch (ex: java.lang.Exception) {
            println(ex)
        }
    }
}
