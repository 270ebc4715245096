/*
 * Shows a shrunken, drag-to-dismiss sheet where the user adds a vehicle or edits one passed in
 * through the intent. The ACTION extra, read in initValues, picks the caption and, at save time,
 * which view-model call runs. Make and model are chosen in separate list screens reached through
 * result launchers, and their codes are kept in vehMakeCode and vehModelCode. Saving validates the
 * six inputs, builds a fresh VehicleBasicMobile and shows a progress dialog. The observer in
 * initObserve closes the progress dialog and, on status "S", finishes with RESULT_OK.
 */
package com.talsavia.admin.screens

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.VehicleBasicMobile
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.FreeUserService

class FreeUserAddVehicle : AppCompatActivity(), View.OnTouchListener {
    //values
    private val viewModel by viewModels<FreeUserService>()
    lateinit var dialog: AlertDialog
    var screenHeight = 0
    /**
     * Resting y of baseLayout, captured in initValues; a drag never moves the layout above this
     * position.
     */
    var topY = 0f
    private var lastY = 0f
    /**
     * Holds the dragged top position from the last ACTION_MOVE, not a bottom coordinate; onTouch
     * compares it against screenHeight to decide dismissal.
     */
    var bottomEdge = 0f
    var vehBasic: VehicleBasicMobile? = null
    /**
     * An empty string means no make has been picked; showVehModelList and validateVehicleDet both
     * rely on that.
     */
    var vehMakeCode: String = ""
    var vehModelCode: String = ""
    /**
     * Expected to be "ADD" or "EDIT"; a missing ACTION extra becomes the text "null", which shows
     * the edit caption and makes Save do nothing after validation.
     */
    var action : String = ""
    //Views
    lateinit var baseLayout: CoordinatorLayout
    lateinit var pnlParent: LinearLayout
    lateinit var btnGoback: ImageView
    lateinit var btnSave: ImageView
    lateinit var btnVehicleMake : ImageView
    lateinit var txtVehMake : TextView
    lateinit var btnVehicleModel : ImageView
    lateinit var txtVehModel : TextView
    lateinit var edtVehName : EditText
    lateinit var edtPlate : EditText
    lateinit var edtYear : EditText
    lateinit var edtColor : EditText
    lateinit var btnSavetxt : TextView
    lateinit var txtCaption : TextView
    lateinit var lblVehName : TextView
    lateinit var lblPlate : TextView
    lateinit var lblMake : TextView
    lateinit var lblModel : TextView
    lateinit var lblYear : TextView
    lateinit var lblColor : TextView


