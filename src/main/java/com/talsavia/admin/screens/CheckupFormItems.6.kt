package com.talsavia.admin.screens

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.BitmapFactory
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.PhotoGal
import com.talsavia.admin.modeladapter.CheckupItmPhotoGalAdapter
import com.talsavia.admin.utils.ImageUtils
import com.talsavia.admin.utils.OnSignedCaptureListener
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope

@Suppress("USELESS_ELVIS")
class CheckupFormItems : AppCompatActivity(), OnSignedCaptureListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, CoroutineScope {

    lateinit var edtDate: EditText
    lateinit var edtTime: EditText
    lateinit var txtPhotoCount: TextView

    private var isCamera: Boolean = false
    // Used while rendering all items of current item selected
    private var checkupItmImage: MutableList<PhotoGal> = mutableListOf()

    @SuppressLint("SimpleDateFormat")
    fun reviewRemark() {
        try {
            if (SharedUtilityFunctions.gblcheckUpFormLogItem?.photos?.size != 0) {

                txtPhotoCount.text = SharedUtilityFunctions.gblcheckUpFormLogItem?.photos?.size.toString()
                viewRemarks.visibility = View.VISIBLE

            }
            // Exactly one photo uses the singular label. Zero or a missing list uses the plural.
            if (SharedUtilityFunctions.gblcheckUpFormLogItem?.photos?.size == 1) {
                txtPhoto.text = resources.getString(R.string.lang_checkup_photo)
            } else {
                txtPhoto.text = resources.getString(R.string.lang_checkup_photos)
            }
            if (SharedUtilityFunctions.gblcheckUpFormLogItem?.remark.isNullOrEmpty() == false) {
                // An item holds one remark, so the count shown is always 1.
                txtComment.text = "1" + resources.getString(R.string.lang_checkup_cmt)
                viewRemarks.visibility = View.VISIBLE

            }
        }catch(e:Exception){}
    }

    @SuppressLint("SimpleDateFormat")
    fun setfrmItmDateTime() {
        try {
            llDatetime.visibility = View.VISIBLE
            viewRemarks.visibility = View.VISIBLE

            if (SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue != "") {
                if (SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId == SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId) {

                    // The stored value holds the date in its first 10 characters and the time
                    // after it. A value shorter than 10 throws into the catch below, which also
                    // skips wiring the click and text listeners.
                    edtDate.setText(SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue?.substring(
                        0,
                        10
                    ))
                    val str: String = SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue!!
                    val len: Int = str.length

                    if (len > 10) {
                        // substring(10) keeps everything after the date, including any separator
                        // in front of the time.
                        edtTime.setText(SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue?.substring(
                            10
                        ))
                    }
                    // INVISIBLE keeps the time row's space in the layout, so the date row does not
                    // shift.
                    if (SharedUtilityFunctions.gblvarcheckUpfrmItm.dateFiledType == "DT") {
                        llTime.visibility = View.VISIBLE

                    } else {
                        llTime.visibility = View.INVISIBLE
                    }

                } else {

                    // The log entry belongs to another item, so the fields start from the current
                    // date and time.
                    if (SharedUtilityFunctions.gblvarcheckUpfrmItm.dateFiledType == "DT") {

                        val dateFormat = SharedUtilityFunctions.dateFomat_Slash
                        edtDate.setText(dateFormat.format(Date()))

                        val dateFormatTime = SharedUtilityFunctions.timeDispalyFomat
                        edtTime.setText(dateFormatTime.format(Date()))

                        llTime.visibility = View.VISIBLE

                    } else {

                        val dateFormat = SharedUtilityFunctions.dateFomat_Slash
                        edtDate.setText(dateFormat.format(Date()))

                        // Clearing the time keeps a date-only item from showing a time left from
                        // before.
                        edtTime.setText("")
                        llTime.visibility = View.INVISIBLE
                    }

                }
            } else {

                if (SharedUtilityFunctions.gblvarcheckUpfrmItm.dateFiledType == "DT") {

                    val dateFormat = SharedUtilityFunctions.dateFomat_Slash
                    edtDate.setText(dateFormat.format(Date()))

                    val dateFormatTime = SharedUtilityFunctions.timeDispalyFomat
                    edtTime.setText(dateFormatTime.format(Date()))

                    llTime.visibility = View.VISIBLE

                } else {

                    val dateFormat = SharedUtilityFunctions.dateFomat_Slash
                    edtDate.setText(dateFormat.format(Date()))

                    edtTime.setText("")
                    llTime.visibility = View.INVISIBLE
                }

            }

            edtDate.setOnClickListener {
                btnDate_Click()
            }
            btnDate.setOnClickListener {
                btnDate_Click()
            }
            edtTime.setOnClickListener {
                btnTime_Click()

            }
            btnTime.setOnClickListener {
                btnTime_Click()
            }
            // addTextChangedListener adds another watcher on every call and does not replace the
            // old one.
            edtTime.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Any edit puts back the default field style on the time row.
                    llTime.setBackgroundResource(R.drawable.edittextstyle)
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                @SuppressLint("ResourceAsColor")
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
            edtDate.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    brdrDate.setBackgroundResource(R.drawable.edittextstyle)
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                @SuppressLint("ResourceAsColor")
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        } catch (e: Exception) {
        }
    }

