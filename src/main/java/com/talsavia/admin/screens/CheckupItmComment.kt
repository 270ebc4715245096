/*
 * Lets the user view or edit the remark on the shared gblcheckUpFormLogItem and closes with an
 * activity result. onCreate binds the views and sets up multi-line input. It disables editing when
 * isCheckupView is set, and pre-fills the existing remark when pvtToken is non-empty; otherwise it
 * calls startScreens. Done writes the text into the shared item and returns RESULT_OK. Go back
 * returns RESULT_CANCELED and leaves the item unchanged. Both pass back the intent this screen was
 * started with, so the new remark travels only through the shared item.
 */
package com.talsavia.admin.screens

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.gblcheckUpFormLogItem
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.isCheckupView
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.pvtToken
import com.talsavia.admin.data.SharedUtilityFunctions.Companion.startScreens
import com.google.android.material.textfield.TextInputEditText

class CheckupItmComment : AppCompatActivity() {
    lateinit var txtComment: TextInputEditText
    lateinit var btnGoback:ImageView
    val handler = Handler(Looper.getMainLooper());
    lateinit var btnDonetxt: TextView
    lateinit var btnDone: ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkup_itm_comment)
        try{
            txtComment = findViewById(R.id.txtComment)
            btnGoback = findViewById(R.id.btnGoback)
            btnDonetxt = findViewById(R.id.btnDonetxt)
            btnDone = findViewById(R.id.btnDone)

            // Passes 6 as the IME action for the multi-line setup below.
            txtComment.multilineIme(6)

            btnGoback.setOnClickListener { btnGoback_Click() }

            btnDone.setOnClickListener { btnDone_Click() }
            btnDonetxt.setOnClickListener { btnDone_Click() }
            if(isCheckupView)
                txtComment.isEnabled = false

            if(pvtToken != "") {

                // When the shared item is null, the safe call yields null, which is not equal to
                // "", so setText receives null.
                if(gblcheckUpFormLogItem?.remark != "") {
                    txtComment.setText(gblcheckUpFormLogItem?.remark)
                }
            } else
                startScreens(this@CheckupItmComment)
        }
        catch (ex:Exception){ }
    }
    /**
     * show comment in more lines
     */
    fun EditText.multilineIme(action: Int) {
        try{
            imeOptions = action
            // Multi-line text with horizontal scrolling off wraps long lines, and maxLines lifts
            // the line limit.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            setHorizontallyScrolling(false)
            maxLines = Integer.MAX_VALUE
        }
        catch (ex:Exception){ }
    }
    /**
     * save the comment and return
     */
    fun btnDone_Click()
    {
        try{
            // If the shared item is null, nothing is stored, yet RESULT_OK is still returned.
            gblcheckUpFormLogItem?.remark = txtComment.text.toString()
            setResult(Activity.RESULT_OK, intent);
            finish()
        }
        catch (ex:Exception){ }
    }
    /**
     * go back
     */
    fun btnGoback_Click()
    {

        // Cancelling leaves the shared remark as it was.
        setResult(Activity.RESULT_CANCELED, intent);
        finish()
    }
}
