/*
 * Shows the items of one vehicle checkup form in one of three modes chosen from shared global
 * state: filling in a new submission, reviewing and submitting its logged answers, or viewing and
 * deleting a saved log. onCreate binds the views, then initValues picks the mode and initObserve
 * wires the view-model LiveData that carries every server reply. The form data, the logged items
 * and the current log live in SharedUtilityFunctions globals that this screen reads, fills and
 * clears. Submitting sends each logged item as its own request. The first request creates the log
 * id, the middle items reuse that id in parallel, and the last item goes out after all of them.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.CheckUpFormItem
import com.talsavia.admin.model.CheckUpFormLog
import com.talsavia.admin.model.CheckUpFormLogItem
import com.talsavia.admin.modeladapter.CheckUpNewSubAdapter
import com.talsavia.admin.modeladapter.CheckUpReviewSubAdapter
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.ServMaintService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Click handlers and observers share the counters below. A submit must therefore start through
 * btnStart_Click, which resets them, before any strCheckFormupdte reply is read.
 */
class CheckupNewSubmission : AppCompatActivity() {

    lateinit var txtCheckupFormName: TextView
    lateinit var txt_driverName: TextView
    lateinit var txtDuration: TextView
    lateinit var llDuration: LinearLayout
    lateinit var llDatetime: LinearLayout
    lateinit var llUsername: LinearLayout
    lateinit var txtDatetime: TextView
    lateinit var txtVehicleName: TextView
    lateinit var btnStart: ImageView
    lateinit var btnGoback: ImageView
    lateinit var lvCheckupFormItem: ListView
    lateinit var txtTitle: TextView
    lateinit var btnStarttxt: TextView
    lateinit var adapter: CheckUpNewSubAdapter
    lateinit var adapterReview: CheckUpReviewSubAdapter
    lateinit var dialog: AlertDialog
    /**
     * Set only in the review branch of initValues. Together with isCheckupView it makes list taps
     * read rows from adapterReview instead of adapter.
     */
    var isReview = false
    val viewModel: ServMaintService by viewModels()
    /**
     * A main-looper handler, used only by dismissProgress to delay closing the progress dialog.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Index in gblListCheckUpFormLogItem of the item sent first on submit; every error path sets
     * it back to 0.
     */
    var itmIndex = 0
    /**
     * Number of "NN" replies during the current submit; btnStart_Click resets it to 0.
     */
    var failed = 0
    /**
     * Counts successful save replies, but btnStart_Click adds 1 when the first request is sent and
     * that request's reply adds 1 again. After the first item and all middle items succeed, it
     * therefore equals the list size. For 4 items it is 2 after the first reply and 4 after both
     * middle replies.
     */
    var itmCount = 0
    var isSave = false
    /**
     * True until the first save reply is handled. While it is true, a failed reply ends the submit
     * at once, and a successful reply starts the batch of middle items.
     */
    var isfirstCall = true
    /**
     * Marks that the final save has been requested, so the next success reply navigates to
     * CheckupLog.
     */
    var islastCall = false
    /**
     * Form id taken from the FORM_ID extra; it is used only to fetch the form when no cached items
     * exist.
     */
    var formId:String = ""

