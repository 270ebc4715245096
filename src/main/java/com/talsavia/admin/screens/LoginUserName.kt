/*
 * Collects a username, checks for a network connection and non-empty input, then calls
 * verifyUserName on the UserService view model while the spinner is shown. The observer on
 * strUserName opens LoginPassword when the value is "S" and FreeUserDetails for any other non-null
 * value, passing the trimmed name as EXTRA_USER_NAME. A language picker saves a language and
 * country code into shared preferences, shows a progress dialog and relaunches the app's launch
 * intent after two seconds. attachBaseContext wraps every context in a locale built from
 * SharedUtilityFunctions.lang and langCountryCode, so that relaunch is what applies the new
 * language.
 */
package com.talsavia.admin.screens

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.UserService
import java.util.Locale

class LoginUserName : AppCompatActivity() {

    lateinit var edtUsername : EditText
    lateinit var btnLogin : Button
    lateinit var txtValidateuser : TextView
    lateinit var pbSpinner : ProgressBar
    lateinit var layout_language : LinearLayout
    lateinit var txt_langCurrent : TextView
    lateinit var locale: Locale
    /**
     * Index into the five-entry language list (0 English, 1 Arabic, 2 French, 3 Spanish, 4
     * Chinese); it preselects the picker item and is set by showLangSelected and
     * changeAppLanguage.
     */
    var lang_selected: Int = 0
    /**
     * Assigned by showProgress and dismissed by the delayed relaunch in changeAppLanguage, so
     * showProgress must run before that callback fires.
     */
    lateinit var dialog: AlertDialog
    private val viewModel : UserService by viewModels()
    /**
     * Bound to the main looper so the delayed relaunch runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Trimmed name captured on submit and read by the observer when it builds the next screen's
     * intent.
     */
    var userName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try{
            SharedUtilityFunctions.setLayOutDirection(this@LoginUserName)
            setContentView(R.layout.activity_login_user_name)
            // initObserve comes after initControls because the observer writes btnLogin and
            // pbSpinner, which are lateinit and would throw if still unassigned.
            initControls()
            initObserve()
        }catch (ex:Exception){}
    }

    fun initControls(){
        try{
            edtUsername = findViewById(R.id.edtUsername)
            btnLogin = findViewById(R.id.btnLogin)
            txtValidateuser = findViewById(R.id.txtValidateuser)
            pbSpinner = findViewById(R.id.pbSpinner)
            layout_language = findViewById(R.id.layout_language)
            txt_langCurrent = findViewById(R.id.txt_langCurrent)
            // Needs txt_langCurrent, so it runs only after the findViewById calls.
            showLangSelected()
            btnLogin.setOnClickListener {
                btnLogin_Click()
            }
            layout_language.setOnClickListener {
                btnLanguage_Click()
            }
            // Any edit clears the error text and restores the normal underline that btnLogin_Click
            // swaps for the red one on empty input.
            edtUsername.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    edtUsername_TextChanged()
                }

                override fun afterTextChanged(p0: Editable?) {}

            })
            // Matching only ACTION_UP makes one Enter press submit once instead of once for the
            // down event and again for the up event; returning true consumes the key.
            edtUsername.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    handleDoneAction()
                    true
                } else false
            }
            // Hidden until a verification request is in flight.
            pbSpinner.visibility = LinearLayout.INVISIBLE
        }catch (ex:Exception){}
    }

    fun initObserve(){
        // Null values are ignored. The activity is finished before the next screen starts, so Back
        // does not return to this screen.
        viewModel.strUserName.observe(this, Observer {
            if(it != null){
                if(it == "S"){
                    // Reassigns the activity's own intent property rather than declaring a local
                    // value.
                    intent = Intent(this@LoginUserName,LoginPassword::class.java)
                    intent . putExtra("EXTRA_USER_NAME",userName.toString())
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }else{
                    intent = Intent(this@LoginUserName,FreeUserDetails::class.java)
                    intent . putExtra("EXTRA_USER_NAME",userName.toString())
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
                // Restores the label that btnLogin_Click blanked while waiting.
                btnLogin.text = resources.getString(R.string.lang_login)
                pbSpinner.visibility = LinearLayout.INVISIBLE
            }
        })
    }

    fun btnLogin_Click(){
        try {
            // With no connection only the alert is shown and the input is not checked.
            if(!GeneralUtil.isNetworkAvailable(this@LoginUserName)){
                val strMessage = resources.getString(R.string.lang_nointernetconectn)
                val strOk = resources.getString(R.string.lang_ok)
                GeneralUtil.ShowAlertDialogOnError(this@LoginUserName,"",strMessage,strOk)
            }else{
                // The check uses the untrimmed text, so "  bob " passes and is later sent as
                // "bob".
                if (edtUsername.text.isNullOrEmpty()){
                    txtValidateuser.setText(resources.getString(R.string.lang_pls_input_username))
                    edtUsername.setBackgroundResource(R.drawable.border_bottom_red)
                    edtUsername.setPadding(2, 0, 0, 10)
                    edtUsername.requestFocus()
                    val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                    if (vibrator.hasVibrator()) {
                        // VibrationEffect exists from API 26 (O); older releases use the
                        // millisecond overload, both giving a 200 ms buzz.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
                        } else {
                            vibrator.vibrate(200)
                        }
                    }
                }else{
                    // Spinner shown and label cleared until the observer restores both.
                    pbSpinner.visibility = LinearLayout.VISIBLE
                    btnLogin.text = ""
                    userName = edtUsername.text.trim().toString()
                    viewModel.verifyUserName(userName = userName.toString())
                }
            }}catch (ex:Exception){}
    }

    fun edtUsername_TextChanged(){
        try{
            txtValidateuser.setText("")
            edtUsername.setBackgroundResource(R.drawable.border_bottom)
            edtUsername.setPadding(2, 0, 0, 10)
        }catch (ex:Exception){}
    }

    fun handleDoneAction() {
        try{
            // Hides the keyboard before submitting so it does not cover the result.
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(edtUsername.windowToken, 0)
            btnLogin_Click()
        }catch (ex:Exception){}
    }

    fun btnLanguage_Click(){
        try{
            // Entry order must match the indexes used by changeAppLanguage and showLangSelected.
            val items = arrayOf(
                resources.getString(R.string.lang_english),
                resources.getString(R.string.lang_arabic),
                resources.getString(R.string.lang_french),
                resources.getString(R.string.lang_spanish),
                resources.getString(R.string.lang_chineese)
            )
            val builder = android.app.AlertDialog.Builder(this@LoginUserName,R.style.MaterialThemeDialog)
            // Choosing an item applies it immediately and closes the picker without a confirm
            // step.
            builder.setSingleChoiceItems(items, lang_selected) { dialog, item ->
                changeAppLanguage(item)
                dialog.dismiss()
            }
            builder.show()
        }catch (ex:Exception){}
    }

    fun changeAppLanguage(item: Int){
        try{
            val prefs: SharedPreferences = getSharedPreferences(
                ConstantValues.PREF_LANG,
                ConstantValues.PRIVATE_MODE
            )
            var lang: String
            var countryCode: String
            // Item 0, and any index outside 1–4, falls back to en/GB. For example, item 3 becomes
            // "es"/"ES" with lang_selected set to 3.
            if (item == 0) {
                lang = "en"
                countryCode = "GB"
                lang_selected = 0
            } else {
                lang = "en"
                countryCode = "GB"
            }
            if (item == 1) {
                lang = "ar"
                countryCode = "SA"
                lang_selected = 1
            }
            if (item == 2) {
                lang = "fr"
                countryCode = "FR"
                lang_selected = 2
            }
            if (item == 3) {
                lang = "es"
                countryCode = "ES"
                lang_selected = 3
            }
            if (item == 4) {
                lang = "zh"
                countryCode = "CN"
                lang_selected = 4
            }
            // Must precede the postDelayed call, because the callback dismisses the dialog this
            // creates.
            showProgress("")
            SharedUtilityFunctions.lang = lang
            val editor = prefs.edit()
            // Stored under "lang" and "countrycode" in PREF_LANG; showLangSelected reads back the
            // "lang" key.
            editor.putString("lang", SharedUtilityFunctions.lang)
            editor.putString("countrycode", countryCode)
            // apply queues an asynchronous write, and the commit that follows writes
            // synchronously, so the values are on disk before the relaunch.
            editor.apply()
            editor.commit()
            val i = baseContext.packageManager
                .getLaunchIntentForPackage(baseContext.getPackageName())
            // CLEAR_TASK together with NEW_TASK discards the current task, so the app restarts
            // from its launcher activity and every screen is rebuilt through attachBaseContext
            // with the new locale.
            i?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            i?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            i?.putExtra("LANG_CHANGED", "Y")
            // The two-second delay keeps the progress dialog visible before the restart.
            handler.postDelayed({
                dialog.dismiss()
                finish()
                startActivity(i)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }, 2000)
        }catch (ex:Exception){}
    }

    fun showProgress(msg: String) {
        dialog = GeneralUtil.setProgressDialog(this@LoginUserName, msg)!!
        dialog.show()
    }

    fun showLangSelected(){
        try {
            val prefs = getSharedPreferences(
                ConstantValues.PREF_LANG,
                ConstantValues.PRIVATE_MODE
            )
            // A missing key defaults to "en", and any unrecognised code also maps to English at
            // index 0.
            val langStatus = prefs.getString("lang", "en")
            when (langStatus) {
                "ar" -> {
                    lang_selected = 1
                    txt_langCurrent.setText(resources.getString(R.string.lang_arabic))
                }

                "fr" -> {
                    lang_selected = 2
                    txt_langCurrent.setText(resources.getString(R.string.lang_french))
                }

                "es" -> {
                    lang_selected = 3
                    txt_langCurrent.setText(resources.getString(R.string.lang_spanish))
                }

                "zh" -> {
                    lang_selected = 4
                    txt_langCurrent.setText(resources.getString(R.string.lang_chineese))
                }

                "en" -> {
                    lang_selected = 0
                    txt_langCurrent.setText(resources.getString(R.string.lang_english))
                }

                else -> {
                    lang_selected = 0
                    txt_langCurrent.setText(resources.getString(R.string.lang_english))
                }
            }
        }catch (ex:Exception){}
    }

    override fun attachBaseContext(newBase: Context?) {
        // A null base is passed through unchanged.
        super.attachBaseContext(newBase?.let { updateResources(it) } ?: newBase)
    }

    /**
     * Builds the locale from the shared fields, sets it as the process default for
     * locale-dependent formatting, and returns a configuration context so this activity's
     * resources resolve in that language.
     */
    private fun updateResources(context: Context): Context {
        val locale = Locale(SharedUtilityFunctions.lang,SharedUtilityFunctions.langCountryCode)
        Locale.setDefault(locale)
        val configuration: Configuration = context.resources.configuration
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
