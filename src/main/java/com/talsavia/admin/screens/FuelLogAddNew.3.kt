/*
 * Builds the screen for entering a new fuel log: amount, price per litre, litres, odometer, engine
 * hours, a date and time, two switches, photos and a comment. initControls binds every lateinit
 * view field and then wires all the listeners, so it must run before any handler or field is used.
 * Three overlays share the screen: the date picker card, the photo choice card (rlChoices) and the
 * comment popup (rlComment). The back button closes whichever of them is visible before it leaves.
 * Submitting, by button or by the keyboard's Done action, first checks the network and shows a
 * toast when offline. The activity is also a coroutine scope tied to the main thread.
 */
package com.talsavia.admin.screens

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.appcompat.app.AppCompatActivity
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Implementing CoroutineScope lets code in this activity call launch directly; every coroutine
 * started that way inherits coroutineContext below.
 */
class FuelLogAddNew : AppCompatActivity(), CoroutineScope {

    /**
     * A SupervisorJob lets one failing child coroutine fail without cancelling its siblings or
     * this parent job. Cancelling this job cancels every coroutine launched from the activity's
     * scope.
     */
    private var job: Job = SupervisorJob()

    /**
     * The getter rebuilds the context from the current job on each access, so a reassigned job is
     * picked up by later launches. Dispatchers.Main runs those coroutines on the UI thread, where
     * they can touch the views below.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main




    /**
     * None of these lateinit fields holds a value until initControls assigns it. Reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var pickerDateTime: SingleDateAndTimePicker
    lateinit var btnGoback: ImageView
    lateinit var btnSubmit: ImageView
    lateinit var frameMain: LinearLayout
    lateinit var txtTitle: TextView
    lateinit var txtvehiclename: TextView



    /**
     * Each numeric entry uses a set of views: a TextInputLayout, its edit text and a small clear
     * button. The clear button is shown or hidden by the focus and text listeners set in
     * initControls. edtLitre has no layout field of its own.
     */
    lateinit var layoutAmount: TextInputLayout
    lateinit var edtAmount: TextInputEditText
    lateinit var btnAmntclose: ImageView

    lateinit var layoutPriceLtr: TextInputLayout
    lateinit var edtPriceLtr: TextInputEditText
    lateinit var btnPriceLtrclose:ImageView

    lateinit var edtLitre: TextInputEditText
    lateinit var btnLitreclose:ImageView

    lateinit var layoutOdometer: TextInputLayout
    lateinit var edtOdometer: TextInputEditText
    lateinit var btnOdoclose: ImageView

    lateinit var layoutEngineHr: TextInputLayout
    lateinit var edtEngineHr: TextInputEditText
    lateinit var btnEngHrclose: ImageView

    /**
     * Holds the formatted date and time. The picker listeners write it both while the user scrolls
     * and when Done is tapped.
     */
    lateinit var edtDateTime: TextInputEditText
    lateinit var btnFuelDt: ImageView

    lateinit var btnDateDone: TextView
    lateinit var btnDateCancel: TextView

    lateinit var viewDateTime: LinearLayout
    lateinit var llCamera: LinearLayout

    lateinit var btnCamera: LinearLayout
    lateinit var txtPhotoCount: TextView

    lateinit var btnComment: LinearLayout
    lateinit var btnComments: LinearLayout
    lateinit var txtCommentCount: TextView


    lateinit var infoFillUptoFull: ImageView
    lateinit var swtchIsFilledFull: Switch

    lateinit var infoReset: ImageView
    lateinit var swtchIsReset: Switch

    /**
     * btnGoback uses the visibility of rlChoices, rlDateTime and rlComment to decide which overlay
     * is open.
     */
    lateinit var rlChoices: RelativeLayout
    lateinit var viewChoices: LinearLayout
    lateinit var btnTakePhoto: TextView
    lateinit var btnFrmLibrary: TextView
    lateinit var btnCancelPhotoOpt: Button

    lateinit var rlComment: RelativeLayout
    lateinit var llComment: LinearLayout
    lateinit var btnCloseCmnt: ImageView
    lateinit var txtComment: TextInputEditText
    lateinit var btnCancelCmnt: Button
    lateinit var btnClearCmnt: Button
    lateinit var btnConfirmCmnt: Button


    lateinit var rlDateTime: RelativeLayout
    lateinit var llFuelDet: LinearLayout


    /**
     * Shared by all the clear-button handlers to reopen the keyboard on the field they just
     * emptied.
     */
    lateinit var imm: InputMethodManager