    /**
     * Views are bound before the token check so that initValues and initObserve can use them. With
     * an empty pvtToken the screen hands off to SharedUtilityFunctions.startScreens and registers
     * no observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_checkup_new_submission)
            initControls()
            if (SharedUtilityFunctions.pvtToken != "") {
                initValues()
                initObserve()
            } else
                SharedUtilityFunctions.startScreens(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Binds every view the other methods touch and routes clicks: the back arrow goes to
     * btnGoback_Click, the round button to btnStart_Click, and list rows to
     * lvCheckupFormItem_Click with the tapped position.
     */
    fun initControls() {
        try {
            txtCheckupFormName = findViewById(R.id.txtCheckupFormName)
            txt_driverName = findViewById(R.id.txt_driverName)
            txtDuration = findViewById(R.id.txtDuration)
            llDatetime = findViewById(R.id.llDatetime)
            txtDatetime = findViewById(R.id.txtDatetime)
            txtVehicleName = findViewById(R.id.txtVehicleName)
            btnGoback = findViewById(R.id.btnGoback)
            btnStart = findViewById(R.id.btnStart)
            btnStarttxt = findViewById(R.id.btnStarttxt)
            lvCheckupFormItem = findViewById(R.id.lvCheckupFormItem)
            txtTitle = findViewById(R.id.txtTitle)
            llDuration = findViewById(R.id.llDuration)
            llUsername = findViewById(R.id.llUsername)

            btnGoback.setOnClickListener { btnGoback_Click() }
            btnStart.setOnClickListener { btnStart_Click() }
            lvCheckupFormItem.setOnItemClickListener { _, _, pos, _ ->
                lvCheckupFormItem_Click(pos)
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Picks the screen mode from the globals. A non-empty gblListCheckUpFormLogItem means answers
     * already exist, so the list shows them for review or, when isCheckupView is set, for viewing
     * a saved log. An empty one means a new submission, whose items come from the cached list or,
     * failing that, from the server by FORM_ID.
     */
    fun initValues() {
        try {

            val prefs: SharedPreferences =
                getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
            val strFullNameMobile: String?
            strFullNameMobile = prefs.getString("fname", "")
            // Makes the Start button open the first form item in new-submission mode.
            SharedUtilityFunctions.itrcheckUpFormItem = 0

            txtVehicleName.text = SharedUtilityFunctions.gCurrentVehicle?.vehicleName
            txt_driverName.text = strFullNameMobile
            txtCheckupFormName.text = SharedUtilityFunctions.gblformName

            // GET DATA PASSED FROM THE PREVIOUS PAGE
            val bundle = intent.extras

            // The !! requires this global to be non-null before the screen opens.
            if (SharedUtilityFunctions.gblListCheckUpFormLogItem!!.size>0) {

                if (SharedUtilityFunctions.checkUpFormItemsList != null) {
                    fillCheckUpFormItemReview(SharedUtilityFunctions.checkUpFormItemsList!!)
                    if (SharedUtilityFunctions.isCheckupView) {
                        // View mode: the title carries the saved log id, and the duration, time
                        // range and user rows are made visible.
                        txtTitle.text =
                            getString(R.string.lang_checkup_submission) + " #" + SharedUtilityFunctions.gblCheckUpFormLog?.checkupFormLogId
                        val strstartTime = SharedUtilityFunctions.startTime
                        val strEndTime = SharedUtilityFunctions.endTime
                        txtDuration.text = SharedUtilityFunctions.gblCheckUpFormLog?.duration
                        txtDatetime.text = strstartTime + " - " + strEndTime
                        txt_driverName.text =
                            SharedUtilityFunctions.gblCheckUpFormLog?.userName ?: null
                        llDuration.visibility = View.VISIBLE
                        llDatetime.visibility = View.VISIBLE
                        llUsername.visibility = View.VISIBLE
                        // Relabelling the button as Delete is what sends btnStart_Click down the
                        // delete path, because that method compares the label text.
                        btnStarttxt.setText(R.string.lang_Delete)
                        btnStarttxt.setTextColor(ContextCompat.getColor(this, R.color.colorRed))
                        btnStart.setBackground(getDrawable(R.drawable.circle_shadow_red))
                        btnStart.setImageResource(R.drawable.ic_delete_white)
                        // Converts 35 dp to pixels with rounding. At density 2.0 this is 35 × 2 +
                        // 0.5 = 70.5, which truncates to 70.
                        val padding = (35 * getResources().getDisplayMetrics().density + 0.5f).toInt()
                        btnStart.setPadding(padding, padding, padding, padding)
                    } else {
                        // Review mode: the button label becomes Submit, which btnStart_Click
                        // matches in order to start saving.
                        isReview = true
                        txtTitle.text = getString(R.string.lang_checkup_new_sub)
                        btnStart.setImageResource(R.drawable.ic_curved_tick_white)
                        btnStarttxt.setText(R.string.lang_submit)
                        // The same dp-to-pixel rounding with 30 dp; at density 3.0 it gives 30 × 3
                        // + 0.5 = 90.5, which truncates to 90.
                        val padding = (30 * getResources().getDisplayMetrics().density + 0.5f).toInt()
                        btnStart.setPadding(padding, padding, padding, padding)
                    }
                }
            } else {
                txtTitle.text = getString(R.string.lang_checkup_new_sub)
                // A cached item list skips the network fetch; the checkUpForm observer fills this
                // cache after the first fetch.
                if (SharedUtilityFunctions.checkUpFormItemsList != null)
                    fillCheckUpFormItem(SharedUtilityFunctions.checkUpFormItemsList!!)
                else if (bundle != null) {
                    // Reads the extra as text; the fetch is skipped only when that text is empty.
                    formId = bundle!!.get("FORM_ID").toString()
                    if (formId != "") getCheckUpFormDetails(formId)
                }
            }
        } catch (ex: Exception) {
            println(ex)
        }
    }

    // region doInitObserver
    fun initObserve() {

        try {
            // A network-issue signal aborts the request in progress. The submit index goes back to
            // item 0 and the buttons disabled during a submit are enabled again.
            this.viewModel.isNetworkIssue.observe(this) {
                if (it == "Y") {
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this,
                        getString(R.string.lang_checkup_log),
                        getString(R.string.lang_network_issue),
                        getString(R.string.lang_ok)
                    )
                    itmIndex = 0
                    btnStart.isEnabled = true
                    btnStarttxt.isEnabled = true
                    dismissProgress()
                }
            }

            // The fetched form's name and items are stored in the globals. Start and validation
            // then read gblvarcheckUpFormItems, and a later visit can reuse checkUpFormItemsList
            // without fetching.
            this.viewModel.checkUpForm.observe(this) {
                if (it != null){
                    it.formName?.let {
                        SharedUtilityFunctions.gblformName=it
                    }
                    fillCheckUpFormItem(it.items)
                    SharedUtilityFunctions.checkUpFormItemsList = it.items
                    SharedUtilityFunctions.gblvarcheckUpFormItems = it.items?.toMutableList()
                    dismissProgress()
                }
            }
            // Every save reply arrives here. "NN" counts as a failure, "S" followed by the log id
            // counts as a success, any other text is a server error, and null is treated as a
            // connection problem.
            this.viewModel.strCheckFormupdte.observe(this) {
                if (it != null) {
                    Log.i(" count()",SharedUtilityFunctions.gblListCheckUpFormLogItem!!.size.toString())

                    if (it == "NN") {
                        failed = failed+1
                        Log.i(" *****failed()",failed.toString())
                        // The failure alert waits until every item is accounted for, meaning
                        // successes plus failures reach the list size. It appears at once if the
                        // first save fails, because no log id exists yet for the remaining items
                        // to attach to.
                        if(itmCount+failed >= SharedUtilityFunctions.gblListCheckUpFormLogItem!!.size || isfirstCall==true){
                            GeneralUtil.Factory.ShowAlertDialogOnError(
                                this,
                                getString(R.string.lang_checkup_log),
                                getString(R.string.lang_network_issue),
                                getString(R.string.lang_ok)
                            )
                            itmIndex = 0
                            btnStart.isEnabled = true
                            btnStarttxt.isEnabled = true
                            dismissProgress()
                    }
                    }else {
                        // The first character is the status; for "S123" the status is "S" and the
                        // log id is "123".
                        val strValidate = it.substring(0, 1);
                        if (strValidate == "S") {
                            val strCheckUpFormLogId = it.substring(1);
                            itmCount = itmCount + 1
                            Log.i(" *****itmCount()", itmCount.toString())
                            // With 3 items, Submit sets itmCount to 1 and the first reply makes it
                            // 2, which starts a batch of one middle item. That item's reply makes
                            // it 3, so the last item is sent now, carrying the log id and the flag
                            // "Y".
                            if (itmCount == SharedUtilityFunctions.gblListCheckUpFormLogItem!!.size) {
                                val strValue =
                                    setCheckUpFormLog(
                                        strCheckUpFormLogId,
                                        SharedUtilityFunctions.gblListCheckUpFormLogItem!![SharedUtilityFunctions.gblListCheckUpFormLogItem!!.size - 1]
                                    )
                                // From here on, the next success reply takes the islastCall branch
                                // and leaves the screen.
                                isfirstCall = false
                                islastCall = true
                                viewModel.saveCheckUpFormLog_Mobile(strValue,"Y")
                            } else if (isfirstCall==true) {
                                isfirstCall = false
                                // Drops the first item, which is already saved. When there is more
                                // than one item, the last is dropped too, because the count check
                                // above sends it once the middle items have succeeded.
                                var lst = SharedUtilityFunctions.gblListCheckUpFormLogItem!!.toMutableList()
                                lst.removeAt(0)
                                if(SharedUtilityFunctions.gblListCheckUpFormLogItem!!.size >1) {
                                    lst.removeAt(lst.size - 1)
                                    // The middle saves are started on an IO coroutine so the main
                                    // thread is not held while up to 20 requests run; their
                                    // replies are counted by this same observer.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        saveDataParallel(lst,strCheckUpFormLogId)
                                    }
                                }else {
                                    // A single-item form is complete after its first reply, so the
                                    // checkup globals are cleared and the screen returns to
                                    // CheckupLog.
                                    dismissProgress()
                                    SharedUtilityFunctions.clearCheckupFormGblData()
                                    intent = Intent(this, CheckupLog::class.java)
                                    finish()
                                    startActivity(intent)
                                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                                }
                            } else if (islastCall == true) {
                                // This is the final item's reply, so the submission is complete.
                                // The shared checkup data is cleared before returning to
                                // CheckupLog.
                                dismissProgress()
                                SharedUtilityFunctions.clearCheckupFormGblData()
                                intent = Intent(this, CheckupLog::class.java)
                                finish()
                                startActivity(intent)
                                overridePendingTransition(
                                    R.anim.left_to_right,
                                    R.anim.right_to_left
                                )
                            }
                            else {
                                // A middle-item success that makes successes plus failures reach
                                // the list size means some item failed and none is still pending.
                                // For 4 items, itmCount 3 plus failed 1 gives 4, so the error
                                // alert is shown.
                                if (failed > 0 && itmCount + failed == SharedUtilityFunctions.gblListCheckUpFormLogItem!!.size) {
                                    GeneralUtil.Factory.ShowAlertDialogOnError(
                                        this,
                                        getString(R.string.lang_checkup_log),
                                        getString(R.string.lang_network_issue),
                                        getString(R.string.lang_ok)
                                    )
                                    itmIndex = 0
                                    btnStart.isEnabled = true
                                    btnStarttxt.isEnabled = true
                                    dismissProgress()
                                }
                            }
                        } else {
                            // A reply that is neither "NN" nor begins with "S" resets the start
                            // index, closes the progress dialog and shows a server error.
                            itmIndex = 0
                            dismissProgress()
                            val strMessage: String?
                            strMessage = resources.getString(R.string.lang_server_error)
                            GeneralUtil.Factory.ShowAlertDialogOnError(
                                this, resources.getString(R.string.lang_checkup_log),
                                strMessage, resources.getString(R.string.lang_ok)
                            )
                        }
                    }
                }
                else {
                    // A null reply leads to the no-internet screen when the device is offline;
                    // otherwise it shows a network error alert.
                    if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                        intent = Intent(this, NoInternetPage::class.java)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(
                            R.anim.left_to_right,
                            R.anim.right_to_left
                        )
                    }
                    else {
                        itmIndex = 0
                        dismissProgress()
                        GeneralUtil.Factory.ShowAlertDialogOnError(
                            this,
                            resources.getString(R.string.lang_checkup_log),
                            resources.getString(R.string.lang_network_issue),
                            resources.getString(R.string.lang_ok)
                        )
                    }
                    }
                }

            // Delete reply: any non-null value closes the progress dialog, and only "S" clears the
            // checkup globals and returns to CheckupLog.
            this.viewModel.strCheckFormdel.observe(this) {
                if (it != null) {
                    dismissProgress()
                    if (it == "S") {
                        SharedUtilityFunctions.clearCheckupFormGblData()
                        intent = Intent(this, CheckupLog::class.java)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                }
            }

        }catch (e:Exception){}

    }
    //endregion doInitObserver

    // Saves the remaining log items concurrently, up to 20 at a time
    suspend fun saveDataParallel(lst: List<CheckUpFormLogItem>, checkupFormLogId: String) {
        // Each item gets its own form log carrying checkupFormLogId, so every request in the batch
        // attaches to the log the first save created.
        lst.asFlow().onEach {
        }.flatMapMerge(20) { item ->
            val checkUpFormLog = setCheckUpFormLog(checkupFormLogId, item)
            // The inner flow emits only after saveCheckUpFormLog_Mobile returns. The collect below
            // discards the values and only drives the flow to completion.
            flow<Unit> {
                // Each middle item passes its own isLastItem value as the flag, unlike the final
                // save, which always passes "Y".
                viewModel.saveCheckUpFormLog_Mobile(checkUpFormLog, item.isLastItem)
                emit(Unit)
            }
        }.collect { }
    }

    /**
     * Shows unanswered form items through CheckUpNewSubAdapter. A null or empty list leaves both
     * the current list adapter and the lateinit adapter field untouched.
     */
    fun fillCheckUpFormItem(lstcheckUpFormItems: List<CheckUpFormItem>?) {
        try {
            if (lstcheckUpFormItems != null && lstcheckUpFormItems.size > 0) {
                adapter = CheckUpNewSubAdapter(this, lstcheckUpFormItems)
                lvCheckupFormItem.adapter = adapter
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows logged items through CheckUpReviewSubAdapter for review and view modes. A null or
     * empty list leaves adapterReview unassigned.
     */
    fun fillCheckUpFormItemReview(lstcheckUpFormItems: List<CheckUpFormItem>?) {
        try {
            if (lstcheckUpFormItems != null && lstcheckUpFormItems.size > 0) {
                adapterReview = CheckUpReviewSubAdapter(this, lstcheckUpFormItems)
                lvCheckupFormItem.adapter = adapterReview
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Stores the dialog in the shared field so dismissProgress can close it; a second call
     * replaces the stored reference to the first dialog.
     */
    fun showProgress(msg: String) {
        dialog = GeneralUtil.Factory.setProgressDialog(this, msg)
        dialog.show()
    }

    /**
     * Works like showProgress but uses the non-cancelable builder; the submit path uses it.
     */
    fun showProgressNonCanc(msg: String) {
        dialog = GeneralUtil.Factory.setProgressDialogNonCanc(this, msg!!)
        dialog.show()
    }

    /**
     * Closes whichever dialog the field holds 500 ms later, on the main thread. showProgress or
     * showProgressNonCanc must have run first, because dialog is lateinit.
     */
    private fun dismissProgress(){
        handler.postDelayed(
            {
                dialog.dismiss()
            },
            500 // value in milliseconds
        )
    }

  // region btnGoback_Click
    fun btnGoback_Click() {
        // Viewing a saved log leaves at once. Every other mode asks first, because leaving calls
        // clearCheckupFormGblData.
        try {
            if (SharedUtilityFunctions.isCheckupView == true)
                gotoCheckupFormList()
            else
                pageLeavingCofirm()
        } catch (_: Exception) {

        }
    }
    /**
     * A leave-or-stay prompt that cannot be dismissed by back or outside taps; only the leave
     * button navigates away.
     */
    fun pageLeavingCofirm() {
        try {
            val builder = android.app.AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.lang_checkup_back1))
            builder.setMessage(resources.getString(R.string.lang_checkup_back2))
            builder.setPositiveButton(resources.getString(R.string.lang_leave)) { dialog, which ->
                gotoCheckupFormList()
                dialog.cancel()
            }
            builder.setNegativeButton(resources.getString(R.string.lang_stay)) { dialog, which ->
                dialog.cancel()
            }
            val dialog = builder.create()
            dialog.setCancelable(false)
            dialog.show()


        } catch (_: Exception) { }
    }

    /**
     * Clears the shared checkup data and resets isCheckupView, which initValues reads when
     * choosing view mode, then returns to CheckupLog.
     */
    fun gotoCheckupFormList() {
        try {
            SharedUtilityFunctions.clearCheckupFormGblData()
            intent = Intent(this, CheckupLog::class.java)
            SharedUtilityFunctions.isCheckupView = false
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (e: Exception) {
        }
    }
    // endregion btnGoback_Click

    // region getCheckUpFormDetails
    fun getCheckUpFormDetails(formid:String) {

        // When offline, sends the user to NoInternetPage. When online, it shows the fetching
        // dialog, which the checkUpForm or isNetworkIssue observer later closes.
        try {
            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
            else {
                showProgress(resources.getString(R.string.lang_fetching))
                viewModel.getCheckUpFormDetails(formid)
            }
        } catch (_: Exception) { }
    }
    // endregion getCheckUpFormDetails
    // region btnStart_Click
    fun btnStart_Click(){
        // One button with three meanings, chosen by its current label. Submit saves the answers,
        // Delete asks to remove the saved log, and any other label opens the first form item to
        // begin filling in.
        try {

            if (btnStarttxt.text.toString() == resources.getString(R.string.lang_submit)) {
                showProgressNonCanc(resources.getString(R.string.lang_Processing_req))
                // The counters and flags are reset before validation so that each submit starts
                // counting from zero.
                isSave = true
                failed = 0
                itmCount = 0
                isfirstCall = true
                // Outside taps cannot close the progress dialog while the save requests run.
                dialog.setCanceledOnTouchOutside(false)
                // An exception thrown in validation counts as failed validation, which just closes
                // the progress dialog.
                if (runCatching { validateCheckupLogItem() }.getOrDefault(false)) {
                    btnStart.isEnabled = false
                    btnStarttxt.isEnabled = false
                    // The first item goes out without a log id; its "S" reply supplies the id for
                    // the remaining items.
                    var strCheckupFormlog = setCheckUpFormLog(
                        "",
                        SharedUtilityFunctions.gblListCheckUpFormLogItem!![itmIndex]
                    )
                    if (SharedUtilityFunctions.gblListCheckUpFormLogItem!![itmIndex].isLastItem.equals("Y"))
                        islastCall = true
                    // Counted before its reply arrives; the itmCount field comment shows how this
                    // offset lines up with the list size.
                    itmCount = itmCount + 1

                    // A one-item form has nothing to send after this first request.
                    if (SharedUtilityFunctions.gblListCheckUpFormLogItem!!.size == 1) islastCall = true
                    viewModel.saveCheckUpFormLog_Mobile(strCheckupFormlog,SharedUtilityFunctions.gblListCheckUpFormLogItem!![itmIndex].isLastItem)
                } else dismissProgress()
            }
            else if (btnStarttxt.text.toString() == getString(R.string.lang_Delete)) {
                deleteCheckupLog()
            }
            else {
                // Start path: opens the item at itrcheckUpFormItem, which initValues set to 0. It
                // also records the checkup start time that setCheckUpFormLog later reads.
                if (SharedUtilityFunctions.gblvarcheckUpFormItems != null) {
                    val checkUpFrmItem =
                        SharedUtilityFunctions.gblvarcheckUpFormItems!!.get(SharedUtilityFunctions.itrcheckUpFormItem)
                    if (checkUpFrmItem != null) {
                        SharedUtilityFunctions.gblvarcheckUpfrmItm = checkUpFrmItem
                        intent = Intent(this, CheckupFormItems::class.java)
                        intent.putExtra("FIELD_ID", checkUpFrmItem.fieldId)
                        SharedUtilityFunctions.pageNum = 0
                        SharedUtilityFunctions.gblisBack = false
                        SharedUtilityFunctions.startTimeCheckup = currentTimeToLong()
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                }
            }
        } catch (_: Exception) { }
    }
    /**
     * Wall-clock time in milliseconds, used for the checkup start and end times.
     */
    fun currentTimeToLong(): Long {
        return System.currentTimeMillis()
    }
    /**
     * Builds the request for one logged item. An empty or blank checkupFormLogId leaves the log id
     * unset, which is how the first save asks for a new log. Every request repeats the shared
     * header fields and lists the formItemId of each log item whose isPassed is "N" in any case,
     * so that list is the same on every request of one submit. The start time falls back to now
     * when no start was recorded, and the end time is the moment of the call.
     */
    fun setCheckUpFormLog(checkupFormLogId:String,checkUpFormLogItem: CheckUpFormLogItem): CheckUpFormLog {

        val sharedPreferences: SharedPreferences = getSharedPreferences(
            ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE
        )

        var strCheckupFormLog = CheckUpFormLog()
        if(checkupFormLogId.trim()!="")
            strCheckupFormLog.checkupFormLogId = checkupFormLogId
        strCheckupFormLog.formId = SharedUtilityFunctions.gblformId
        strCheckupFormLog.plateCode = SharedUtilityFunctions.gCurrentVehicle?.vehicleID.toString()
        strCheckupFormLog.doneBy  = sharedPreferences.getString("fname", "").toString()
        var intListCount :Int
        intListCount = SharedUtilityFunctions.gblListCheckUpFormLogItem!!.size

        for (i in 0 until intListCount) {
            if(SharedUtilityFunctions.gblListCheckUpFormLogItem?.get(i)?.isPassed?.uppercase() == "N") {
                strCheckupFormLog.failedItems = strCheckupFormLog.failedItems.plus(
                    SharedUtilityFunctions.gblListCheckUpFormLogItem!!.get(i).formItemId
                )
            }
        }
        val strstartTime: Long = if (SharedUtilityFunctions.startTimeCheckup != null) {
            SharedUtilityFunctions.startTimeCheckup as Long
        } else {
            currentTimeToLong()
        }
        strCheckupFormLog.startTime  =strstartTime
        strCheckupFormLog.endTime = currentTimeToLong()
        strCheckupFormLog.submittedFrom = "M"
        strCheckupFormLog.formName = SharedUtilityFunctions.gblformName
        if (SharedUtilityFunctions.gCurrentVehicle != null) {
            if (SharedUtilityFunctions.gCurrentVehicle?.vehicleName != null) strCheckupFormLog.vehicleName =
                SharedUtilityFunctions.gCurrentVehicle?.vehicleName as String
        }
        // Only this one item is sent; the other items go out in their own requests.
        strCheckupFormLog.loggedItems = listOf(checkUpFormLogItem)
        return strCheckupFormLog
    }
    // endregion btnStart_Click

    // region lvCheckupFormItem_Click
    fun lvCheckupFormItem_Click(pos: Int) {
        // Opens CheckupFormItems for the tapped row, passing its field id, list position and page
        // number. Review and view modes read rows from adapterReview. New-submission mode reads
        // from adapter and records the checkup start time on the first tap, unless one is already
        // set.
        try {

            if (isReview || SharedUtilityFunctions.isCheckupView) {
                if (adapterReview != null) {
                    val cUser: CheckUpFormItem? = adapterReview.getItem(pos)
                    if (cUser != null) {
                        // With rows [header, A, B, header, C], tapping C at position 4 gives 5
                        // minus the 2 headers before it, so page 3.
                        var pagenum = pos + 1
                        SharedUtilityFunctions.gblvarcheckUpfrmItm = cUser
                        // Section headers are not counted as pages
                        for (i in 0 until pos) {
                            val strFieldId = adapterReview.getItem(i)?.fieldId
                            if (strFieldId == "sectionheader") {
                                pagenum--
                            }
                        }
                        if (SharedUtilityFunctions.gblvarcheckUpfrmItm != null) {


                            intent = Intent(this, CheckupFormItems::class.java)
                            intent.putExtra("FIELD_ID", cUser.fieldId)
                            intent.putExtra("POS", pos)
                            intent.putExtra("PAGE", pagenum)
                            startActivity(intent)
                            finish()
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                        }
                    }
                }
            }
            else {
                if (SharedUtilityFunctions.startTimeCheckup == null) SharedUtilityFunctions.startTimeCheckup =
                    currentTimeToLong()
                if (adapter != null) {
                    val cUser: CheckUpFormItem? = adapter.getItem(pos)
                    if (cUser != null) {
                        var pagenum = pos + 1
                        SharedUtilityFunctions.gblvarcheckUpfrmItm = cUser
                        // Section headers are not counted as pages
                        for (i in 0 until pos) {
                            val strFieldId = adapter.getItem(i)?.fieldId
                            if (strFieldId == "sectionheader") {
                                pagenum--
                            }
                        }
                        if (SharedUtilityFunctions.gblvarcheckUpfrmItm != null) {

                            CheckUpFormLogItem()
                            intent = Intent(this, CheckupFormItems::class.java)
                            intent.putExtra("FIELD_ID", cUser.fieldId)
                            intent.putExtra("POS", pos)
                            intent.putExtra("PAGE", pagenum)
                            startActivity(intent)
                            finish()
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                        }
                    }
                }
            }
        }catch (e:Exception){println(e)}
    }

    // endregion lvCheckupFormItem_Click

    // region OnBackPressed
    override fun onBackPressed() {
        try {
            // Back is ignored once Submit has been pressed, because isSave is never cleared on
            // this screen. Otherwise btnGoback_Click decides how the screen is left.
            if (isSave == false) {
                btnGoback_Click()
            }
        } catch (_: Exception) { }
    }
    // endregion OnBackPressed

    fun validateCheckupLogItem(): Boolean {

        // Checks every form item against the last log item with the same formItemId and stops at
        // the first problem, showing its alert and returning false. Only items whose isMandatory
        // is "true", in any case, are checked, and a mandatory item with no log item at all fails
        // as missing. gblvarcheckUpFormItems must be non-null here, or the loop throws, which
        // btnStart_Click treats as false.
        for (i in 0 until SharedUtilityFunctions.gblvarcheckUpFormItems!!.size) {
            var checkUpFormItem = CheckUpFormItem()
            if (SharedUtilityFunctions.gblvarcheckUpFormItems != null) {
                checkUpFormItem =
                    SharedUtilityFunctions.gblvarcheckUpFormItems!!.get(i) ?: CheckUpFormItem()
            }
            // findLast means a later answer for the same item overrides earlier ones.
            val logItem = SharedUtilityFunctions.gblListCheckUpFormLogItem?.findLast { it.formItemId == checkUpFormItem.formItemId }
            // Holds the logged value; a missing log item or value counts as empty.
            val isPassed = logItem?.loggedValue ?: ""
            val isMandatory = checkUpFormItem.isMandatory?.lowercase()
            if(isMandatory.equals("true") && logItem?.fieldId != "image") {
                if (isPassed == "") {
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this,
                        resources.getString(R.string.lang_checkup_log),
                        checkUpFormItem.formItemName + " is required",
                        resources.getString(R.string.lang_ok)
                    )

                    return false
                } else if (logItem?.fieldId == "meterreading") {
                    // A meter reading must parse to a number above zero. "abc" falls back to 0.0
                    // and "0" parses to 0.0, so both are rejected.
                    if ((isPassed.toDoubleOrNull() ?: 0.0) <= 0) {
                        GeneralUtil.Factory.ShowAlertDialogOnError(
                            this,
                            resources.getString(R.string.lang_checkup_log),
                            resources.getString(R.string.lang_odo_validn),
                            resources.getString(R.string.lang_ok)
                        )

                        return false
                    } else if (checkUpFormItem.requirdPhotoVerification?.lowercase() == "true") {
                        val photoSize = logItem?.photos?.size ?: 0
                        if (photoSize < 1) {
                            GeneralUtil.Factory.ShowAlertDialogOnError(
                                this,
                                resources.getString(R.string.lang_checkup_log),
                                resources.getString(R.string.lang_checkup_odoremark_validn),
                                resources.getString(R.string.lang_ok)
                            )
                            return false
                        }
                    }
                } else if (logItem?.fieldId == "image") {
                    if (logItem != null && logItem.photos != null && logItem.photos!!.size <= 1) {
                        GeneralUtil.Factory.ShowAlertDialogOnError(
                            this,
                            resources.getString(R.string.lang_checkup_log),
                            resources.getString(R.string.lang_checkup_validn_msg),
                            resources.getString(R.string.lang_ok)
                        )
                        return false
                    }
                }
                // Remark rules apply to pass/fail, numeric and choice items. They run after the
                // value checks, so they can still reject an item that has a value.
                if (logItem?.fieldId == "passfail" || logItem?.fieldId == "numeric" || logItem?.fieldId == "choice") {

                    var pass = ""
                    if (logItem?.isPassed?.uppercase() == "Y") pass = "Y" else if (logItem?.isPassed?.uppercase() == "N") pass =
                        "N"
                    // The form item's remarks map says, for each outcome, whether that outcome
                    // requires a remark.
                    var issetRemark_pass = checkUpFormItem.remarks?.get("pass")?.lowercase()
                    var issetRemark_fail= checkUpFormItem.remarks?.get("fail")?.lowercase()
                    //Pass Validation
                    if (pass == "Y" && issetRemark_pass.equals("true")) {
                        // A passed answer that needs a remark is rejected only when the trimmed
                        // remark is empty and the photo list has size 0.
                        if (logItem?.remark?.trim()
                                .isNullOrEmpty() && logItem?.photos?.size == 0
                        ) {
                            GeneralUtil.Factory.ShowAlertDialogOnError(
                                this,
                                resources.getString(R.string.lang_checkup_log),
                                resources.getString(R.string.lang_checkup_passremark_validn),
                                resources.getString(R.string.lang_ok)
                            )
                            return false
                        }
                    }
                    //Fail Validation
                    if (pass == "N" && issetRemark_fail.equals("true")) {
                        // A failed answer that needs a remark is accepted with either remark text
                        // or at least one photo; a null photo list counts as zero photos.
                        if (logItem?.remark?.trim()
                                .isNullOrEmpty() && (logItem?.photos?.size ?: 0) == 0
                        ) {
                            GeneralUtil.Factory.ShowAlertDialogOnError(
                                this,
                                resources.getString(R.string.lang_checkup_log),
                                resources.getString(R.string.lang_checkup_failremark_validn),
                                resources.getString(R.string.lang_ok)
                            )
                            return false
                        }
                    }
                }
            }
        }
        return true
    }


    /**
     * Reads the localized title, message and button texts and hands them to
     * buildAlertDialogDelete; nothing is deleted until the user confirms.
     */
    fun deleteCheckupLog() {
        val titleMsg = resources.getString(R.string.lang_checkup_del_cnfm)
        val titleFleetMsg = resources.getString(R.string.lang_continue_s)
        val titleBackText = resources.getString(R.string.lang_Cancel)
        val titleTitle = resources.getString(R.string.lang_Delete)
        buildAlertDialogDelete(titleTitle, titleMsg, titleFleetMsg, titleBackText)
    }

    fun buildAlertDialogDelete(
        title: String,
        msg: String,
        buttonAcceptText: String,
        buttonCancelText: String
    ): Boolean {
        // The confirm text is placed on the negative button and the cancel text on the positive
        // one, so only the negative button runs acceptDelete_Click. The dialog cannot be dismissed
        // by back or outside taps. The method always returns true, whatever the user chooses.
        try {
            val builder = android.app.AlertDialog.Builder(this)
            builder.setTitle(title)
            builder.setMessage(msg)
            builder.setPositiveButton(buttonCancelText) { dialog, which ->
                dialog.cancel()
            }
            builder.setNegativeButton(buttonAcceptText) { dialog, which ->
                acceptDelete_Click()
                dialog.cancel()
            }
            val dialog = builder.create()
            dialog.setCancelable(false)
            dialog.show()
        } catch (e: Exception) {
        }
        return true
    }

    fun acceptDelete_Click() {
        // The delete request goes out only when the loaded log has both a form id and a log id.
        // The strCheckFormdel observer closes the progress dialog when the reply arrives.
        showProgress(resources.getString(R.string.lang_fetching))
        if ( SharedUtilityFunctions.gblCheckUpFormLog?.formId != null &&  SharedUtilityFunctions.gblCheckUpFormLog?.checkupFormLogId != null)
        {
            viewModel.deleteCheckUpFormLog( SharedUtilityFunctions.gblCheckUpFormLog?.formId!!,  SharedUtilityFunctions.gblCheckUpFormLog?.checkupFormLogId!!)
        }
    }

}
