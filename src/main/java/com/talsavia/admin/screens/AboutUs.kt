/*
 * Shows the About screen and wires the social icons to open their pages. The close button and Back
 * go to a screen chosen by the caller. onCreate sets the layout direction and inflates the layout,
 * then initControls binds the views and listeners and initValues reads EXTRA_ORIGIN into origin.
 * toolbar_NavigationClick later reads origin to pick the activity that replaces this one.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.utils.GeneralUtil

class AboutUs : AppCompatActivity() {
    lateinit var imgFaceBook: ImageView
    lateinit var imgTwitter: ImageView
    lateinit var imgGooglePlus: ImageView
    lateinit var imgLinkedin: ImageView
    /**
     * Holds the caller's EXTRA_ORIGIN value; a null or unmatched value sends navigation to
     * Dashboard.
     */
    var origin: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_about_us)
            initControls()
            initValues()
        }catch(ex:Exception){

        }
    }

    fun initControls(){
        try {
            val toolbar: Toolbar = findViewById(R.id.toolbarAboutus)
            // -0x1000000 is the ARGB int 0xFF000000, which is opaque black.
            toolbar.setTitleTextColor(-0x1000000)

            toolbar.setNavigationIcon(R.drawable.ic_close)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.title = ""
            toolbar.subtitle = ""

            imgFaceBook = findViewById(R.id.imgFaceBook)
            imgTwitter = findViewById(R.id.imgTwitter)
            imgGooglePlus = findViewById(R.id.imgGooglePlus)
            imgLinkedin = findViewById(R.id.imgLinkedin)

            imgFaceBook.setOnClickListener {
                btnFaceBook_Click()
            }

            imgTwitter.setOnClickListener {
                btnTwitter_Click()
            }

            imgGooglePlus.setOnClickListener {
                btnGooglePlus_Click()
            }

            imgLinkedin.setOnClickListener {
                btnLinkedin_Click()
            }

            toolbar.setNavigationOnClickListener { toolbar_NavigationClick() }
        }catch(ex:Exception){

        }
    }

    fun initValues(){
        try {
            val extras = intent.extras
            extras?.let {
                origin = it.getString("EXTRA_ORIGIN")
            }
        }catch(ex:Exception){

        }
    }

    fun toolbar_NavigationClick() {
        try {
            // setIntent replaces the activity's own intent, so the intent used below is the chosen
            // target; for example, origin "INFOVIEW" starts MapInfoLive.
            if (origin == "ALERTS") {
                setIntent(Intent(this, AlertsVehiclelist::class.java))
            } else if (origin == "INFOVIEW") {
                setIntent(Intent(this, MapInfoLive::class.java))
            }else if (origin == "FREEUSRVEHLIST") {
                setIntent(Intent(this, FreeUserVehicleList::class.java))
            }  else if (origin == "FREEUSRFUELLOG") {
                setIntent(Intent(this, FuelLogNew::class.java))
                // intent already refers to the FuelLogNew intent set just above, so the ORIGIN
                // extra travels with it.
                intent.putExtra("ORIGIN", "FREEUSER")
            }
            else {
                setIntent(Intent(this, Dashboard::class.java))

            }
            // finish() only schedules this activity's removal, so startActivity still runs and the
            // new screen replaces this one instead of stacking on it.
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);

        }catch(ex:Exception){

        }
    }

    fun btnFaceBook_Click(){
        try {
            val linkFaceBook = "https://www.facebook.com/profile.php?id=100000000000000"
            gotoSocialMedia(linkFaceBook)
        } catch (ex: Exception) {

        }
    }

    fun btnTwitter_Click(){
    }

    fun btnGooglePlus_Click(){
    }

    fun btnLinkedin_Click(){
        try {
            val linkLinkedin = "https://www.linkedin.com/company/example-company/about/"
            gotoSocialMedia(linkLinkedin)

        } catch (ex: Exception) {

        }
    }

    fun gotoSocialMedia(url: String){
        // Without a network, this screen is replaced by NoInternetPage through the same setIntent,
        // finish and start sequence used for back navigation.
        if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
            setIntent(Intent(this, NoInternetPage::class.java))
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } else {

            // This local intent shadows the activity's intent property, so opening the page leaves
            // the stored intent unchanged.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            // startActivity throws ActivityNotFoundException when no app can handle the URL; the
            // calling click handlers catch it.
            startActivity(intent)
        }
    }

    /**
     * Back does not call super, so it never simply pops this activity; it always goes through the
     * origin-based routing.
     */
    override fun onBackPressed() {
        try {
            toolbar_NavigationClick()
        }catch(ex:Exception){

        }
    }
}
