/*
 * Shows a free user's vehicles in a ListView, fed by the FreeUserService view model. Its LiveData
 * observer rebuilds the adapter and replaces the shimmer placeholder with the list. onCreate wires
 * the views, starts the shimmer, builds the popup menu, reads the ORIGIN extra and the saved
 * language, then starts observing. onStart and every RESULT_OK from the add/edit screen ask the
 * view model to reload. A row tap opens either the add/edit screen or, when ORIGIN is
 * "FREEUSRFUEL", the fuel log. The search box filters the cached list, and the popup menu
 * navigates, logs out or switches language by restarting the app.
 */
package com.talsavia.admin.screens

import android.annotation.SuppressLint
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.database.MatrixCursor
import android.graphics.Color
import android.os.Bundle
import android.provider.BaseColumns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.MenuTypes
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.VehicleBasicMobile
import com.talsavia.admin.model.VehicleListView
import com.talsavia.admin.modeladapter.FreeUserVehicleListAdapter
import com.talsavia.admin.utils.AnimationUtils
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.FreeUserService

class FreeUserVehicleList : AppCompatActivity() {

    lateinit var lvVehicles : ListView
    lateinit var mShimmerViewContainer: ShimmerFrameLayout
    lateinit var llListView: LinearLayout
    lateinit var btn_navigation: ImageView
    lateinit var llPopupMenu: LinearLayout
    lateinit var llMenuItems: LinearLayout
    lateinit var btnNewVehicle: ImageView
    /**
     * One listener is shared by every popup row; it reads the row's tag to know which menu entry
     * was tapped.
     */
    private var clickInLinearLayout: View.OnClickListener? = null
    /**
     * menuItem and menuIcon are parallel arrays indexed by the same position, so menuIcon must
     * have at least as many entries as menuItem.
     */
    var menuItem = arrayOf<String>()
    var menuIcon = IntArray(0)
    /**
     * Replaced on every load and on every search, so row positions always refer to the rows
     * currently shown, filtered or not.
     */
    var adpt: FreeUserVehicleListAdapter? = null
    /**
     * Tracks whether the popup is currently slid up, so openPopupMenu knows which way to animate.
     */
    var opened = false
    /**
     * Assigned only by showProgress; the delayed task in changeAppLanguage dismisses it, so
     * showProgress must run before that task fires.
     */
    lateinit var dialog: AlertDialog
    lateinit var searchView: SearchView
    /**
     * Full list from the last non-null emission; search always filters this, never the adapter. It
     * stays null until the first load arrives.
     */
    var vehList: List<VehicleBasicMobile>? = null
    var origin = ""
    lateinit var pullToRefresh : SwipeRefreshLayout
    private val viewModel: FreeUserService by viewModels()
    /**
     * Index 0 to 4, in the same order as the choices built in openLanguageMenu and the branches in
     * changeAppLanguage.
     */
    var lang_selected = 0

    /**
     * Registered as a field initializer because the launcher must exist before the activity is
     * started. Only RESULT_OK reloads, so a cancelled add or edit does not refetch.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        try {
            if (result.resultCode == Activity.RESULT_OK) {
                fillVehicles()
            }
        } catch (ex: Exception) {
            println(ex)
        }
    }

    /**
     * initControls must come first because the later steps use the views it looks up. The shimmer
     * is started before observing, so the placeholder shows until the first list arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_user_vehicle_list)
        initControls()
        showShimmer()
        initPopUpMenu()
        initValues()
        initObserve()
    }

    /**
     * Reloads each time the screen becomes visible again, not just once at creation.
     */
    override fun onStart() {
        super.onStart()
        fillVehicles()
    }

