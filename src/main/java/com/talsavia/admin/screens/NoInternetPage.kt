/*
 * Offline screen whose refresh control waits half a second, checks connectivity again and, once
 * online, replaces itself with the dashboard or the login screen depending on the stored user
 * record.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.utils.GeneralUtil

class NoInternetPage : AppCompatActivity() {

    /**
     * Raw value of the "userinfo" preference, read again on each successful refresh.
     */
    var userInfo:String? = ""
    val handler = Handler(Looper.getMainLooper())
    lateinit var llRefresh: LinearLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_no_internet_page)
            llRefresh = findViewById(R.id.llRefresh)
            llRefresh.setOnClickListener { btnRefresh_Click() }
        }
        catch (ex:Exception){}
    }

    fun btnRefresh_Click()
    {
        try {
            // Each tap schedules one check after 500 ms; if the network is still down nothing
            // happens and the user must tap again.
            handler.postDelayed({
                // Repeated taps can queue several checks, and isFinishing stops a later one from
                // starting another screen after the first has already navigated away.
                if(!isFinishing && GeneralUtil.isNetworkAvailable(this)) {
                    val sharedpreferences: SharedPreferences = this.getSharedPreferences(
                        ConstantValues.PREF_DEFAULT,
                        ConstantValues.PRIVATE_MODE
                    )
                    userInfo = sharedpreferences.getString("userinfo", "")
                    if (!userInfo.isNullOrEmpty()) {
                        // Only a value that splits on '~' into exactly two parts, such as "a~b",
                        // leads to the dashboard; "a" or "a~b~c" falls back to login.
                        val mobOrEmail = userInfo!!.trim().split('~').toTypedArray()
                        if (mobOrEmail.size == 2) {
                            intent = Intent(this, Dashboard::class.java)
                            // The activity is finished before the next one starts, so the offline
                            // page is not left in the back stack.
                            finish()
                            startActivity(intent)
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                        } else {
                            intent = Intent(this, LoginUserName::class.java)
                            finish()
                            startActivity(intent)
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                        }
                    } else {
                        intent = Intent(this, LoginUserName::class.java)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                }
            },500)
        }
        catch (ex: Exception)
        {}
    }

}
