package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.Issue
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.model.Users
import com.google.android.material.textfield.TextInputEditText
import java.util.Date
import kotlinx.coroutines.CoroutineScope

class IssuesNew : AppCompatActivity(), DatePickerDialog.OnDateSetListener, CoroutineScope {
    lateinit var edtOdometer: TextInputEditText
    lateinit var edtOdometerdue: EditText
    private var issueEdit: Issue? = null
    lateinit var txtReportedby: TextView
    /**
     * Must be assigned before initValues runs. Reading it uninitialized throws, the catch there
     * swallows it, and the rest of the form stays unfilled.
     */
    lateinit var usersList: List<Users>
    private var action: String? = null

    private var issuePhotos: MutableList<PhotoGal> = ArrayList()

    private var dueDateSelected: String = ""
    private var reportedBySelected: String? = null
    private var assigntoUserDet:Users? = null

    // Listeners wired to the form controls
    private var reportedDateClickListener = { _: View ->
        datePickerDialogRD.show()
    }

    private var reportedDateClickListener2 = { _: View ->
        datePickerDialogRD.show()
    }

    private var dueDateClickListener = { _: View ->
        datePickerDialogDue.show()
    }

    private var dueDateClickListener2 = { _: View ->
        datePickerDialogDue.show()
    }

    private var chkDueDateCheckedChangeListener: CompoundButton.OnCheckedChangeListener =
            CompoundButton.OnCheckedChangeListener { _, isChecked ->
                showNotifyandAssign()
                val params = chkDueDate.layoutParams as ViewGroup.MarginLayoutParams
                if (isChecked) {
                    edtOdometerdue.visibility = View.VISIBLE
                    // setMargins takes pixels. The checkbox is shifted 10 px left only while the
                    // due-odometer field is visible.
                    params.setMargins(-10, 0, 0, 0)
                } else {
                    // INVISIBLE rather than GONE keeps the field's space, so the row does not
                    // reflow when the box is toggled.
                    edtOdometerdue.visibility = View.INVISIBLE
                    params.setMargins(0, 0, 0, 0)
                }
                // The params are assigned back so the new margins are applied to the view.
                chkDueDate.layoutParams = params
            }

    private var smsToggleClickListener = { _: View ->
        chkSMS.isChecked = !chkSMS.isChecked
    }

    private var smsToggleClickListener2 = { _: View ->
        chkSMS.isChecked = !chkSMS.isChecked
    }

    private var smsToggleClickListener3 = { _: View ->
        chkSMS.isChecked = !chkSMS.isChecked
    }

    private var mobileToggleClickListener = { _: View ->
        chkMobile.isChecked = !chkMobile.isChecked
    }

    private var mobileToggleClickListener2 = { _: View ->
        chkMobile.isChecked = !chkMobile.isChecked
    }

    private var mobileToggleClickListener3 = { _: View ->
        chkMobile.isChecked = !chkMobile.isChecked
    }

    private var emailToggleClickListener = { _: View ->
        chkEmail.isChecked = !chkEmail.isChecked
    }

    private var emailToggleClickListener2 = { _: View ->
        chkEmail.isChecked = !chkEmail.isChecked
    }

    private var emailToggleClickListener3 = { _: View ->
        chkEmail.isChecked = !chkEmail.isChecked
    }

    private var popupToggleClickListener = { _: View ->
        chkPopup.isChecked = !chkPopup.isChecked
    }

    private var popupToggleClickListener2 = { _: View ->
        chkPopup.isChecked = !chkPopup.isChecked
    }

    private var popupToggleClickListener3 = { _: View ->
        chkPopup.isChecked = !chkPopup.isChecked
    }

    private var cameraClickListener = { _: View ->
        btnCamera_Click()
    }

    private var takePhotoClickListener = { _: View ->
        btnTakePhoto_Click()
    }

    private var photoFrmLibraryClickListener = { _: View ->
        btnPhotoFrmLibrary_Click()
    }

    private var cancelClickListener = { _: View ->
        btn_cancel_Click()
    }

    private var issuePhotosItemClickListener = { _: AdapterView<*>, _: View, position: Int, _: Long ->
        grdviewIssuePhotos_ItemClick(position)
    }

    private var back2GalClickListener = { _: View ->
        btnBack2Gal_Click()
    }

    private var photoGobackClickListener = { _: View ->
        btnPhotoGoback_Click()
    }

    private var doneClickListener = { _: View ->
        btnDone_Click()
    }

    private var gobackClickListener = { _: View ->
        btnGoback_Click()
    }

    private var submitClickListener = { _: View ->
        btnSubmit_Click()
    }

