/*
 * Collects new card details, builds a Stripe Card with the billing address, zip and country from
 * mypayments, and asks Stripe for a token that the RenewalService view model sends on through
 * doPaymentProcessStripe. The result comes back through mapPayResult: a successful renewal opens
 * ExpiredPage4, anything else shows a failure alert and leaves the form open. paymentStarted
 * blocks a second tap while a payment is pending, and showPaymentFailed clears it. Without a
 * session token the screen hands control to SharedUtilityFunctions.startScreens.
 */
package com.talsavia.admin.screens

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.data.mypayments
import com.talsavia.admin.services.RenewalController
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.RenewalService
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.model.Card
import com.stripe.android.model.Token

/**
 * Pays the renewal with a new card: the card is turned into a payment-provider token, which goes
 * to the Stripe payment with the billing details from ExpiredPage2.
 */
class ExpiredPage3 : AppCompatActivity() {
    // Declare controls
    lateinit var edtCardName: EditText
    lateinit var edtCardNo: EditText
    lateinit var edtCcv: EditText
    lateinit var edtMonth: EditText
    lateinit var edtYear: EditText
    lateinit var btnNext: Button
    /**
     * Set from the EXTRA_ORIGIN extra; "CARD" sends the back arrow to the saved-card screen, and
     * any other value or none sends it to ExpiredPage2.
     */
    var origin: String? = ""
    /**
     * True from the token request until a failure; after a success it stays set, because the
     * screen finishes.
     */
    var paymentStarted: Boolean = false

    // Declare services
    private val viewModel: RenewalService by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expired_page3)
        origin = intent.getStringExtra("EXTRA_ORIGIN")
        initControls()
        initObserve()
        // An empty token means there is no session, so the button isn't labelled with the total.
        if (SharedUtilityFunctions.pvtToken != "") {
            btnNext.setText(resources.getString(R.string.lang_sub_buttontxt_pay) + " " + mypayments.payableTotal)
        } else {
            SharedUtilityFunctions.startScreens(this)
        }
    }

    fun initControls() {
        val toolbar = findViewById<Toolbar>(R.id.toolbarExpPage3)
        toolbar.setTitleTextColor(Color.BLACK)
        toolbar.setNavigationIcon(R.drawable.ic_go_back_left_arrow)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener { toolbar_NavigationClick() }
        edtCardName = findViewById(R.id.edt_bill_cardname)
        edtCardNo = findViewById(R.id.edt_bill_cardno)
        edtCcv = findViewById(R.id.edt_bill_ccv)
        edtMonth = findViewById(R.id.edt_bill_month)
        edtYear = findViewById(R.id.edt_bill_year)
        btnNext = findViewById(R.id.btnNext)
        btnNext.setOnClickListener { btnNext_Click() }
    }

    fun initObserve() {
        // Same outcome rules as a saved card (ExpiredPage3Card).
        viewModel.mapPayResult.observe(this) { data ->
            RenewalController.invoicePath = (data?.get("invoiceStatus") ?: "").toString()
            // All three checks must pass: status S or E4, chargeStatus succeeded and renewStatus
            // S. For example, E4 with a failed charge still fails, as does a null map. invoicePath
            // is stored before this check, so it is also set on failure, as empty text when the
            // key is missing.
            if (data != null && (data["status"] == "S" || data["status"] == "E4") &&
                data["chargeStatus"] == "succeeded" && data["renewStatus"] == "S") {
                intent = Intent(this, ExpiredPage4::class.java)
                // Finishing first takes the form off the back stack, so going back from
                // ExpiredPage4 doesn't reopen it.
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                showPaymentFailed()
            }
        }
    }

    fun toolbar_NavigationClick() {
        intent = Intent(this, if (origin == "CARD") ExpiredPage3Card::class.java else ExpiredPage2::class.java)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    fun btnNext_Click() {
        // Ignores taps while a token request or payment is pending.
        if (paymentStarted) {
            return
        }
        // A month or year that isn't a number becomes null, which fails the expiry check below.
        val card = Card.Builder(edtCardNo.text.toString().trim(), edtMonth.text.toString().toIntOrNull(),
            edtYear.text.toString().toIntOrNull(), edtCcv.text.toString().trim())
            .name(edtCardName.text.toString().trim()).addressLine1(mypayments.bill_addr)
            .addressCountry(mypayments.bill_country).addressZip(mypayments.bill_pin).build()
        // The card is checked on the device, so an invalid card never reaches the network.
        if (!card.validateCard()) {
            GeneralUtil.ShowAlertDialogOnError(this, resources.getString(R.string.lang_payfailed),
                resources.getString(R.string.lang_card_invalid), resources.getString(R.string.lang_ok))
            return
        }
        if (!GeneralUtil.isNetworkAvailable(this)) {
            intent = Intent(this, NoInternetPage::class.java)
            finish()
            startActivity(intent)
            return
        }
        // Set only after both checks pass, so a rejected card or a missing network leaves the
        // button usable.
        paymentStarted = true
        btnNext.setText(resources.getString(R.string.lang_pls_wait))
        // PaymentConfiguration must already be initialised, or getInstance fails.
        val stripe = Stripe(applicationContext, PaymentConfiguration.getInstance(this).publishableKey)
        stripe.createToken(card, object : ApiResultCallback<Token> {
                override fun onSuccess(result: Token) {
                    // The second argument is null here; the outcome arrives later through
                    // mapPayResult.
                    viewModel.doPaymentProcessStripe(result, null)
                }

                override fun onError(e: Exception) {
                    // A token error ends here and never reaches the view model.
                    showPaymentFailed()
                }
            })
    }

    /** The user stays on the form to try again. */
    fun showPaymentFailed() {
        // Resetting the flag and the label lets the user try again.
        paymentStarted = false
        btnNext.setText(resources.getString(R.string.lang_sub_buttontxt_pay) + " " + mypayments.payableTotal)
        AlertDialog.Builder(this).setTitle(resources.getString(R.string.lang_payfailed))
            .setMessage(resources.getString(R.string.lang_msg_paymentfailed))
            .setPositiveButton(resources.getString(R.string.lang_ok), null).show()
    }
}
