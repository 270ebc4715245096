/*
 * Shows a swipeable set of help pages, then hands off to another screen. initControls reads login
 * and origin extras from the launching intent, fills the ViewPager from a HelpCatalog through
 * HelpPageAdapter, and links the TabLayout dots to it. Scrolling onto page index 7, or tapping the
 * skip area, calls showMainPage. That method picks the next activity from origin, starts it and
 * finishes this one.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.modeladapter.HelpPageAdapter
import com.google.android.material.tabs.TabLayout

public class HelpScreen : AppCompatActivity() {
    lateinit var viewPager: ViewPager
    lateinit var helpCatalog: HelpCatalog
    lateinit var layoutSkip: LinearLayout
    /**
     * Every showMainPage call increments this. The scroll check only exits while it is still 0, so
     * later scroll callbacks on page 7 do not launch the next screen again.
     */
    var showDash: Int = 0
    lateinit var userName: String
    lateinit var passWord: String
    lateinit var origin: String
    lateinit var accOrg: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_help_screen)
            initControls()
        } catch (e: Exception) {
        }
    }


    fun initControls() {
        try {
            intent.extras?.let {
                with(it) {
                    // The string template turns a missing extra into the text "null" rather than a
                    // null value.
                    userName = "${getString("EXTRA_USER_NAME")}"
                    passWord = "${getString("EXTRA_PASSWORD")}"
                    origin = "${getString("EXTRA_ORIGIN")}"
                    accOrg = "${getString("EXTRA_ACCORG")}"
                }
            }
            viewPager = findViewById(R.id.viewpager)
            layoutSkip = findViewById(R.id.layoutSkip)
            val tabLayout = findViewById<TabLayout>(R.id.dots)
            // With autoRefresh true, the dots follow adapter changes, so setting the adapter
            // afterwards still creates them.
            tabLayout.setupWithViewPager(viewPager, true)
            helpCatalog = HelpCatalog()

            viewPager.adapter = HelpPageAdapter(this, helpCatalog)
            viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // This fires many times per swipe, so the check reads currentItem rather than
                    // the scroll position.
                    viewPager_PageScrolled()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
                override fun onPageSelected(position: Int) {
                }
            })
            layoutSkip.setOnClickListener() {
                showMainPage()
            }
        } catch (e: Exception) {
        }
    }

    fun viewPager_PageScrolled() {
        try {
            // Leave the help pages once the page at index 7 is reached, only the first time
            if(viewPager.currentItem==7 && showDash==0) {
                    showMainPage()
            }
        } catch (e: Exception) {
        }
    }

    private fun showMainPage() {
        try {
            showDash++
            if(origin=="DASHBOARD") {
                // Assigning this replaces the activity's own intent property.
                intent = Intent(this, Dashboard::class.java)
            } else if(origin=="ALERTS") {
                intent = Intent(this, AlertsVehiclelist::class.java)
            } else if(origin=="INFOVIEW") {
                intent = Intent(this, MapInfoLive::class.java)
            } else {
                intent = Intent(this, Launcher::class.java)
                intent.putExtra("EXTRA_USER_NAME", userName)
                intent.putExtra("EXTRA_PASSWORD", passWord)
                intent.putExtra("EXTRA_ORIGIN", origin)
                intent.putExtra("EXTRA_ORG_CODE", accOrg)
            }
            startActivity(intent)
            // Finishing removes the help screen from the back stack, so Back does not return to
            // it.
            this.finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (e: Exception) {
        }
    }
}
