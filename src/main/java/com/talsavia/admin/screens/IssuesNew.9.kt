package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.Issue
import com.talsavia.admin.model.IssueNotifyRecepient
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.model.Users
import com.talsavia.admin.utils.AnimationUtils
import com.talsavia.admin.utils.GeneralUtil
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Screen for entering a new issue or editing one, selected by action. Coroutines started here run
 * on the main thread through MainScope.
 */
class IssuesNew : AppCompatActivity(), DatePickerDialog.OnDateSetListener, CoroutineScope by MainScope() {

    private var assigntoUserDet                     = Users()
    private var issuePhotos                       = mutableListOf<PhotoGal>()
    private var issuePhotoGal               = mutableListOf<PhotoGal>()
    private var action: String? = ""
    private var reportedOnSelected: String? = null
    private var dueDateSelected: String? = null
    private var reportedBySelected: String? = null
    private var issueEdit: Issue? = null

    private var opened = false
    private var isReportedBy = false



    fun btnDone_Click() {
        handleBehindView(true)
        // Keeps only real photos by dropping the add-icon placeholder entry. The gallery list is
        // then emptied, so it has to be rebuilt before it is shown again.
        issuePhotos = issuePhotoGal.filter { !it.isAddicon }.toMutableList()
        issuePhotoGal.clear()

        // With zero photos the count label falls back to the "add" text instead of showing 0.
        if (issuePhotos.size == 0) {
            txtPhotoCount.text = resources.getString(R.string.lang_add_txt)
        } else {
            txtPhotoCount.text = issuePhotos.size.toString()
        }
        AnimationUtils.slideDown(viewPhotoGalList)
        rlAddViewPhoto.visibility = View.GONE
    }

