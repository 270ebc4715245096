/*
 * Lists the vehicles that belong to one subscription. The subscription is chosen from the global
 * gSubscriptions list at mypayments.renewIndex. fillVehListSubscription shows the id and a
 * progress dialog, then asks RenewalService for the vehicles. The mapSubVehList observer turns the
 * "vehicles" entry into VehicleLite objects and binds them to the ListView, or shows the empty
 * view. It then closes the dialog one second later. The close button replaces this screen with
 * ExpiredPage.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.data.mypayments
import com.talsavia.admin.model.VehicleLite
import com.talsavia.admin.modeladapter.VehicleListSubscriptionAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.RenewalService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray

class VehicleListSubscription : AppCompatActivity() {

    private val viewModel : RenewalService by viewModels()

    lateinit var btn_close : LinearLayout
    lateinit var lstVehicle : ListView
    lateinit var imgBlankSlate : ImageView
    lateinit var txtBlankSlateText : TextView
    lateinit var txt_sub_code : TextView

    /**
     * Holds the last parsed list; inside the observer a local of the same name shadows it, hence
     * the explicit this.
     */
    var vehList : List<VehicleLite>? = null

    var adpt : VehicleListSubscriptionAdapter? = null
    val handler = Handler(Looper.getMainLooper())
    lateinit var dialog : AlertDialog

    /**
     * Starts as "0" but is overwritten in fillVehListSubscription with the looked-up id or "".
     */
    var subscriptionId : String = "0"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_vehicle_list_subscription)

            initControls()
            initObserve()

            if (SharedUtilityFunctions.pvtToken != "") {
                fillVehListSubscription()
             }
             else{
                 SharedUtilityFunctions.startScreens(this)
             }

        }
        catch (ex: Exception)
        {
            println("Exception occurred: $ex")
        }
    }

    fun initControls()
    {
        try {
            lstVehicle = findViewById<ListView>(R.id.lstVehicle)
            imgBlankSlate = findViewById<ImageView>(R.id.imgBlankSlate)
            txtBlankSlateText = findViewById<TextView>(R.id.txtBlankSlateText)
            txt_sub_code = findViewById<TextView>(R.id.txt_sub_code)
            btn_close = findViewById<LinearLayout>(R.id.btn_close)

            btn_close.setOnClickListener { btnClose_Click() }
        }
        catch (ex: Exception)
        {
            println("Exception occurred: $ex")
        }
    }

    fun initObserve()
    {
        // Registered before fillVehListSubscription runs, so the reply to
        // getSubscriptionVehicleList reaches this observer.
        viewModel.mapSubVehList.observe(this) { mapSubVehList ->
            if(mapSubVehList != null){

                // A missing "vehicles" key becomes an empty list, which serializes to [] and ends
                // in the empty-view branch.
                val vehList = mapSubVehList["vehicles"] ?: emptyList<Any>()

                val gson = Gson()
                // The value arrives untyped, so it is serialized back to JSON text and then parsed
                // again as VehicleLite. This maps its fields onto the model class; the JSONArray
                // step requires that text to be a JSON array.
                val jsonList: String = gson.toJson(vehList, object : TypeToken<ArrayList<VehicleLite>>() {}.type)
                val jsonArray = JSONArray(jsonList)

                val listType = object : TypeToken<List<VehicleLite?>?>() {}.type

                this.vehList = gson.fromJson<List<VehicleLite>>(jsonArray.toString(), listType)

                // A null list and an empty list both show emptyVehicleList with blank text.
                if(this.vehList != null)
                {
                    if (this.vehList!!.isNotEmpty()) {

                        this.adpt = VehicleListSubscriptionAdapter(
                            this,
                            this.vehList!!
                        )
                        this.lstVehicle.adapter = this.adpt
                    } else {
                        this.lstVehicle.emptyView = this.findViewById(R.id.emptyVehicleList)
                        this.txtBlankSlateText.text = ""
                    }
                }
                else
                {
                    this.lstVehicle.emptyView = this.findViewById(R.id.emptyVehicleList)
                    this.txtBlankSlateText.text = ""
                }
                // Only a non-null map reaches this call, so a null emission leaves the dialog on
                // screen.
                dismissProgress()
            }
        }
    }

    fun showProgress(msg:String)
    {
        // dialog is lateinit and assigned only here, so dismissProgress must follow a showProgress
        // call or the access throws.
        dialog = GeneralUtil.Factory.setProgressDialog(this,msg)
        dialog.show()
    }

    private fun dismissProgress() {
        // Dismisses the dialog after 1000 ms on the main-thread handler, not immediately.
        handler.postDelayed({
            dialog.dismiss()

        }, 1000L)
    }

    fun btnClose_Click() {
        intent = Intent(this, ExpiredPage::class.java)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    fun fillVehListSubscription() {
        try {
            val connection = GeneralUtil.Factory.isNetworkAvailable(this)

            if (!connection) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                var msg = resources.getString(R.string.lang_fetching)

                this.showProgress(msg)

                // A null gSubscriptions or subscriptionId gives "", which is still sent to the
                // view model. An exception from the lookup, such as an index outside the list, is
                // swallowed by the catch below while the dialog stays open.
                this.subscriptionId = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.subscriptionId ?: ""
                txt_sub_code.text = this.subscriptionId

                this.viewModel.getSubscriptionVehicleList(this.subscriptionId)
            }
        } catch (ex: Exception) {
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
