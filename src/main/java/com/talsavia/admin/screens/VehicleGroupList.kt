/*
 * Shows vehicle groups in a reduced-size window and reports the choice back through a shared code.
 * onCreate binds views, sizes the window and subscribes to the VehicleService group list, then
 * either requests groups or calls startScreens. Each emitted list flags the group matching
 * SharedUtilityFunctions.vehGpCode, moves it first and rebuilds the adapter, which ends the
 * shimmer placeholder. Tapping a row or the remove button writes vehGpCode, sets RESULT_OK and
 * finishes, while scroll callbacks switch the footer.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.facebook.shimmer.ShimmerFrameLayout
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.UserGroup
import com.talsavia.admin.modeladapter.VehicleGroupAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.VehicleService

class VehicleGroupList : AppCompatActivity() {
    val handler = Handler(Looper.getMainLooper())

    private val viewModelVehicleService: VehicleService by viewModels()


    lateinit var lstGroups: ListView
    lateinit var btnRemove: TextView
    var listVehicleGroup: List<UserGroup> = emptyList()
    lateinit var adapter: VehicleGroupAdapter
    lateinit var dialog: AlertDialog
    lateinit var mShimmerViewContainer: ShimmerFrameLayout
    lateinit var llFooter: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_vehicle_group_list)
            // Views must be bound before initObserve and populateListView, which use lstGroups,
            // the shimmer container and llFooter.
            this.initControls()
            // Shrinks the window relative to the display; for example, a 1080x1920 screen gives a
            // 990x1775 window placed at x 2, y 150.
            val dm = this.resources.displayMetrics
            val height = dm.heightPixels
            val width = dm.widthPixels
            val params = this.window.attributes
            params.x = 2
            params.height = height - 145
            params.width = width - 90
            params.y = 150
            this.window.attributes = params
            if (Build.VERSION.SDK_INT >= 19) {
                this.window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }
            initObserve()
            // Groups are requested only when pvtToken is non-empty; otherwise
            // SharedUtilityFunctions.startScreens takes over.
            if (SharedUtilityFunctions.pvtToken != "") {
                this.populateListView()
            } else {
                SharedUtilityFunctions.startScreens(
                    this
                )
            }
        } catch (ex: java.lang.Exception) {
            println("Exception occurred: $ex")
        }
    }

    fun initControls() {
        try {
            val toolbar = this.findViewById<View>(R.id.toolbarVehGpList) as Toolbar
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            lstGroups = findViewById(R.id.lstGroups)
            btnRemove = findViewById(R.id.btnRemove)
            mShimmerViewContainer = findViewById(R.id.shimmer_view_container)
            llFooter = findViewById(R.id.llFooter)
            lstGroups.isScrollContainer = true
            lstGroups.divider = null
            lstGroups.dividerHeight = 0
            lstGroups.setBackgroundColor(Color.WHITE)
            btnRemove.setOnClickListener { btnRemoveClick() }
            // Only the row position is forwarded; lstGroups_ItemClick looks the group up through
            // the adapter.
            lstGroups.onItemClickListener =
                AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                    lstGroups_ItemClick(
                        position
                    )
                }
        } catch (ex: java.lang.Exception) {
            println("Exception occurred: $ex")
        }
    }

    fun initObserve() {
        try {
            viewModelVehicleService.listVehGroup.observe(this)
            { list ->
                if (list != null)
                {
                    this.listVehicleGroup = list
                    // Matching is skipped when the stored code is null or empty, so after
                    // btnRemoveClick clears it, no group is flagged.
                    if (SharedUtilityFunctions.vehGpCode != null && SharedUtilityFunctions.vehGpCode!!.isNotEmpty()) {
                        // find returns the first group whose groupCode equals the stored code, and
                        // the flag is set on that object inside the emitted list.
                        val gp = this.listVehicleGroup.find { userGroup ->
                            userGroup.groupCode == SharedUtilityFunctions.vehGpCode
                        }
                        gp?.selected = true
                    }
                    // Groups with selected true sort ahead of the others, and the stable sort
                    // keeps the remaining order, so [A, B*, C] becomes [B*, A, C].
                    this.listVehicleGroup = this.listVehicleGroup.sortedByDescending { it.selected }

                    // A new adapter is built for each emission instead of updating the old one,
                    // and the shimmer is dismissed only once data is shown.
                    adapter = VehicleGroupAdapter(this, this.listVehicleGroup)
                    lstGroups.adapter = adapter

                    this.dismissShimmer()
                }
            }
        } catch (e: Exception) {
        }
    }

    fun showShimmer() {
        try {
            lstGroups.visibility = ListView.INVISIBLE
            mShimmerViewContainer.visibility = View.VISIBLE
            mShimmerViewContainer.startShimmerAnimation()
        } catch (ex: java.lang.Exception) {
        }
    }

    fun dismissShimmer() {
        try {
            lstGroups.visibility = ListView.VISIBLE
            mShimmerViewContainer.stopShimmerAnimation()
            mShimmerViewContainer.visibility = View.GONE
        } catch (ex: java.lang.Exception) {
        }
    }

    fun populateListView() {
        try {
            // Without a network, the activity's intent is replaced with one for NoInternetPage,
            // this screen finishes, and the new one starts with a slide animation.
            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                showShimmer()
                viewModelVehicleService.getAllGroupsVehicle()
                lstGroups.setOnScrollListener(object : AbsListView.OnScrollListener {
                    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                        // On a fling, the number of child views currently laid out is passed to
                        // isShowBottomView.
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                            val visibleItemCount =
                                if (view != null) view.childCount else null
                            if (visibleItemCount != null) {

                                isShowBottomView(visibleItemCount)
                            }
                        }
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                            val currentIdx = if (view != null) view.childCount else null
                            if (currentIdx != null) {
                                // During a touch drag with more than 8 children on screen, the
                                // footer flips between visible and gone on each such state change.
                                if (currentIdx > 8) {
                                    llFooter.visibility =
                                        if ((llFooter.visibility == View.VISIBLE).not()) View.VISIBLE else View.GONE
                                }
                            }
                        }
                    }

                    override fun onScroll(
                        view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int,
                        totalItemCount: Int
                    ) {
                        // Runs on every scroll callback, so the footer's visibility is recomputed
                        // as the list moves.
                        val idx = if (view != null) view.childCount else null
                        if (idx != null) {

                            isShowBottomView(idx)
                        }
                    }

                })
            }
        } catch (e: java.lang.Exception) {
        }
    }

    private fun isShowBottomView(idx: Int) {
        try {
            if (lstGroups == null)
                return
            // The footer is hidden when the last adapter item is the last visible row (for
            // example, 12 groups with lastVisiblePosition 11) and shown otherwise.
            llFooter.visibility = if (lstGroups.adapter.count - 1 == lstGroups.lastVisiblePosition) View.GONE else View.VISIBLE
            // When the child count equals the item count, every group is on screen at once and the
            // footer is forced visible.
            if (idx == lstGroups.adapter.count) {
                llFooter.visibility = View.VISIBLE
            }
        } catch (ex: java.lang.Exception) {
            println("Exception occurred: $ex")
        }
    }

    /**
     * Builds the progress dialog through GeneralUtil and keeps it in dialog; this is the only
     * place that field is assigned.
     */
    fun showProgress(msg: String) {
        try {
            dialog = GeneralUtil.Factory.setProgressDialog(this@VehicleGroupList, msg)
            dialog.show()
        } catch (e: java.lang.Exception) {
        }
    }

    fun btnRemoveClick() {
        try {
            // Clearing the shared code means no group is preselected the next time this screen
            // loads.
            SharedUtilityFunctions.vehGpCode = ""
            this.setResult(RESULT_OK, intent)
            finish()
        } catch (ex: java.lang.Exception) {
        }
    }


    fun lstGroups_ItemClick(position: Int) {
        try {
            // Stores the tapped group's code in shared state and returns RESULT_OK with the
            // current intent before closing.
            SharedUtilityFunctions.vehGpCode = adapter.getItem(position).groupCode
            this.setResult(RESULT_OK, intent)
            finish()
        } catch (ex: java.lang.Exception) {
        }
    }

    override fun onBackPressed() {
        // Back sets no result here and leaves vehGpCode unchanged.
        super.onBackPressed()
        this.finish()
    }
}
