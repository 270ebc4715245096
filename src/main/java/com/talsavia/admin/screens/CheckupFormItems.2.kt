package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.Bitmap
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.talsavia.admin.model.CheckUpFormChoiceItem
import com.talsavia.admin.modeladapter.ChoiceAdapter
import com.talsavia.admin.utils.OnSignedCaptureListener
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.CoroutineScope

/*
 * View references and state for the meter reading, pass/fail, choice, date,
 * time, numeric, signature and image areas of a checkup form.
 */
public class CheckupFormItems : AppCompatActivity(), OnSignedCaptureListener,
    TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, CoroutineScope {

    /**
     * Each lateinit view must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lblCurrOdoReading: TextView
    lateinit var edtOdoReading: EditText
    lateinit var brdrmeterreading: LinearLayout
    lateinit var ll_NA: LinearLayout
    lateinit var btnChoice: ImageView

    /**
     * Also lateinit. The class itself implements OnTimeSetListener and OnDateSetListener, so it
     * can be passed as the picker callback.
     */
    lateinit var mTimePicker: TimePickerDialog
    lateinit var btnDecrease: ImageView
    lateinit var btnIncrease: ImageView
    lateinit var txtVerdict: TextInputEditText
    lateinit var btnPassed: ImageView
    lateinit var btnFaild: ImageView
    lateinit var btnNA: ImageView
    /**
     * Nullable with a null default, unlike the lateinit views, so every read needs a null check.
     */
    var choiceList: List<CheckUpFormChoiceItem>? = null
    lateinit var lstChoiceOpt: ListView
    lateinit var btnChoose: TextView
    lateinit var llChoiceOpt: LinearLayout
    lateinit var btnDelete: ImageView
    lateinit var grdviewCheckupItmImage: GridView
    lateinit var frameImages: FrameLayout
    lateinit var btnBack2ItmImg: ImageView
    lateinit var llImage: LinearLayout
    lateinit var brdrVerdict: LinearLayout
    lateinit var txtPassingRange: TextView
    lateinit var edtPassingVal: EditText
    lateinit var brdrChoice: LinearLayout
    var isPassFail: String = ""
    lateinit var brdr_sign: LinearLayout
    lateinit var btnRemoveSig: TextView
    lateinit var vpgrCheckupItmImages: ViewPager
    /**
     * Starts null and stays null until a bitmap is assigned, so readers must handle null.
     */
    var bmpSign: Bitmap? = null
    lateinit var imgSign: ImageView
    lateinit var txtAddSig: TextView
    lateinit var txtPassed: TextView
    lateinit var txtFailed: TextView
    lateinit var txtnotapplicable: TextView
    lateinit var edtChoice: EditText
    /**
     * Nullable with a null default, so it needs the same null check as choiceList.
     */
    var checkUpFormChoiceItem: CheckUpFormChoiceItem? = null
    lateinit var choiceAdapter: ChoiceAdapter
    lateinit var llTime: LinearLayout
    lateinit var edtTime: EditText
    lateinit var btnTime: ImageView
    lateinit var btnDate: ImageView
    lateinit var brdrDate: LinearLayout
    lateinit var brdrNumeric: LinearLayout
    lateinit var edtDate: EditText
}