    private var deleteClickListener = { _: View ->
        btnDelete_Click()
    }

    private var deleteClickListener2 = { _: View ->
        btnDelete_Click()
    }

    private var ododueEditcloseClickListener = { _: View ->
        btnOdodueEditclose_Click()
    }

    private var notificationClickListener = { _: View ->
        handleBehindView(true)
        btnNotification_Click()
    }

    private var reportedbyClickListener = { _: View ->
        btnReportedby_Click()
    }

    private var reportedbyClickListener2 = { _: View ->
        btnReportedby_Click()
    }

    private var reportedbyClickListener3 = { _: View ->
        btnReportedby_Click()
    }

    private var cancelNotifClickListener = { _: View ->
        btnCancelNotif_Click()
    }

    private var cancelUsersClickListener = { _: View ->
        btnCancelUsers_Click()
    }

    /**
     * The chosen user is applied before the list is closed.
     */
    private var usersItemClickListener = { _: AdapterView<*>, _: View, position: Int, _: Long ->
        UsersListItemSelected(usersAdapter.getItem(position))
        btnCancelUsers_Click()
    }

    private var edtOdometerFocusChangeListener = { v: View, hasFocus: Boolean ->
        SharedUtilityFunctions.edtFocusChange(hasFocus, edtOdometer, btnOdoclose)
    }

    private var edtOdometerDueFocusChangeListener = { v: View, hasFocus: Boolean ->
        SharedUtilityFunctions.edtFocusChange(hasFocus, edtOdometerdue, btnOdodueEditclose)
    }

