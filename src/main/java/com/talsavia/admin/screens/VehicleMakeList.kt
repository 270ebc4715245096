/*
 * Shows a list of vehicle makes from the FreeUserService view model, lets the user filter it by
 * name from a toolbar SearchView, and returns the tapped make's code and name as this activity's
 * result. onCreate wires the views, sizes the window, hides the system bars, subscribes to
 * lstVehicleMakes and then starts the fetch while a shimmer placeholder covers the list. Each
 * non-null emission becomes the full list and a fresh adapter, and the shimmer is dismissed.
 * Filtering always starts from that full list, so clearing or shortening the query widens the
 * results again, and a row tap is resolved against whichever adapter is currently shown.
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
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ListView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.facebook.shimmer.ShimmerFrameLayout
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.VehicleMakes
import com.talsavia.admin.modeladapter.VehicleMakeAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.FreeUserService

class VehicleMakeList : AppCompatActivity() {

    /**
     * viewModels() ties the FreeUserService instance to this activity, so it is kept across
     * configuration changes.
     */
    private val viewModel: FreeUserService  by viewModels()

    lateinit var lstVehiceMake: ListView
    lateinit var adapter: VehicleMakeAdapter

    /**
     * Holds the full list from the last non-null emission and is the only source filterVehicleMake
     * reads.
     */
    var listVehicleMake: List<VehicleMakes> = emptyList()
    val handler = Handler(Looper.getMainLooper())

    lateinit var mShimmerViewContainer: ShimmerFrameLayout
    lateinit var searchView: SearchView

    /**
     * Holds the result of the most recent filter; filterVehicleMake always assigns it a non-null
     * list.
     */
    var searchList: List<VehicleMakes>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SharedUtilityFunctions.setLayOutDirection(this)
        setContentView(R.layout.activity_vehicle_make_list)

        // initControls must run first because initObserve and populateListView use the lateinit
        // view fields it assigns, and the observer is attached before the fetch is started.
        initControls()
        setScreen()
        hideSystemUI()

        initObserve()

        if (SharedUtilityFunctions.pvtToken != "") {
            populateListView()
        }
        else{
            SharedUtilityFunctions.startScreens(this)
        }
    }

    /**
     * Sizes the window from the display with fixed margins; for example, a 1080x1920 display gives
     * a width of 1060 and a height of 1775, placed at x=2 and y=150.
     */
    fun setScreen()
    {
        try {

            var dm: DisplayMetrics = getResources().getDisplayMetrics()
            var screenHeight = dm.heightPixels
            var screenWidth = dm.widthPixels


            var params = window.getAttributes()
            params.x = 2
            params.height = (screenHeight - 145)
            params.width = screenWidth - 20
            params.y = 150
            window.setAttributes(params)
            // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen bounds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }

        }
        catch (ex: Exception)
        {
        }
    }

    /**
     * Lays content out behind the system bars and hides them; a swipe brings them back
     * temporarily.
     */
    private fun hideSystemUI() {

        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(
            window,
            window.decorView.findViewById(android.R.id.content)
        ).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

    }

    fun initControls(){
        try {
            val toolbar: Toolbar = findViewById(R.id.toolbarVehMakeList)
            setSupportActionBar(toolbar)
            val actionBar = supportActionBar
            actionBar?.setDisplayShowTitleEnabled(false)

            lstVehiceMake = findViewById(R.id.lstVehiceMake)

            mShimmerViewContainer = findViewById(R.id.shimmer_view_container)

            lstVehiceMake.setScrollContainer(true)
            lstVehiceMake.setDivider(null)
            lstVehiceMake.setDividerHeight(0)
            lstVehiceMake.setBackgroundColor(Color.WHITE)

            // Only the row position is passed on, and it is looked up in the current adapter.
            lstVehiceMake.setOnItemClickListener { adapterView, view, i, l ->
                lstVehicelMakeItemClick(i)
            }
        }
        catch (ex: Exception)
        {
            println("Exception occurred: $ex")
        }
    }

    fun initObserve(){

        try {

            viewModel.lstVehicleMakes.observe(this
            ){

                // Null emissions are ignored, which leaves the previous list and the shimmer state
                // unchanged.
                vehicleMakes ->
                if (vehicleMakes != null) {
                    listVehicleMake = vehicleMakes
                    adapter = VehicleMakeAdapter(
                        this,
                        listVehicleMake
                    )

                    lstVehiceMake.setAdapter(adapter)
                    dismissShimmer()
                }
            }
        }
        catch (ex: Exception)
        {
        }
    }

    /**
     * Paired with dismissShimmer: the list stays invisible while the animated placeholder runs
     * until data arrives.
     */
    fun showShimmer(){

        try {

            lstVehiceMake.visibility = View.INVISIBLE
            mShimmerViewContainer.visibility = View.VISIBLE
            mShimmerViewContainer.startShimmerAnimation()
        }
        catch (ex: Exception)
        {
        }
    }

    fun dismissShimmer(){

        try {

            lstVehiceMake.visibility = View.VISIBLE
            mShimmerViewContainer.stopShimmerAnimation()
            mShimmerViewContainer.visibility = View.GONE
        }
        catch (ex: Exception)
        {
        }
    }

    /**
     * With no network, this screen is finished and NoInternetPage opens instead; otherwise the
     * shimmer shows until the observer receives the list.
     */
    fun populateListView() {
        try {
            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                showShimmer()
                viewModel.getVehicleMakeList()
            }
        } catch (ex: Exception) {
        }
    }


    /**
     * The launching intent is reused as the result. Because the adapter may hold a filtered list,
     * the position maps to the visible row rather than to listVehicleMake.
     */
    fun lstVehicelMakeItemClick(position: Int)
    {
        try {
            val returnIntent = getIntent()

            returnIntent.putExtra("VMAKECODE",adapter.getItem(position).vehicleMakeCode)
            returnIntent.putExtra("VMAKENAME",adapter.getItem(position).vehicleMakeName)

            setResult(RESULT_OK, returnIntent)
            finish()
        }
        catch (ex: Exception)
        {
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        try{
            menuInflater.inflate(R.menu.menu_search_red, menu)

            val searchItem: MenuItem = menu.findItem(R.id.menu_search)

            searchView = searchItem.getActionView() as SearchView

            // Both submit and text changes re-filter, so the list updates on every keystroke.
            searchView.setOnQueryTextListener(object: SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(s: String?): Boolean {

                    s?.let { filterVehicleMake(it) }
                    // Returning false leaves submit handling to the SearchView's default
                    // behaviour.
                    return false
                }

                override fun onQueryTextChange(s: String?): Boolean {

                    val cursor: MatrixCursor = MatrixCursor(arrayOf(BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1))

                    s?.let { filterVehicleMake(it)}

                    return true
                }
            })
        }
        catch (ex: Exception)
        {
            val ex_message = "Exception occurred: $ex"
            println(ex_message)

        }
        // The menu is shown even when setting up the search view threw.
        return true
    }

    fun filterVehicleMake(query: String) {

        try
        {
            // contains is case-sensitive here, so "yo" matches "Toyota" but "TOY" does not, and an
            // empty query matches every make.
            searchList = listVehicleMake.filter { it.vehicleMakeName.contains(query) }.toMutableList()
            if (searchList != null)
            {
                // A new adapter is built for each query instead of updating the existing one.
                adapter = VehicleMakeAdapter(this, searchList!!)
                lstVehiceMake.setAdapter(adapter)
                // When the filtered list is empty, the ListView shows the emptyMakeList view in
                // place of rows.
                lstVehiceMake.setEmptyView(findViewById(R.id.emptyMakeList))
            }
            else
            {
                lstVehiceMake.setEmptyView(findViewById(R.id.emptyMakeList))
            }

        }
        catch (ex: Exception)
        {

        }
    }

}