    /**
     * initControls must run before initValues, because initValues reads baseLayout.y and writes
     * into the bound views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_user_add_vehicle)
        setScreen()
        hideSystemUI()
        initControls()
        initValues()
        initObserve()
    }

    /**
     * Sizes the window from the display, e.g. 2400x1080 pixels gives a window 2255 high and 1060
     * wide, placed 150 pixels down and 2 across; any failure leaves the default window.
     */
    fun setScreen() {
        try {
            val displaymetrics = resources.displayMetrics
            val height = displaymetrics.heightPixels
            val width = displaymetrics.widthPixels
            val layoutParams = window.attributes
            layoutParams.x = 2
            layoutParams.height = height - 145
            layoutParams.width = width - 20
            layoutParams.y = 150
            window.attributes = layoutParams
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }
        } catch (_: Exception) {

        }
    }

    private fun hideSystemUI() {
        // Lets content draw behind the system bars, then hides them so they only appear briefly
        // after a swipe.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowInsetsControllerCompat(
            window,
            window.decorView.findViewById(android.R.id.content)
        )
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    fun initControls() {
        baseLayout = findViewById(R.id.baseLayout)
        pnlParent = findViewById(R.id.pnlParent)
        // Both containers route touches to onTouch, which consumes every event, so dragging either
        // one moves the sheet.
        baseLayout.setOnTouchListener(this)
        pnlParent.setOnTouchListener(this)
        btnVehicleMake = findViewById(R.id.btnVehicleMake)
        txtVehMake = findViewById(R.id.txtVehMake)
        btnVehicleModel = findViewById(R.id.btnVehicleModel)
        txtVehModel = findViewById(R.id.txtVehModel)
        edtVehName = findViewById(R.id.edtVehName)
        edtPlate = findViewById(R.id.edtPlate)
        edtYear = findViewById(R.id.edtYear)
        edtColor = findViewById(R.id.edtColor)
        btnGoback = findViewById(R.id.btnGoback)
        btnSavetxt = findViewById(R.id.btnSavetxt)
        btnSave = findViewById(R.id.btnSave)
        txtCaption = findViewById(R.id.txtCaption)
        lblVehName = findViewById(R.id.lblVehName)
        lblPlate = findViewById(R.id.lblPlate)
        lblMake = findViewById(R.id.lblMake)
        lblModel = findViewById(R.id.lblModel)
        lblYear = findViewById(R.id.lblYear)
        lblColor = findViewById(R.id.lblColor)

        btnVehicleMake.setOnClickListener{
            showVehMakeList()
        }
        txtVehMake.setOnClickListener{
            showVehMakeList()
        }
        btnVehicleModel.setOnClickListener{
            showVehModelList()
        }
        txtVehModel.setOnClickListener{
            showVehModelList()
        }
        // action is read at click time, so the value set later in initValues is the one used.
        btnSave.setOnClickListener {
            addEditVehicle(action)
        }
        btnGoback.setOnClickListener{hideVehicleAdd()}
    }

    fun initValues() {
        try{
            val displaymetrics = resources.displayMetrics
            screenHeight = displaymetrics.heightPixels
            topY = baseLayout.y
            val extras = intent.extras
            extras?.let{
                // Bundle.getString yields null for a missing key, and toString turns that into the
                // string "null", not an empty one.
                action = extras.getString("ACTION").toString()
                if(action == "ADD"){
                    txtCaption.text = getString(R.string.lang_add_veh)
                }else{
                    txtCaption.text = getString(R.string.lang_ed_veh)
                }
                if(action == "EDIT")
                {
                    // From API 33 the typed overload is used; older versions need the untyped call
                    // and a cast.
                    if (Build.VERSION.SDK_INT >= 33) {
                        vehBasic = intent.getSerializableExtra("VEHICLEBASIC", VehicleBasicMobile::class.java)
                    } else {
                        vehBasic = intent.getSerializableExtra("VEHICLEBASIC") as VehicleBasicMobile?
                    }

                    // Copying the make and model codes here lets an unchanged edit pass validation
                    // without reopening the pickers.
                    vehBasic?.let{
                        edtVehName.setText((vehBasic!!.vehicleName))
                        edtPlate.setText(vehBasic!!.plate)
                        edtColor.setText(vehBasic!!.colour)
                        edtYear.setText(vehBasic!!.yearMake)
                        txtVehMake.text = vehBasic!!.vehicleMakeName
                        vehMakeCode = vehBasic!!.vehicleMakeCode.toString()
                        vehModelCode = vehBasic!!.vehicleModelCode.toString()
                        txtVehModel.text = vehBasic!!.vehicleModelName
                    }
                }
            }
        }catch (_:Exception){

        }
    }
    override fun onStart() {
        super.onStart()
        // The keyboard request is posted with a 200 ms delay instead of running during onStart,
        // and only in ADD mode, where the name field is empty.
        edtVehName.postDelayed({
            if(action == "ADD"){
                showKeyboard(edtVehName)
            }
        }, 200)
    }
    fun showKeyboard(editText: EditText) {
        editText.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Example: topY 0, finger down at rawY 500 and moved to 560 gives deltaY 60 and newTop 60, so
     * the sheet moves to 60. With screenHeight 2400, releasing with bottomEdge above 1200
     * dismisses the sheet, and a move that reaches 2400 dismisses at once.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaY = event.rawY - lastY
                val newTop = baseLayout.y + deltaY
                // Upward drags past the resting position leave the layout still, but bottomEdge
                // still records that smaller newTop.
                if (newTop > topY) {
                    baseLayout.animate()
                        .y(newTop)
                        .setDuration(0)
                        .start()
                }
                // Resetting lastY on every move makes each delta incremental, not measured from
                // the original touch-down point.
                lastY = event.rawY
                bottomEdge = newTop
                if (bottomEdge >= screenHeight) {
                    hideVehicleAdd()
                }
            }
            MotionEvent.ACTION_UP -> {
                // screenHeight / 2 is integer division, e.g. 2401 gives 1200.
                if (bottomEdge > screenHeight / 2) {
                    hideVehicleAdd()
                }
            }
        }
        return true
    }

    fun hideVehicleAdd()
    {
        try{
            val returnIntent = intent
            // Cancelling hands back whatever Activity.intent holds at this point, which the picker
            // launchers may have replaced.
            setResult(RESULT_CANCELED, returnIntent)
            finish()
            overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
        }catch (_:Exception){

        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    var resultLauncherVehMake: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        try {
            if (result.resultCode == RESULT_OK) {
                result.data?.getStringExtra("VMAKECODE")?.let {
                    // A model belongs to a make, so choosing a different make clears the model
                    // code and text; picking the same make again keeps them.
                    if (it != vehMakeCode) {
                        vehModelCode = ""
                        txtVehModel.text = ""
                    }
                    vehMakeCode = it
                }
                result.data?.getStringExtra("VMAKENAME")?.let {
                    txtVehMake.text = it
                    edtPlate.clearFocus()
                    txtVehModel.requestFocus()
                }
            }
        }catch (ex:Exception)
        {
            println(ex)
        }
    }

    fun showVehMakeList(){
        try{
            // This reassigns the activity's own intent property, which getIntent later returns in
            // initObserve and hideVehicleAdd.
            intent = Intent(this, VehicleMakeList:: class.java)
            resultLauncherVehMake.launch(intent)
        }catch (ex:Exception)
        {
            println(ex.message)
        }
    }

    /**
     * Stores the chosen model code and name, then moves focus on to the year field.
     */
    var resultLauncherVehModel: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        try {
            if (result.resultCode == RESULT_OK) {
                result.data?.getStringExtra("VMODELCODE")?.let {
                    vehModelCode = it
                }
                result.data?.getStringExtra("VMODELNAME")?.let {
                    txtVehModel.text = it
                    edtYear.requestFocus()
                }
            }
        }catch (ex:Exception)
        {
            println(ex)
        }
    }

    fun showVehModelList(){
        try{
            // Models are listed per make, so the picker only opens once a make code exists;
            // otherwise an alert asks for a make first.
            if(vehMakeCode != ""){
                intent = Intent(this, VehicleModelList:: class.java)
                intent.putExtra("VMAKECODE",vehMakeCode)
                resultLauncherVehModel.launch(intent)
            }else{
                var msg = getString(R.string.lang_avlview)
                var alert = getString(R.string.lang_select_vehmake)
                var confirm = getString(R.string.lang_ok)
                GeneralUtil.Factory.ShowAlertDialogOnError(this, msg, alert, confirm)
            }
        }catch (ex:Exception)
        {
            println(ex.message)
        }
    }

    /**
     * dialog is created here on first use; dismissProgress swallows the error if it was never
     * initialised.
     */
    fun showProgress(msg : String) {
        try{
            dialog = GeneralUtil.Factory.setProgressDialog(this, msg)
            dialog.show()
        }catch (_:Exception){

        }
    }
    private fun dismissProgress() {
        try{
            dialog.dismiss()
        }catch (_:Exception){

        }
    }
    /**
     * Nothing is sent when validation fails; the missing fields' labels are already red. The
     * progress dialog is shown before the asynchronous view-model call, and the observer closes
     * it.
     */
    fun addEditVehicle(action:String) {
        if(validateVehicleDet()){
            var processing = getString(R.string.lang_Processing_req)
            showProgress(processing)
            var vehicleBasic = VehicleBasicMobile()
            vehicleBasic.subscriptionCode = SharedUtilityFunctions.subscriptionCode
            vehicleBasic.vehicleName = edtVehName.text.toString()
            vehicleBasic.plate = edtPlate.text.toString()
            vehicleBasic.vehicleMakeCode = vehMakeCode
            vehicleBasic.vehicleMakeName = txtVehMake.text.toString()
            vehicleBasic.vehicleModelCode = vehModelCode
            vehicleBasic.vehicleModelName = txtVehModel.text.toString()
            vehicleBasic.yearMake = edtYear.text.toString()
            vehicleBasic.colour = edtColor.text.toString()
            if(action == "ADD"){
                vehicleBasic.action = "add"
                viewModel.addVehiclesFreeUser(vehicleBasic)
            }
            else if(action == "EDIT") {
                vehicleBasic.action = "edit"
                // A new object is built on each save, so the plateCode from the record being
                // edited has to be copied across explicitly.
                vehicleBasic.plateCode = vehBasic?.plateCode
                viewModel.editVehiclesFreeUser(vehicleBasic)
            }
        }
    }
    /**
     * Null values emitted by the LiveData are ignored, so they neither close the dialog nor finish
     * the screen.
     */
    fun initObserve() {
        try{
            viewModel.vehicleBasic.observe(this) { it ->
                it?.let{
                    // Every status dismisses the progress dialog; only "S" closes the screen with RESULT_OK.
                    dismissProgress()
                    if(it == "S"){
                        val intent = getIntent()
                        setResult(RESULT_OK,intent)
                        finish()
                    }
                }
            }
        }
        catch (_:Exception) {

        }
    }

    /**
     * Every check runs without stopping early, so all missing fields are marked red at once. Make
     * and model are checked by their codes, not by the visible text.
     */
    fun validateVehicleDet(): Boolean
    {
        var isEntriesValid = true
        if(edtVehName.text.toString() == ""){
            isEntriesValid = false
            lblVehName.setTextColor(ContextCompat.getColor(this, R.color.colorRed))
        }
        if(edtPlate.text.toString() == ""){
            isEntriesValid = false
            lblPlate.setTextColor(ContextCompat.getColor(this, R.color.colorRed))
        }
        if(vehMakeCode == ""){
            isEntriesValid = false
            lblMake.setTextColor(ContextCompat.getColor(this, R.color.colorRed))
        }
        if(vehModelCode == ""){
            isEntriesValid = false
            lblModel.setTextColor(ContextCompat.getColor(this, R.color.colorRed))
        }
        if(edtYear.text.toString() == ""){
            isEntriesValid = false
            lblYear.setTextColor(ContextCompat.getColor(this, R.color.colorRed))
        }
        if(edtColor.text.toString() == ""){
            isEntriesValid = false
            lblColor.setTextColor(ContextCompat.getColor(this, R.color.colorRed))
        }
        return isEntriesValid
    }
}