    /**
     * Returns true for every action, so all editor actions are consumed. Only DONE ends editing.
     */
    private var edtOdometerdueEditorActionListener = { v: TextView, actionId: Int, event: KeyEvent? ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            endOdoDueEditing()
        }
        true
    }

    /**
     * Clearing the odometer also hides its clear button until focus shows it again.
     */
    private var edtOdoClearClickListener = { v: View ->
        edtOdometer.setText("")
        btnOdoclose.visibility = View.GONE
    }

    private var assignClickListener = { _: View ->
        btnAssign_Click()
    }

    private var notificationClickListener2 = { _: View ->
        btnNotification_Click()
    }

    private var cameraClickListener2 = { _: View ->
        btnCamera_Click()
    }

    fun endOdoDueEditing() {
        btnOdodueEditclose.visibility = View.GONE
        edtOdometerdue.clearFocus()
        hideKeyboardFrom(edtOdometerdue)
        // An emptied due-odometer field is refilled with the current vehicle reading after editing
        // ends.
        if (edtOdometerdue!!.text.isNullOrEmpty()) {
            edtOdometerdue!!.setText(SharedUtilityFunctions.gCurrentVehicle?.odometer_reading.toString())
        }
    }

    fun hideKeyboardFrom(view: View) {
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboardFrom(view: View) {
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }


    fun getUserByHrcode(hrcode: String): Users? {
        var returnUser: Users? = null
        // Linear scan that returns the first user whose hrCode matches, or null when none does or
        // the list is empty.
        for (i in 0 until (usersList?.size ?: 0)) {
            if (usersList?.get(i)?.hrCode == hrcode) {
                returnUser = usersList?.get(i)
                break
            }
        }
        return returnUser
    }

    fun initValues() {
        try {
            // A missing extra means a new issue ("add"). Otherwise the passed issue is edited
            // ("edit") and the extra sections are made visible.
            issueEdit = intent.getSerializableExtra("EXTRAOBJ_ISSUE") as Issue?

            if (issueEdit == null) {
                action = "add"
                txtTitle.text = getString(R.string.lang_add_issues)
                edtOdometer.setText(SharedUtilityFunctions.gCurrentVehicle?.odometer_reading.toString())
                edtOdometerdue.setText(SharedUtilityFunctions.gCurrentVehicle?.odometer_reading.toString())
                edtReportedDate.setText(SharedUtilityFunctions.dateFomat_Slash.format(Date()))
                // A new issue defaults to a due date of tomorrow. The due odometer defaults to the
                // vehicle's current reading.
                edtDuedate.setText(SharedUtilityFunctions.dateFomat_Slash.format(SharedUtilityFunctions.addDay(Date(), 1)))
                // lastOrNull picks the last user with the current user name. With no match the
                // label gets null text and reportedBySelected stays null.
                txtReportedby.setText(usersList.lastOrNull {
                    it.userName == SharedUtilityFunctions.currentUser?.uname
                }?.displayName)
                usersList.lastOrNull {
                    it.userName == SharedUtilityFunctions.currentUser?.uname
                }?.hrCode?.let {
                    reportedBySelected = it
                }
            } else {
                action = "edit"
                llAssignNotify.visibility = View.VISIBLE
                llODSettings.visibility = View.VISIBLE
                llAttachments.visibility = View.VISIBLE
                llNotification.visibility = View.VISIBLE

                txtTitle.text = getString(R.string.lang_edit_issue)
                edtIssueTitle.setText(issueEdit!!.issueTitle)
                edtDescription.setText(issueEdit!!.issueDesc)
                edtOdometer.setText(issueEdit!!.currentOdometer.toString())
                if (issueEdit!!.reportedBy != null) {
                    reportedBySelected = issueEdit!!.reportedBy
                    // reportedBySelected keeps the stored hrCode even when no matching user is
                    // found. In that case the label text and colour stay unchanged.
                    val reportedByUserDetails = getUserByHrcode(issueEdit!!.reportedBy!!)
                    if (reportedByUserDetails != null) {
                        txtReportedby.text = reportedByUserDetails!!.displayName
                        txtReportedby.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
                    }
                }
                edtReportedDate.setText(SharedUtilityFunctions.dateFomat_Slash.format(issueEdit!!.reportedOn))

                if (issueEdit!!.isDueDateAdded() == "Y") {
                    llODSettings.visibility = View.VISIBLE
                    chkDueDate.isChecked = true
                    edtDuedate.setText(SharedUtilityFunctions.dateFomat_Slash.format(issueEdit!!.dueDate))
                    // The field shows the slash date format, but dueDateSelected keeps the same
                    // date in dispDateTimeFomat. The two strings differ in format.
                    dueDateSelected = SharedUtilityFunctions.dispDateTimeFomat.format(issueEdit!!.dueDate)
                    showNotifyandAssign()
                }

                if (issueEdit!!.isDueOdoAdded() == "Y") {
                    llODSettings.visibility = View.VISIBLE
                    chkOdodue.isChecked = true
                    edtOdometerdue.setText(issueEdit!!.odometerDue.toString())
                    showNotifyandAssign()
                }

                // This must follow the two due-flag blocks above, because they set these
                // checkboxes. Assignee and notifications are loaded only when a due date or a due
                // odometer is set.
                if (chkDueDate.isChecked || chkOdodue.isChecked) {
                    if (issueEdit!!.assigneesHrCode != null) {
                        val assignedToUserDetails = getUserByHrcode(issueEdit!!.assigneesHrCode!!)
                        if (assignedToUserDetails != null) {
                            assigntoUserDet = assignedToUserDetails
                            txtAssignedTo.text = assignedToUserDetails.displayName
                        }
                    }

                    var noti = ""
                    // With a null or empty modes list the loop does not run, noti stays empty, and
                    // the lang_add_txt placeholder is shown.
                    for (i in 0 until (issueEdit!!.notifyRecepient?.modesOfNotification?.size ?: 0)) {
                        noti = noti + issueEdit!!.notifyRecepient?.modesOfNotification?.get(i)?.let { getNotification(it) }
                    }
                    // Drop the last character of the joined notification list
                    noti = if (noti.isNotEmpty()) {
                        noti.removeRange(noti.length - 1, noti.length)
                    } else {
                        getString((R.string.lang_add_txt));
                    }
                    txtNotifications.text = noti
                }

                val imageStr = issueEdit!!.imageStr
                // Up to three stored images are added in order. Null and empty strings are
                // skipped.
                if (imageStr != null && imageStr != "") {
                    addPhotosView(imageStr)
                    llAttachments.visibility = View.VISIBLE
                }

                val imageStr2 = issueEdit!!.imageStr2
                if (imageStr2 != null && imageStr2 != "") {
                    addPhotosView(imageStr2)
                }

                val imageStr3 = issueEdit!!.imageStr3
                if (imageStr3 != null && imageStr3 != "") {
                    addPhotosView(imageStr3)
                }

                // The count label is set only when at least one photo was added. Otherwise it
                // keeps its layout value.
                if (issuePhotos.size > 0) {
                    txtPhotoCount.text = issuePhotos.size.toString()
                }

                // Submit is shown only when the status equals the localized lang_open string and
                // the archived flag is "N". Any other status or flag hides it with INVISIBLE, so
                // the layout keeps its space.
                if (issueEdit!!.status == getString(R.string.lang_open) && issueEdit!!.isArchived() == "N") {
                    btnSubmit.visibility = View.VISIBLE
                } else {
                    btnSubmit.visibility = View.INVISIBLE
                }
            }

        } catch (e: Exception) {
            println(e)
        }

    }

}
