/*
 * Collects a feedback title, an interest type picked from a slide-up list and a message body, then
 * submits them through the UserService view model. onCreate loads the layout and wires the views
 * through initControls. It registers the result observer only when a private token exists;
 * otherwise it hands control to startScreens. Sending runs validateFeedback, a network check, the
 * progress dialog and then updateFeedback, and the observer closes that dialog when strFeedback
 * reports back. The isOpen flag, the handler and the two list containers are shared by the methods
 * that open and close the type list.
 */
package com.talsavia.admin.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.FeedbackMailMessage
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.UserService
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class SendFeedback : AppCompatActivity() {

    lateinit var txtFeedbacktitle : TextInputEditText
    lateinit var viewTypeList : LinearLayout
    lateinit var ll_main:LinearLayout
    lateinit var btn_cancel: Button

    lateinit var btnSend : ImageView
    lateinit var btnGoback : ImageView
    lateinit var txtFeedbackintresthint : TextInputLayout
    lateinit var txtFeedbackintrest : TextInputEditText
    lateinit var txtFeedback : TextInputEditText
    lateinit var rlTypeList: RelativeLayout
    lateinit var dialog: AlertDialog
    lateinit var lstTypeInterested: ListView
    lateinit var txtfbtypename: TextView
    lateinit var txtSend: TextView
    /**
     * Filled from EXTRA_ORIGIN and read only by btnGoback_Click. If extras exist without that key,
     * getString gives null and toString turns it into "null", which matches no case, so back
     * navigation goes to Dashboard.
     */
    var origin:String = ""
    private val viewModel: UserService by viewModels()
    var listItem: Array<String> = arrayOf()
    /**
     * True while the type list is shown. It stops repeated taps from restarting the slide-in and
     * lets the delayed hide in btn_cancel_Click skip its work if the list was reopened.
     */
    var isOpen: Boolean = false
    /**
     * Bound to the main looper so the delayed hide of rlTypeList runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try{
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_send_feedback)
            initControls()
            // Without a token the strFeedback observer is never registered, and startScreens is
            // called instead.
            if (SharedUtilityFunctions.pvtToken != "") {
                initObserve()
            } else {
                SharedUtilityFunctions.startScreens(this)
            }
        }catch(e:java.lang.Exception){

        }
    }
    fun initControls(){
        try {
            val values = intent.extras
            if (values != null){
                origin = values.getString("EXTRA_ORIGIN").toString()
            }
            txtFeedbacktitle = findViewById(R.id.txtFeedbacktitle)
            txtFeedbackintrest  = findViewById(R.id.txtFeedbackintrest)
            txtFeedbackintresthint = findViewById(R.id.txtFeedbackintresthint)
            txtFeedback  = findViewById(R.id.txtFeedback)
            btnGoback  = findViewById(R.id.btnGoback)
            txtSend = findViewById(R.id.txtSend)
            btnSend  = findViewById(R.id.btnSend)
            viewTypeList = findViewById(R.id.viewTypeList)
            rlTypeList = findViewById(R.id.rlTypeList)
            ll_main=findViewById(R.id.ll_main)
            btn_cancel = findViewById(R.id.btn_cancel)
            lstTypeInterested= findViewById(R.id.lstTypeInterested)

            listItem = resources.getStringArray(R.array.feedback_types)
            // Each array entry is bound into the txtfbtypename TextView inside the
            // feedback_typename row layout.
            val customAdapter = ArrayAdapter(this,R.layout.feedback_typename,R.id.txtfbtypename,listItem)
            lstTypeInterested.adapter=customAdapter

            // INVISIBLE keeps both views measured and laid out, so viewTypeList.height is
            // available as the slide offset when ShowTypeList runs.
            rlTypeList.visibility = View.INVISIBLE
            viewTypeList.visibility = View.INVISIBLE

            txtFeedbacktitle.multilineIme(EditorInfo.IME_ACTION_DONE)
            txtFeedback.multilineIme(EditorInfo.IME_ACTION_DONE)

            btnGoback.setOnClickListener { btnGoback_Click() }
            txtSend.setOnClickListener { btnSend_Click() }
            btnSend.setOnClickListener { btnSend_Click() }
            txtFeedbackintrest.setOnClickListener {
                if(!isOpen)
                    ShowTypeList()
            }
            txtFeedbackintresthint.setEndIconOnClickListener {
                if(!isOpen)
                    ShowTypeList()
            }
            btn_cancel.setOnClickListener { btn_cancel_Click() }

            // Picking a row copies its text into the interest field and closes the list through
            // the same path as the cancel button.
            lstTypeInterested.setOnItemClickListener { parent, view, position, id ->
                txtFeedbackintrest.setText(parent.getItemAtPosition(position).toString())
                btn_cancel_Click()
            }
        }catch(ex:Exception){
            println("Exception occurred: $ex")
        }
    }
    /**
     * Allows wrapped, unbounded multi-line text while still setting the requested IME action on
     * the keyboard.
     */
    fun EditText.multilineIme(action: Int){
        imeOptions = action
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        setHorizontallyScrolling(false)
        maxLines = Int.MAX_VALUE
    }

    fun initObserve(){
        // Null values are ignored. "S" means success, and any other string is treated as a
        // failure. The dialog is dismissed only if it was created, because only showProgress
        // assigns it.
        viewModel.strFeedback.observe(this){ it ->
            if(it!= null){
                if (it == "S") {
                    if (::dialog.isInitialized) dialog.dismiss()
                    // Reassigns the activity's own intent property before starting the success
                    // screen and finishing.
                    intent = Intent(this, FeedbackSuccess::class.java)
                    startActivity(intent)
                    finish()
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }else
                {
                    if (::dialog.isInitialized) dialog.dismiss()
                    val strContent = resources.getString(R.string.lang_feedback_failed)
                    val strOk = resources.getString(R.string.lang_ok)
                    GeneralUtil.ShowAlertDialogOnError(this, "", strContent, strOk)
                }
            }
        }
    }
    /**
     * Maps origin to the screen to return to. FREEUSRFUELLOG also passes ORIGIN=FREEUSER to
     * FuelLogNew, and any unmatched value returns to Dashboard.
     */
    fun btnGoback_Click(){
        if(origin == "ALERTS") {
            intent = Intent(this, AlertsVehiclelist::class.java)
        }else if(origin == "FREEUSRVEHLIST") {
            intent = Intent(this, FreeUserVehicleList::class.java)
        }else if(origin == "FREEUSRFUELLOG"){
            intent = Intent(this, FuelLogNew::class.java)
            intent.putExtra("ORIGIN", "FREEUSER")
        }else {
            intent = Intent(this, Dashboard::class.java)
        }
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }
    override fun onBackPressed(){
        // Default back handling runs first, then btnGoback_Click starts the origin screen and
        // finishes this one.
        super.onBackPressed()
        btnGoback_Click()
    }
    fun showSoftKeyboard(view: View) {
        if (view.requestFocus()) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
    /**
     * Checks the fields in order and stops at the first empty one, focusing it. For the interest
     * field it opens the type list instead of the keyboard. All three cases use the same message.
     * For example, with a title but no interest, the list opens, the error dialog shows and false
     * is returned.
     */
    fun validateFeedback(): Boolean {
        var errMsg = ""
        var strContent = resources.getString(R.string.lang_feedback)
        var strOk = resources.getString(R.string.lang_ok)
        if(txtFeedbacktitle.text.toString().isEmpty()){
            errMsg = resources.getString(R.string.lang_fb_validate_title)
            txtFeedbacktitle.requestFocus()
            showSoftKeyboard(txtFeedbacktitle)
        }else if (txtFeedbackintrest.text.toString().isEmpty()) {
            errMsg = resources.getString(R.string.lang_fb_validate_title)
            txtFeedbackintrest.requestFocus()
            ShowTypeList()
        }else if (txtFeedback.text.toString().isEmpty()) {
            errMsg = resources.getString(R.string.lang_fb_validate_title)
            txtFeedback.requestFocus()
            showSoftKeyboard(txtFeedback)
        }

        if (!errMsg.equals("")) {
            GeneralUtil.ShowAlertDialogOnError(this, strContent, errMsg, strOk)
            return false
        }else{
            return true
        }
    }
    /**
     * Creates a new dialog on every call and stores it in the field that the observer later
     * dismisses.
     */
    fun showProgress(mgg : String){
        dialog = GeneralUtil.setProgressDialog(this,mgg)
        dialog.show()
    }
    fun btnSend_Click(){
        try {
            if (validateFeedback()){
                // When offline, this screen finishes before NoInternetPage is started, so the
                // typed text is not kept.
                if (!GeneralUtil.isNetworkAvailable(this)) {
                    intent = Intent(this, NoInternetPage::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                } else {
                    // Arguments are passed as title, interest type, then body.
                    val postModel = FeedbackMailMessage(txtFeedbacktitle.text.toString(),
                        txtFeedbackintrest.text.toString(),txtFeedback.text.toString())
                    val strmessage = resources.getString(R.string.lang_sending)
                    showProgress(strmessage)
                    viewModel.updateFeedback(postModel)
                }
            }
        }catch (ex: Exception) {

        }
    }
    /**
     * Makes both containers visible, then slides viewTypeList up from one full height below to its
     * laid-out position. fillAfter holds it at that final position.
     */
    fun ShowTypeList() {
        rlTypeList.visibility = View.VISIBLE
        viewTypeList.visibility = View.VISIBLE
        // Load an animation
        val animation = TranslateAnimation(
            0f,  // fromXDelta: start from current x position
            0f,  // toXDelta: end at current x position
            viewTypeList.height.toFloat(),  // fromYDelta: start from below the visible screen
            0f  // toYDelta: end at current y position
        )
        animation.duration = 500  // 500 milliseconds
        animation.fillAfter = true  // keep the final state of the animation
        // Start the animation
        viewTypeList.startAnimation(animation)

        isOpen = true
        // The title and body fields stay disabled while the list is open, so only a list choice or
        // cancel can follow.
        txtFeedbacktitle.isEnabled = false
        txtFeedback.isEnabled = false
    }
    fun btn_cancel_Click() {
        // The inner view is made invisible at once, while the slide-down animation still plays on
        // it.
        viewTypeList.visibility = View.INVISIBLE

        val animation = TranslateAnimation(
            0f,  // fromXDelta: start from current x position
            0f,  // toXDelta: end at current x position
            0f,  // fromYDelta: start from current y position
            viewTypeList.height.toFloat()  // toYDelta: end below the visible screen
        )
        animation.duration = 500  // 500 milliseconds
        animation.fillAfter = true  // keep the final state of the animation
        // Start the animation
        viewTypeList.startAnimation(animation)
        // The 500 ms delay matches the animation duration. If ShowTypeList ran again within that
        // time, isOpen is true and the outer container stays visible.
        handler.postDelayed({

            if (!isOpen) rlTypeList.visibility = View.INVISIBLE
        }, 500)
        // Cleared right away, before the delayed runnable runs, so a new open during the animation
        // is allowed and is seen by that runnable.
        isOpen = false
        txtFeedbacktitle.isEnabled = true
        txtFeedback.isEnabled = true
    }
}
