package com.talsavia.admin.screens

import android.Manifest
import android.app.DatePickerDialog
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.Issue
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.model.Users
import com.talsavia.admin.modeladapter.CheckupItmPhotoGalAdapter
import com.talsavia.admin.modeladapter.UsersAdapter
import com.talsavia.admin.viewModel.ServMaintService
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Screen for creating or editing an issue. Coroutines launched here use MainScope, so they run on
 * the main thread.
 */
class IssuesNew : AppCompatActivity(),DatePickerDialog.OnDateSetListener, CoroutineScope by MainScope() {

    lateinit var txtTitle : TextView
    lateinit var btnGoback: ImageView
    lateinit var btnDelete: ImageView
    lateinit var btnDeletetxt: TextView
    lateinit var btnDone: ImageView
    lateinit var llIssueDet: LinearLayout
    lateinit var llAssign : LinearLayout
    lateinit var btnAssign: LinearLayout
    lateinit var txtAssignedTo: TextView
    lateinit var edtIssueTitle: TextInputEditText
    lateinit var txtReportedby: TextView
    lateinit var edtReportedDate: EditText
    lateinit var layoutOdometer: TextInputLayout
    lateinit var edtOdometer: TextInputEditText
    lateinit var btnOdoclose: ImageView
    lateinit var lblOdodue: TextView
    lateinit var edtOdometerdue: EditText
    lateinit var btnOdodueEditclose: ImageView
    lateinit var llOdometerdue : LinearLayout
    lateinit var edtDuedate: EditText
    lateinit var edtDescription: TextInputEditText
    lateinit var llPhotoOpt : LinearLayout
    lateinit var llAttachments: LinearLayout
    lateinit var imgDownArrow: ImageView
    lateinit var rlAddViewPhoto: RelativeLayout
    lateinit var txtPhotoCount: TextView
    lateinit var btnTakePhoto: TextView
    lateinit var btnFrmLibrary: TextView
    lateinit var grdviewIssuePhotos: GridView
    lateinit var btnNotification: LinearLayout
    lateinit var rlNotifications: RelativeLayout
    lateinit var llNotification: LinearLayout
    lateinit var txtNotifications: TextView
    lateinit var btnPopup: LinearLayout
    lateinit var txtPopup: TextView
    lateinit var chkPopup: Switch
    lateinit var spcePopup: Space
    lateinit var btnMobile: LinearLayout
    lateinit var txtMobile: TextView
    lateinit var chkMobile: Switch
    lateinit var spceMobile: Space
    lateinit var btnSms: LinearLayout
    lateinit var txtSms: TextView
    lateinit var chkSMS: Switch
    lateinit var spceSms: Space
    lateinit var btnEmail: LinearLayout
    lateinit var txtEmail: TextView
    lateinit var chkEmail: Switch
    lateinit var spceEmail: Space
    lateinit var btnSubmit: ImageView
    lateinit var btnCancelNotif: ImageView
    lateinit var btnNotifcnOK: ImageView
    lateinit var llNotificationPopup: LinearLayout
    lateinit var llAssignNotify: LinearLayout
    lateinit var frameMain: LinearLayout
    lateinit var viewUsersList: LinearLayout
    lateinit var usersList: List<Users>
    lateinit var rlUsersList: RelativeLayout
    lateinit var lstUsers: ListView
    lateinit var btnCancelUsers: ImageView
    lateinit var usersAdapter: UsersAdapter
    lateinit var viewPhotoGalList: LinearLayout
    lateinit var viewChoices: LinearLayout
    lateinit var rlChoices: RelativeLayout
    lateinit var datePickerDialogDue: DatePickerDialog
    lateinit var datePickerDialogRD: DatePickerDialog
    lateinit var dialog: AlertDialog
    lateinit var photoGal: PhotoGal
    lateinit var viewPhotoGalZoom: LinearLayout
    lateinit var vpgrIssuePhoto: ViewPager
    lateinit var adapter: CheckupItmPhotoGalAdapter
    private var allPermissionsGranted = false
    lateinit var btnPhotoGoback: ImageView
    lateinit var btnCamera: LinearLayout
    lateinit var customSpinnerItem: LinearLayout
    lateinit var btn_cancel: Button
    lateinit var btnDueCalender: ImageView
    lateinit var btnRDCalender : ImageView
    lateinit var btnBack2Gal: ImageView


