/*
 * Shows a connection-lost screen whose tappable refresh text sends the user onward after a
 * half-second delay. onCreate sets the layout direction, inflates the layout and calls
 * initControls, which builds language-dependent HTML for the text and wires the click. The click
 * handler resets connLostCount, then opens NoInternetPage if there is no network, Launcher if user
 * info is saved, or LoginUserName otherwise. Exceptions during setup, text building and routing
 * are caught and ignored.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.utils.GeneralUtil

class ConnectionLostPage : AppCompatActivity() {
    lateinit var llRefresh: LinearLayout
    lateinit var txtRefresh: TextView
    var userInfo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            SharedUtilityFunctions.setLayOutDirection(this@ConnectionLostPage)
            setContentView(R.layout.activity_connection_lostpage)
            initControls()
        } catch (_: Exception) {
        }
    }

    fun initControls() {
        try {
            llRefresh = findViewById(R.id.llRefresh)
            txtRefresh = findViewById(R.id.txtRefresh)
            val formattedText = getFormattedText()
            // The two-argument Html.fromHtml needs API 24; older devices use the one-argument
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtRefresh.text =
                    Html.fromHtml(formattedText, Html.FROM_HTML_MODE_LEGACY) // for 24 api and more
            } else {
                txtRefresh.text = Html.fromHtml(formattedText)
            }
            txtRefresh.setOnClickListener {
                // The isFinishing check skips navigation if the activity started closing during
                // the 500 ms delay, such as after a back press.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!isFinishing) btnRefresh_Click()
                }, 500)
            }
        } catch (_: Exception) {
        }
    }

    private fun getFormattedText(): String {
        // This value is returned if a resource lookup throws.
        var formattedstr = "and try again"
        try {
            // For "ar", the blue underlined link comes first and is followed by grey
            // lang_andtryagain text. Other languages get grey text, then the link, then grey
            // lang_again.
            formattedstr =
                if (SharedUtilityFunctions.lang == "ar") "<u><font color=#008eff>" + resources.getString(R.string.lang_andtryagainlink) + "</font></u><font color=#a3a3a3> " + resources.getString(
                    R.string.lang_andtryagain
                ) + "</font> "
                else "<font color=#a3a3a3>" + resources.getString(R.string.lang_andtryagain) + "</font> <u><font color=#008eff>" + resources.getString(
                    R.string.lang_andtryagainlink
                ) + "</font></u><font color=#a3a3a3> " + resources.getString(R.string.lang_again) + "</font>"
        } catch (_: Exception) {
        }
        return formattedstr
    }

    fun btnRefresh_Click() {
        try {
            // The counter lives in the companion object, so every instance shares it.
            connLostCount = 0
            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                // Calling finish before startActivity keeps this page off the back stack.
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(
                    R.anim.left_to_right, R.anim.right_to_left
                )
                return
            }
            val sharedPreferences = getSharedPreferences(ConstantValues.PREF_DEFAULT, MODE_PRIVATE)
            userInfo = sharedPreferences.getString("userinfo", "").toString()
            // Any non-empty stored "userinfo" value sends the user to Launcher instead of the
            // login screen.
            if (userInfo.isNotEmpty()) {
                intent = Intent(this, Launcher::class.java)
                // The "Y" flag tells Launcher it was opened from this screen.
                intent.putExtra("EXTRA_CONN_LOST", "Y")
                finish()
                startActivity(intent)
                overridePendingTransition(
                    R.anim.left_to_right, R.anim.right_to_left
                )
            } else {
                intent = Intent(this, LoginUserName::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(
                    R.anim.left_to_right, R.anim.right_to_left
                )
            }
        } catch (_: Exception) {
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, the login screen opens whatever user info is saved.
        intent = Intent(this, LoginUserName::class.java)
        finish()
        startActivity(intent)
        overridePendingTransition(
            R.anim.left_to_right, R.anim.right_to_left
        )
    }

    companion object {
        var connLostCount = 0
    }
}
