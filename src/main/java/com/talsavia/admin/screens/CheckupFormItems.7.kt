package com.talsavia.admin.screens

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.graphics.BitmapFactory
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.CheckUpFormChoiceItem
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.modeladapter.CheckupLogPageAdapter
import com.talsavia.admin.modeladapter.ChoiceAdapter
import com.talsavia.admin.utils.AnimationUtils
import com.talsavia.admin.utils.OnSignedCaptureListener
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.CoroutineScope

// Part of the CheckupFormItems activity: it shows the numeric, choice, signature
// and free-text check-up item screens and the photo pager, and it reacts to the
// user's input on them. Members declared in other parts and used here:
//   val llChoice: LinearLayout
//   val llFreetext: LinearLayout
//   val llSignature: LinearLayout
//   val viewRemarks: LinearLayout
//   val lstChoiceOpt: ListView
//   val llChoiceOpt: LinearLayout
//   val btnChoice: ImageView
//   val brdrChoice: LinearLayout
//   val brdrVerdict: LinearLayout
//   val btnDecrease: ImageView
//   val btnIncrease: ImageView
//   val txtPassingRange: TextView
//   val brdrNumeric: LinearLayout
//   val frameImages: FrameLayout
//   val vpgrCheckupItmImages: ViewPager
//   fun setAdapter(adapter: CheckupItmPhotoGalAdapter)
//   fun setSignatureView()
//   fun setSignature(bitmap: Bitmap)
class CheckupFormItems : AppCompatActivity(),OnSignedCaptureListener,
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener,CoroutineScope {
    private var checkupItmImage : MutableList<PhotoGal> = ArrayList()
    private var checkUpFormChoiceItem: CheckUpFormChoiceItem?=null
    private var choiceList:List<CheckUpFormChoiceItem>?=null
    lateinit var choiceAdapter : ChoiceAdapter
    lateinit var edtPassingVal : EditText
    lateinit var llNumeric : LinearLayout
    lateinit var edtChoice : EditText
    lateinit var txtVerdict : TextInputEditText

    /**
     * Displays all the check-up form items photos (only those that contain images)
     * @param position indicates the index of the photo in the gallery that was clicked.
     * */
    fun loadCheckupItemPhotos(position:Int){
        try{
            frameImages.visibility=View.VISIBLE
            // Entries flagged isAddicon are dropped and the field is replaced with the filtered
            // list, so later calls see only real photos. The position below is applied to this
            // filtered list.
            checkupItmImage = checkupItmImage.toMutableList().filter {!it.isAddicon}.toMutableList()
            // The pager gets half the display height, e.g. 1920 px becomes 960 px.
            vpgrCheckupItmImages.layoutParams.height = resources.displayMetrics.heightPixels/2 //half of the screen height
            // The layout params were changed in place, so a new layout pass is requested for the
            // height to apply.
            vpgrCheckupItmImages.requestLayout()
            vpgrCheckupItmImages.adapter = CheckupLogPageAdapter(this@CheckupFormItems,checkupItmImage) //load it into the ADAPTER for display.
            vpgrCheckupItmImages.setCurrentItem(position, true) //sets the selected photo as the center of display to the user.
        }catch(e:Exception){

        }
    }

    /**
     * Sets the numeric view if the current scanned item is numeric type. This will still load the data if any
     * is associated with this item. The layout contains addition minus buttons so the user
     * can adjust the numeric value using these buttons.
     * */
    fun setfrmItmNumeric(){
        try{

            viewRemarks.visibility=View.INVISIBLE
            llNumeric.visibility=View.VISIBLE
            txtPassingRange.text= resources.getString(R.string.lang_pass_rang)+SharedUtilityFunctions.gblvarcheckUpfrmItm.numericMinValue+"-"+SharedUtilityFunctions.gblvarcheckUpfrmItm.numericMaxValue //shows the allowed range of values.
            // A null loggedValue also passes this check, so the item-id comparison below is what
            // decides whether the saved value is shown.
            if(SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue!=""){ //checks if the value has been previously saved
                if(SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId == SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId ){ //verifies the saved value belongs to this item
                    edtPassingVal.setText(SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue ?: null)
                }
            }


            // The text must be a plain integer. Anything else throws, and the catch below then
            // ends the method before the buttons and watcher are attached.
            if(edtPassingVal.text.toString() != ""){
                val amount = Integer.parseInt(edtPassingVal.text.toString())
                // Both bounds are inclusive: with min 10 and max 20, both 10 and 20 pass and 21
                // fails. Only the remark visibility is updated here.
                showRemarkforNumeric((amount<=SharedUtilityFunctions.gblvarcheckUpfrmItm.numericMaxValue && amount>=SharedUtilityFunctions.gblvarcheckUpfrmItm.numericMinValue))
            }else{
                // With no value entered yet, the remarks stay visible.
                viewRemarks.visibility=View.VISIBLE
            }

            //add minus-plus functionality to adjust value increase/decrease;
            btnIncrease.setOnClickListener {
                numIncreaseDecrese(true)
            }

            btnDecrease.setOnClickListener {
                numIncreaseDecrese(false)
            }

            // Any edit puts back the default border drawable on brdrNumeric.
            edtPassingVal.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    brdrNumeric.setBackgroundResource(R.drawable.edittextstyle)
                }
            })
        }catch (e:Exception){
        }
    }

    /**
     * Catches the events of this function when the minus or plus button was clicked.
     * @param isIncrease tells whether the value should be increased (if true) or decreased (if false)
     * */
    fun numIncreaseDecrese(isIncrease:Boolean){
        try{
            var amount :Int=0

            // Empty text counts as 0, so the first plus gives 1 and the first minus gives -1.
            amount = if(edtPassingVal.text.toString()== ""){
                0
            }else{
                Integer.parseInt(edtPassingVal.text.toString())
            }

            if(isIncrease){
                amount +=1
            }else{
                amount +=-1
            }
            // Setting the text also fires the watcher, which resets the border.
            edtPassingVal.setText(amount.toString())
            var passRem = false
            if(amount<=SharedUtilityFunctions.gblvarcheckUpfrmItm.numericMaxValue && amount>=SharedUtilityFunctions.gblvarcheckUpfrmItm.numericMinValue){
                // The result is stored as "Y" or "N". If there is no log item, nothing is
                // recorded.
                SharedUtilityFunctions.gblcheckUpFormLogItem?.passed = "Y"
                passRem=true
            }else{
                SharedUtilityFunctions.gblcheckUpFormLogItem?.passed = "N"
            }
            showRemarkforNumeric(passRem)
        }catch (e:Exception){
            println(e)
        }
    }

    /**
     *@param isPass tells the data associated at hand passed or failed the check-up item criterias.
     * This will show the remarks for the numeric type entires.
     * */
    fun showRemarkforNumeric(isPass:Boolean){
        try{
            if(isPass){ // if passing then
                // Remarks is keyed "pass"/"fail" with string values, compared to "true" ignoring
                // case. A missing key or a null map hides the remarks.
                if(SharedUtilityFunctions.gblvarcheckUpfrmItm.remarks?.get("pass")?.toLowerCase()=="true"){ //check face value of the remarks of pass
                    viewRemarks.visibility=View.VISIBLE
                }else{
                    viewRemarks.visibility=View.INVISIBLE
                }
            }else{ //else if failing then
                if(SharedUtilityFunctions.gblvarcheckUpfrmItm.remarks?.get("fail")?.toLowerCase()=="true"){ //check face value of the remarks of fail
                    viewRemarks.visibility=View.VISIBLE
                }else{
                    viewRemarks.visibility=View.INVISIBLE
                }
            }


        }catch (e:Exception){}
    }

    /**
     * List all the choices of the checkup form item. This will also display the list of choice and will also
     * provide the data associated for this record if any.
     * */
    fun setfrmItmChoice(){
        try{
            llChoice.visibility= View.VISIBLE
            // INVISIBLE keeps the option list's space in the layout until it slides down.
            llChoiceOpt.visibility= View.INVISIBLE
            viewRemarks.visibility=View.INVISIBLE

            choiceList = SharedUtilityFunctions.gblvarcheckUpfrmItm.choices
            choiceList?.let{
                // An empty list shows the empty element. A null list sets neither an adapter nor
                // an empty view.
                if(it.size>0){
                    choiceAdapter = ChoiceAdapter(this@CheckupFormItems,it)
                    lstChoiceOpt.adapter = choiceAdapter
                }else{
                    lstChoiceOpt.emptyView = findViewById(R.id.emptyElement)
                }
            }

            if(SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue!=""){
                if(SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId == SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId ){
                    // A saved value of the literal text "null" is not put into the field.
                    if(SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue?.toLowerCase()!="null"){
                        edtChoice.setText(SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue)
                    }

                    // single() throws unless exactly one choice has this text, and the catch then
                    // skips the listener setup below. A null choiceList yields null here.
                    checkUpFormChoiceItem = choiceList?.filter{it.choiceText==  SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue }?.single()
                }
            }


            edtChoice.setOnClickListener {
                AnimationUtils.slideDownList(llChoiceOpt)
            }
            btnChoice.setOnClickListener { AnimationUtils.slideDownList(llChoiceOpt) }
            lstChoiceOpt.setOnItemClickListener { parent, view, position, i ->
                lstChoiceOpt_ItemClick(position)
            }

            edtChoice.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    brdrChoice.setBackgroundResource(R.drawable.edittextstyle)
                }
            })
        }catch (e:Exception){
            println(e)
        }
    }

    /**
     * handles when a choice value was clicked which in turn populate the text to the editext of the choice.
     * */
    fun lstChoiceOpt_ItemClick(position:Int){
        try{
            // The choice text is set first, then the pass flag and the remarks follow from the
            // chosen item.
            checkUpFormChoiceItem = choiceAdapter?.getItem(position)
            edtChoice.setText(checkUpFormChoiceItem?.choiceText)

            // A choice whose markasFailIfChoosen is "true" (any case) fails the item. Every other
            // choice passes it.
            if(checkUpFormChoiceItem?.markasFailIfChoosen?.lowercase()=="true"){ //check face value of the choice as mark as fail if chosen
                SharedUtilityFunctions.gblcheckUpFormLogItem?.passed = "N"
                if(SharedUtilityFunctions.gblvarcheckUpfrmItm.remarks?.get("fail")?.lowercase()=="true"){ //check face value of the remarks of fail
                    viewRemarks.visibility=View.VISIBLE
                }else{
                    viewRemarks.visibility=View.INVISIBLE
                }

            }else{
                SharedUtilityFunctions.gblcheckUpFormLogItem?.passed = "Y"
                if(SharedUtilityFunctions.gblvarcheckUpfrmItm.remarks?.get("pass")?.lowercase()=="true"){ //check face value of the remarks of pass
                    viewRemarks.visibility=View.VISIBLE
                }else{
                    viewRemarks.visibility=View.INVISIBLE
                }
            }


            // The option list is hidden again once a choice is made.
            llChoiceOpt.visibility= View.INVISIBLE
        }catch(e:Exception){

        }
    }

    /**
     * Display  the view for the signature canvas which allows the user to sign any attached signature.
     * Any attached file for electronic signature will be loaded if any and set in the canvas
     * if one has been previously saved.
     * */
    fun setfrmItmSignature(){
        try{
            llSignature.visibility = View.VISIBLE
            // A null or empty value opens a blank canvas.
            if(!SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue.isNullOrEmpty()){
                if(SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId == SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId ){
                    // The saved value holds the signature image as Base64. Input that cannot be
                    // decoded into a bitmap throws, and the catch then leaves viewRemarks as it
                    // was.
                    val decodedSignature = Base64.decode(SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue ?: null, Base64.DEFAULT)
                    val decodedSignBMAP = BitmapFactory.decodeByteArray(decodedSignature,0,decodedSignature.size)
                    setSignature(decodedSignBMAP)

                }else{
                    setSignatureView()
                }
            }else{
                setSignatureView()
            }
            // Remarks are always offered for signature items.
            viewRemarks.visibility = View.VISIBLE
        }catch(e:Exception){

        }
    }

    /**
     * Display the free text view, this is the easiest of all. Also this tests whether the data has already been
     * entered if one was previously saved.
     * */
    fun setfrmItmFreeText(){
        try{
            // When loggedValue is null, this gives the text "null", which is not empty, so the
            // item-id check below decides.
            val remarks = SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue?.trim().toString()
            if(remarks!=""){
                if(SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId == SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId ){
                    // The untrimmed saved value is what gets shown.
                    txtVerdict.setText(SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue ?: null)
                }
            }
            // Remarks are always offered for free-text items.
            viewRemarks.visibility = View.VISIBLE
            llFreetext.visibility = View.VISIBLE
            txtVerdict.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Any edit puts back the default border drawable on brdrVerdict.
                override fun afterTextChanged(s: Editable?) {
                    brdrVerdict.setBackgroundResource(R.drawable.edittextstyle)
                }
            })
        }catch(e:Exception){

        }

    }

}