    fun btnGoback_Click() {
        try {
            // Opens the issues list as a new activity and finishes this screen.
            intent = Intent(this, IssuesList::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (ex: Exception) {

        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        btnGoback_Click()
    }


    fun btnSubmit_Click() {
        try {
            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                // Without a network, this screen closes and the no-internet page opens, and
                // nothing is submitted.
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else if (validateIssues()) {
                val progressMsg = resources.getString(R.string.lang_Processing_req)
                showProgress(progressMsg)

                val issue = setValues()
                viewModel.updateIssue(issue, action)
            }
        } catch (ex: java.lang.Exception) {
            println(ex)
        }
    }
    fun setValues(): Issue {
        var issue = Issue()

        try {
            // In edit mode this is the same object as issueEdit, not a copy. Every assignment
            // below changes issueEdit itself, and fields not set here keep their earlier values.
            if (action.equals("edit") && issueEdit != null) {
                issue = issueEdit!!
            }

            issue.plateCode = SharedUtilityFunctions.gCurrentVehicle?.vehicleID.toString()
            issue.issueTitle = edtIssueTitle.text.toString()
            issue.issueDesc = edtDescription.text.toString()
            // Any parse failure from here on is caught below, and the issue comes back with only
            // the fields set before the failure.
            issue.currentOdometer = edtOdometer.text.toString().toDouble()
            issue.reportedOnStr = reportedOnSelected
            issue.reportedBy = reportedBySelected
            issue.addedViaFailedItem = "N"
            if (chkDueDate.isChecked) {
                issue.dueDateStr = dueDateSelected
                issue.dueDateAdded = "Y"
            } else
                issue.dueDateAdded = "N"

            // An assignee is sent only when a due date or due odometer is set; otherwise the code
            // is blanked.
            if (chkDueDate.isChecked || chkOdodue.isChecked)
                issue.assigneesHrCode = assigntoUserDet.hrCode
            else
                issue.assigneesHrCode = ""

            if (chkOdodue.isChecked) {
                issue.odometerDue = edtOdometerdue.text.toString().toDouble()
                issue.dueOdoAdded = "Y"
            } else
                issue.dueOdoAdded = "N"


            // Only the first three photos are sent, as image, image2 and image3, and any further
            // photos are dropped. An entry without a bitmap gives null for its slot.
            if(issuePhotos.size >0)
                issue.image = if (issuePhotos[0].photo != null) convertBitmap2ByteArray(issuePhotos[0].photo!!) else null

            if(issuePhotos.size >1)
                issue.image2 = if (issuePhotos[1].photo != null) convertBitmap2ByteArray(issuePhotos[1].photo!!) else null

            if(issuePhotos.size >2)
                issue.image3 = if (issuePhotos[2].photo != null) convertBitmap2ByteArray(issuePhotos[2].photo!!) else null

            // The string forms are cleared, so only the byte arrays above carry the images.
            issue.imageStr = ""
            issue.imageStr2 = ""
            issue.imageStr3 = ""

            var recepient = IssueNotifyRecepient()
            recepient.recepientHrCode = assigntoUserDet.hrCode
            recepient.userName = assigntoUserDet.userName
            recepient.email = assigntoUserDet.email
            recepient.mobile = assigntoUserDet.mobile

            // Mode codes are added in the fixed order S, N, E, P. If SMS and Email are checked,
            // the list is ["S", "E"].
            var notifyModes = mutableListOf<String>()
            if (chkSMS.isChecked) {
                notifyModes.add("S")
            }
            if (chkMobile.isChecked) {
                notifyModes.add("N")
            }

            if (chkEmail.isChecked) {
                notifyModes.add("E")
            }

            if (chkPopup.isChecked) {
                notifyModes.add("P")
            }

            recepient.modesOfNotification = notifyModes
            issue.notifyRecepient = recepient
            issue.archived = "N"

        } catch (ex: java.lang.Exception) {
            println(ex)
        }

        return issue
    }

    fun convertBitmap2ByteArray(image: Bitmap): ByteArray {

        val stream = ByteArrayOutputStream()
        // Quality 10 on the 0–100 JPEG scale trades detail for a small upload.
        image.compress(Bitmap.CompressFormat.JPEG, 10, stream)
        val byteArray: ByteArray = stream.toByteArray()

        return byteArray
    }
    /**
     * Rules run in order, and the first failure shows its message and returns false. The odometer
     * entry may not be below gOdometer: with gOdometer 12000, an entry of 11950 is rejected and
     * 12000 passes.
     */
    fun validateIssues() : Boolean {

        try {
            if (edtIssueTitle.text.isNullOrEmpty()) {
                showValidationMsg(resources.getString(R.string.lang_issue_title) + " " + resources.getString(R.string.lang_validn_msg))
                return false
            } else if (edtDescription.text.isNullOrEmpty()) {
                showValidationMsg(resources.getString(R.string.lang_desc) + " " + resources.getString(R.string.lang_validn_msg))
                return false
            } else if (edtOdometer.text.isNullOrEmpty()) {
                var valdnmsg = resources.getString(R.string.lang_issue_odovalidate)
                showValidationMsg(valdnmsg)
                return false
            } else if (SharedUtilityFunctions.gOdometer!! > edtOdometer.text.toString().toDouble()) {
                var valdnmsg = resources.getString(R.string.lang_checkup_odo_validn)
                showValidationMsg(valdnmsg)
                return false
            } else if (reportedBySelected.isNullOrEmpty()) {
                showValidationMsg(resources.getString(R.string.lang_reportedby) + " " + resources.getString(R.string.lang_validn_msg))
                return false
            }
            // A due date needs an assignee because setValues sends assigneesHrCode only when a due
            // option is checked.
            if (chkDueDate.isChecked) {
                if (assigntoUserDet.hrCode.isNullOrEmpty()) {
                    showValidationMsg(
                        resources.getString(R.string.lang_assign_notify) + " " + resources.getString(
                            R.string.lang_validn_msg
                        )
                    )
                    return false
                }
            }
            if (chkOdodue.isChecked) {
                if (edtOdometerdue.text.isNullOrEmpty()) {
                    showValidationMsg(resources.getString(R.string.lang_odo_due) + " " + resources.getString(R.string.lang_validn_msg))
                    return false
                } else if (assigntoUserDet.hrCode.isNullOrEmpty()) {
                    showValidationMsg(resources.getString(R.string.lang_assign_notify) + " " + resources.getString(R.string.lang_validn_msg))
                    return false
                }

            }
            // Once any due option is set, at least one notification mode must be checked.
            if ((chkDueDate.isChecked || chkOdodue.isChecked) && !chkSMS.isChecked
                && !chkMobile.isChecked && !chkEmail.isChecked && !chkPopup.isChecked) {
                showValidationMsg(resources.getString(R.string.lang_validate_notification))
                return false
            }
        } catch (ex: java.lang.Exception) {
            println(ex)
        }

        return true
    }

    fun showValidationMsg(valdnmsg: String) {
        var errttl = resources.getString(R.string.lang_add_issues)
        val erroback = resources.getString(R.string.lang_ok)
        GeneralUtil.Factory.ShowAlertDialogOnError(this, errttl, valdnmsg, erroback)
    }


    fun btnDelete_Click(){
        try{
            var index = vpgrIssuePhoto.currentItem
            // Removes the photo on the page currently shown. When only the add-icon entry remains,
            // the screen goes back to the gallery instead of reloading the viewer.
            issuePhotoGal.removeAt(index)

            var imagesToDelete = issuePhotoGal.filter { !it.isAddicon }.toMutableList() as MutableList<PhotoGal>
            if(imagesToDelete.size>0){
                loadIssuesPhotos(index)
            }else{
                btnBack2Gal_Click()
            }
        }catch (ex:Exception){

        }
    }

    fun btnOdodueEditclose_Click(){
        edtOdometerdue.setText("")
        btnOdodueEditclose.visibility = View.GONE
    }


    /**
     * Locks or unlocks the form behind an overlay. The two checkboxes change focusability, while
     * every other control changes isEnabled.
     */
    fun handleBehindView(clickable:Boolean){

        edtIssueTitle.isEnabled      = clickable
        edtDescription.isEnabled        = clickable
        edtOdometer.isEnabled             = clickable

        customSpinnerItem.isEnabled           = clickable
        imgDownArrow.isEnabled             = clickable

        edtReportedDate.isEnabled              = clickable
        btnRDCalender.isEnabled               = clickable
        chkDueDate.isFocusable                   = clickable
        edtDuedate.isEnabled                   = clickable
        btnDueCalender.isEnabled                  = clickable
        chkOdodue.isFocusable                      = clickable
        edtOdometerdue.isEnabled                       = clickable
        btnOdodueEditclose.isEnabled          = clickable

        btnAssign.isEnabled                 = clickable
        txtAssignedTo.isEnabled                = clickable

        btnNotification.isEnabled                     = clickable
        txtNotifications.isEnabled                   = clickable

        btnCamera.isEnabled                 = clickable
        txtPhotoCount.isEnabled             = clickable

        btnGoback.isEnabled                = clickable
        btnSubmit.isEnabled                            = clickable
    }


    fun btnNotification_Click(){
        // opened tracks the notification popup. The first tap opens it, and the next tap closes it
        // and writes the summary.
        if (!opened) {
            rlNotifications.visibility = View.VISIBLE
            AnimationUtils.slideUp(llNotificationPopup)
            handleBehindView(false)
        } else {
            AnimationUtils.slideDown(llNotificationPopup)
            rlNotifications.visibility = View.INVISIBLE

            var notificationstxt = ""
            if (chkSMS.isChecked)
                notificationstxt += getString(R.string.lang_SMS) + ","
            if (chkMobile.isChecked)
                notificationstxt += getString(R.string.lang_mobile) + ","
            if (chkEmail.isChecked)
                notificationstxt += getString(R.string.lang_email) + ","
            if (chkPopup.isChecked)
                notificationstxt += getString(R.string.lang_popup) + ","

            if (notificationstxt.isNotEmpty())
                // Drops the trailing comma, so "SMS,Email," becomes "SMS,Email". With nothing
                // checked, the "add" text is shown.
                notificationstxt = notificationstxt.removeRange(notificationstxt.length - 1, notificationstxt.length)
            else
                notificationstxt = getString(R.string.lang_add_txt)

            txtNotifications.text = notificationstxt
        }

        opened = !opened
    }


    fun btnReportedby_Click(){
        hideKeyboardFrom(edtOdometer)
        rlUsersList.visibility = View.VISIBLE
        AnimationUtils.slideUp(viewUsersList)
        handleBehindView(false)
        // Records which button opened the shared users list: true for reporter, false for
        // assignee.
        isReportedBy = true
    }

    fun btnAssign_Click(){
        try {
            hideKeyboardFrom(edtOdometerdue)
            btnOdodueEditclose.visibility = View.GONE
            edtOdometerdue.clearFocus()
            rlUsersList.visibility = View.VISIBLE
            AnimationUtils.slideUp(viewUsersList)
            handleBehindView(false)
            isReportedBy = false
        }catch (ex:Exception){
            println(ex)
        }
    }

    fun btnCancelNotif_Click(){
        AnimationUtils.slideDown(rlNotifications)
        handleBehindView(true)
        // Flips opened so the next notification tap matches the popup's closed state.
        opened = !opened
    }

    fun btnCancelUsers_Click(){
        AnimationUtils.slideDown(rlUsersList)
        handleBehindView(true)
    }

}
