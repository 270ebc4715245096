package com.talsavia.admin.screens

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.model.Users
import com.talsavia.admin.modeladapter.CheckupLogPageAdapter
import com.talsavia.admin.modeladapter.UsersAdapter
import com.talsavia.admin.utils.GeneralUtil
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope

class IssuesNew : AppCompatActivity() ,
    DatePickerDialog.OnDateSetListener, CoroutineScope {


    private var allPermissionsGranted = false
    lateinit var dialog: AlertDialog
    lateinit var edtOdometerdue: EditText
    private val permissionSetting = 0
    /**
     * Order matters, because getPermissions reads indexes 0, 1 and 2 as write, read and camera.
     */
    private val PermissionSet = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA )

    private var isReportedBy: Boolean = false

    private var issuePhotos: MutableList<PhotoGal> = mutableListOf()
    private var issuePhotoGal: List<PhotoGal> = listOf()

    private var reportedOnSelected:String? = null
    private var dueDateSelected:String? = null

    lateinit var usersList: List<Users>
    private var reportedBySelected: String? = null
    private lateinit var assigntoUserDet: Users

    fun addPhotosView(imageStr: String) {


        // Only the PNG data-URI prefix is stripped, so the rest must be plain Base64.
        val bytePhoto = android.util.Base64.decode(imageStr.replace("data:image/png;base64,", ""), android.util.Base64.DEFAULT)
        var bmpPhoto = BitmapFactory.decodeByteArray(bytePhoto, 0, bytePhoto.size)

        photoGal = PhotoGal()
        photoGal.setPhoto(bmpPhoto)
        photoGal.setAddicon(false)

        issuePhotos.add(photoGal)
    }

    /**
     * Maps a one-letter mode to its checkbox and returns the label with a trailing comma so
     * results can be joined. An unknown mode returns "".
     */
    fun getNotification(notfnMode: String): String {

var sNotif: String =""
        when (notfnMode) {

            "P" -> {chkPopup.isChecked = true

                return getString(R.string.lang_popup)+","}
            "N" -> {chkMobile.isChecked = true

                return getString(R.string.lang_mobile)+","}
            "E" -> {chkEmail.isChecked = true

                return getString(R.string.lang_email)+","}
            "S" -> {chkSMS.isChecked = true

                return getString(R.string.lang_SMS)+","}
            else -> {return sNotif}
        }
    }

    fun initObserve() {

        getViewModel().isNetworkIssue().observe((this as LifecycleOwner)) {
            if (it != null) {
                // Only "Y" raises the network alert. Other values are ignored.
                if (it == "Y") {
                    dismissProgress()
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this, getString(R.string.lang_add_issues),
                        getString(R.string.lang_network_issue), getString(R.string.lang_ok)
                    )
                }
            }
        }

        getViewModel().getListUsers().observe((this as LifecycleOwner)) {
            if (it != null) {

                usersList = it

                usersAdapter = UsersAdapter(this, usersList)
                lstUsers.adapter = usersAdapter

                // initValues runs only after the users list and its adapter are in place.
                initValues()
                dismissProgress()

            }
            else
            {
                dismissProgress()
            }
        }

        getViewModel().getStrIssue().observe((this as LifecycleOwner)) { res ->

            if (res != null) {
                if (res != "") {
                    // The status is the first character of the response, and only "S" counts as
                    // success. The empty string is handled in the else branch, because
                    // substring(0, 1) on "" would throw.
                    val status: String = res.substring(0, 1)
                    if (status == "S") {
                        dismissProgress()
                        pageLeavingCofirm()
                    } else {
                        dismissProgress()
                        val msgAlert: String = resources.getString(R.string.lang_server_error)
                        val btnCaption: String = resources.getString(R.string.lang_ok)
                        GeneralUtil.Factory.ShowAlertDialogOnError(
                            this, resources.getString(R.string.lang_add_issues),
                            msgAlert, btnCaption
                        )
                    }
                } else {
                    dismissProgress()
                    val msgAlert: String = resources.getString(R.string.lang_server_error)
                    val btnCaption: String = resources.getString(R.string.lang_ok)
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this, resources.getString(R.string.lang_add_issues),
                        msgAlert, btnCaption
                    )
                }
            } else {
                // A null result goes to NoInternetPage when there is no connection, and is shown
                // as a server error otherwise.
                if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                    intent = Intent(this, NoInternetPage::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                } else {
                    dismissProgress()
                    val msgAlert: String = resources.getString(R.string.lang_server_error)
                    val btnCaption: String = resources.getString(R.string.lang_ok)
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this, resources.getString(R.string.lang_add_issues),
                        msgAlert, btnCaption
                    )
                }
            }
        }
    }

    fun pageLeavingCofirm() {

        try {
            val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(
                this
            )
            builder.setTitle(resources.getString(R.string.lang_add_issues))
            builder.setMessage(
                resources.getString(R.string.lang_issue_added)
            )
            builder.setPositiveButton(
                resources.getString(R.string.lang_ok),
                DialogInterface.OnClickListener { di, arg1 ->
                    di.cancel()

                    intent = Intent(this, IssuesList::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(
                        R.anim.left_to_right,
                        R.anim.right_to_left
                    )


                })
            val dialog: android.app.AlertDialog = builder.create()
            // The dialog is not cancelable, so OK is the only way out, and it leads to IssuesList.
            dialog.setCancelable(false)
            dialog.show()
        } catch (e: Exception) {
        }
    }
    fun fillUsers() {
        try {

            // Without a connection this screen is replaced by NoInternetPage and no fetch is made.
            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {

                val strMsg = resources.getString(R.string.lang_fetching)
                showProgress(strMsg)

                getViewModel().getUsers()

            }

        } catch (e: Exception) {
        }
    }
    /**
     * isReportedBy decides which field the pick fills. The same HR code is never kept as both
     * reporter and assignee.
     */
    fun UsersListItemSelected(selectedItem: Users) {

        if (selectedItem.getHrCode() != null && selectedItem.getHrCode() != "") {
            if (isReportedBy) {

                // If the reporter would equal the assignee, a message is shown and the reporter
                // falls back to the logged-in user.
                if (selectedItem.getHrCode() == assigntoUserDet.getHrCode()) {

                    var alreadySelected: String = resources.getString(R.string.lang_alrdy_selctd)
                    showValidationMsg(alreadySelected)

                    // Fall back to the logged-in user as reporter
                    var usersLogin: Users? = null
                    // findLast means that if several users share the login name, the last one in
                    // the list wins. If none matches, the reporter is left unchanged.
                    usersLogin = usersList.findLast {
                        (it.getUserName() == SharedUtilityFunctions.getCurrentUser()?.getUname())
                    }

                    if (usersLogin != null) {
                        txtReportedby.setText(usersLogin.getDisplayName())
                        reportedBySelected = usersLogin.getHrCode()

                    }

                } else {
                    txtReportedby.setText(selectedItem.getDisplayName())
                    txtReportedby.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.colorBlack
                        )
                    )

                    reportedBySelected = selectedItem.getHrCode()

                }
            } else {
                if (reportedBySelected == selectedItem.getHrCode()) {

                    var alreadySelected: String = resources.getString(R.string.lang_alrdy_selctd)
                    showValidationMsg(alreadySelected)

                    // The assignee object stays set, but an empty HR code marks it as not chosen,
                    // and the label goes back to the add text.
                    assigntoUserDet.setHrCode("")
                    txtAssignedTo.setText(getString(R.string.lang_add_txt))
                } else {
                    assigntoUserDet = selectedItem

                    txtAssignedTo.setText(assigntoUserDet.getDisplayName())

                    llNotification.visibility = View.VISIBLE
                }
            }
        } else if (selectedItem.getHrCode() != null) {
            if (isReportedBy) {

                var usersLogin: Users? = null

                usersLogin = usersList.findLast {(it.getUserName() == SharedUtilityFunctions.getCurrentUser()?.getUname()) }

                if (usersLogin != null) {

                    txtReportedby.setText(usersLogin.getDisplayName())
                    reportedBySelected = usersLogin.getHrCode()

                }
            } else {
                txtAssignedTo.setText(getString(R.string.lang_add_txt))
            }

        }
    }

     fun grdviewIssuePhotos_ItemClick(position: Int) {
        // The add-icon tile opens the photo options, and any other tile opens the zoom pager.
        if (issuePhotoGal[position].isAddicon()) {
            showPhotoOptions()
        } else {
            loadIssuesPhotos(position)
        }
    }

    fun loadIssuesPhotos(position: Int) {

        try {

            // The pager takes half the screen height, for example 1920 px gives 960 px.
            vpgrIssuePhoto.layoutParams.height =  (resources.displayMetrics.heightPixels)/2
            vpgrIssuePhoto.requestLayout()


            viewPhotoGalZoom.visibility = View.VISIBLE
            viewPhotoGalList.visibility = View.GONE

            // The pager shows only real photos, never the add-icon tile.
            var issuePhotoZoom = issuePhotoGal.filter { !it.isAddicon() }

            vpgrIssuePhoto.adapter = CheckupLogPageAdapter(this, issuePhotoZoom.toMutableList())
            vpgrIssuePhoto.setCurrentItem(position, true)

        } catch (e: Exception) {
        }

    }

    fun initDatePickerDialog() {
        try {

            val calR = Calendar.getInstance()
            val mDay = calR.get(Calendar.DAY_OF_MONTH)
            val mMonth = calR.get(Calendar.MONTH)
            val mYear = calR.get(Calendar.YEAR)

            datePickerDialogRD = DatePickerDialog(
                this, R.style.DateTimePickerDialogThemeRed,
                this@IssuesNew, mYear, mMonth, mDay
            )
            val c1 = calR.clone() as Calendar
            // Adding 0 days leaves c1 at the current instant. The reported date can be no later
            // than now, and the due date no earlier.
            c1.add(Calendar.DATE, 0)
            datePickerDialogRD.datePicker.setMaxDate(c1.getTimeInMillis())

            datePickerDialogDue = DatePickerDialog(
                this,R.style.DateTimePickerDialogThemeRed,
                this@IssuesNew, mYear, mMonth, mDay
            )
            datePickerDialogDue.datePicker.setMinDate(c1.getTimeInMillis())

        } catch (e: Exception) {
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {

        try {

            // The dialog that fired is found by comparing DatePicker instances. Any picker other
            // than the reported-date one is taken as the due date.
            if (view == datePickerDialogRD.datePicker) {

                val selectedDate = Calendar.getInstance()
                // Calendar months are zero-based. The time of day stays at the current time, so
                // only the date part comes from the picker.
                selectedDate.set(year, month, dayOfMonth)

                reportedOnSelected = SharedUtilityFunctions.getDispDateTimeFomat().format(selectedDate.getTime())

                edtReportedDate.setText(
                    SharedUtilityFunctions.getDateFomat_Slash().format(selectedDate.getTime())
                )

            } else {

                val selectedDate = Calendar.getInstance()
                selectedDate.set(year, month, dayOfMonth)

                dueDateSelected = SharedUtilityFunctions.getDispDateTimeFomat().format(selectedDate.getTime())

                edtDuedate.setText(
                    SharedUtilityFunctions.getDateFomat_Slash().format(selectedDate.getTime())
                )

            }
        } catch (e: Exception) {
            println("Exception occurred: " + e)
        }
    }

    fun showNotifyandAssign() {

        // The assign and notify section is shown when either due option is checked.
        if (chkDueDate.isChecked || chkOdodue.isChecked) {
            llAssignNotify.visibility = View.VISIBLE
        } else {

            llAssignNotify.visibility = View.GONE
        }

        edtDuedate.setEnabled(chkDueDate.isChecked)

        if (chkOdodue.isChecked) {

            edtOdometerdue.isFocusableInTouchMode = true
            edtOdometerdue.isFocusable = true

            val scale: Float = resources.getDisplayMetrics().density
            // Converts 5dp to pixels, rounded to nearest. At density 2.0, 5 * 2 + 0.5 = 10.5,
            // which truncates to 10.
            val dpAsPixels: Int = (5 * scale + 0.5f).toInt()
            edtOdometerdue.setPadding(0, 0, dpAsPixels, 0)

        } else {

            edtOdometerdue.setPadding(0, 0, 0, 0)
            edtOdometerdue.isFocusable = false
            btnOdodueEditclose.visibility = View.GONE

            // Unchecking odometer-due resets the field to the current vehicle reading.
            edtOdometerdue.setText(SharedUtilityFunctions.gCurrentVehicle?.getOdometer_reading().toString())
        }
    }

    fun setSMSMobile(isSMS: Boolean) {

        // Listeners are detached first so these programmatic changes fire no check callbacks. SMS
        // and Mobile end up mutually exclusive.
        chkSMS.setOnCheckedChangeListener(null)
        chkMobile.setOnCheckedChangeListener(null)

        if (isSMS) {
            chkSMS.isChecked = true
            chkMobile.isChecked = false
        } else {
            chkSMS.isChecked = false
            chkMobile.isChecked = true
        }
    }
    private fun getPermissions() {

        try {

            var WriteExternalS = ContextCompat.checkSelfPermission(
                this,
                PermissionSet[0]
            ) == PackageManager.PERMISSION_GRANTED
            var ReadExternalS =
                ContextCompat.checkSelfPermission(this, PermissionSet[1]) == PackageManager.PERMISSION_GRANTED
            var Camera        =
                ContextCompat.checkSelfPermission(this, PermissionSet[2]) == PackageManager.PERMISSION_GRANTED

            // All three permissions must be granted. Otherwise the system prompt is shown instead
            // of the photo options.
            allPermissionsGranted = WriteExternalS && ReadExternalS && Camera

            if (!allPermissionsGranted) {
                ActivityCompat.requestPermissions(this, PermissionSet.toTypedArray(), permissionSetting)
            } else {
                showPhotoOptions()
            }

        } catch (e: Exception) {
        }
    }

}
