/*
 * Screen where a free user asks for live tracking by e-mail and then returns to the screen they
 * came from. onCreate binds the views, reads the ORIGIN extra, styles the message and starts
 * observing FreeUserService. The send button passes an ActivationMailMsg to the view model, and
 * its result either shows an error dialog or moves on after a delay. Close, back and success all
 * pick the next screen from the same origin value.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.ActivationMailMsg
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.FreeUserService

class FreeUserTrackLive : AppCompatActivity() {
    private val viewModel: FreeUserService by viewModels()

    /**
     * Set from the ORIGIN extra; it stays empty when the activity starts without extras, so every
     * exit then goes to FuelLogNew.
     */
    var origin:String = ""

    lateinit var pbSpinner: ProgressBar

    lateinit var btnClose: ImageView
    lateinit var txtTrackingMsg: TextView
    lateinit var btnSendMail: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_user_track_live)
        // initControls must run first because initValues and the observer use the lateinit views
        // it assigns.
        initControls()
        initValues()
        initObserve()
    }

    fun initControls() {

        btnClose = findViewById(R.id.btnClose)
        txtTrackingMsg = findViewById(R.id.txtTrackingMsg)
        btnSendMail  = findViewById(R.id.btnSendMail)
        pbSpinner = findViewById(R.id.pbSpinner)

        btnClose.setOnClickListener{ closeTrakLive() }
        btnSendMail.setOnClickListener{ sendMail() }

    }


    fun initValues(){

        val extras = intent.extras
        if (extras != null)
        {
            // getString returns null when the key is absent, and toString turns that into the text
            // null, which also takes the FuelLogNew branch.
            origin = extras.getString("ORIGIN").toString()
        }


        val newStr = SpannableString(getString(R.string.lang_live_trakng_msg))
        val col = ContextCompat.getColor(this, R.color.colorTextGray)
        // Grays characters 34 through 44 of the message; the localized string must be at least 45
        // characters long or setSpan throws.
        newStr.setSpan(
            ForegroundColorSpan(col),
            34,
            45,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        txtTrackingMsg.text = newStr

    }

    fun sendMail(){
        try {
            // The button shows the sent label and grey style before the request runs; the observer
            // restores the original label only on a failed result.
            btnSendMail.text = getString(R.string.lang_email_succ)
            btnSendMail.setBackgroundResource(R.drawable.button_selector_grey)

            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                // The country comes from the first locale of the device's system configuration,
                // not from the app's own resources.
                val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)!!

                // Fall back to the user name when e-mail or first name is missing or blank
                if (SharedUtilityFunctions.currentUser?.email == null || SharedUtilityFunctions.currentUser?.email?.trim()?:"" == "")
                    // This writes into the shared current user, so later screens also see the
                    // substituted values.
                    SharedUtilityFunctions.currentUser?.email = SharedUtilityFunctions.currentUser?.uname
                if (SharedUtilityFunctions.currentUser?.fname == null || SharedUtilityFunctions.currentUser?.fname?.trim()?:"" == "")
                    SharedUtilityFunctions.currentUser?.fname = SharedUtilityFunctions.currentUser?.uname

                val mailMsg = ActivationMailMsg().apply{
                    setFName(SharedUtilityFunctions.currentUser?.fname)
                    setEmail(SharedUtilityFunctions.currentUser?.email)
                    setCountry(locale.displayCountry)
                    setMessage(getString(R.string.lang_livetracking_msg))
                }

                // The reply arrives through trackLiveRequest and is handled in initObserve.
                viewModel.sendTrackLiveRequest(mailMsg)

            }
        }
        catch (ex:Exception){

        }
    }

    fun initObserve() {

        // A null result is ignored; any value other than S shows a server error dialog and
        // restores the interested label and style.
        viewModel.trackLiveRequest.observe(this) { result ->

            if (result != null && result != "S") {

                val desc = resources.getString(R.string.lang_server_error)
                val ok = resources.getString(R.string.lang_ok)
                GeneralUtil.ShowAlertDialogOnError(this@FreeUserTrackLive, "", desc, ok )

                btnSendMail.text = getString(R.string.lang_im_intrestd)
                btnSendMail.setBackgroundResource(R.drawable.button_selector)
            }
            else if ((result == "S")) {

                // Waits 500 ms so the success label stays visible before the screen is left.
                btnSendMail.postDelayed({

                    if (origin == "FREEUSRVEHLIST") {
                        intent = Intent(this, FreeUserVehicleList::class.java)
                    } else {
                        intent = Intent(this, FuelLogNew::class.java)
                    }
                    intent.putExtra("ORIGIN","FREEUSER")
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
                }, 500)

            }
        }
    }

    fun closeTrakLive(){

        // Example: ORIGIN FREEUSRVEHLIST returns to FreeUserVehicleList, and any other value,
        // including empty, opens FuelLogNew; both get the origin FREEUSER.
        if (origin == "FREEUSRVEHLIST") {
            intent = Intent(this, FreeUserVehicleList::class.java)
        } else {
            intent = Intent(this, FuelLogNew::class.java)
        }

        intent.putExtra("ORIGIN","FREEUSER")
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    override fun onBackPressed() {
        // Back takes the same routing as the close button instead of just popping this activity.
        closeTrakLive()
    }

}
