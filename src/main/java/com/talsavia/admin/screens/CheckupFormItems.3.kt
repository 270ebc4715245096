package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.modeladapter.CheckupItmPhotoGalAdapter
import com.talsavia.admin.utils.OnSignedCaptureListener
import com.talsavia.admin.viewModel.ServMaintService
import kotlinx.coroutines.CoroutineScope

/**
 * The activity itself receives the date-picker, time-picker and signed-capture callbacks, so the
 * dialogs it opens report back here.
 */
class CheckupFormItems : AppCompatActivity(), CoroutineScope,OnSignedCaptureListener,
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {
    lateinit var adapter: CheckupItmPhotoGalAdapter
    var bundle: Bundle? = null
    lateinit var btnDelete: ImageView
    lateinit var btnDeletetxt: TextView
    lateinit var cFormItm_Image: ImageView
    lateinit var photoGal: PhotoGal
    var checkupItmImage: MutableList<PhotoGal> = mutableListOf()
    var formitem_fieldid: String="";
    private val viewModel: ServMaintService by lazy { ServMaintService() }

    val PermissionSet: MutableList<String> = mutableListOf()
    var allPermissionsGranted: Boolean = false;
    var page: Int = 0
    var pageTot: Int = 0
    var isReview: Boolean = false;
    var isBack: Boolean = false;
    var isDirect: Boolean = false;
    val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkup_form_items)
        try {
// Runs before the token check, so controls are set up even when the user is sent back to the start
// screens.
initControls()
            // Without a private token the user is sent back to the start screens
            if (SharedUtilityFunctions.pvtToken.equals("")) {
                startScreens();
            } else {
                // Values are loaded only when a private token is present.
                initValues()
                // The description and instructions are both cut to 3 lines, with "MORE" as the
                // expand label.
                makeTextViewResizable( txtCheckupformDesc, 3, "MORE", true)
                makeTextViewResizable( txtCheckupformInstructions, 3, "MORE", true)
            }
        } catch (ex: Exception) {
        }
    }

}
