/*
 * Shows the vehicle models for a make code passed in the launching intent, lets the user filter
 * them by name from a toolbar search, and returns the chosen model's code and name to the caller.
 * onCreate sets up the views, the window size and the LiveData observer, then starts a load. While
 * loading, a shimmer placeholder covers the list; when the view model publishes a list, the
 * observer installs a new adapter and hides the shimmer. Search always filters the full list kept
 * from the last response. Without a private token, control goes to startScreens and nothing loads.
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
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import android.widget.ListView
import com.facebook.shimmer.ShimmerFrameLayout
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.VehicleModels
import com.talsavia.admin.modeladapter.VehicleModelAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.FreeUserService

class VehicleModelList : AppCompatActivity() {

    lateinit var adapter: VehicleModelAdapter
    private val viewModel : FreeUserService by viewModels()

    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the full, unfiltered list from the latest response, so clearing the search query
     * brings every model back.
     */
    var listVehicleModel: List<VehicleModels> = listOf()
    var searchList: MutableList<VehicleModels>? = null
    lateinit var lstVehiceModel: ListView
    lateinit var mShimmerViewContainer : ShimmerFrameLayout
    lateinit var searchView: SearchView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedUtilityFunctions.setLayOutDirection(this)
        setContentView(R.layout.activity_vehicle_model_list)
        initControls()
        setScreen()
        hideSystemUI()
        initObserve()
        if (SharedUtilityFunctions.pvtToken != "") {
            var extras = this.intent.extras
            if(extras != null) {
                // getString returns null when the key is absent, and toString then turns it into
                // the text "null", which is sent as the make code.
                populateListView(extras.getString("VMAKECODE").toString())
            }
        }else{
            SharedUtilityFunctions.startScreens(this)
        }
    }

    fun setScreen(){
        try {

            val dm: DisplayMetrics = resources.displayMetrics

            val height:Int = dm.heightPixels
            val width:Int =  dm.widthPixels
            val params: WindowManager.LayoutParams? = window.attributes
            // Shrinks and offsets the window to fit the screen; for example, a 1080x2340 screen
            // gives a window 1060 wide and 2195 tall, shifted 2 px right and 150 px down.
            params!!.x  = 2
            params.height = height-145
            params.width = width-20
            params.y = 150
            this.window.attributes = params

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Lets the window extend past the screen edges, so the offset and size above are
                // not clipped to the visible area.
                window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }catch (err: Exception){}
    }


    private fun hideSystemUI() {
        // Lets the content draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Configure the behavior of the hidden system bars.
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView.findViewById<View>(android.R.id.content))
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    fun initControls(){
        try {
            val toolbar: Toolbar = findViewById(R.id.toolbarVehModelList)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            lstVehiceModel= findViewById(R.id.lstVehiceModel)
            mShimmerViewContainer = findViewById(R.id.shimmer_view_container)
                lstVehiceModel.isScrollContainer = true
                lstVehiceModel.divider = null
                lstVehiceModel.dividerHeight = 0
                lstVehiceModel.setBackgroundColor(Color.WHITE)
                // The position refers to whatever adapter is current, which is the filtered one
                // while a search is active.
                lstVehiceModel.setOnItemClickListener { _, _, position, _ ->
                    lstVehicelModelItemClick(position)
                }
        }
        catch (e: Exception) {
        println("Exception occurred: $e")
    }
    }


    fun initObserve(){
        try {
            viewModel.lstVehicleModels.observe(this, Observer { response ->
                if (response!= null) {
                    listVehicleModel= response
                    // The adapter is rebuilt on every response, so clicks and filtering always
                    // work on the newest data.
                    adapter = VehicleModelAdapter(this, response!!)
                    lstVehiceModel.adapter=adapter
                    dismissShimmer()
                }
            })
        }
        catch (err: Exception){ }
    }


    /**
     * The list is made INVISIBLE rather than GONE, so it keeps its layout space while the
     * placeholder animates.
     */
    fun showShimmer(){
        try{
            lstVehiceModel.visibility=View.INVISIBLE
            mShimmerViewContainer.visibility=View.VISIBLE
            mShimmerViewContainer.startShimmerAnimation()
        }
        catch (err: Exception){}
    }
    fun dismissShimmer(){
        try{
            lstVehiceModel.visibility=View.VISIBLE
            mShimmerViewContainer.stopShimmerAnimation()
            mShimmerViewContainer.visibility=View.GONE
        }
        catch (err: Exception){}
    }

    fun populateListView(vehMakeCode: String) {
        try {
            if (!GeneralUtil.isNetworkAvailable(this)) {
                // With no network, this activity closes without setting a result, and
                // NoInternetPage opens in its place with a slide animation.
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left)
            }else {
                showShimmer()
                // The result arrives later through the observer set up in initObserve, which is
                // what calls dismissShimmer.
                viewModel.getVehicleModelList(vehMakeCode)
            }
        }
        catch (err: Exception){}
        }

    fun lstVehicelModelItemClick(position: Int) {
        try {
            // The launching intent is reused as the result, so the caller gets back its own
            // extras, such as VMAKECODE, along with the model code and name.
            val intent = this.intent
            intent.putExtra("VMODELCODE", adapter.getItem(position).vehicleModelCode)
            intent.putExtra("VMODELNAME", adapter.getItem(position).vehicleModelName)
            setResult(RESULT_OK, intent)
            finish()
        }
        catch(err: Exception){

        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try{
            val inflater = menuInflater
            inflater.inflate(R.menu.menu_search_red, menu)
            searchView = menu.findItem(R.id.menu_search).actionView as SearchView
            searchView.apply{
                setOnQueryTextListener(object:  SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {

                        // Submit returns false so the SearchView still applies its default submit
                        // handling; text changes return true to mark them as handled here.
                        if (query != null) {
                            filterVehicleMake(query)
                        }
                        return false
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        val cursor = MatrixCursor(arrayOf(BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1))
                        if (newText != null) {
                            filterVehicleMake(newText)
                        }
                        return true
                    }

                })
            }
        }
        catch (e: Exception) {
        println("Exception occurred: $e")
        }
        return true

    }


    fun filterVehicleMake(query : String)
    {
        try {
            // The match is case-sensitive and an empty query matches every name; for example,
            // "cor" does not match "Corolla", but "Cor" does.
            searchList = listVehicleModel?.filter { it.vehicleModelName.contains(query) }?.toMutableList()
            searchList?.let {
                adapter = VehicleModelAdapter(this, it)
                lstVehiceModel.adapter = adapter
                // The ListView shows emptyModelList in its place whenever the filtered adapter has
                // no items.
                lstVehiceModel.setEmptyView(findViewById(R.id.emptyModelList))
            } ?:
                lstVehiceModel.setEmptyView(findViewById(R.id.emptyModelList))
        }
        catch(err: Exception){ }
    }
}
