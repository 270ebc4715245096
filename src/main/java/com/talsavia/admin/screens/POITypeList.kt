/*
 * Shows a searchable list of point-of-interest types and returns the chosen type to the calling
 * screen as an activity result. onCreate builds the toolbar and list, subscribes to the view
 * model's listPOIType, and then either requests the types or calls startScreens. A request opens a
 * progress dialog, which the observer closes one second after the data arrives. Search text
 * filters the cached poiTypes into a new adapter, and a tap returns the item's name and id only
 * when the screen was opened with origin "POIADD".
 */
package com.talsavia.admin.screens

import android.app.Activity
import android.app.SearchManager
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.BaseColumns
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.ListView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.KeyValuePair
import com.talsavia.admin.modeladapter.POITypeListAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.VehicleService
import java.util.Locale

class POITypeList : AppCompatActivity() {
    /**
     * Assigned only in showProgress, so dismissProgress relies on fillList having shown a dialog
     * before any data is observed.
     */
    lateinit var dialog: AlertDialog
    var lvPOITypeList: ListView? = null
    lateinit var searchView: SearchView
    var adapter: POITypeListAdapter? = null
    /**
     * Holds the full unfiltered list from the view model; filtering reads it but never replaces
     * it, so clearing the query brings every item back.
     */
    var poiTypes: List<KeyValuePair>? = null
    val handler = Handler(Looper.getMainLooper())
    /**
     * Stays empty without extras; if extras exist but lack EXTRA_ORIGIN, toString() on the null
     * result gives "null", which also fails the POIADD check.
     */
    var origin = ""
    private val viewModel: VehicleService by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            SharedUtilityFunctions.setLayOutDirection(this)
            this.setContentView(R.layout.activity_poi_type_list)
            initControls()
            initObserve()
            // Types are fetched only when the private token is non-empty.
            if (SharedUtilityFunctions.pvtToken != "") {
                fillList()
            } else {
                SharedUtilityFunctions.startScreens(this)
            }
        } catch (ex: Exception) {
        }
    }

    fun initControls() {
        try {
            val sToolbar = findViewById<View>(R.id.toolbarPOITypeList) as Toolbar
            sToolbar.setTitleTextColor(Color.BLACK)
            sToolbar.setNavigationIcon(R.drawable.ic_left_arrow)
            this.setSupportActionBar(sToolbar)
            val actionBar = supportActionBar
            actionBar?.setDisplayShowTitleEnabled(false)

            sToolbar.title = ""
            sToolbar.subtitle = ""
            sToolbar.setNavigationOnClickListener { toolbar_NavigationClick() }

            lvPOITypeList = findViewById<ListView>(R.id.lvPOITypeList)
            lvPOITypeList?.onItemClickListener =
                OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                    lvPOITypeListItem_Click(position)
                }

            val extra = intent.extras
            if (extra != null) {
                origin = extra.getString("EXTRA_ORIGIN").toString()
            }
        } catch (ex: Exception) {
        }
    }

    fun initObserve() {
        // Null emissions are ignored, so the list and the progress dialog stay as they were.
        viewModel.listPOIType.observe(this) {
            if (it != null){
                poiTypes = it
                if (poiTypes != null) {
                    // A new emission rebuilds the adapter from the full list, which drops any
                    // filter currently applied.
                    adapter = POITypeListAdapter(this, poiTypes!!)
                    lvPOITypeList?.setAdapter(adapter)
                }

                dismissProgress()
            }
        }
    }

    fun showProgress(msg: String) {
        dialog = GeneralUtil.setProgressDialog(this, msg)
        dialog.show()
    }

    private fun dismissProgress() {
        // Dismissal runs one second later on the main looper through the shared handler.
        handler.postDelayed({ dialog.dismiss() }, 1000)
    }

    fun toolbar_NavigationClick() {
        intent = Intent(this, AddPlace::class.java)
        // Result code 4 tells the caller the user left without picking a type.
        this.setResult(4, intent)
        finish()
    }

    fun fillList() {
        try {
            if (!GeneralUtil.isNetworkAvailable(this)) {
                // Without a network this screen closes and NoInternetPage opens instead; no
                // request is made and no dialog is shown.
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                val msg = this.resources.getString(R.string.lang_fetching)
                this.showProgress(msg)
                viewModel.getPOITypes()
            }
        } catch (ex: Exception) {
        }
    }

    fun lvPOITypeListItem_Click(position: Int) {
        try {
            // The position indexes whichever adapter is set, so after filtering it refers to the
            // filtered list, not to poiTypes.
            val listItem: KeyValuePair? = adapter?.getItem(position)
            if (listItem != null) {
                // For any other origin a tap does nothing.
                if (origin == "POIADD") {
                    val name = listItem.keyName ?: ""
                    // The id is sent as text, so the caller reads EXTRA_TYPEID as a String.
                    val id = listItem.keyId.toString()
                    intent = Intent(this, AddPlace::class.java)
                    intent.putExtra("EXTRA_TYPENAME", name)
                    intent.putExtra("EXTRA_TYPEID", id)
                    this.setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        } catch (ex: Exception) {
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_search, menu)
            menu.findItem(R.id.menu_search)
            searchView = menu.findItem(R.id.menu_search).actionView as SearchView
            if (searchView != null) {
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        if (query != null) {
                            filterPOITypes(query)
                        }
                        // Returning false leaves submit handling to the SearchView's default
                        // behaviour, while the change handler returns true to mark the text change
                        // as handled.
                        return false
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        MatrixCursor(
                            arrayOf(
                                BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1
                            )
                        )
                        if (newText != null) {
                            filterPOITypes(newText)
                        }
                        return true
                    }
                })
            }
        } catch (ex: Exception) {
        }
        return true
    }

    fun filterPOITypes(str: String) {
        try {
            if (poiTypes != null) {
                val filteredlist: List<KeyValuePair> =
                    poiTypes!!.filter { x ->
                        (x.keyName ?: "").lowercase(Locale.getDefault())
                            .contains(str.lowercase(Locale.getDefault()))
                    }
                adapter = POITypeListAdapter(this, filteredlist)
                lvPOITypeList!!.adapter = adapter
                // The empty element appears when no item matches, and also when poiTypes has not
                // arrived yet.
                lvPOITypeList!!.emptyView = findViewById(R.id.emptyElement)
            } else {
                lvPOITypeList!!.emptyView = findViewById(R.id.emptyElement)
            }
        } catch (ex: Exception) {
        }
    }

}
