package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.Issue
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.model.Users
import kotlinx.coroutines.CoroutineScope

class IssuesNew : AppCompatActivity(), DatePickerDialog.OnDateSetListener, CoroutineScope {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_issues_new)
        // Any exception thrown during setup is swallowed, so the screen stays open with only the
        // steps that finished before it. A lateinit field left unset then throws
        // UninitializedPropertyAccessException on first read.
        try {
            // Runs before the token check, so it runs on both branches.
            initControls()
            if(SharedUtilityFunctions.pvtToken != "") {
                fillUsers()
                initObserve()
            }
            else {
                SharedUtilityFunctions.startScreens(this)
            }
        }
        catch(ex: Exception) {
            // Setup failures are ignored
        }
    }

    var action: String = ""
    var dueDateSelected: String = ""
    var reportedBySelected: String = ""
    var reportedOnSelected: String = ""
    var issueId: String? = null
    var issueEdit: Issue? = null
    var isExpanded: Boolean = false
    var isReportedBy: Boolean = false
    var opened = false
    lateinit var frameMain: LinearLayout
    lateinit var btnPopup: LinearLayout
    lateinit var spcePopup: Space
    lateinit var txtPopup: TextView
    lateinit var btnEmail: LinearLayout
    lateinit var txtEmail: TextView
    lateinit var spceEmail: Space
    lateinit var txtMobile: TextView
    lateinit var spceMobile: Space
    lateinit var llIssueDet: LinearLayout
    lateinit var dialog: AlertDialog
    var assigntoUserDet: Users = Users()
    lateinit var photoGal: PhotoGal
    var issuePhotos: List<PhotoGal> = ArrayList()
    var issuePhotoGal: List<PhotoGal> = ArrayList()
    /**
     * Has no default, unlike the photo lists, which start empty. Reading it before assignment
     * throws.
     */
    lateinit var usersList: List<Users>
    lateinit var imm: InputMethodManager
    val PermissionSet = mutableListOf<String>()
    /**
     * Starts false until something sets it.
     */
    var allPermissionsGranted = false
}
