/*
 * Screen whose single OK button resets the session: it clears in-memory shared state, blanks the
 * stored session values and drops the saved organisation details, then sends the user to the login
 * screen.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions

class NoVehiclePage : AppCompatActivity() {

    lateinit var btnOK:Button
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_novehicle_page)
            initControls()
        }
        catch (ex:Exception){}
    }
    fun initControls()
    {
        btnOK = findViewById(R.id.btnOK)
        btnOK.setOnClickListener { btnOK_Click() }
    }

    fun btnOK_Click()
    {
        try {
            SharedUtilityFunctions.clear()
            val sharedpreferences: SharedPreferences = this.getSharedPreferences(
                ConstantValues.PREF_DEFAULT,
                ConstantValues.PRIVATE_MODE
            )
            val editor = sharedpreferences.edit()
            // Session keys are overwritten with empty strings rather than removed, so they read
            // back as "", which NoInternetPage routes to login just as it does a missing value.
            editor.putString("userinfo", "")
            editor.putString("accorg", "")
            editor.putString("fname", "")
            editor.putString("pvtToken", "")
            editor.putString("sub_check_success", "")
            editor.apply()

            val sharedOrg = this.getSharedPreferences(
                ConstantValues.PREF_ORG,
                ConstantValues.PRIVATE_MODE
            )
            val editorOrg = sharedOrg.edit()
            // Organisation details live in a separate preferences file and are removed outright.
            editorOrg.remove("orgDetails")
            editorOrg.apply()

            intent = Intent(this, LoginUserName::class.java)
            // Finishing first keeps this page out of the back stack, so Back from login does not
            // return here.
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        }
        catch (ex:Exception)
        {}
    }
}
