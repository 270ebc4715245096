/*
 * Shows the subscriptions held in the shared gSubscriptions list with their expiry state, and lets
 * the user pick one to renew or go on to the vehicle list. onCreate binds the views first, then
 * formats the vehicle link text, and fills the list only when a private token is present.
 * Selection lives in two shared places, the selected flag on each subscription and
 * mypayments.renewIndex, and every handler keeps them in step. Renewing copies the chosen
 * subscription's index, country and the dealer's card account into mypayments before opening
 * DisCoupon. Most methods discard any exception, so a failure leaves the screen partly set up
 * without notice.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.AdapterView.OnItemClickListener
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.currentUser
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gSubscriptions
import com.talsavia.admin.data.mypayments
import com.talsavia.admin.modeladapter.ExpiredSubListAdapter

class ExpiredPage : AppCompatActivity() {
    var origin = ""
    lateinit var ll_expiring: LinearLayout
    lateinit var ll_expired: LinearLayout
    lateinit var ll_vehiclelist: LinearLayout
    lateinit var adapter: ExpiredSubListAdapter
    lateinit var lvExpired: ListView
    lateinit var btnRenew: Button

    lateinit var txtsub_yurexpiring: TextView
    lateinit var txtsub_expiringmsg: TextView
    lateinit var txtsub_yursub: TextView
    lateinit var txtsub_expiredmsg: TextView
    lateinit var txt_view_vehicles_sub: TextView
    val handler: Handler = Handler(Looper.getMainLooper());

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_expired_page)
            // The order matters because every view field is lateinit: initValues and
            // fillSubscriptions read views that only initControls assigns, and reading one too
            // early throws, which the catch below then swallows.
            initControls()
            initValues()
            // Without a token the list is never filled and startScreens takes over instead.
            if (SharedUtilityFunctions.pvtToken != "")
                fillSubscriptions()
            else {
                SharedUtilityFunctions.startScreens(this)
            }
        } catch (ex: Exception) {
        }
    }

    fun initControls() {
        try {
            val toolbarExpired = findViewById<Toolbar>(R.id.toolbarExpired)
            toolbarExpired.setTitleTextColor(Color.BLACK)
            toolbarExpired.setNavigationIcon(R.drawable.ic_go_back_left_arrow)
            setSupportActionBar(toolbarExpired)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbarExpired.title = ""
            toolbarExpired.subtitle = ""
            toolbarExpired.setNavigationOnClickListener { toolbar_NavigationClick() }

            ll_expiring = findViewById(R.id.ll_expiring)
            ll_expired = findViewById(R.id.ll_expired)
            ll_vehiclelist = findViewById(R.id.ll_vehiclelist)

            lvExpired = findViewById(R.id.lvExpired)
            btnRenew = findViewById(R.id.btnRenew)

            txtsub_yurexpiring = findViewById(R.id.txtsub_yurexpiring)
            txtsub_expiringmsg = findViewById(R.id.txtsub_expiringmsg)
            txtsub_yursub = findViewById(R.id.txtsub_yursub)
            txtsub_expiredmsg = findViewById(R.id.txtsub_expiredmsg)
            txt_view_vehicles_sub = findViewById(R.id.txt_view_vehicles_sub)

            // The list has no divider lines between rows and is marked as a scroll container.
            lvExpired.divider = null
            lvExpired.isScrollContainer = true

            btnRenew.setOnClickListener { btnRenew_Click() }
            txt_view_vehicles_sub.setOnClickListener { btnViewVehicles_Click() }
            ll_vehiclelist.setOnClickListener { btnViewVehicles_Click() }
            // Only the row position is passed on; the handler uses it both as an index into
            // gSubscriptions and as the new renewIndex.
            lvExpired.onItemClickListener = OnItemClickListener { parent, view, position, id ->
                lvExpired_ItemClick(position)
            }
        } catch (ex: Exception) {
        }
    }

    fun initValues() {
        try {
            val fromHtml = getFormattedText()
            // The two-argument Html.fromHtml exists only from API 24 (N), and flag 0 is the legacy
            // parsing mode; older devices fall back to the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                txt_view_vehicles_sub.text = Html.fromHtml(fromHtml, 0)
            else
                txt_view_vehicles_sub.text = Html.fromHtml(fromHtml)
        } catch (ex: Exception) {
        }
    }

    // The first four characters are shown bold in blue, the rest in black.
    fun getFormattedText(): String {
        // A string shorter than four characters makes substring throw, and the catch then returns
        // the plain resource text. For example, "View vehicles" becomes a bold blue "View"
        // followed by " vehicles" in black, keeping the leading space.
        var str = resources.getString(R.string.lang_view_veh_sub).toString()
        try {
            var builder =
                StringBuilder().append("<font color=#007aff size=16><b>").append(
                    str.substring(
                        0,
                        4
                    ).trim()
                ).append("</b></font><font color=#000000 size=14>")
            str = builder.append(
                str.substring(4.toInt(),str.length)
            ).append("</font>").toString()
        } catch (exception: Exception) {
        }
        return str
    }

    fun toolbar_NavigationClick() {
        try {
            // Reassigns the activity's own intent property before it goes back to Launcher with
            // REMIND_LATER set to "Y".
            intent = Intent(this, Launcher::class.java)
            intent.putExtra("REMIND_LATER", "Y")
            intent.putExtra("EXTRA_ORIGIN", origin)
            finish()
            startActivity(intent);
            this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (ex: Exception) {
        }
    }

    /**
     * Walks the list once to work out the status flags and the selection. With three items and
     * renewIndex 1, the flags become [false, true, false]; with renewIndex -1, the first item is
     * selected instead. A renewIndex past the end selects nothing. A null or empty list leaves the
     * screen and the adapter untouched.
     */
    private fun fillSubscriptions() {
        try {
            val subs = gSubscriptions
            if (subs != null && subs.size > 0) {
                // allExpired starts as "Y" and turns "N" as soon as any item has expStatus "N".
                // _anyvalid turns "Y" when any item has expStatus "Y".
                mypayments.allExpired = "Y"
                var _anyvalid = "N"
                for (i in subs.indices) {
                    if (subs[i].expStatus == "N") {
                        mypayments.allExpired = "N"
                    }
                    if (subs[i].expStatus == "Y") {
                        _anyvalid = "Y"
                    }
                    if (mypayments.renewIndex >= 0) {
                        if (i == mypayments.renewIndex)
                            subs[i].selected = true
                        else
                            subs[i].selected = false
                    } else {
                        if (i == 0)
                            subs[i].selected = true
                        else
                            subs[i].selected = false
                    }
                }

                // Data on the current user can still clear allExpired, through a positive
                // validSubscription count or through hasvalidSubscription set to "Y".
                val tmpuser = currentUser
                if (tmpuser != null) {
                    if (tmpuser.validSubscription > 0)
                        mypayments.allExpired = "N"
                    if (tmpuser.hasvalidSubscription == "Y") {
                        mypayments.allExpired = "N"
                    }
                }

                // Subscriptions with expStatus [N, Y] give allExpired "N" and _anyvalid "Y", so
                // the second branch runs. The first branch only sets texts and leaves panel
                // visibility as the layout has it.
                if (mypayments.allExpired == "Y") {
                    txtsub_yursub.text = resources.getString(R.string.lang_sub_yursub)
                    txtsub_expiredmsg.text = resources.getString(R.string.lang_sub_expiredmsg)
                } else if (_anyvalid == "Y") {
                    ll_expiring.visibility = View.VISIBLE
                    ll_expired.visibility = View.GONE

                    txtsub_yurexpiring.text = resources.getString(R.string.lang_sub_yursub)
                    txtsub_expiringmsg.text = resources.getString(R.string.lang_sub_expiredmsg)
                } else {
                    ll_expiring.visibility = View.VISIBLE
                    ll_expired.visibility = View.GONE
                    txtsub_yurexpiring.text = resources.getString(R.string.lang_sub_yurexpiring)
                    txtsub_expiringmsg.text = resources.getString(R.string.lang_expiry_note)
                }
                adapter = ExpiredSubListAdapter(this, subs)
                lvExpired.adapter = adapter
            }
        } catch (ex: Exception) {
        }
    }

    fun btnRenew_Click() {
        try {
            // apply() writes in the background, so the "N" flag is stored without waiting.
            val subs = this.getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
            var editor: SharedPreferences.Editor = subs.edit()
            editor.putString("sub_check_success", "N")
            editor.apply()

            // renewIndex is set to -1 explicitly after clear(), so navigation below only happens
            // when a selected subscription is found. A new renewal starts without an earlier coupon
            // (clear() keeps it for the pages after the order).
            mypayments.clear()
            mypayments.renewIndex = -1
            mypayments.discountbyCoupon = 0.0

            val subscriptions = gSubscriptions
            if (subscriptions != null) {
                // The first selected subscription is the one to renew.
                for (index in subscriptions.indices) {
                    val subscription = subscriptions[index]
                    if (subscription.selected == true) {
                        mypayments.renewIndex = index
                        // When countryId is null, selectedCountry keeps whatever value it had
                        // after clear().
                        subscription.countryId?.let {
                            mypayments.selectedCountry = it
                        }
                        break
                    }
                }

                // The dealer's card account id is copied only when that account is enabled with
                // "Y" and the id is non-empty.
                val opt = SharedUtilityFunctions.dealeraccountsetting

                if (opt != null) {
                    if (opt.stripeAccountEnabled == "Y") {
                        if (!opt.stripeAccountId.isNullOrEmpty()) {
                            mypayments.stripeAccountId = opt.stripeAccountId.toString()
                        }
                    }
                }
            }
            // If gSubscriptions is null or no item is selected, renewIndex stays -1 and the page
            // stays open.
            if (mypayments.renewIndex != -1) {
                intent = Intent(this, DisCoupon::class.java)
                finish()
                startActivity(intent);
                this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
        } catch (_h: Exception) {
        }
    }

    fun btnViewVehicles_Click() {
        try {
            // A negative index becomes 0, so the vehicle list opens for the first subscription
            // when nothing was chosen. For example, -1 becomes 0.
            if (mypayments.renewIndex < 0) mypayments.renewIndex = 0
            intent = Intent(this, VehicleListSubscription::class.java)
            finish()
            startActivity(intent);
            this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (_h: Exception) {
        }
    }

    fun lvExpired_ItemClick(position: Int) {
        try {
            adapter.getItem(position)
            // Every flag is cleared before one is set, so at most one item is selected. renewIndex
            // is stored too, so fillSubscriptions picks the same row when the page is shown again.
            gSubscriptions?.forEachIndexed { index, subscription -> subscription.selected = false }
            gSubscriptions?.let { it[position].selected = true }
            mypayments.renewIndex = position
            if (gSubscriptions != null && gSubscriptions!!.size > 0) {
                // A new adapter is built from the updated list so the rows redraw with the new
                // selection.
                adapter = ExpiredSubListAdapter(this, gSubscriptions!!)
                lvExpired.adapter = adapter
            }
        } catch (ex: Exception) {
        }
    }

    override fun onBackPressed() {
        // Uses the default back behaviour, so unlike the toolbar arrow it does not start Launcher
        // or pass REMIND_LATER.
        super.onBackPressed()
        return
    }
}
