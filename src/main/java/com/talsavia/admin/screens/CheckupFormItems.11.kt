package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.CheckUpFormChoiceItem
import com.talsavia.admin.model.CheckUpFormLogItemPhoto
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.utils.OnSignedCaptureListener
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

// This file shows part of the CheckupFormItems activity. This part deals with saving the
// checkup log entry, moving between checkup form items, the date and time pickers, disabling
// the form for viewing, and routing at startup. Members used here but declared elsewhere:
//   val edtOdoReading: EditText
//   val btnPassed: ImageView
//   val btnFaild: ImageView
//   val btnNA: ImageView
//   val edtChoice: EditText
//   val btnChoice: ImageView
//   val txtVerdict: TextInputEditText
//   val edtDate: EditText
//   val btnDate: ImageView
//   val btnTime: ImageView
//   val btnDecrease: ImageView
//   val edtPassingVal: EditText
//   val btnIncrease: ImageView
//   val txtAddSig: TextView
//   val btnRemoveSig: TextView
//   fun initValues()
//   fun validateCheckupLogItem(): Boolean
class CheckupFormItems : AppCompatActivity(), OnSignedCaptureListener,DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener, CoroutineScope by MainScope() {
    private var formItemFieldId="";
    lateinit var  edtTime:EditText;
    private var isPassFail=""
    private var checkupItmImage:MutableList<PhotoGal> = ArrayList()
    private var bmpSign:Bitmap?=null;
    private var checkUpFormChoiceItem:CheckUpFormChoiceItem?=null;
    private var page=0;
    private var isBack=false;
    private var isDirect=false;
    private val handler: Handler = Handler(Looper.getMainLooper())
    fun saveToCheckupLogItem() {
        try {
            if (formItemFieldId.equals("meterreading")) {
                SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue = edtOdoReading.text.toString()
            } else if (formItemFieldId.equals("datetime")) {
                // Date and time text are joined with no separator.
                SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue = edtDate.text.toString() + edtTime.text
            } else if (formItemFieldId.equals("passfail")) {
                SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue = isPassFail
            } else if (formItemFieldId.equals("image")) {
                if (checkupItmImage.size > 0) {
                    // Remove the "add" placeholder tile so only real photos are encoded. For
                    // example, two photos and the tile become two entries.
                    checkupItmImage = checkupItmImage.filter { !it.isAddicon }.toMutableList()
                }
                // Clearing first stops a re-save of the same item from appending duplicate photos.
                SharedUtilityFunctions.gblcheckUpFormLogItem?.photos?.clear()
                for (i in 0 until checkupItmImage.size) {
                    val tmpItmPhoto= CheckUpFormLogItemPhoto()
                    val stream = ByteArrayOutputStream()
                    // A null photo writes nothing, which still adds an entry with an empty byte
                    // array.
                    checkupItmImage[i].photo?.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    val byteArray=stream.toByteArray()
                    tmpItmPhoto.photoByteArray=byteArray
                    SharedUtilityFunctions.gblcheckUpFormLogItem?.photos?.add(tmpItmPhoto)
                }
            } else if (formItemFieldId.equals("numeric")) {
                if (edtPassingVal.text.toString() != "") {
                    // The bounds are inclusive, so only values outside them fail. With min 10 and
                    // max 20, "20" gives "Y" and "20.5" gives "N". Non-numeric text throws here,
                    // so the outer catch skips the list update below. Blank input leaves passed
                    // and loggedValue unchanged.
                    if(edtPassingVal.text.toString().toDouble() < SharedUtilityFunctions.gblvarcheckUpfrmItm!!.numericMinValue || edtPassingVal.text.toString().toDouble() > SharedUtilityFunctions.gblvarcheckUpfrmItm!!.numericMaxValue){
                        SharedUtilityFunctions.gblcheckUpFormLogItem?.passed = "N"
                    }else{
                        SharedUtilityFunctions.gblcheckUpFormLogItem?.passed = "Y"
                    }
                    SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue = edtPassingVal.text.toString()
                }
            } else if (formItemFieldId.equals("choice")) {
                if (checkUpFormChoiceItem?.choiceText != null) {
                    SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue = checkUpFormChoiceItem?.choiceText.toString()
                }
                // The flag is compared case-insensitively. A null or any value other than "true"
                // or "false" leaves passed as it was.
                if (checkUpFormChoiceItem?.markasFailIfChoosen?.lowercase(Locale.ROOT) == "true") {
                    SharedUtilityFunctions.gblcheckUpFormLogItem?.passed = "N"
                } else if (checkUpFormChoiceItem?.markasFailIfChoosen?.lowercase(Locale.ROOT) == "false") {
                    SharedUtilityFunctions.gblcheckUpFormLogItem?.passed = "Y"
                }
            } else if (formItemFieldId.equals("signature")) {
                if (bmpSign != null) {
                    val stream = ByteArrayOutputStream()
                    bmpSign!!.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    val byteArray=stream.toByteArray()
                    // The signature is stored as Base64 text of a PNG. With no bitmap, the
                    // previous loggedValue stays.
                    SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue=Base64.encodeToString(byteArray, Base64.DEFAULT)
                }
            }else if (formItemFieldId.equals("freetext")) {
                SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue = txtVerdict.text.toString()
            }
            // Drop any earlier entry for this form item before adding, so each formItemId appears
            // at most once and a revisited item replaces its entry.
            SharedUtilityFunctions.gblListCheckUpFormLogItem= SharedUtilityFunctions.gblListCheckUpFormLogItem.filter {
                it.formItemId != SharedUtilityFunctions.gblvarcheckUpfrmItm!!.formItemId
            }.toMutableList()
            if (SharedUtilityFunctions.gblcheckUpFormLogItem!=null){
                // lastItem is "Y" only on the last index. With no item list, the iterator is
                // compared against 0.
                if (SharedUtilityFunctions.itrcheckUpFormItem==(SharedUtilityFunctions.gblvarcheckUpFormItems?.let { it.size - 1 } ?: 0)) {
                    SharedUtilityFunctions.gblcheckUpFormLogItem!!.lastItem="Y"
                }else{
                    SharedUtilityFunctions.gblcheckUpFormLogItem!!.lastItem="N"
                }
                SharedUtilityFunctions.gblListCheckUpFormLogItem.add(SharedUtilityFunctions.gblcheckUpFormLogItem!!)
                // The working entry and the photo gallery are reset only after the entry is
                // stored, so the next item starts empty.
                SharedUtilityFunctions.gblcheckUpFormLogItem=null;
                SharedUtilityFunctions.gblCheckupItmPhotoGal.clear();
            }
        }catch (e:Exception){

        }
    }
    fun gotoNextCheckupFormItem(fieldId:String){
        try{
            // The same activity is reused with the next FIELD_ID. Finishing first keeps only one
            // form screen on the back stack.
            intent = Intent(this, CheckupFormItems::class.java)
            intent.putExtra("FIELD_ID",fieldId)
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left)
        }catch (e:Exception){

        }
    }
    fun gotoNextCheckupFormNewSub(){
        intent = Intent(this@CheckupFormItems, CheckupNewSubmission::class.java)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left)
    }
    fun btnGoback_Click(){
        try{
            // The flag is set before validation, so it stays true even when validation fails and
            // nothing moves.
            SharedUtilityFunctions.gblisBack = true
            if (!SharedUtilityFunctions.isCheckupView){
                // When editing, back moves only after the current item validates and is saved.
                // View mode skips both steps.
                if (validateCheckupLogItem()){
                    saveToCheckupLogItem()
                    checkupItemPageNavigationBack()
                }
            }else {
                checkupItemPageNavigationBack()
            }
        }catch (e:Exception){

        }
    }

    fun checkupItemPageNavigationBack(){
        try{
            // On direct entry the iterator is first set to page, so the step back starts from that
            // item.
            if (isDirect){
                SharedUtilityFunctions.itrcheckUpFormItem=page
            }
            // At index 0 there is no earlier item, so going back leaves for the new submission
            // screen.
            if (SharedUtilityFunctions.itrcheckUpFormItem>0) {
                SharedUtilityFunctions.itrcheckUpFormItem = SharedUtilityFunctions.itrcheckUpFormItem-1
                SharedUtilityFunctions.gblvarcheckUpFormItems?.get(SharedUtilityFunctions.itrcheckUpFormItem)?.let {
                    SharedUtilityFunctions.gblvarcheckUpfrmItm =it
                    it.fieldId?.let {fieldId->
                        if (fieldId=="sectionheader"){
                            isBack=true;
                            if (isDirect) {
                                isDirect=false
                            }
                            SharedUtilityFunctions.gblvarcheckUpFormItems?.get(SharedUtilityFunctions.itrcheckUpFormItem)?.let {
                                intent.putExtra("FIELD_ID",it.fieldId);
                                intent.putExtra("POS","")
                            }
                            initValues();
                            checkupItemPageNavigationBack();
                        }else{
                            gotoNextCheckupFormItem(fieldId = fieldId)
                        }
                    }
                }
            }else{
                gotoNextCheckupFormNewSub()
            }
        }catch (e:Exception){

        }
    }
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        try{
            // Handle the date selection here (year, month, dayOfMonth)
            edtDate.setText("${dayOfMonth.toString().padStart(2,'0')}/${(month+1).toString().padStart(2,'0')}/$year")
        }catch (e:Exception){
            println("Exception occurred: $e")
        }
    }
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        try{
            // Handle the time selection here (hourOfDay, minute)
            val calendar = Calendar.getInstance()
            // The calendar keeps the current date. Only hour and minute feed the display format,
            // and the result is uppercased with the root locale.
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            calendar.set(Calendar.MINUTE, minute)
            edtTime.setText(SharedUtilityFunctions.timeDispalyFomat.format(calendar.time).uppercase(Locale.ROOT))
        }catch (e:Exception){

        }
    }
    fun disableOnCheckupLogView(){
         edtOdoReading.setEnabled(false);
         btnPassed.setEnabled(false);
         btnFaild.setEnabled(false);
         btnNA.setEnabled(false);
         edtChoice.setEnabled(false);
         btnChoice.setEnabled(false);
         txtVerdict.setEnabled(false);
         edtDate.setEnabled(false);
         btnDate.setEnabled(false);
         edtTime.setEnabled(false);
         btnTime.setEnabled(false);
         btnDecrease.setEnabled(false);
         btnIncrease.setEnabled(false);
         txtAddSig.setEnabled(false);
         btnRemoveSig.setEnabled(false);
    }
    fun startScreens() {
        try {
            // Without a network the user goes to NoInternetPage before any preferences are read.
            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                val sharedPreferences = getSharedPreferences(ConstantValues.PREF_DEFAULT, MODE_PRIVATE)
                val sharedPreferencesLang = getSharedPreferences(ConstantValues.PREF_LANG, MODE_PRIVATE)
                SharedUtilityFunctions.lang = sharedPreferencesLang.getString("lang", "")
                SharedUtilityFunctions.langCountryCode = sharedPreferencesLang.getString("countrycode", "GB")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val strGetdefaultValues = sharedPreferences.getString("userinfo", "")
                val strOrganizationCode = sharedPreferences.getString("accorg", "")

                if (!strGetdefaultValues.isNullOrEmpty()) {
                    val strLoginDetails = strGetdefaultValues.split("~").toTypedArray()
                    // userinfo must hold exactly a user name and a password separated by "~". Any
                    // other part count clears it and sends the user to login.
                    if (strLoginDetails.size == 2) {
                        intent = Intent(this, Launcher::class.java)
                        intent.putExtra("EXTRA_USER_NAME", strLoginDetails[0])
                        intent.putExtra("EXTRA_PASSWORD", strLoginDetails[1])
                        intent.putExtra("EXTRA_ORG_CODE", strOrganizationCode)
                        finish()
                        startActivity(intent)
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    } else {
                        // Remove user information & Go to Login page
                        var editor = sharedPreferences.edit()
                        editor.putString("userinfo", "")
                        editor.apply()
                        editor.commit()
                        intent = Intent(this, LoginUserName::class.java)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }
                } else if (sharedPreferencesLang.getString("lang", "").isNullOrEmpty()) {
                    val editor = sharedPreferencesLang.edit()
                    val language = Locale.getDefault().language
                    // Only these four device languages are kept, and every other language falls
                    // back to "en". Because the value is saved, this branch runs only while "lang"
                    // is empty.
                    when (language) {
                        "es", "ar", "fr", "zh" -> {
                            editor.putString("lang", language)
                            editor.apply()
                            editor.commit()
                            SharedUtilityFunctions.lang = language
                        }
                        else -> {
                            editor.putString("lang", "en")
                            editor.apply()
                            editor.commit()
                            SharedUtilityFunctions.lang = "en"
                        }
                    }
                    // Opening login waits 1000 ms, posted on the main-looper handler.
                    handler.postDelayed(Runnable {
                        intent = Intent(this, LoginUserName::class.java)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }, 1000)
                } else {
                    // Go to Login page
                    handler.postDelayed(Runnable {
                        intent = Intent(this, LoginUserName::class.java)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }, 1000)
                }
            }
        } catch (ex: Exception) {
        }
    }
}
