package com.talsavia.admin.screens

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.data.mypayments
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.RenewalService

class ExpiredPage2 : AppCompatActivity() {
    lateinit var dialog: AlertDialog
    val handler: Handler = Handler(Looper.getMainLooper())
    private val viewModel: RenewalService by viewModels()
    lateinit var btnNext: Button
    lateinit var pnlParent: RelativeLayout
    lateinit var edt_bill_fname: EditText
    lateinit var edt_bill_addr: EditText
    lateinit var edt_bill_country: EditText
    lateinit var edt_zipcode: EditText

    // Called when the activity is first created.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception during setup is swallowed, so the screen can appear only partly
        // initialised.
        try {
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_expired_page2)
            //Find the controls in the layout
            initControls()
            //Observer for the value changes
            initObserve()
            // An empty token means there is no session, so the user is sent back to the start
            // screens.
            if (SharedUtilityFunctions.pvtToken != "") {
                // Every later subscription lookup uses renewIndex as a list index, so with no
                // selection (-1) the screen stays empty instead of failing on a get(-1).
                if (mypayments.renewIndex == -1) return
                //Fill the billing details
                fillBillInfo()
                //The details are available fill them in the controller for later use
                fillRenewalController()
            } else {
                //No session token, redirect to the start screens
                SharedUtilityFunctions.startScreens (this)
            }
        } catch (ex: Exception) {
        }
    }

    // To find the controls in the layout
    fun initControls() {
        try {
            //To find the controls in the layout
            edt_bill_fname = findViewById(R.id.edt_bill_fname)
            edt_bill_addr = findViewById(R.id.edt_bill_addr)
            edt_bill_country = findViewById(R.id.edt_bill_country)
            edt_zipcode = findViewById(R.id.edt_zipcode)
            btnNext = findViewById(R.id.btnNext)
            pnlParent = findViewById(R.id.pnlParent)

            //To find the controls in the layout
            val toolbar = findViewById<Toolbar>(R.id.toolbarExpPage2)
            toolbar.setTitleTextColor(Color.BLACK)
            toolbar.setNavigationIcon(R.drawable.ic_go_back_left_arrow)
            setSupportActionBar(toolbar)
            // The title is hidden on the action bar and also blanked on the toolbar, so neither
            // one shows text.
            if (supportActionBar != null)
                supportActionBar!!.setDisplayShowTitleEnabled(false)
            toolbar.title = ""
            toolbar.subtitle = ""
            //Back press
            toolbar.setNavigationOnClickListener {
                toolbar_NavigationClick()
            }
            //Touch the parent panel, closes the keyboard
            pnlParent.setOnTouchListener { v, event ->
                pnlParent_Touch()
                // Returning true consumes the touch, so the panel does not pass it on after hiding
                // the keyboard.
                true
            }
            //Payment button click
            btnNext.setOnClickListener {
                btnNext_Click()
            }
        } catch (ex: Exception) {
        }
    }

    //Observer for the value changes
    fun initObserve() {
        //Observe the card list from the call made
        viewModel.listCard.observe(this, Observer { card ->
            if (card != null) {
                //Fill the card info in the global card property
                SharedUtilityFunctions.gStripeCardInfo = card
                //Check, if the card details are available fill them
                if (card.size != 0) {
                    //Set the stripe customer id from the subscription
                    mypayments.gStripeCustId =
                        SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)
                            ?.stripeId
                    //Fill the default payment details
                    fillDefaultPaymentDetails()
                }
            }
        })
    }

    //Back press
    fun toolbar_NavigationClick() {
        // This assigns the activity's own intent property. finish() runs before the new screen
        // starts, so this activity is not left on the back stack.
        intent = Intent(this, DisCoupon::class.java)
        finish()
        startActivity(intent)
        // To perform animation to right to left
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    //Fill the existing billing details
    fun fillBillInfo() {
        try {
            //Check, if the card details are available fill them
            if (SharedUtilityFunctions.gStripeCardInfo != null) {
                //Fill the default payment details
                fillDefaultPaymentDetails()
                return
            }
            // This runs only when no cards are cached. The rateId check below reads the value
            // clear() leaves behind.
            mypayments.clear()
            //Check, if no rate is selected yet
            if (mypayments.rateId == 0L) {
                try {
                    if (SharedUtilityFunctions.gSubscriptions != null) {
                        //Check, if the stripe id is empty or "NA" set it to null
                        if (SharedUtilityFunctions.gSubscriptions!!
                                .get(mypayments.renewIndex).stripeId == ""
                            || SharedUtilityFunctions.gSubscriptions!!
                                .get(mypayments.renewIndex)
                                .stripeId.equals("NA")
                        ) {
                            // An empty or "NA" stripe id is turned into null so the null check
                            // below skips the card fetch for it.
                            SharedUtilityFunctions.gSubscriptions!!.get(mypayments.renewIndex)
                                .stripeId = null
                        }
                        //Check, if the stripe id is not null get the card details for the available card
                        if (SharedUtilityFunctions.gSubscriptions!!
                                .get(mypayments.renewIndex)
                                .stripeId != null
                        ) {
                            // Without a network the card fetch is not attempted. The user is moved
                            // to NoInternetPage and this screen is finished.
                            if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                                //Redirect to No Internet Page
                                intent = Intent(this, NoInternetPage::class.java)
                                finish()
                                startActivity(intent)
                                // To perform animation to right to left
                                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                            } else {
                                showProgress(resources.getString(R.string.lang_fetching))
                                val stripeId = SharedUtilityFunctions.gSubscriptions!!
                                    .get(mypayments.renewIndex).stripeId
                                if (stripeId != null) {
                                    //Call the api to get the card details
                                    viewModel.getCards(stripeId)
                                    // The dismiss is scheduled right after the request starts. The
                                    // dialog closes after 1000 ms whether or not the cards have
                                    // arrived. The fields are filled later by the listCard
                                    // observer.
                                    dismissProgress()
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // Any failure here, such as renewIndex being outside the list, clears the
                    // stripe id, so later checks treat the subscription as having no card
                    // customer.
                    SharedUtilityFunctions.gSubscriptions
                        ?.get(mypayments.renewIndex)?.stripeId = null
                }
            }
        } catch (ex: Exception) {
        }
    }

    //Fill the default payment methods
    fun fillDefaultPaymentDetails() {
        try {
            val aryCard = SharedUtilityFunctions.gStripeCardInfo
            if (aryCard != null) {
                //Fill the billing details from the last card
                edt_bill_fname.setText(aryCard.get(aryCard.size - 1).name)
                edt_bill_addr.setText(aryCard.get(aryCard.size - 1).addressLine1)
                edt_bill_country.setText(aryCard.get(aryCard.size - 1).addressCountry)
                edt_zipcode.setText(aryCard.get(aryCard.size - 1).addressZip)
                // The last card is marked selected, matching the fields just filled.
                aryCard.get(aryCard.size - 1).selected = true
            }
        } catch (ex: Exception) {
        }
    }

    //Fill the renewal related information in the controller
    fun fillRenewalController() {
        try {
            if (SharedUtilityFunctions.gSubscriptions != null) {
                // If getRate returns a fractional number, toLong drops the fraction, so 12.5
                // becomes 12. convFactor is truncated the same way by toInt.
                mypayments.rateId =
                    SharedUtilityFunctions.gSubscriptions!!.get(mypayments.renewIndex)
                        .rate.toLong()
                mypayments.rate =
                    SharedUtilityFunctions.gSubscriptions!!
                        .get(mypayments.renewIndex).rate
                mypayments.convFactor =
                    SharedUtilityFunctions.gSubscriptions!!.get(mypayments.renewIndex)
                        .convFactor.toInt()
            }
        } catch (ex: Exception) {
        }
    }

    //Function to show the progress bar
    fun showProgress(msg: String) {
        dialog = GeneralUtil.Factory.setProgressDialog(
            this,
            msg
        )
        dialog.show()
    }

    //Dismiss the progress bar from page
    private fun dismissProgress() {
        // Posted on the main looper, so it runs on the UI thread. It is only called after
        // showProgress, so dialog is already assigned.
        handler.postDelayed(Runnable { dialog.dismiss() }, 1000)
    }

    //Touch the parent panel, closes the keyboard
    fun pnlParent_Touch() {
        try {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(pnlParent.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (ex: Exception) {
        }
    }

    //Button click, to redirect the pay screen
    fun btnNext_Click() {
        try {
            // Zip code is optional. City and state are always reset to empty because this screen
            // has no fields for them.
            if (!edt_bill_fname.text.isNullOrEmpty() && !edt_bill_addr.text.isNullOrEmpty()
                && !edt_bill_country.text.isNullOrEmpty()
            ) {
                //Save the billing details
                mypayments.bill_fname = edt_bill_fname.text.toString().trim()
                mypayments.bill_addr = edt_bill_addr.text.toString().trim()
                mypayments.bill_city = ""
                mypayments.bill_state = ""
                mypayments.bill_country = edt_bill_country.text.toString().trim()
                mypayments.bill_pin = edt_zipcode.text.toString().trim()
                // An empty card list goes to the same no-card screen as a null one.
                if (SharedUtilityFunctions.gStripeCardInfo != null &&
                    SharedUtilityFunctions.gStripeCardInfo!!.size > 0
                ) {
                    //Redirect to the page
                    intent = Intent(this, ExpiredPage3Card::class.java)
                } else {
                    //Redirect to the page without card details
                    intent = Intent(this, ExpiredPage3::class.java)
                }
                finish()
                startActivity(intent)
                // To perform animation to right to left
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                GeneralUtil.Factory.ShowAlertDialogOnError(
                    this, resources.getString(R.string.lang_sub_txt_renewal),
                    resources.getString(R.string.lang_sub_validbill_msg),
                    resources.getString(R.string.lang_ok)
                )
            }
        } catch (ex: Exception) {
        }
    }
}