    fun btnDate_Click() {
        try {
            // The picker opens on today's date, not on the date in the field.
            val cal = Calendar.getInstance()
            val day = cal.get(Calendar.DAY_OF_MONTH)
            val month = cal.get(Calendar.MONTH)
            val year = cal.get(Calendar.YEAR)

            val datePickerDialog = DatePickerDialog(
                this,
                R.style.DateTimePickerDialogTheme,
                this,
                year,
                month,
                day
            )
            datePickerDialog.show()
        } catch (e: Exception) {
        }

    }

    fun btnTime_Click() {
        try {
            val c: Calendar = Calendar.getInstance()
            val hour = c.get(Calendar.HOUR_OF_DAY)
            val minute = c.get(Calendar.MINUTE)
            // false gives a 12-hour clock.
            mTimePicker = TimePickerDialog(
                this,
                R.style.DateTimePickerDialogTheme,
                this,
                hour,
                minute,
                false
            )
            mTimePicker.show()
        } catch (e: Exception) {
            println("Exception occurred: $e")
        }
    }

    fun setfrmItmPassFail() {
        try {
            llPassFail.visibility = View.VISIBLE
            txtPassed.text = SharedUtilityFunctions.gblvarcheckUpfrmItm.passLabel
            txtFailed.text = SharedUtilityFunctions.gblvarcheckUpfrmItm.failLabel
            // The flag is a string compared without regard to case. Null or any other value hides
            // NA.
            if (SharedUtilityFunctions.gblvarcheckUpfrmItm.hasNaOptionEnabled?.toLowerCase() == "true") {
                ll_NA.visibility = View.VISIBLE
            } else {
                ll_NA.visibility = View.GONE
            }

            // Pass/fail items keep the remarks row's space but hide it.
            viewRemarks.visibility = View.INVISIBLE
            if (SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId == SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId) {
                // The saved value is the label text itself, so the labels must be set above before
                // this match can restore the earlier choice.
                if (SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue == txtPassed.text.toString()) {
                    btnPassFail_Click("Pass")
                } else if (SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue == txtFailed.text.toString()) {
                    btnPassFail_Click("Fail")
                } else if (SharedUtilityFunctions.gblcheckUpFormLogItem?.loggedValue == txtnotapplicable.text.toString()) {
                    btnPassFail_Click("NA")
                }
            }
            // handle button clicks
            btnPassed.setOnClickListener { btnPassFail_Click("Pass") }
            btnFaild.setOnClickListener { btnPassFail_Click("Fail") }
            btnNA.setOnClickListener { btnPassFail_Click("NA") }

        } catch (e: Exception) {
        }
    }

