package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.talsavia.admin.modeladapter.CheckupItmPhotoGalAdapter
import com.talsavia.admin.modeladapter.UsersAdapter
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope

/**
 * Every lateinit field below must be assigned before its first read, since an earlier read throws
 * UninitializedPropertyAccessException. Implementing CoroutineScope means coroutines launched on
 * this activity run in the context it supplies.
 */
class IssuesNew : AppCompatActivity(), DatePickerDialog.OnDateSetListener, CoroutineScope {

    //region Vars
    lateinit var imgDownArrow: ImageView
    lateinit var btnSms: LinearLayout
    lateinit var btnMobile: LinearLayout

    lateinit var customSpinnerItem: LinearLayout
    lateinit var grdviewIssuePhotos: GridView
    lateinit var rlChoices: RelativeLayout
    lateinit var vpgrIssuePhoto: ViewPager

    lateinit var viewChoices: LinearLayout
    lateinit var viewPhotoGalList: LinearLayout
    lateinit var viewPhotoGalZoom: LinearLayout

    lateinit var btnBack2Gal: ImageView
    lateinit var btnPhotoGoback: ImageView
    lateinit var btnDeletetxt: TextView
    lateinit var btnTakePhoto: TextView
    lateinit var btnFrmLibrary: TextView
    lateinit var txtSms: TextView

    lateinit var spceSms: Space

    lateinit var adapter: CheckupItmPhotoGalAdapter
    /**
     * Both dialogs can report to the one onDateSet this activity implements, so that callback must
     * tell the due-date picker from the RD picker by the DatePicker it receives.
     */
    lateinit var datePickerDialogDue: DatePickerDialog
    lateinit var datePickerDialogRD: DatePickerDialog
    lateinit var layoutOdometer: TextInputLayout

    lateinit var chkMobile: Switch
    lateinit var chkPopup: Switch
    lateinit var chkEmail: Switch
    lateinit var chkSMS: Switch

    lateinit var  btnDone: ImageView
    lateinit var  btnDelete: ImageView
    lateinit var  btn_cancel: Button

    lateinit var llODSettings: LinearLayout
    lateinit var llPhotoOpt: LinearLayout
    lateinit var llAttachments: LinearLayout

    lateinit var txtReportedby: TextView

    lateinit var viewUsersList: LinearLayout
    lateinit var rlUsersList: RelativeLayout
    lateinit var lstUsers: ListView

    lateinit var usersAdapter: UsersAdapter

    lateinit var btnCancelUsers: ImageView
    lateinit var btnCancelNotif: ImageView

    lateinit var btnNotifcnOK: ImageView
    lateinit var rlAddViewPhoto: RelativeLayout
}
