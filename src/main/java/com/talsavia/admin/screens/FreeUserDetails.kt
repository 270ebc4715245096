/*
 * Collects a name, company and matching password pair for a free account, starting from a user
 * name passed in by the previous screen. onCreate binds the views and listeners, then onStart
 * reads the EXTRA_USER_NAME and USER_INFO extras and prefills name and company. The Next button
 * runs the field checks in verifyFreeUserDet. Only when all of them pass does
 * gotoEmailVerification call the view model with the user name and device country, build a new
 * UserInfo, and hand it to FreeUserEmailVerify. The back arrow instead replaces this screen with
 * LoginUserName.
 */
package com.talsavia.admin.screens

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.ConfigurationCompat
import com.talsavia.admin.R
import com.talsavia.admin.model.MobieNo
import com.talsavia.admin.model.UserInfo
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.FreeUserService

class FreeUserDetails : AppCompatActivity() {

    // Lateinit variables for the layout views
    lateinit var edtName: EditText
    lateinit var edtCompany: EditText
    lateinit var edtPassword: EditText
    lateinit var edtConfirmPwd: EditText
    lateinit var btnNext: Button

    // ViewModel instance
    private val viewModel: FreeUserService by viewModels()

    // UserInfo and email variables
    var userName: String? = null
    /**
     * Read from the incoming intent only to prefill the name and company fields;
     * gotoEmailVerification builds a fresh UserInfo rather than editing this one.
     */
    var userInfo: UserInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_user_details)

        // Initialize controls
        initControls()
    }


    override fun onStart() {
        super.onStart()

        // Initialize values from the intent
        initValues()

        // Posted with a 200 ms delay so focus and the soft keyboard are requested once the view is
        // on screen, rather than while onStart is still running.
        edtName.postDelayed({ showKeyboard(edtName) }, 200)
    }

    /**
     * Must run before initValues and before any listener fires, because the lateinit view fields
     * are assigned here and reading them earlier throws UninitializedPropertyAccessException.
     */
    fun initControls() {

        val toolbar: Toolbar = findViewById(R.id.toolbarFreeuser)
        toolbar.setTitleTextColor(Color.BLACK)
        toolbar.setNavigationIcon(R.drawable.ic_go_back_left_arrow)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setTitle("")
        toolbar.setSubtitle("")

        // Initialize views
        edtName = findViewById(R.id.edtName)
        edtCompany = findViewById(R.id.edtCompany)
        edtPassword = findViewById(R.id.edtPassword)
        edtConfirmPwd = findViewById(R.id.edtConfirmPwd)
        btnNext = findViewById(R.id.btnNext)

        // Set click listeners
        toolbar.setNavigationOnClickListener {
            goToPreviousScreen()
        }
        btnNext.setOnClickListener {
            gotoEmailVerification()
        }

    }

    fun initValues() {
        // Retrieve extras from the intent
        intent.extras?.let { bundle ->
            userName = bundle.getString("EXTRA_USER_NAME")
            // API 33 added the typed getSerializableExtra; older versions use the untyped call
            // with a nullable cast, which gives null when the extra is absent.
            userInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("USER_INFO", UserInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("USER_INFO") as UserInfo?
            }
        }

        // Set user info if available
        userInfo?.let { info ->
            edtName.setText(info.firstName)
            edtCompany.setText(info.orgUnitName)
        }

    }

    // Method to navigate to the previous screen
    fun goToPreviousScreen() {
        // Replaces the activity's intent property, then finishes before starting the login screen
        // so this screen does not stay on the back stack.
        intent = Intent(this, LoginUserName::class.java)
        this.finish()
        startActivity(intent)
        overridePendingTransition(
            R.anim.left_to_right,
            R.anim.right_to_left
        )
    }

    /**
     * Checks in a fixed order and stops at the first failure: name, company, password,
     * confirmation, then equality. For example, with name "A" and an empty company, the company
     * alert shows, focus moves to that field, and false is returned without looking at the
     * passwords.
     */
    fun verifyFreeUserDet(): Boolean {
        when {
            edtName.text.isNullOrEmpty() -> {
                GeneralUtil.ShowAlertDialogOnError(
                    this@FreeUserDetails,
                    getString(R.string.lang_avlview),
                    getString(R.string.lang_enter_name),
                    getString(R.string.lang_ok)
                )
                showKeyboard(edtName)
                return false
            }

            edtCompany.text.isNullOrEmpty() -> {
                GeneralUtil.ShowAlertDialogOnError(
                    this@FreeUserDetails,
                    getString(R.string.lang_avlview),
                    getString(R.string.lang_enter_company),
                    getString(R.string.lang_ok)
                )
                showKeyboard(edtCompany)
                return false
            }

            edtPassword.text.isNullOrEmpty() -> {
                GeneralUtil.ShowAlertDialogOnError(
                    this@FreeUserDetails,
                    getString(R.string.lang_avlview),
                    getString(R.string.lang_pls_input_password),
                    getString(R.string.lang_ok)
                )
                showKeyboard(edtPassword)
                return false
            }

            edtConfirmPwd.text.isNullOrEmpty() -> {
                GeneralUtil.ShowAlertDialogOnError(
                    this@FreeUserDetails,
                    getString(R.string.lang_avlview),
                    getString(R.string.lang_confirm_pwd_proceed),
                    getString(R.string.lang_ok)
                )
                showKeyboard(edtConfirmPwd)
                return false
            }

            // Reached only when both password fields are non-empty; the comparison is exact, so
            // differences in case or trailing spaces count as a mismatch.
            edtPassword.text.toString() != edtConfirmPwd.text.toString() -> {
                GeneralUtil.ShowAlertDialogOnError(
                    this@FreeUserDetails,
                    getString(R.string.lang_avlview),
                    getString(R.string.lang_pwd_do_not_match),
                    getString(R.string.lang_ok)
                )
                showKeyboard(edtConfirmPwd)
                return false
            }

            else -> return true
        }
    }

    /**
     * SHOW_IMPLICIT marks the request as not coming directly from the user, so the input method
     * may choose not to show the keyboard.
     */
    fun showKeyboard(editText: EditText) {
        editText.requestFocus()
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun gotoEmailVerification() {
        if (verifyFreeUserDet()) {
            // Uses the system-wide configuration rather than the activity's, so the first device
            // locale supplies the country code (for example "DE" for de-DE) and its display name.
            val locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
            val currentLocale = locales[0]

            // Send OTP email
            userName?.let { viewModel.sendOTPmail(it, currentLocale.country) }

            // Update user information
            val info = UserInfo().apply {
                // Inside apply, bare property names resolve to UserInfo, so the activity's
                // userName has to be qualified with this@FreeUserDetails.
                userName = this@FreeUserDetails.userName
                password = edtPassword.text.toString()
                firstName = edtName.text.toString()
                lastName = edtName.text.toString()
                email = this@FreeUserDetails.userName
                countryCode = currentLocale.country
                countryName = currentLocale.displayCountry
                orgUnitName = edtCompany.text.toString()
                accountUser = ""
                accountOrgCode = ""
                val mobileInfo = MobieNo()
                mobile = mobileInfo
            }

            // Start the next activity (FreeUserEmailVerify)
            intent = Intent(this@FreeUserDetails, FreeUserEmailVerify::class.java).apply {
                // Pass necessary data to the intent
                putExtra("EXTRA_USER_NAME", userName.toString())
                // UserInfo goes in as a Serializable, the same form initValues expects under this
                // key; the password is also sent separately under PASSWORD.
                putExtra("USER_INFO", info)
                putExtra("PASSWORD", edtPassword.text.toString())
            }
            // Finishing before the start keeps this form off the back stack, so going back from
            // the verification screen skips it.
            this.finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        }
    }

}