    fun setfrmItmImage() {
        try {
            llImage.visibility = View.VISIBLE
            frameImages.visibility = View.GONE
            viewRemarks.visibility = View.VISIBLE

            //==================== Camera Icon
            btnCamera.visibility = View.GONE
            imgComment.setLayoutParams(
                (imgComment.getLayoutParams() as LinearLayout.LayoutParams).apply {
                    gravity =
                        Gravity.CENTER_HORIZONTAL
                }
            )
            txtComment.gravity = Gravity.CENTER_HORIZONTAL


            if (SharedUtilityFunctions.gblcheckUpFormLogItem?.formItemId == SharedUtilityFunctions.gblvarcheckUpfrmItm.formItemId) {
                val photos = SharedUtilityFunctions.gblcheckUpFormLogItem?.photos
                if (photos != null) {
                    for (i in photos.indices) {
                        // In view mode the stored value is decoded from its string form as Base64;
                        // otherwise the raw bytes make an encode and decode round trip, which
                        // gives back the same bytes.
                        val base64Bytes = if (SharedUtilityFunctions.isCheckupView) {
                            Base64.decode(photos[i].photoByteArray.toString(), Base64.DEFAULT)
                        } else {
                            Base64.decode(
                                Base64.encodeToString(
                                    photos[i].photoByteArray,
                                    Base64.DEFAULT
                                ), Base64.DEFAULT
                            )
                        }
                        if (base64Bytes != null) {
                            // decodeByteArray returns null when the bytes are not an image, so the
                            // tile can hold a null bitmap.
                            val decodedBitmap =
                                BitmapFactory.decodeByteArray(base64Bytes, 0, base64Bytes.size)
                            photoGal = PhotoGal()
                            photoGal.photo = decodedBitmap
                            photoGal.isAddicon = false
                            // Photos are appended without clearing the list, so a second call for
                            // the same item adds them again.
                            checkupItmImage.add(photoGal)
                        }
                    }
                }
            }
            if (!SharedUtilityFunctions.isCheckupView) {
                // There are never more than 4 tiles. For example, 3 photos get an add tile as the
                // 4th, and 4 photos get none.
                if (checkupItmImage != null && checkupItmImage.size < 4) {
                    photoGal = PhotoGal()
                    var addImg = ImageUtils.drawableToBitmap(this)
                    photoGal.photo = addImg
                    photoGal.isAddicon = true
                    checkupItmImage.add(photoGal)
                }
            }
            loadCheckupFormItmImge()
            grdviewCheckupItmImage.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    if (!SharedUtilityFunctions.isCheckupView) {
                        if (checkupItmImage.get(position).isAddicon == true) {
                            isCamera = false

                            // More than one entry means at least one photo sits beside the add
                            // tile. Permissions are requested only while the add tile is alone.
                            if (checkupItmImage.size > 1) {
                                showPhotoORChoiceOptions(true)
                            } else {
                                // Runtime permissions exist only from API 23 (M). Older devices go
                                // straight to the options.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    getPermissions()
                                else
                                    showPhotoORChoiceOptions(true)
                            }
                        } else {
                            loadCheckupItemPhotos(position)
                        }
                    } else {
                        loadCheckupItemPhotos(position)
                    }
                }

            btnBack2ItmImg.setOnClickListener {
                btnBack2Gal_Click()
            }

            btnDelete.setOnClickListener {
                // In view mode delete does nothing.
                if (SharedUtilityFunctions.isCheckupView == false) {
                    btnDelete_Click()
                }
            }
            btnDeletetxt.setOnClickListener {
                if (SharedUtilityFunctions.isCheckupView == false) {
                    btnDelete_Click()
                }
            }

        } catch (e: Exception) {
        }
    }

    fun btnBack2Gal_Click() {
        try {
            frameImages.visibility = View.GONE
            if (!SharedUtilityFunctions.isCheckupView) {
                // The same 4-tile cap as setfrmItmImage applies when the add tile comes back.
                if (checkupItmImage != null && checkupItmImage.size < 4) {
                    var addImg = ImageUtils.drawableToBitmap(this)
                    photoGal = PhotoGal()
                    photoGal.photo = addImg
                    photoGal.isAddicon = true
                    checkupItmImage.add(photoGal)
                }
            }
            loadCheckupFormItmImge()
        } catch (e: Exception) {
        }
    }

    fun loadCheckupFormItmImge() {
        try {
            // A new adapter is built on every reload, so the grid redraws from the current list.
            adapter = CheckupItmPhotoGalAdapter(this, checkupItmImage)
            grdviewCheckupItmImage.adapter = adapter
        } catch (e: Exception) {
        }
    }

    fun btnDelete_Click() {
        try {
            // The pager position is used as the list index, so pager pages and checkupItmImage
            // entries must stay in the same order.
            val cIndex = vpgrCheckupItmImages.currentItem
            checkupItmImage.removeAt(cIndex)
            // After removal the same index shows the photo that followed. An empty list goes back
            // to the gallery.
            if (checkupItmImage.size > 0) {
                loadCheckupItemPhotos(cIndex)
            } else {
                btnBack2Gal_Click()
            }

        } catch (e: Exception) {
        }
    }

}
