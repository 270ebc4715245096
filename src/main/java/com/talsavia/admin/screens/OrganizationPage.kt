/*
 * Lets the user pick one organization from the shared list SharedUtilityFunctions.gOrgList and
 * carry it, with login credentials, into Launcher, or back out of the choice. onCreate binds the
 * list view to that shared list, or hands off to SharedUtilityFunctions.startScreens when the list
 * is null. Tapping a row flags exactly one entry of the shared list and rebinds the adapter. Done
 * finds the flagged entry, saves the whole list as JSON under PREF_ORG and forwards its
 * account_org_code. Cancel routes by SharedUtilityFunctions.menu_origin. Every handler catches and
 * discards exceptions, so a failure ends that handler silently.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.Organization
import com.talsavia.admin.modeladapter.OrgListAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * The suppression covers the cast of gOrgList to List<Organization> in btnDone_Click.
 */
@Suppress("UNCHECKED_CAST")

class OrganizationPage : AppCompatActivity() {
    val handler = Handler(Looper.getMainLooper())
    lateinit var lvOrganization: ListView
    lateinit var btnDone: Button
    /**
     * Assigned only once the list is bound, so a row tap before binding throws on access, and that
     * exception is swallowed by the handler's catch.
     */
    lateinit var adapter: OrgListAdapter
    lateinit var btnCancel: TextView
    lateinit var llCancel: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_organization_page)
            initControls()
            // With a null list nothing is bound and startScreens decides where the user goes next.
            if (SharedUtilityFunctions.gOrgList != null) {
                populateListView()
            } else {
                SharedUtilityFunctions.startScreens(this)
            }
        } catch (ex: Exception) {
        }
    }

    fun initControls() {
        try {
            lvOrganization = findViewById(R.id.lvOrganization)
            btnDone = findViewById(R.id.btnDone)
            btnCancel = findViewById(R.id.btnCancel)
            llCancel = findViewById(R.id.llCancel)


            val toolbar = findViewById<Toolbar>(R.id.toolbarOrg)
            toolbar.setTitleTextColor(Color.BLACK)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.title = ""
            toolbar.subtitle = ""

            lvOrganization.setDivider(null)

            // The tapped position is used as an index into both the adapter and gOrgList; this
            // matches because the adapter is built over that same list.
            lvOrganization.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    lvOrganization_ItemClick(position)
                }
            btnDone.setOnClickListener {
                btnDone_Click()
            }
            btnCancel.setOnClickListener {
                btnCancel_Click()
            }
            llCancel.setOnClickListener {
                btnCancel_Click()
            }

        } catch (ex: Exception) {

        }
    }

    fun populateListView() {
        try {
            if (SharedUtilityFunctions.gOrgList != null) {
                adapter = OrgListAdapter(this, SharedUtilityFunctions.gOrgList!!)
                lvOrganization.adapter = adapter
            }
        } catch (e: Exception) {
        }
    }

    fun lvOrganization_ItemClick(position: Int) {
        try {
            val orgList = adapter.getItem(position)
            if (orgList != null) {
                val data = SharedUtilityFunctions.gOrgList
                if (data != null) {
                    // For example, with three entries and a tap on position 2, all three flags are
                    // cleared and then data[2] is set, so at most one entry is ever flagged;
                    // rebuilding the adapter redraws the rows with the new flags.
                    if (data.isNotEmpty() && data.size > 0) {
                        for (i in 0 until data.size) {
                            data[i].selected = false
                        }
                        data[position].selected = true
                        adapter = OrgListAdapter(this, data)
                        lvOrganization.adapter = adapter
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    fun btnDone_Click() {
        try {
            val data = SharedUtilityFunctions.gOrgList
            var index = -1
            // With a null or empty list, or with no flagged entry (index stays -1), Done returns
            // before anything is saved or started.
            if (data == null || data.isEmpty()) return
            if (data != null) {
                if (data.isNotEmpty() && data.size > 0) {
                    for (i in 0 until data.size) {
                        if (data[i].selected == true) {
                            index = i
                            break
                        }
                    }
                    if (index == -1) {
                        return
                    }
                }
            }

            if (SharedUtilityFunctions.gOrgList != null) {
                // The whole list, selected flags included, replaces orgDetails in PREF_ORG; the
                // TypeToken supplies Gson with the generic ArrayList<Organization> type.
                val orgPref = getSharedPreferences(ConstantValues.PREF_ORG, ConstantValues.PRIVATE_MODE)
                val orgEditor = orgPref.edit()
                orgEditor.remove("orgDetails")
                val orgList: List<Organization> = SharedUtilityFunctions.gOrgList as List<Organization>
                val gson = Gson()
                val list: Type = object : TypeToken<ArrayList<Organization>>() {}.type
                val json = gson.toJson(orgList, list)
                orgEditor.putString("orgDetails", json)
                orgEditor.apply()
            }
            val pref = getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
            val user_info = pref.getString("userinfo", "")
            val accorg = pref.getString("accorg", "")
            var uname = ""
            var pwd = ""
            if (!user_info.isNullOrEmpty()) {
                // Stored credentials take the form name~password, so "a~b" yields uname "a" and
                // pwd "b"; parts after the second are ignored, and fewer than two parts leave both
                // empty.
                val parts = user_info.trim().split('~')
                if (parts.size >= 2) {
                    uname = parts[0]
                    pwd = parts[1]
                }
            }

            // Extras passed to this screen take precedence over the stored values. A missing extra
            // keeps the stored value.
            var bundle: Bundle? = intent.extras
            if (bundle != null) {
                uname = bundle.getString("EXTRA_UNAME", uname).toString()
                pwd = bundle.getString("EXTRA_PWD", pwd).toString()
            }
            // The early returns above guarantee data is non-null and index points at the flagged
            // entry here.
            val org_id = data!![index].account_org_code
            val user_name = uname
            val pass_word = pwd
            // The activity's own intent property is overwritten with the outgoing Intent; finish
            // then removes this screen so Back does not return to it.
            intent = Intent(this, Launcher::class.java)
            intent.putExtra("EXTRA_ORG_CODE", org_id)
            intent.putExtra("EXTRA_USER_NAME", user_name)
            intent.putExtra("EXTRA_PASSWORD", pass_word)
            startActivity(intent)
            finish()
            // Called after finish, so the slide animations apply to this screen's exit.
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (e: Exception) {
        }
    }

    fun btnCancel_Click() {
        try {
            // Only the three exact strings lead back to their screens; any other value, null
            // included, logs the user out via clearPreferances and goes to LoginUserName.
            if (SharedUtilityFunctions.menu_origin == "ALERTS") {
                intent = Intent(this, AlertsVehiclelist::class.java)
            } else if (SharedUtilityFunctions.menu_origin == "INFOVIEW") {
                intent = Intent(this, VehicleInfoInit::class.java)
            } else if (SharedUtilityFunctions.menu_origin == "DASHBOARD") {
                intent = Intent(this, Dashboard::class.java)
            } else {
                clearPreferances()
                intent = Intent(this, LoginUserName::class.java)
            }
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (exception: Exception) {
        }
    }

    /**
     * Clears the in-memory state through SharedUtilityFunctions.clear, then removes stored
     * credentials, accorg, sub_check_success, the saved organization list and SubscriptionList
     * across three preference files, each committed asynchronously with apply.
     */
    fun clearPreferances() {
        try {
            SharedUtilityFunctions.clear()
            val sharedPreferences =
                getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
            val editor = sharedPreferences.edit()
            editor.remove("userinfo")
            editor.remove("accorg")
            editor.remove("sub_check_success")
            editor.apply()

            val sharedPref =
                getSharedPreferences(ConstantValues.PREF_ORG, ConstantValues.PRIVATE_MODE)
            val editorOrg: SharedPreferences.Editor = sharedPref.edit()
            editorOrg.remove("orgDetails")
            editorOrg.apply()

            val prefsSub =
                getSharedPreferences(ConstantValues.PREF_SUBSCRI, ConstantValues.PRIVATE_MODE)
            val editorSub = prefsSub.edit()
            editorSub.remove("SubscriptionList")
            editorSub.apply()
        } catch (err: Exception) {
        }
    }
}