    lateinit var imm: InputMethodManager
    //view model instance
    private val viewModel: ServMaintService by viewModels()
    //Determine if to open or close the drop down list
    private var isExpanded = false

    /**
     * "add" by default; "edit" switches both launchers to reload the stored photos for issueId.
     */
    private var action: String = "add"
    /**
     * Empty until an issue is known, so ids built from it start with "-".
     */
    private var issueId: String = ""
    private var issueEdit: Issue? = null

    /**
     * Camera and storage permissions the screen asks for before taking or picking photos.
     */
    private val PermissionSet= listOf( //tell package to get the authority
        android.Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)

    //deetermine what is being reported
    var isReportedBy = false
    var opened = false
    private var issuePhotoGal : List<PhotoGal> =ArrayList<PhotoGal>()
    private var issuePhotos : List<PhotoGal> =ArrayList<PhotoGal>()
    /**
     * Both dates start as the current time, formatted with dispDateTimeFomat, so a date the user
     * never picks still has a value.
     */
    private var reportedOnSelected = SharedUtilityFunctions.dispDateTimeFomat.format(Date())
    private var dueDateSelected = SharedUtilityFunctions.dispDateTimeFomat.format(Date())
    private var reportedBySelected: String=""
    private var assigntoUserDet : Users = Users()
    private var picUri: Uri? = null

    lateinit var chkOdodue : Switch
    lateinit var llODSettings : LinearLayout
    lateinit var txtODSettings : TextView
    lateinit var chkDueDate : Switch

    /**
     * Launchers are created as property initializers because registerForActivityResult must be
     * called before the activity reaches STARTED.
     */
    private var resultLauncherPhotoFromCamera =   registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) {result ->
        try {

            // In edit mode the stored photo list is reloaded before the new photo is saved.
            if (action =="edit"){
                issuePhotoGal= viewModel.getIssuePhotos(issueId)
            }

            // Cancelled captures or results without data add nothing.
            if(result.resultCode == RESULT_OK && result.data != null){
                var dataGal : PhotoGal = PhotoGal()
                try {
                    // The camera result carries no image of its own; the picture is read from
                    // picUri, and the stored value is whatever modifyExifOrientation returns,
                    // turned into text.
                    val isModitified= picUri?.let { modifyExifOrientation(it) }
                    dataGal.photo = isModitified.toString()
                    // The photo id is the issue id plus the current issuePhotos count, e.g. issue
                    // "12" with 3 photos gives "12-3".
                    dataGal.photoId = issueId +"-"+ issuePhotos.size
                    dataGal.issueId= issueId
                    save(dataGal,"insert")
                } catch (e: Exception) {
                    // A failure while building or saving the photo is only logged, so the user
                    // sees no message for it.
                    e.printStackTrace()
                }
            }

        }catch (ex: Exception){
            // Any other failure in handling the camera result is shown to the user as a long
            // toast.
            Toast.makeText(this@IssuesNew, ex.toString(), Toast.LENGTH_LONG).show()
        }
    }


    private var resultLauncherPhotoFromLibrary =    registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) {result ->
        try {
            if(result.resultCode == RESULT_OK && result.data != null){
                // Unlike the camera path, photos are reloaded only after a successful pick.
                if (action =="edit"){
                    issuePhotoGal= viewModel.getIssuePhotos(issueId)
                }
                var dataGal : PhotoGal = PhotoGal()
                // The photo is stored as the picked content URI's text.
                dataGal.photo = result.data!!.data.toString()
                dataGal.photoId = issueId +"-"+ issuePhotos.size
                dataGal.issueId= issueId
                save(dataGal,"insert")
            }

        }catch (ex: Exception){
            Toast.makeText(this@IssuesNew, ex.toString(), Toast.LENGTH_LONG).show()
        }
    }


}
