/*
 * Lets a signed-in user set a new password. A click on the update button checks the network,
 * requires both fields to be filled and identical, then shows a spinner and a progress dialog and
 * asks the UserService view model to reset the password. The view model's strResetPwd result is
 * observed for the life of the screen, and each handled result hides the spinner, restores the
 * button label and dismisses the dialog a second later. Confirming success, tapping the toolbar's
 * navigation icon and pressing back all go through toolbar_NavigationClick, which clears the
 * stored session and opens the login screen.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.UserService

class ChangePassword : AppCompatActivity() {
    lateinit var edtNewPwd: EditText
    lateinit var edtConfirmPwd: EditText
    lateinit var btnUpdatePwd: Button
    /**
     * Assigned only in showProgress, so dismissProgress must check that it has been initialized
     * before using it.
     */
    lateinit var dialog: AlertDialog
    /**
     * Bound to the main looper, so the delayed dismissal posted by dismissProgress runs on the UI
     * thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    lateinit var pbSpinner: ProgressBar
    private val viewModel: UserService by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_change_password)
            // initControls must run before initObserve, because results delivered to the observer
            // touch pbSpinner and btnUpdatePwd, which initControls assigns.
            initControls()
            initObserve()
        } catch (e: Exception) {
        }
    }

    fun initControls() {
        try {
            val toolbar: Toolbar = findViewById(R.id.toolbar_goback)
            toolbar.setTitleTextColor(Color.BLACK)
            toolbar.setNavigationIcon(R.drawable.ic_go_back_left_arrow)
            setSupportActionBar(toolbar)
            // The title is suppressed both on the action bar and on the toolbar itself, so only
            // the navigation icon is visible.
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.title = ""
            toolbar.subtitle = ""
            edtNewPwd = findViewById(R.id.edtNewPwd)
            edtConfirmPwd = findViewById(R.id.edtConfirmPwd)
            btnUpdatePwd = findViewById(R.id.btnUpdatePwd)
            pbSpinner = findViewById(R.id.pbSpinner)
            // The spinner stays hidden until btnUpdatePwd_Click starts a request.
            pbSpinner.visibility = View.INVISIBLE
            btnUpdatePwd.setOnClickListener { btnUpdatePwd_Click() }
            toolbar.setNavigationOnClickListener { toolbar_NavigationClick() }
        } catch (e: Exception) {
        }
    }

    fun initObserve() {
        // Null results are ignored. The trimmed value "S" means success, "E" shows the
        // wrong-password alert, and an empty value shows a server error. Any other non-empty value
        // shows no alert.
        // A result already held by the view model was handled by an earlier instance of this
        // screen, so its replay to this new observer is skipped.
        val replayed = viewModel.strResetPwd.value
        var firstDelivery = true
        viewModel.strResetPwd.observe(this) {
            // Only the very first delivery is compared, and by identity, so a new result object
            // with the same text as the held one is still handled.
            val isReplay = firstDelivery && replayed != null && it === replayed
            firstDelivery = false
            if (isReplay) return@observe
            if (it != null) {
                if (it.isEmpty()) {
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this,
                        "",
                        resources.getString(R.string.lang_server_error),
                        resources.getString(R.string.lang_ok)
                    )
                } else {
                    if (it.trim() == "S") {
                        showSuccessAlert()
                    } else if (it.trim() == "E") {
                        GeneralUtil.Factory.ShowAlertDialogOnError(
                            this,
                            "",
                            resources.getString(R.string.lang_wrong_pwd),
                            resources.getString(R.string.lang_ok)
                        )
                    }
                }
                // This runs for every non-null result, including values that showed no alert, so
                // the screen leaves its busy state whatever the value.
                pbSpinner.visibility = View.INVISIBLE
                btnUpdatePwd.text = resources.getString(R.string.lang_update_no_update)
                dismissProgress()
            }
        }
    }

    // Clears the stored session and returns to the login screen
    fun toolbar_NavigationClick() {
        try {
            // The target is stored in the activity's own intent property before it is started
            // below.
            intent = Intent(this, LoginUserName::class.java).apply {}
            finish()
            // The in-memory token is blanked, and the saved userId and fName are overwritten with
            // empty strings rather than removed.
            SharedUtilityFunctions.pvtToken = ""
            var sh: SharedPreferences =
                getSharedPreferences(ConstantValues.PREF_DEFAULT, MODE_PRIVATE)
            var editor = sh.edit()
            editor.putString("userId", "")
            editor.putString("fName", "")
            editor.apply()
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (e: Exception) {
        }
    }

    fun btnUpdatePwd_Click() {
        try {
            // Without a network the user is sent to NoInternetPage and this screen closes, before
            // any field is checked.
            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java).apply {}
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                // Each failed check vibrates for 200 ms where the device supports it, shows its
                // own alert, and returns before any request is made.
                if (edtNewPwd.text == null || edtNewPwd.text!!.isEmpty()) {
                    val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                    if (vibrator.hasVibrator()) {
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(
                                VibrationEffect.createOneShot(
                                    200,
                                    VibrationEffect.DEFAULT_AMPLITUDE
                                )
                            )
                        } else {
                            vibrator.vibrate(200)
                        }

                    }
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this,
                        "",
                        resources.getString(R.string.lang_pwd_must),
                        resources.getString(R.string.lang_ok)
                    )
                    return
                }
                if (edtConfirmPwd.text == null || edtConfirmPwd.text!!.isEmpty()) {
                    val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                    if (vibrator.hasVibrator()) {
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(
                                VibrationEffect.createOneShot(
                                    200,
                                    VibrationEffect.DEFAULT_AMPLITUDE
                                )
                            )
                        } else {
                            vibrator.vibrate(200)
                        }

                    }

                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this,
                        "",
                        resources.getString(R.string.lang_confirm_new_pwd_proceed),
                        resources.getString(R.string.lang_ok)
                    )
                    return
                }

                // The earlier returns already rule out empty fields, so only the mismatch decides
                // here. The comparison is exact, so "abc " and "abc" count as different.
                if (edtNewPwd.text!!.isNotEmpty() &&
                    edtConfirmPwd.text!!.isNotEmpty() &&
                    edtConfirmPwd.text.toString() != edtNewPwd.text.toString()
                ) {
                    val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                    if (vibrator.hasVibrator()) {
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(
                                VibrationEffect.createOneShot(
                                    200,
                                    VibrationEffect.DEFAULT_AMPLITUDE
                                )
                            )
                        } else {
                            vibrator.vibrate(200)
                        }

                    }
                    GeneralUtil.Factory.ShowAlertDialogOnError(
                        this,
                        "",
                        resources.getString(R.string.lang_pwd_do_not_match),
                        resources.getString(R.string.lang_ok)
                    )
                    return
                }
                // The label is blanked while the spinner shows, and the observer restores it when
                // a result arrives.
                btnUpdatePwd.text = ""
                pbSpinner.visibility = View.VISIBLE
                showProgress(resources.getString(R.string.lang_updating_pwd))
                val prefs: SharedPreferences = getPreferences(ConstantValues.PRIVATE_MODE)
                // When no token is stored, no reset request is sent and
                // SharedUtilityFunctions.startScreens is called instead.
                if (SharedUtilityFunctions.pvtToken != "") {
                    viewModel.resetPwd(edtNewPwd.text.toString())
                } else {
                    SharedUtilityFunctions.startScreens(this)
                }
            }
        } catch (e: Exception) {
            // Any exception in the click path closes the progress dialog after the usual
            // one-second delay and reports a server error.
            dismissProgress()
            GeneralUtil.Factory.ShowAlertDialogOnError(
                this,
                "",
                resources.getString(R.string.lang_server_error),
                resources.getString(R.string.lang_ok)
            )
        }
    }

    fun showSuccessAlert() {
        val alertMessage = resources.getString(R.string.lang_pwd_updated)
        val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
        // Because the dialog is cancelable, dismissing it without pressing OK leaves the user on
        // this screen, still signed in.
        alertDialogBuilder.setCancelable(true)
        alertDialogBuilder.setTitle("")
        alertDialogBuilder.setMessage(alertMessage)
        // OK signs the user out through the same path as the toolbar's navigation icon.
        alertDialogBuilder.setPositiveButton(resources.getString(R.string.lang_ok)) { dialog, id ->
            toolbar_NavigationClick()
        }
        alertDialogBuilder.show()
    }

    fun showProgress(msg: String) {
        dialog = GeneralUtil.Factory.setProgressDialog(this, msg)
        dialog.show()
    }

    private fun dismissProgress() {
        // The dismissal is delayed by 1000 ms, so the progress dialog stays up for a second after
        // a result or an error.
        handler.postDelayed(
            {
                if (::dialog.isInitialized) dialog.dismiss()
            },
            1000
        );
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The superclass call runs first, and then the sign-out and the move to the login screen
        // follow as well.
        toolbar_NavigationClick()
    }
}