    /**
     * Call this once, after the layout is inflated, because findViewById searches the current
     * content view. Calling it again replaces each click, focus and editor listener, but it adds
     * another copy of every TextWatcher, since addTextChangedListener accumulates watchers. An
     * exception anywhere in the body jumps to the catch at the end. Views and listeners set before
     * that point stay in place, and everything after it is left unset.
     */
    fun initControls(){
        try {


            // Fetched first so that imm is ready before any clear-button handler below can run.
            imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager


            // Each lookup must finish before the listener section, because the listeners capture
            // these fields and some handlers read views other than their own.
            frameMain  = findViewById(R.id.frameMain)
            txtTitle = findViewById(R.id.txtTitle)
            txtvehiclename = findViewById(R.id.txtvehiclename)

            layoutAmount = findViewById(R.id.layoutAmount)
            edtAmount = findViewById(R.id.edtAmount)
            btnAmntclose =findViewById(R.id.btnAmntclose)


            layoutPriceLtr  = findViewById(R.id.layoutPriceLtr)
            edtPriceLtr = findViewById(R.id.edtPriceLtr)
            btnPriceLtrclose = findViewById(R.id.btnPriceLtrclose)

            edtLitre = findViewById(R.id.edtLitre)
            btnLitreclose = findViewById(R.id.btnLitreclose)

            layoutOdometer = findViewById(R.id.layoutOdometer)
            edtOdometer = findViewById(R.id.edtOdometer)
            btnOdoclose = findViewById(R.id.btnOdoclose)

            layoutEngineHr = findViewById(R.id.layoutEngineHr)
            edtEngineHr = findViewById(R.id.edtEngineHr)
            btnEngHrclose = findViewById(R.id.btnEngHrclose)

            edtDateTime = findViewById(R.id.edtDateTime)
            btnFuelDt = findViewById(R.id.btnFuelDt)
            btnDateDone  = findViewById(R.id.btnDateDone)
            btnDateCancel = findViewById(R.id.btnDateCancel)
            viewDateTime = findViewById(R.id.viewDateTime)

            pickerDateTime = findViewById(R.id.pickerDateTime)


            llCamera = findViewById(R.id.llCamera)

            btnCamera = findViewById(R.id.btnCamera)
            txtPhotoCount  = findViewById(R.id.txtPhotoCount)

            btnComment = findViewById(R.id.btnComment)
            btnComments = findViewById(R.id.btnComments)
            txtCommentCount = findViewById(R.id.txtCommentCount)

            infoFillUptoFull  = findViewById(R.id.infoFillUptoFull)
            swtchIsFilledFull = findViewById(R.id.swtchIsFilledFull)

            infoReset = findViewById(R.id.infoReset)
            swtchIsReset = findViewById(R.id.swtchIsReset)

            btnGoback = findViewById(R.id.btnGoback)
            btnSubmit = findViewById(R.id.btnSubmit)


            rlChoices = findViewById(R.id.rlChoices)
            viewChoices = findViewById(R.id.viewChoices)
            btnTakePhoto = findViewById(R.id.btnTakePhoto)
            btnFrmLibrary = findViewById(R.id.btnFrmLibrary)
            btnCancelPhotoOpt = findViewById(R.id.btnCancelPhotoOpt)


            rlComment = findViewById(R.id.rlComment)
            llComment  = findViewById(R.id.llComment)
            btnCloseCmnt = findViewById(R.id.btnCloseCmnt)
            txtComment = findViewById(R.id.txtComment)
            btnCancelCmnt = findViewById(R.id.btnCancelCmnt)
            btnClearCmnt = findViewById(R.id.btnClearCmnt)
            btnConfirmCmnt  = findViewById(R.id.btnConfirmCmnt)

            rlDateTime = findViewById(R.id.rlDateTime)
            llFuelDet  = findViewById(R.id.llFuelDet)



            // Tapping either the date field or its icon opens the same picker card.
            edtDateTime.setOnClickListener {
                slideinPickerCardView()
            }


            btnFuelDt.setOnClickListener {
                slideinPickerCardView()
            }

            // The card is slid out before the text is written. The field then gets the picker's
            // current value, formatted as day/month/four-digit year with 24-hour time and seconds.
            btnDateDone.setOnClickListener {
                SharedUtilityFunctions.slideOutPickerCardView(applicationContext, llFuelDet, rlChoices, viewChoices,frameMain)
                edtDateTime.setText(pickerDateTime.mustGetDate().toString("dd/MM/yyyy HH:mm:ss"))
            }

            // Cancel only slides the card out. The change listener below has already written each
            // scrolled value, so the field keeps the last one the picker showed.
            btnDateCancel.setOnClickListener {
                SharedUtilityFunctions.slideOutPickerCardView(applicationContext, llFuelDet, rlChoices, viewChoices,frameMain)
            }

            // Both lambda parameters are ignored. The value is read again through mustGetDate, so
            // the text uses the same format as the Done handler.
            pickerDateTime.addOnDateChangedListener { displayed, date -> edtDateTime.setText(pickerDateTime.mustGetDate().toString("dd/MM/yyyy HH:mm:ss")) }




            // setText("") fires this field's TextWatchers before the later lines run. The hint is
            // restored and focus is requested before showSoftInput, so the keyboard targets the
            // focused, emptied field. GONE is set last so the clear button ends up hidden whatever
            // the watchers did during setText.
            btnAmntclose.setOnClickListener {
                edtAmount.setText("")
                edtAmount.hint = "Amount";
                edtAmount.requestFocus()
                imm.showSoftInput(edtAmount, InputMethodManager.SHOW_IMPLICIT)
                btnAmntclose.visibility = View.GONE
            }

            btnPriceLtrclose.setOnClickListener {
                edtPriceLtr.setText("")
                edtPriceLtr.hint = "Price / Ltr"
                edtPriceLtr.requestFocus()
                imm.showSoftInput(edtPriceLtr, InputMethodManager.SHOW_IMPLICIT)
                btnPriceLtrclose.visibility = View.GONE
            }

            btnLitreclose.setOnClickListener {
                edtLitre.setText("")
                edtLitre.hint = "Litre"
                edtLitre.requestFocus()
                imm.showSoftInput(edtLitre, InputMethodManager.SHOW_IMPLICIT)
                btnLitreclose.visibility = View.GONE
            }

            btnOdoclose.setOnClickListener {
                edtOdometer.setText("");
                edtOdometer.hint = "Odometer";
                edtOdometer.requestFocus()
                imm.showSoftInput(edtOdometer, InputMethodManager.SHOW_IMPLICIT)
                btnOdoclose.visibility = View.GONE
            }

            btnEngHrclose.setOnClickListener {
                edtEngineHr.setText("");
                edtEngineHr.hint = "EngineHrs";
                edtEngineHr.requestFocus()
                imm.showSoftInput(edtEngineHr, InputMethodManager.SHOW_IMPLICIT)
                btnEngHrclose.visibility = View.GONE
            }



            // The photo count label and btnCamera both open the photo choice card. llCamera and
            // btnCancelPhotoOpt both close it.
            txtPhotoCount.setOnClickListener {
                try {
                    slideinCameraCardView()
                }
                catch (exp: Exception){
                    // The recorded exception is a new one carrying only the fixed message. The
                    // type and stack trace of exp are therefore not sent; only btnFrmLibrary's
                    // handler and the outer catch record exp itself.
                    val firebaseCrashlytics = FirebaseManager.getFirebaseCrashlytics()
                    firebaseCrashlytics.log("The txtPhotoCount Button Not Found...")
                    firebaseCrashlytics.recordException(Exception("The txtPhotoCount Button Not Found..."))
                }
            }

            btnCamera.setOnClickListener {
                try {
                    slideinCameraCardView()
                }
                catch (exp: Exception){
                    val firebaseCrashlytics = FirebaseManager.getFirebaseCrashlytics()
                    firebaseCrashlytics.log("The btnCamera Button Not Found...")
                    firebaseCrashlytics.recordException(Exception("The btnCamera Button Not Found..."))
                }
            }

            llCamera.setOnClickListener {
                try {
                    slideoutCameraCardView()
                }
                catch (exp: Exception){
                    val firebaseCrashlytics = FirebaseManager.getFirebaseCrashlytics()
                    firebaseCrashlytics.log("The llCamera Button Not Found...")
                    firebaseCrashlytics.recordException(Exception("The llCamera Button Not Found..."))
                }
            }

            btnCancelPhotoOpt.setOnClickListener {
                try {
                    slideoutCameraCardView()
                }
                catch (exp: Exception){
                    val firebaseCrashlytics = FirebaseManager.getFirebaseCrashlytics()
                    firebaseCrashlytics.log("The btnCancelPhotoOpt Button Not Found...")
                    firebaseCrashlytics.recordException(Exception("The btnCancelPhotoOpt Button Not Found..."))
                }
            }


            // Taking a photo and picking from the library each go through their own permission
            // check rather than opening the camera or gallery directly.
            btnTakePhoto.setOnClickListener {
                try {

                    fnValidateCameraPermission()


                }
                catch (exp: Exception){
                    val firebaseCrashlytics = FirebaseManager.getFirebaseCrashlytics()
                    firebaseCrashlytics.log("The btnTakePhoto Button Not Found...")
                    firebaseCrashlytics.recordException(Exception("The btnTakePhoto Button Not Found..."))
                }
            }

            // This handler records exp itself, so the real cause reaches the crash log.
            btnFrmLibrary.setOnClickListener {
                try {
                    fnValidateStoragePermission()
                }
                catch (exp: Exception){
                    val firebaseCrashlytics = FirebaseManager.getFirebaseCrashlytics()
                    firebaseCrashlytics.log("The Photo From Storage Permission Not Found...")
                    firebaseCrashlytics.recordException(exp)
                }
            }




            // btnComment, txtCommentCount and btnComments all open the same comment popup.
            btnComment.setOnClickListener {
                openCommentPopup()
            }

            txtCommentCount.setOnClickListener {
                openCommentPopup()
            }


            btnComments.setOnClickListener {
                openCommentPopup()
            }


            btnCloseCmnt.setOnClickListener {
                closeCommentPopup()
            }

            // Cancel empties the comment text before closing, while btnCloseCmnt closes and keeps
            // the text. Clear empties the text and leaves the popup open. Confirm hands the text
            // to saveCommentPopup.
            btnCancelCmnt.setOnClickListener {
                txtComment.setText("")
                closeCommentPopup()
            }

            btnConfirmCmnt.setOnClickListener {
                saveCommentPopup()
            }


            btnClearCmnt.setOnClickListener {
                txtComment.setText("")
            }



            // Each tap handles at most one step. The checks run in a fixed order: the photo choice
            // card, then the date card, then the comment popup. The first one found visible is
            // closed and the handler returns. Only when none of them is open does isJobFinished
            // decide whether to leave; if it returns false, the tap does nothing.
            btnGoback.setOnClickListener {
                try {
                    if(rlChoices.visibility == View.VISIBLE){
                        slideoutCameraCardView()
                        return@setOnClickListener
                    }
                    if(rlDateTime.visibility == View.VISIBLE ){
                        SharedUtilityFunctions.slideOutPickerCardView(applicationContext, llFuelDet, rlChoices, viewChoices, frameMain)
                        return@setOnClickListener
                    }
                    if(rlComment.visibility == View.VISIBLE){
                        closeCommentPopup()
                        return@setOnClickListener
                    }
                    // onBackPressed runs the activity's back handling, and finish then closes this
                    // screen.
                    if(isJobFinished()) {
                        onBackPressed()
                        finish()
                    }
                }
                catch (exp: Exception){
                    val firebaseCrashlytics = FirebaseManager.getFirebaseCrashlytics()
                    firebaseCrashlytics.log("The Goback Button Not Found...")
                    firebaseCrashlytics.recordException(Exception("The Goback Button Not Found..."))
                }
            }


            // openSubmitPopup is reached only when isIntentOnline reports a connection. Otherwise
            // only a toast is shown and nothing is submitted.
            btnSubmit.setOnClickListener {
                try {
                    if(SharedUtilityFunctions.isIntentOnline(this))
                        openSubmitPopup()
                    else
                        SharedUtilityFunctions.showToast("Unable To Connect to The Network, Today's Logs are Already Saved.", this)
                }
                catch (exp: Exception){
                    val firebaseCrashlytics = FirebaseManager.getFirebaseCrashlytics()
                    firebaseCrashlytics.log("The Submit Button Not Found...")
                    firebaseCrashlytics.recordException(Exception("The Submit Button Not Found..."))
                }
            }



            // Focus changes pass the field, its clear button and its layout to the shared helper.
            // edtOdometer and the other numeric fields each get this same pair of focus listener
            // and TextWatcher.
            edtOdometer.setOnFocusChangeListener { view, hasfocus ->
                SharedUtilityFunctions.edtTextFocusChange(this, edtOdometer, hasfocus, btnOdoclose, layoutOdometer)
            }

            // Only afterTextChanged does any work, so the helper sees the text after each edit is
            // applied. This watcher is added before the visibility watcher further down, and
            // TextView calls watchers in the order they were added.
            val edtOdometertxtWatcher = object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) { }
                override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) { }
                override fun afterTextChanged(v: Editable) { SharedUtilityFunctions.edtDoAfterTextChanged(edtOdometer, btnOdoclose)}
            }
            edtOdometer.addTextChangedListener(edtOdometertxtWatcher)


            edtEngineHr.setOnFocusChangeListener { view, hasfocus ->
                SharedUtilityFunctions.edtTextFocusChange(this, edtEngineHr, hasfocus, btnEngHrclose, layoutEngineHr)
            }

            val edtEngineHrtxtWatcher = object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) { }
                override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) { }
                override fun afterTextChanged(v: Editable) { SharedUtilityFunctions.edtDoAfterTextChanged(edtEngineHr, btnEngHrclose)}
            }
            edtEngineHr.addTextChangedListener(edtEngineHrtxtWatcher)


            edtAmount.setOnFocusChangeListener { view, hasfocus ->
                SharedUtilityFunctions.edtTextFocusChange(this, edtAmount, hasfocus, btnAmntclose, layoutAmount)
            }
            val edtAmounttxtWatcher = object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) { }
                override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) { }
                override fun afterTextChanged(v: Editable) { SharedUtilityFunctions.edtDoAfterTextChanged(edtAmount, btnAmntclose)}
            }
            edtAmount.addTextChangedListener(edtAmounttxtWatcher)


            edtLitre.setOnFocusChangeListener { view, hasfocus ->
                SharedUtilityFunctions.edtTextFocusChange(this, edtLitre, hasfocus, btnLitreclose, layoutPriceLtr)
            }
            val edtLitretxtWatcher = object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) { }
                override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) { }
                override fun afterTextChanged(v: Editable) { SharedUtilityFunctions.edtDoAfterTextChanged(edtLitre, btnLitreclose)}
            }
            edtLitre.addTextChangedListener(edtLitretxtWatcher)


            edtPriceLtr.setOnFocusChangeListener { view, hasfocus ->
                SharedUtilityFunctions.edtTextFocusChange(this, edtPriceLtr, hasfocus, btnPriceLtrclose, layoutPriceLtr)
            }
            val edtPriceLtrtxtWatcher = object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) { }
                override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) { }
                override fun afterTextChanged(v: Editable) { SharedUtilityFunctions.edtDoAfterTextChanged(edtPriceLtr, btnPriceLtrclose)}
            }
            edtPriceLtr.addTextChangedListener(edtPriceLtrtxtWatcher)


            // Only edtLitre, edtAmount and edtPriceLtr submit on the keyboard's Done action; the
            // odometer and engine-hour fields have no editor action listener. Other action codes
            // fall through the when without effect.
            edtLitre.setOnEditorActionListener(OnEditorActionListener { textView, i, keyEvent ->
                when (i) {
                    EditorInfo.IME_ACTION_DONE -> {
                        if (SharedUtilityFunctions.isIntentOnline(this))
                            openSubmitPopup()
                        else
                            SharedUtilityFunctions.showToast("Unable To Connect to The Network, Today's Logs are Already Saved.", this)
                    }
                }
                // Returning false marks the action as not consumed, so the keyboard's default
                // handling for Done still runs after the submit check.
                false
            })

            edtAmount.setOnEditorActionListener(OnEditorActionListener { textView, i, keyEvent ->
                when (i) {
                    EditorInfo.IME_ACTION_DONE -> {
                        if (SharedUtilityFunctions.isIntentOnline(this))
                            openSubmitPopup()
                        else
                            SharedUtilityFunctions.showToast("Unable To Connect to The Network, Today's Logs are Already Saved.", this)
                    }
                }
                false
            })

            edtPriceLtr.setOnEditorActionListener(OnEditorActionListener { textView, i, keyEvent ->
                when (i) {
                    EditorInfo.IME_ACTION_DONE -> {
                        if (SharedUtilityFunctions.isIntentOnline(this))
                            openSubmitPopup()
                        else
                            SharedUtilityFunctions.showToast("Unable To Connect to The Network, Today's Logs are Already Saved.", this)
                    }
                }
                false
            })


            // A view keeps only one click listener, so this handler replaces the one set earlier
            // for btnOdoclose and is the one that runs. Its steps are the same: empty the field,
            // restore the hint, refocus, show the keyboard and hide the button.
            btnOdoclose.setOnClickListener{
                edtOdometer.setText("");
                edtOdometer.hint = "Odometer"
                edtOdometer.requestFocus()
                imm.showSoftInput(edtOdometer, InputMethodManager.SHOW_IMPLICIT);
                btnOdoclose.visibility = View.GONE
            }

            // This replaces the earlier btnEngHrclose listener in the same way, with the same
            // steps.
            btnEngHrclose.setOnClickListener{
                edtEngineHr.setText("");
                edtEngineHr.hint = "EngineHrs";
                edtEngineHr.requestFocus()
                imm.showSoftInput(edtEngineHr, InputMethodManager.SHOW_IMPLICIT);
                btnEngHrclose.visibility = View.GONE
            }

            // The two info icons only show explanatory toasts and do not read or change their
            // switches.
            infoFillUptoFull.setOnClickListener{
                SharedUtilityFunctions.showToast("Whether Tank is Filled to its Full Capacity.", context = this)
            }

            infoReset.setOnClickListener{
                SharedUtilityFunctions.showToast("Whether Certain Defined Mileage is Already Reached, So That You Can Reset Odometer to Zero.", context = this)
            }


            // Show a field's clear button once it has text while focused
            edtAmount.addTextChangedListener(object: TextWatcher {
                // This watcher only ever sets the button to VISIBLE; hiding it is left to the
                // clear handlers and the shared helpers. It reads the field's text directly
                // instead of the edtText argument. Text set while the field lacks focus, such as a
                // programmatic setText, leaves the button as it was.
                override fun afterTextChanged(edtText: Editable?) {
                    if (!edtAmount.text.isNullOrEmpty() && edtAmount.hasFocus()) {
                        btnAmntclose.visibility = View.VISIBLE
                    }
                }
                override fun beforeTextChanged(edtText: CharSequence, a: Int, b: Int, c: Int) { }
                override fun onTextChanged(charSequence: CharSequence, a: Int, b: Int, c: Int) { }
            })


            // The same show-only rule applies to the price per litre field, checked against its
            // own focus.
            edtPriceLtr.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(edtText: Editable?) {
                    if (!edtPriceLtr.text.isNullOrEmpty() && edtPriceLtr.hasFocus()) {
                        btnPriceLtrclose.visibility = View.VISIBLE
                    }
                }
                override fun beforeTextChanged(edtText: CharSequence, a: Int, b: Int, c: Int) { }
                override fun onTextChanged(charSequence: CharSequence, a: Int, b: Int, c: Int) { }
            })

            edtLitre.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(edtText: Editable?) {
                    if (!edtLitre.text.isNullOrEmpty() && edtLitre.hasFocus()) {
                        btnLitreclose.visibility = View.VISIBLE
                    }
                }
                override fun beforeTextChanged(edtText: CharSequence, a: Int, b: Int, c: Int) { }
                override fun onTextChanged(charSequence: CharSequence, a: Int, b: Int, c: Int) { }
            })


            // For the odometer and engine-hour fields, this watcher runs after the shared helper's
            // watcher added earlier, because watchers fire in the order they were added.
            edtOdometer.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(edtText: Editable?) {
                    if (!edtOdometer.text.isNullOrEmpty() && edtOdometer.hasFocus()) {
                        btnOdoclose.visibility = View.VISIBLE
                    }
                }
                override fun beforeTextChanged(edtText: CharSequence, a: Int, b: Int, c: Int) { }
                override fun onTextChanged(charSequence: CharSequence, a: Int, b: Int, c: Int) { }
            })

            edtEngineHr.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(edtText: Editable?) {
                    if (!edtEngineHr.text.isNullOrEmpty() && edtEngineHr.hasFocus()) {
                        btnEngHrclose.visibility = View.VISIBLE
                    }
                }
                override fun beforeTextChanged(edtText: CharSequence, a: Int, b: Int, c: Int) { }
                override fun onTextChanged(charSequence: CharSequence, a: Int, b: Int, c: Int) { }
            })

        }
        catch (exp: Exception){
            // Unlike most inner handlers, this catch records the original exp, so the failing
            // lookup or listener call appears with its own type and trace.
            val firebaseCrashlytics = FirebaseManager.getFirebaseCrashlytics()
            firebaseCrashlytics.log("FuelLogAddNew initControls failed...")
            firebaseCrashlytics.recordException(exp)
        }
    }


}
