/*
 * Shows the user's subscription countries as a single-choice list and switches the account to the
 * chosen one. onCreate wires the views and both view-model observers before filling the list,
 * either from the shared cached list or by asking UserService to fetch it. A row tap moves the
 * selected flag, Done stores the flagged row's position in index and calls switchCountry, and the
 * strCountry observer then reads that same index to update the shared country and plan state
 * before restarting Launcher with saved credentials. Cancel returns to the screen named by the
 * shared menu origin.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.MyPlans
import com.talsavia.admin.modeladapter.SubscriptionCountryAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.UserService

class CountrySwitcher : AppCompatActivity() {

    /**
     * Position in distinctCountryList of the row sent to switchCountry; written by btnDone_Click
     * and read later by the strCountry observer, with -1 meaning no row was found.
     */
    var index: Int = -1
    lateinit var lvSubCntry: ListView
    lateinit var btnDone: Button
    lateinit var btnCancel: TextView
    lateinit var llCancel: LinearLayout
    var adapter: SubscriptionCountryAdapter? = null
    var mySubCntry: List<MyPlans>? = null
    /**
     * Backing list for the adapter; each row's selected flag carries the current choice, and when
     * taken from gsubCountryList it is the same shared list object, so flags set here stay on it.
     */
    var distinctCountryList : MutableList<MyPlans>? = null
    lateinit var dialog: AlertDialog
    /**
     * Main-thread handler used by dismissProgress to close the dialog after a delay.
     */
    val handler = Handler(Looper.getMainLooper())
    private val viewModel: UserService by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_country_switcher)
            initControls()
            initObserve()
            // An empty private token means there is no signed-in session, so the list is not
            // filled and startScreens takes over.
            if(SharedUtilityFunctions.pvtToken != "")
            {
                fillSubscriptionCountry()
            }
            else
            {
                SharedUtilityFunctions.startScreens(this@CountrySwitcher)
            }
        }
        catch (e: Exception) { }
    }

    fun initControls() {
        try {
            lvSubCntry = findViewById(R.id.lvSubCntry) as ListView
            lvSubCntry.setDivider(null)
            btnDone = findViewById(R.id.btnDone) as Button
            btnCancel = findViewById(R.id.btnCancel) as TextView
            llCancel = findViewById(R.id.llCancel) as LinearLayout

            val userToolBar = findViewById(R.id.toolbarSubCntry) as Toolbar
            userToolBar!!.setTitleTextColor(Color.BLACK)
            setSupportActionBar(userToolBar)
            val ab: ActionBar? = getSupportActionBar()
            ab?.setDisplayShowTitleEnabled(false)
            userToolBar!!.setTitle("")
            userToolBar!!.setSubtitle("")

            lvSubCntry.setOnItemClickListener { parent: AdapterView<*>?, view: View, position: Int, id: Long ->
                lvSubCntry_ItemClick(position)
            }
            btnDone.setOnClickListener { btnDone_Click() }
            btnCancel.setOnClickListener { btnCancel_Click() }
            llCancel.setOnClickListener { btnCancel_Click() }
        }
        catch (e: Exception) {  }
    }

    fun initObserve() {
        // Receives the fetched plans; distinctBy keeps the first plan for each countryCode, so
        // codes [IN, AE, IN] become two rows, IN then AE. Unlike the cached path, no row is
        // preselected here.
        viewModel.listMyPlans.observe(this) {
            if (it != null) {
                mySubCntry = it
                if(mySubCntry != null) {
                    distinctCountryList = mySubCntry?.distinctBy { it.countryCode }?.toMutableList()
                    adapter = SubscriptionCountryAdapter(this@CountrySwitcher, distinctCountryList!!)
                    lvSubCntry.setAdapter(adapter)
                }
                dismissProgress();
            }
        }

        viewModel.strCountry.observe(this){
            // "S" is the value this code treats as a successful switch; the row comes from index
            // set in btnDone_Click. Plan ids map 2 to Lite, 3 to Pro and 8 to Pro-B, and any other
            // id leaves Free, so servicePlanId 3 yields "Pro".
            if(it == "S") {
                SharedUtilityFunctions.dashBoardView = null
                var pName = "Free"
                if (distinctCountryList != null) {
                    SharedUtilityFunctions.currentUser?.countryCode = distinctCountryList!!.get(index).countryCode
                    SharedUtilityFunctions.countryCode = distinctCountryList!!.get(index).countryCode
                    if (distinctCountryList!!.get(index).servicePlanId == 2)
                        pName = "Lite"
                    else if (distinctCountryList!!.get(index).servicePlanId == 3)
                        pName = "Pro"
                    else if (distinctCountryList!!.get(index).servicePlanId == 8)
                        pName = "Pro-B"
                }
                SharedUtilityFunctions.pname = pName
                val settings = getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
                var userName = ""
                var pswd = ""
                val savedUserInfo = settings.getString("userinfo", "")
                val accDetails = settings.getString("accorg", "")
                // saved user info is stored as "userName~password"
                if (!savedUserInfo.isNullOrEmpty()) {
                    // Saved info "abc~xyz" gives userName abc and pswd xyz; a value without "~"
                    // leaves both empty.
                    val words: List<String> = savedUserInfo.trim().split("~")
                    if (words.size >= 2) {
                        userName = words[0]
                        pswd = words[1]
                    }
                }

                // Launcher gets the saved user name, password and org details; this screen is
                // finished before the start, so it is not left on the back stack.
                intent = Intent(this, Launcher::class.java)
                intent.putExtra("EXTRA_USER_NAME", userName)
                intent.putExtra("EXTRA_PASSWORD", pswd)
                intent.putExtra("EXTRA_ORG_CODE", accDetails)
                this.finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
        }
    }

    fun fillSubscriptionCountry() {
        try {
            // A cached list is shown without any network call; otherwise the fetch result arrives
            // later through the listMyPlans observer.
            if (SharedUtilityFunctions.gsubCountryList != null) {
                distinctCountryList = SharedUtilityFunctions.gsubCountryList
            } else {
                // Without a network this screen is replaced by NoInternetPage and nothing is
                // fetched.
                if (!GeneralUtil.isNetworkAvailable(this)) {
                    intent = Intent(this, NoInternetPage::class.java)
                    this@CountrySwitcher.finish()
                    this@CountrySwitcher.startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
                else {
                    showProgress(resources.getString(R.string.lang_fetching))
                    viewModel.getSubscriptionCountries()
                }
            }

            // On the fetch path the list is normally still null here, so this block only marks
            // rows whose countryCode equals the current user's and binds them when data is already
            // at hand.
            if (distinctCountryList != null && distinctCountryList!!.size > 0) {
                var i = 0
                while (i <= distinctCountryList!!.size - 1) {
                    if (distinctCountryList!!.get(i).countryCode == SharedUtilityFunctions.currentUser?.countryCode)
                        distinctCountryList!!.get(i).selected = true
                    i += 1
                }
                adapter = SubscriptionCountryAdapter(this, distinctCountryList!!)
                lvSubCntry.setAdapter(adapter)
            }
        }
        catch (e: Exception) {
            // Closes a progress dialog that may have been opened before the failure.
            dismissProgress()
        }
    }

    fun showProgress(msg: String) {
        dialog = GeneralUtil.setProgressDialog(this, msg)
        dialog.show()
    }

    private fun dismissProgress() {
        // The dialog closes one second later, and only if the activity still exists; it must have
        // been created by showProgress first.
        handler.postDelayed({ if (!isDestroyed) dialog.dismiss() }, 1000)
    }

    /**
     * Keeps a single selection by clearing every flag and setting the tapped one, then rebuilds
     * the adapter to redraw; position indexes distinctCountryList directly because the adapter
     * wraps that list.
     */
    fun lvSubCntry_ItemClick(position: Int) {
        try {
            val selItem = adapter?.getItem(position)
            if (selItem != null) {
                if (distinctCountryList != null && distinctCountryList!!.size > 0) {
                    var i = 0
                    while (i < distinctCountryList!!.size) {
                        distinctCountryList!!.get(i).selected = false
                        i++
                    }
                    distinctCountryList!!.get(position).selected = true
                    adapter = SubscriptionCountryAdapter(this@CountrySwitcher, distinctCountryList!!)
                    lvSubCntry.setAdapter(adapter)
                }
            }
        } catch (e: Exception) {
        }
    }

    fun btnDone_Click() {
        try {
            if (distinctCountryList != null && distinctCountryList!!.size > 0 ) {
                // The first flagged row wins; index is not reset before the search, so a position
                // from an earlier Done remains when no row is flagged.
                for (i in 0 until distinctCountryList!!.size) {
                    if (distinctCountryList!!.get(i).selected == true) {
                        index = i
                        break
                    }
                }
                if (index === -1)
                {
                    return
                }
                else
                {
                    showProgress(resources.getString(R.string.lang_update_progress))
                    // The reply comes back through the strCountry observer; the dismissal below is
                    // scheduled right away, without waiting for that reply.
                    viewModel.switchCountry(distinctCountryList!!.get(index).countryCode)
                    dismissProgress()
                }
            }
        } catch (e: Exception) {
        }
    }

    fun btnCancel_Click() {
        try {
            // The origin picks the return screen: "ALERTS" goes to AlertsVehiclelist, "INFOVIEW"
            // to VehicleInfoInit, and any other value to Dashboard.
            if (SharedUtilityFunctions.menu_origin == "ALERTS") {
                intent = Intent(this, AlertsVehiclelist::class.java)
            } else if (SharedUtilityFunctions.menu_origin == "INFOVIEW") {
                intent = Intent(this, VehicleInfoInit::class.java)
            } else {
                intent = Intent(this, Dashboard::class.java)
            }
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (e: Exception) {
        }
    }
}
