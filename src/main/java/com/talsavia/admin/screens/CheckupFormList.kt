/*
 * Shows the checkup forms fetched through the view model and opens a new submission for the chosen
 * form. onCreate binds the views and checks pvtToken. When the token is non-empty it requests the
 * forms and attaches a scroll listener; otherwise it calls startScreens. initObserve then
 * subscribes to two LiveData values: one fills the list adapter, the other reacts to a form
 * assignment. assignCheckUpFormToVehicle saves the form id in checkupformId before calling the
 * view model, so an "S" result can open CheckupNewSubmission with that id. The back button and the
 * system back press both lead to CheckupLog.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AbsListView
import android.widget.AbsListView.OnScrollListener
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gblformId
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.isCheckupView
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.pvtToken
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.setLayOutDirection
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.startScreens
import com.talsavia.admin.model.CheckUpForm
import com.talsavia.admin.modeladapter.CheckUpFormAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.ServMaintService

class CheckupFormList : AppCompatActivity() {
    lateinit var llBottomView:LinearLayout
    lateinit var lvCheckupFormList: ListView
    lateinit var btnGoback: ImageView
    var checkupFormList:List<CheckUpForm>? = null
    /**
     * Main-thread handler that dismissProgress uses to close the dialog after a delay.
     */
    val handler = Handler(Looper.getMainLooper());
    lateinit var dialog: AlertDialog
    lateinit var adapter: CheckUpFormAdapter
    /**
     * Stays empty until assignCheckUpFormToVehicle sets it, and is read only when
     * strCheckUpFormEnable reports "S".
     */
    var checkupformId:String = ""
    private val viewModel: ServMaintService by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         try {
             setLayOutDirection(this@CheckupFormList)
            setContentView(R.layout.activity_checkup_form_list)
            initControls()
            if (pvtToken != "") {
                // Resets the shared view-only flag, so the comment screen opened later from this
                // flow stays editable.
                isCheckupView = false
                fillList()
            }
            else{
                startScreens(this@CheckupFormList)
            }
            // Observers are attached after the request has gone out; LiveData hands the latest
            // value to a new observer once the activity is active, so an early result is not lost.
            initObserve()
        }
        catch (ex:Exception){ }
    }
    /**
     * initialize the controls
     */
    public fun initControls()
    {
        try{
            lvCheckupFormList = findViewById<ListView>(R.id.lvCheckupFormList)
            btnGoback = findViewById<ImageView>(R.id.btnGoback)
            llBottomView = findViewById<LinearLayout>(R.id.llBottomView)

            btnGoback.setOnClickListener{btnGoback_Click()}

        }
        catch (ex:Exception){}

    }
    /**
     * fill checkup form list
     */
    fun  fillList(){
        try{
            if(!GeneralUtil.isNetworkAvailable(this)){
                // Reassigns the activity's own intent property, finishes this screen, then starts
                // the no-internet page in its place.
                intent = Intent(this@CheckupFormList, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
            else {
                var text =  resources.getString(R.string.lang_fetching)
                showProgress(text)
                viewModel.getAllCheckupForm("","")

                lvCheckupFormList.setOnScrollListener(object : OnScrollListener {
                    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                        // Only a fling triggers a check here; onScroll below checks on every
                        // scroll change.
                        if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
                            val childCount = view?.childCount
                            if (childCount != null) {
                                isShowBottomView(childCount)
                            }
                        }
                    }
                    override fun onScroll(
                        view: AbsListView?,
                        firstVisibleItem: Int,
                        visibleItemCount: Int,
                        totalItemCount: Int
                    ) {
                        val childCount = view?.childCount
                        if (childCount != null) {
                            isShowBottomView(childCount)
                        }
                    }
                })
            }
        }
        catch (ex:Exception){}
    }
    /**
     * assign check up form to vehicle
     */
    public fun assignCheckUpFormToVehicle(formId:String)
    {

        checkupformId = formId
        viewModel.assignCheckUpFormToVehicle(formId)
    }
    /**
     * show bottom view while scrolling, hide it when the last item is visible
     */
    private fun isShowBottomView(childCount :Int) {
        try {
            if(lvCheckupFormList != null) {
                // With 10 items, lastVisiblePosition 9 hides the bottom view and 6 shows it.
                // Before an adapter is set, reading its count throws and the catch prints the
                // exception.
                if (lvCheckupFormList.adapter.count - 1 == lvCheckupFormList.lastVisiblePosition) {
                    llBottomView.visibility = View.GONE
                } else {
                    llBottomView.visibility = View.VISIBLE
                }

                // When every item fits on screen (childCount equals the item count), the bottom
                // view is shown even though the last item is visible.
                if (childCount == lvCheckupFormList.adapter.count) {
                    llBottomView.visibility = View.VISIBLE
                }
            }
        }
        catch (ex: Exception) {
            println("Exception occurred: $ex")
        }
    }
    /**
     * show progress dialog
     */
    fun showProgress(msg:String)
    {
        // A new dialog replaces the field on each call, so only the most recent one can be
        // dismissed.
        dialog =  GeneralUtil.setProgressDialog(this@CheckupFormList,msg)
        dialog.show()
    }
    /**
     * dismiss the progress dialog
     */
    private fun dismissProgress(){

        // Closes the dialog one second later on the main looper; showProgress must have run first
        // or the lateinit dialog is unset.
        handler.postDelayed({ dialog.dismiss() }, 1000)
    }
    fun initObserve() {
        try {
            viewModel.listCheckUpForm.observe(this, Observer { it ->
                if (it != null) {
                    checkupFormList = it
                    // An empty list sets no adapter, so the ListView keeps any earlier contents,
                    // but the progress dialog is still dismissed.
                    if(it.size > 0) {
                        adapter = CheckUpFormAdapter(this, it)
                        lvCheckupFormList.adapter = adapter
                    }
                    dismissProgress()
                }
            })

            // Only the value "S" navigates, and it uses the id stored by
            // assignCheckUpFormToVehicle.
            viewModel.strCheckUpFormEnable.observe(this, Observer { it ->
                if(it != null && it == "S")
                    lvCheckupFormList_ItemClick(checkupformId)
            })

        }
        catch (ex: Exception) {
        }
    }
    /**
     * Go to CheckupLog activity
     */
    fun btnGoback_Click()
    {
        try{
            intent = Intent(this@CheckupFormList, CheckupLog::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        }
        catch (ex:Exception){}
    }
    /**
     * on list item click
     */
    fun lvCheckupFormList_ItemClick(formId:String)
    {
        try{
            intent = Intent(this@CheckupFormList, CheckupNewSubmission::class.java)
            // The id is passed both through the shared gblformId and as the FORM_ID extra.
            gblformId = formId
            intent.putExtra("FORM_ID",formId)
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        }
        catch (ex:Exception){}
    }
    /**
     * Back press: go to CheckupLog activity
     */
    override fun onBackPressed() {
        // The default back handling runs first; CheckupLog is then started explicitly with the
        // same transition as the back button.
        super.onBackPressed()
        try{
            intent = Intent(this@CheckupFormList, CheckupLog::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        }
        catch (ex:java.lang.Exception){}

    }

}
