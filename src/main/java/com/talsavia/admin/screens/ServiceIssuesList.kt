/*
 * Shows the service issues of one service in a window sized smaller than the screen, lets the user
 * tick issues and filter them by title, and hands the ticked ones back to the caller. onCreate
 * builds the views in initControls, registers the LiveData observer in initObserve, and only then
 * starts the fetch through populateListView, or calls startScreens when the private token is
 * empty. Selections travel through the shared SharedUtilityFunctions.resolvedIssues list:
 * initControls copies it into selectdList and clears it, every adapter built here receives that
 * same selectdList, and btnDoneClick writes the chosen items back before returning RESULT_OK.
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
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.facebook.shimmer.ShimmerFrameLayout
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.IssueLiteMob
import com.talsavia.admin.modeladapter.ServiceIssueAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.ServMaintService
import java.util.Locale

class ServiceIssuesList : AppCompatActivity() {
    //region CONTROLS
    lateinit var listView: ListView
    lateinit var txtServicename: TextView
    lateinit var searchView: SearchView
    lateinit var dialog: AlertDialog
    private val viewModel: ServMaintService by viewModels()
    /**
     * Full fetched list; filtering always starts from this list, so each query searches every
     * issue rather than the previous result.
     */
    var pList = listOf<IssueLiteMob>()
    var searchList: List<IssueLiteMob>? = listOf<IssueLiteMob>()
    /**
     * The same list object is given to every ServiceIssueAdapter created here, both after a fetch
     * and after each search.
     */
    var selectdList = mutableListOf<IssueLiteMob>()
    lateinit var listAdapter: ServiceIssueAdapter
    lateinit var btnGoback: ImageView
    lateinit var llFooter: LinearLayout
    lateinit var btnDonetxt: TextView
    lateinit var btnDone: ImageView

    // Shimmer Layout
    lateinit var mShimmerViewContainer: ShimmerFrameLayout
    //endregion

    //region COMMON VARIABLES
    var serviceTypeCode = ""
    /**
     * Bound to the main looper, so the delayed dialog dismissal runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    var origin = ""

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            SharedUtilityFunctions.setLayOutDirection(this)
            // The layout must be set before initControls, because its findViewById calls need the
            // inflated views.
            setContentView(R.layout.activity_service_issues_list)
            initControls()
            // The window is shrunk to the screen size minus fixed margins; a 1080x2340 screen, for
            // example, gives a window 990 wide and 2195 tall, placed 150 pixels down.
            val dm = resources.displayMetrics
            val height = dm.heightPixels
            val width = dm.widthPixels
            val params = window.attributes
            params.x = 2
            params.height = height - 145
            params.width = width - 90
            params.y = 150
            window.attributes = params
            if (Build.VERSION.SDK_INT >= 19) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }
            // The observer is registered before populateListView triggers the fetch.
            initObserve()
            if (SharedUtilityFunctions.pvtToken != "") {
                populateListView()
            } else {
                SharedUtilityFunctions.startScreens(this)
            }
        } catch (ex: Exception) {
            println("Exception occurred: $ex")
        }
    }

    //region BASIC FUNCTINOS
    fun initControls() {
        try {
            //region setting up the toolbar
            val toolbar = findViewById<Toolbar>(R.id.toolbarServiceIssueList)
            // Set the action bar
            setSupportActionBar(toolbar)

            // Remove default title
            supportActionBar?.setDisplayShowTitleEnabled(false)
            //endregion

            //region INITIALIZING variables
            listView = findViewById(R.id.lvServIssuesList)
            txtServicename = findViewById(R.id.txtServicename)
            llFooter = findViewById(R.id.llFooter)
            btnDonetxt = findViewById(R.id.btnDonetxt)
            btnDone = findViewById(R.id.btnDone)
            // Shimmer Layout intiailization
            mShimmerViewContainer = findViewById(R.id.shimmer_view_container)
            //endregion
            //region LISTVIEW SETTINGS
            listView.isScrollContainer = true
            listView.dividerHeight = 0
            listView.setBackgroundColor(Color.WHITE)
            listView.divider = null
            //endregion
            //region READING PARAMETERS FROM PREVIOUS ACTIVITY
            val extras = intent.extras
            if (extras != null) {
                // Appending "" to a missing extra yields the text "null", not an empty string.
                origin = extras.getString("EXTRA_ORIGIN") + ""
                txtServicename.text = extras.getString("SERVICE_ITEM").toString()
                extras.getString("SERV_ITEM_ID")?.let { serviceTypeCode = it.toString() }
                // toMutableList makes a separate copy, so clearing the shared list on the next
                // line leaves selectdList intact.
                selectdList = SharedUtilityFunctions.resolvedIssues.toMutableList()
                SharedUtilityFunctions.resolvedIssues.clear()
            }
            //endregion

            btnGoback = findViewById(R.id.btnGoback)
            // Going back this way sets no result, so the caller gets no RESULT_OK.
            btnGoback.setOnClickListener { finish() }

            btnDonetxt.setOnClickListener { btnDoneClick() }
            btnDone.setOnClickListener { btnDoneClick() }
        } catch (ex: Exception) {
            println("Exception occurred: $ex")
        }
    }

    fun initObserve() {
        try {
            // Each non-null emission replaces the adapter with one over the full list, which drops
            // any active search filter.
            viewModel.listServiceIssue.observe(this) {
                if (it != null) {
                    pList = it
                    listAdapter = ServiceIssueAdapter(this, pList, selectdList)
                    listView.adapter = listAdapter
                    listView.emptyView = findViewById(R.id.emptyServiceIssuesList)
                    dismissShimmer()
                } else {
                    listView.emptyView = findViewById(R.id.emptyServiceIssuesList)
                }
            }
        } catch (_: Exception) {

        }
    }

    //region HELPER FUNCTIONS
    // Shimmer Layout
    fun showShimmer() {
        try {
            // INVISIBLE keeps the list's layout space while the placeholder animation shows.
            listView.visibility = View.INVISIBLE
            mShimmerViewContainer.visibility = View.VISIBLE
            mShimmerViewContainer.startShimmerAnimation()
        } catch (_: Exception) {
        }
    }

    fun dismissShimmer() {
        try {
            listView.visibility = View.VISIBLE
            mShimmerViewContainer.stopShimmerAnimation()
            mShimmerViewContainer.visibility = View.GONE
        } catch (_: Exception) {
        }
    }

    fun populateListView() {
        try {
            // Without a network connection, the activity's intent field is replaced, this screen
            // is finished, and NoInternetPage is shown instead.
            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                showShimmer()
                viewModel.getServiceIssueList() // API call to get the data
                // The scroll listener decides whether the footer holding the Done controls is
                // shown.
                listView.setOnScrollListener(object : AbsListView.OnScrollListener {
                    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                            view?.childCount?.let { isShowBottomView(it) }
                        }
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && view?.childCount != null) {
                            // When more than 8 rows are on screen, each drag that starts flips the
                            // footer between shown and hidden.
                            if (view.childCount > 8) {
                                llFooter.visibility =
                                    if (llFooter.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                            }
                        }
                    }

                    override fun onScroll(
                        view: AbsListView?,
                        firstVisibleItem: Int,
                        visibleItemCount: Int,
                        totalItemCount: Int
                    ) {
                        // Runs on every scroll step, so the footer state follows the list position
                        // continuously.
                        view?.childCount?.let { isShowBottomView(it) }
                    }
                })
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The footer is hidden when the last item is the last visible row, but forced visible when
     * every item fits on screen. With 5 items all visible, 4 equals lastVisiblePosition and gives
     * GONE, then childCount 5 equals count 5 and gives VISIBLE. Before any adapter is set, reading
     * count throws, and the exception is caught and printed.
     */
    private fun isShowBottomView(childCount: Int) {
        try {
            llFooter.visibility =
                if (listView.adapter.count - 1 == listView.lastVisiblePosition) View.GONE else View.VISIBLE
            if (childCount == listView.adapter.count) {
                llFooter.visibility = View.VISIBLE
            }
        } catch (ex: Exception) {
            println("Exception occurred: $ex")
        }
    }

    fun showProgress(msg: String) {
        try {
            // The dialog is kept in the lateinit field, which dismissProgress depends on.
            dialog = GeneralUtil.Factory.setProgressDialog(this, msg)
            dialog.show()
        } catch (_: Exception) {
        }
    }

    private fun dismissProgress() {
        // Dismiss the alert dialog initially declared
        handler.postDelayed(
            {
                dialog.dismiss()
            }, 1000
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            // Inflate the menu holding the red search icon
            menuInflater.inflate(R.menu.menu_search_red, menu)

            // Get the searchview item
            searchView = menu.findItem(R.id.menu_search).actionView as SearchView
            // assign the OnQueryTextListener
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    query?.let { filterServiceType(it) }  // filter when the user clicks on the Submit button (in the keyboard)
                    // Returning false lets SearchView also run its default submit handling.
                    return false
                }

                override fun onQueryTextChange(query: String?): Boolean {
                    MatrixCursor(arrayOf(BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1))
                    query?.let { filterServiceType(it) }  // filter when the user types anything while the keyboard is open
                    // Returning true marks each text change as handled here.
                    return true
                }
            })
        } catch (ex: Exception) {
            println("Exception occurred: $ex")
        }
        return true
    }
    //endregion

    //region CUSTOM FUNCTIONS
    // this function filters the list of the service issues that is displayed
    fun filterServiceType(query: String) {
        // The match is a case-insensitive substring test under the default locale. Issues with a
        // null title never match, and an empty query matches all of them, because contains("") is
        // true. For example, "leak" matches "Water Leak".
        try {
            // Filter the data based on the new option value
            val filteredData = pList.filter { item ->
                item.issueTitle?.lowercase(Locale.getDefault())
                    ?.contains(query.lowercase(Locale.getDefault())) == true
            }.toMutableList()
            searchList = filteredData
            listAdapter = ServiceIssueAdapter(this, filteredData, selectdList)
            listView.adapter = listAdapter
        } catch (_: Exception) {
        }
    }

    fun btnDoneClick() {
        try {
            // Reads the selection from whichever adapter is current, whether it was built from the
            // full list or from a filtered one.
            val adapter = listView.adapter as ServiceIssueAdapter
            // The selection is copied before the clear below, so emptying the adapter's list does
            // not empty the result.
            val selectedItems = adapter.lstResolvedIssues?.toMutableList()
            (adapter.lstResolvedIssues as? MutableList<IssueLiteMob>)?.clear()

            selectedItems?.forEach { it.serviceTypeCode = serviceTypeCode }

            val intent = intent
            // If the adapter has no list, resolvedIssues is left as it was.
            selectedItems?.let { SharedUtilityFunctions.resolvedIssues = it }
            // The activity's own launch intent is returned as the result data.
            setResult(RESULT_OK, intent)
            finish()
        } catch (_: Exception) {
        }
    }

    override fun onBackPressed() {
        // Back navigation also sets no result, so resolvedIssues stays cleared for the caller.
        super.onBackPressed()
        finish()
    }
    //endregion
    //endregion
}