    fun initControls() {
        val toolbar = findViewById<Toolbar>(R.id.toolbarVehlist)
        toolbar.setTitleTextColor(Color.BLACK)
        this.setSupportActionBar(toolbar)
        this.supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.title = ""
        toolbar.subtitle = ""
        lvVehicles = findViewById(R.id.lvVehicles)
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container)
        llListView = findViewById(R.id.llListView)
        btn_navigation = findViewById(R.id.btn_navigation)
        llPopupMenu = findViewById(R.id.llPopupMenu)
        llMenuItems = findViewById(R.id.llMenuItems)
        btnNewVehicle = findViewById(R.id.btnNewVehicle)
        pullToRefresh = findViewById(R.id.pullToRefresh)
        btn_navigation.setOnClickListener {
            openPopupMenu()
        }
        btnNewVehicle.setOnClickListener {
            addNewVehicle("ADD")
        }
        // The screen's ORIGIN decides what a tap does. From the fuel-log flow it picks a vehicle;
        // otherwise it opens the vehicle for editing.
        lvVehicles.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            if (origin == "FREEUSRFUEL")
                setVehicleFuelLog(position)
            else
                editVehicle(position)
        }
        pullToRefresh.setOnRefreshListener {
            // Refresh here
            onPulltoRefresh()
            // The refresh spinner is switched off straight after the request, without waiting for
            // the data to arrive.
            pullToRefresh.isRefreshing = false
        }
    }

    fun initValues() {
        val bundle = intent?.extras
        if(bundle != null) {
            // getString returns null when the extra is absent, and toString turns that into the
            // text "null". That matches no branch, so taps then fall through to editVehicle.
            origin =  bundle.getString("ORIGIN").toString()
        }
        showLangSelected()
    }

    fun initObserve(){
        // Null emissions are ignored. Each non-null list replaces the cache and the adapter, and
        // the empty view appears when the list has no rows.
        viewModel.freeUserVehicleList.observe(this) {
            if (it != null) {
                vehList = it
                adpt = FreeUserVehicleListAdapter(this@FreeUserVehicleList, it)
                lvVehicles.adapter = adpt
                lvVehicles.emptyView = this.findViewById(R.id.emptyFreeVehList)
                dismissShimmer()
            }
        }
    }

    fun onPulltoRefresh() {
        try {
            fillVehicles()
        } catch (ex: Exception) {
            println("Exception occurred: $ex")
        }
    }

    /**
     * Only triggers the request; the result comes back through the observer set in initObserve.
     */
    fun fillVehicles() {
        viewModel.getVehiclesFreeUser()
    }

    /**
     * The list is made INVISIBLE rather than GONE, so the layout keeps its space while the shimmer
     * plays.
     */
    fun showShimmer() {
        llListView.visibility = View.INVISIBLE
        mShimmerViewContainer.visibility = View.VISIBLE
        mShimmerViewContainer.startShimmerAnimation()
    }

    fun dismissShimmer() {
        llListView.visibility = View.VISIBLE
        mShimmerViewContainer.stopShimmerAnimation()
        mShimmerViewContainer.visibility = View.GONE
    }

    /**
     * Any exception while building the menu is swallowed, and true is still returned so whatever
     * was inflated is shown.
     */
    @SuppressLint("ResourceType")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            val inflater = menuInflater
            inflater.inflate(R.menu.menu_search_red, menu)
            val searchItem: MenuItem = menu.findItem(R.id.menu_search)
            searchView = menu.findItem(R.id.menu_search).actionView as SearchView
            // Both callbacks return true, which lets the search item expand and collapse normally.
            searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    return true
                }
            })
            if (searchView != null) {
                searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Returning false leaves the default submit handling to SearchView. The same
                    // filter already ran on each keystroke.
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        if (query != null) {
                            filterVehList(query)
                        }
                        return false
                    }

                    // Filters on every keystroke. Clearing the text gives an empty query, which
                    // restores every vehicle whose name is non-null.
                    override fun onQueryTextChange(newText: String?): Boolean {
                        val suggestions = MatrixCursor(arrayOf(BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1))

                        if (newText != null) {
                            filterVehList(newText)
                        }

                        return true
                    }
                })
            }
        }
        catch (ex: Exception){}

        return true
    }

    /**
     * Matches are case-insensitive substrings of vehicleName. For example, "abc" matches "My ABC
     * Car". A vehicle with a null name never matches. Because it filters vehList and not the
     * current adapter, deleting characters brings rows back.
     */
    fun filterVehList(str: String){
        try {
            if (vehList  != null){
                val filterByNamePlate = vehList!!.filter { obj: VehicleBasicMobile ->
                    obj.vehicleName?.lowercase()?.contains(str.lowercase()) == true
                }
                adpt = FreeUserVehicleListAdapter(this@FreeUserVehicleList, filterByNamePlate)
                lvVehicles.adapter = adpt
                lvVehicles.emptyView = this.findViewById(R.id.emptyFreeVehList)
            }
            else{
                lvVehicles.emptyView = this.findViewById(R.id.emptyFreeVehList)
            }
        }catch (ex: Exception){}
    }

    /**
     * Flips the popup between shown and hidden; the flag changes after the animation starts, so
     * the next tap reverses it.
     */
    fun openPopupMenu() {
        if (!opened) {
            AnimationUtils.slideUp(llPopupMenu)
        } else {
            AnimationUtils.slideDown(llPopupMenu)
        }
        opened = !opened
    }

    /**
     * Removes session, organisation and subscription entries from three preference files before
     * logout; errors are silently ignored.
     */
    fun clearPrefs(){
        try {
            val prefs = this.getSharedPreferences(ConstantValues.PREF_DEFAULT, Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.remove("userinfo")
            editor.remove("accorg")
            editor.remove("updateCheckdate")
            editor.remove("sub_check_success")
            editor.remove("trafficEnabled")
            editor.remove("adminErrorCheck")
            editor.commit()
            editor.apply()

            val prefsO: SharedPreferences.Editor = this
                .getSharedPreferences(ConstantValues.PREF_ORG,ConstantValues.PRIVATE_MODE).edit()
            prefsO.remove("orgDetails")
            prefsO.apply()

            val prefsSubsc: SharedPreferences.Editor = this
                .getSharedPreferences(ConstantValues.PREF_SUBSCRI,ConstantValues.PRIVATE_MODE).edit()
            prefsSubsc.remove("SubscriptionList")
            prefsSubsc.apply()
        }catch (ex: Exception){}
    }

    /**
     * Builds one popup row per string in freeuser_menu_items, with the matching icon. The row's
     * index is stored as its tag for the click listener.
     */
    @SuppressLint("SetTextI18n")
    fun initPopUpMenu() {

        val inflater = LayoutInflater.from(this)
        menuItem = resources.getStringArray(R.array.freeuser_menu_items)
        menuIcon = SharedUtilityFunctions.menuIconsFreeuser

        clickInLinearLayout = View.OnClickListener { v ->
            val `val` = Integer.valueOf(v.tag.toString())

            // Index 4 opens the language picker instead of navigating.
            if(`val` == 4){
                openLanguageMenu()
            }
            else{
                // This reassigns the activity's own intent property to the target chosen for this
                // menu index.
                intent = SharedUtilityFunctions.popupMenuActionFreeuser(`val`, this)
                intent?.putExtra("ORIGIN", "FREEUSRVEHLIST")
                intent?.putExtra("EXTRA_ORIGIN", "FREEUSRVEHLIST")

                // Index 6 logs out: it clears the shared state, the private token and the session
                // preferences, then closes every activity in the task before starting the target.
                if(`val` == 6) {
                    SharedUtilityFunctions.clear()
                    val pref: SharedPreferences.Editor = this.getSharedPreferences(ConstantValues.PREF_FREE, ConstantValues.PRIVATE_MODE).edit()
                    pref.remove("pvtToken")
                    pref.commit()
                    pref.apply()
                    clearPrefs()

                    finishAffinity()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
                else{
                    // Other entries navigate only when a target intent was returned; otherwise the
                    // tap does nothing.
                    if (intent != null) {
                        intent.putExtra("ORIGIN", "FREEUSRVEHLIST")
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                }
            }
        }
        val len = menuItem.size

        for (n in 0 until len) {
            val v = inflater.inflate(R.layout.popup_menu_freeuser, llMenuItems, false)
            val `val` = menuIcon[n]
            (v.findViewById<View>(R.id.imgMenuIcon) as ImageView).setImageResource(`val`)
            (v.findViewById<View>(R.id.txtMenuTitle) as TextView).text = menuItem[n]
            llMenuItems.addView(v)
            // The tag is the array index, so the click handler's numbers 4 and 6 refer to
            // positions in freeuser_menu_items.
            v.tag = n
            v.setOnClickListener(clickInLinearLayout)
        }
    }

    /**
     * Launched through resultLauncher, so a RESULT_OK from the add screen reloads the list.
     */
    fun addNewVehicle(action: String) {
        intent = Intent(this, FreeUserAddVehicle::class.java)
        intent.putExtra("ACTION", action)
        resultLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    /**
     * Reads from the current adapter, so the position maps to the filtered row when a search is
     * active.
     */
    fun editVehicle(position: Int) {
        val curVeh = adpt?.getItem(position)
        intent = Intent(this, FreeUserAddVehicle::class.java)
        intent.putExtra("ACTION", "EDIT")
        intent.putExtra("VEHICLEBASIC", curVeh)
        resultLauncher.launch(intent)
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    /**
     * Copies the tapped vehicle into the shared global that the fuel log screen reads. It then
     * closes this screen and opens FuelLogNew only when both privilege checks pass; otherwise only
     * the global is updated.
     */
    fun setVehicleFuelLog(position: Int){
        val curVeh = adpt?.getItem(position)
        SharedUtilityFunctions.gCurrentVehicle = VehicleListView()
        SharedUtilityFunctions.gCurrentVehicle?.apply {
            plateNumber = curVeh?.plate
            vehicleName = curVeh?.vehicleName
            vehicleID = curVeh?.plateCode?.toLong()
        }
        if(SharedUtilityFunctions.hasPrivilege(MenuTypes.mServiceMaintanance, this, false)){
            if(SharedUtilityFunctions.hasPrivilege(MenuTypes.sFuelLog, this, true)){
                intent = Intent(this, FuelLogNew::class.java)
                intent.putExtra("ORIGIN", "FREEUSER")
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
        }
    }

    /**
     * The choice order must match the indices handled in changeAppLanguage. lang_selected
     * pre-checks the current language.
     */
    fun openLanguageMenu() {
        try{
            val singleItems = arrayOf(
                resources.getString(R.string.lang_english),
                resources.getString(R.string.lang_arabic),
                resources.getString(R.string.lang_french),
                resources.getString(R.string.lang_spanish),
                resources.getString(R.string.lang_chineese)
            )

            val builder = android.app.AlertDialog.Builder(this, R.style.MaterialThemeDialog)
            builder.setSingleChoiceItems(singleItems, lang_selected,
                DialogInterface.OnClickListener
                { dialog, item ->
                    changeAppLanguage(item)
                    dialog.dismiss()
                })

            builder.show()
        }catch (ex: Exception){}
    }
    /**
     * Maps the index to a language and country; for example, item 2 gives "fr" and "FR" and sets
     * lang_selected to 2. An index outside 0 to 4 keeps the en/GB defaults and leaves
     * lang_selected unchanged.
     */
    fun changeAppLanguage(item: Int) {
        try {
            var countryCode = "GB"
            var lang = "en"
            val pref =  this.getSharedPreferences(ConstantValues.PREF_LANG,ConstantValues.PRIVATE_MODE)
            if (item == 0) {
                lang = "en" // English
                countryCode = "GB" // Great Britain
                lang_selected = 0
            }
            if (item == 1) {
                lang = "ar" // Arabic
                countryCode = "SA" // Saudi - Arabic
                lang_selected = 1
            }
            if (item == 2) {
                lang = "fr" // French
                countryCode = "FR" // France
                lang_selected = 2
            }
            if (item == 3) {
                lang = "es" // Spanish
                countryCode = "ES" // Spain
                lang_selected = 3
            }
            if (item == 4) {
                lang = "zh" // Chinese
                countryCode = "CN" // China
                lang_selected = 4
            }
            // The progress dialog must exist before the delayed task below dismisses it.
            showProgress("")
            SharedUtilityFunctions.lang = lang
            val editor = pref.edit()
            editor.putString("lang", SharedUtilityFunctions.lang)
            editor.putString("countrycode", countryCode)
            editor.apply()
            editor.commit()

            // The launcher activity is restarted in a fresh task with LANG_CHANGED set to "Y", so
            // the whole app comes back in the new language.
            val refresh = baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)
            refresh?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            refresh?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            refresh?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            refresh?.putExtra("LANG_CHANGED","Y")

            // Waits one second before closing every activity in the task and relaunching, with the
            // progress dialog shown meanwhile.
            lvVehicles.postDelayed({
                dialog.dismiss()
                finishAffinity()
                startActivity(refresh)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)}, 1000)
        }
        catch (ex: Exception){}
    }
    fun showProgress(msg: String) {
        dialog = GeneralUtil.setProgressDialog(this, msg)
        dialog.show()
    }

    /**
     * Turns the saved language code back into the dialog index. A missing or unknown code selects
     * English (index 0).
     */
    fun showLangSelected(){
        try{
            val prefsLang = this.getSharedPreferences(ConstantValues.PREF_LANG,ConstantValues.PRIVATE_MODE)
            val lang = prefsLang.getString("lang","")
            when(lang){
                "en" -> lang_selected = 0 // English
                "ar" -> lang_selected = 1 // Arabic
                "fr" -> lang_selected = 2// French
                "es" -> lang_selected = 3 // Spanish
                "zh" -> lang_selected = 4 // Chinese
                else -> {
                    lang_selected = 0 // English
                }
            }
        }
        catch (ex: Exception){
            println("Exception occurred: $ex")
        }
    }
}
