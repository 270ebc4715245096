/*
 * Computes and shows the renewal checkout for the subscription at mypayments.renewIndex in
 * SharedUtilityFunctions.gSubscriptions. The total is the item total plus an optional reconnection
 * charge, minus a coupon discount, plus tax. onCreate binds views and the RenewalService observer,
 * then initValues and fillRenewalController fill the labels and write rate, payable text and
 * payable amount into the shared mypayments fields. Applying a coupon calls
 * viewModel.getCouponDiscount, and the strDisCoupon observer recomputes subtotal, tax and payable
 * with the returned percentage; closing the coupon clears the discount and recomputes. Back and
 * place-order actions replace this screen with another activity, chosen by the visible panels,
 * mypayments.selectedCountry and stripeAccountId.
 */
package com.talsavia.admin.screens

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.data.mypayments
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.RenewalService

/**
 * Renewal checkout screen. It shows item total, reconnection charge, coupon discount, tax and
 * total payable for the subscription at mypayments.renewIndex, and passes the results to
 * mypayments for the payment screens.
 */
class DisCoupon : AppCompatActivity() {
    /**
     * RenewalService instance scoped to this activity; its strDisCoupon stream carries the coupon
     * reply that initObserve handles.
     */
    private val viewModel: RenewalService by viewModels()
    lateinit var txtTaxRate: TextView
    lateinit var txtReconCharge: TextView
    lateinit var llReconCharge: LinearLayout
    lateinit var pnlDiscountApplied: LinearLayout
    lateinit var pnlDiscountApply: LinearLayout
    lateinit var pnlDiscountCoupon: LinearLayout
    lateinit var pnlTax: LinearLayout
    lateinit var pnlDisCount: LinearLayout
    lateinit var txtCouponDiscount: TextView
    lateinit var txtSubTotal: TextView
    lateinit var txtItemTotal: TextView
    lateinit var txtCouponCode: TextView
    lateinit var edtCouponCode: EditText
    lateinit var btnApply: Button
    lateinit var btnPlaceOrder: Button
    lateinit var llClose: LinearLayout
    lateinit var txtItemTotal_lbl: TextView
    lateinit var txt_dis_apply: TextView


    lateinit var txtTax: TextView
    lateinit var txtTotalPayable: TextView
    var clstaxAmountString : String = ""
    var clsItemTotalString : String = ""
    var clsPayableAmtString : String = ""

    var clstaxRate: Double = 0.0
    var clstaxAmount: Double = 0.0
    /**
     * Item total including any reconnection charge, and the base for the coupon percentage: a 10%
     * coupon on 100 plus a 25 charge gives 12.50 off.
     */
    var clsitemTotal: Double = 0.0
    var clsReconCharge: Double = 0.0
    /**
     * Last computed payable amount, copied into mypayments.amountPayable by both
     * fillRenewalController and the coupon observer.
     */
    var clsPayableAmt: Double = 0.0
    /**
     * clsitemTotal minus clsDiscountAmount.
     */
    var clsSubTotal: Double = 0.0

    /**
     * Assigned only by showProgress; reading it before that, as dismissProgress does, throws
     * because the lateinit is uninitialized.
     */
    lateinit var dialog: AlertDialog

    /**
     * Main-looper handler, so the delayed dismiss runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    var period = ""
    /**
     * Absolute discount in currency units, kept across recomputes so fillRenewalController
     * subtracts it; only btnClose_Click resets it to zero.
     */
    var clsDiscountAmount: Double = 0.toDouble()
    /**
     * Coupon percentage from the last successful reply.
     */
    var clscouponDiscount : Double = 0.00
    var couponCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception during setup is caught below and ignored, leaving the screen only partly
        // set up.
        @Suppress("DEPRECATION")
        try {
            SharedUtilityFunctions.setLayOutDirection(this@DisCoupon)
            setContentView(R.layout.activity_discoupon)

            // Order matters: views must be bound before the observer or initValues touch them.
            initControls()
            initObserve()
            initValues()
            // With an empty private token, control goes to startScreens instead of computing
            // totals; when renewIndex is set, initValues has already called fillRenewalController,
            // so this call recomputes the same figures.
            if (SharedUtilityFunctions.pvtToken != "")
            {
                fillRenewalController()
            }
            else
            {   SharedUtilityFunctions.startScreens(this@DisCoupon)  }

        } catch (ex: Exception) {    }
    }

    /**
     * Binds every view, sets the starting panel visibility and the toolbar, and wires the click
     * handlers; a missing view id throws and binding stops at that point.
     */
    fun initControls ()
    {
        try {   edtCouponCode = findViewById(R.id.edtCouponCode)
            btnApply = findViewById(R.id.btnApply)
            pnlDiscountApplied = findViewById(R.id.pnlDiscountApplied)
            txtCouponCode = findViewById(R.id.txtCouponCode)
            llClose = findViewById(R.id.llClose)
            txtItemTotal = findViewById(R.id.txtItemTotal)
            pnlDisCount = findViewById(R.id.pnlDisCount)
            txtCouponDiscount = findViewById(R.id.txtCouponDiscount)
            txtSubTotal = findViewById(R.id.txtSubTotal)

            pnlTax = findViewById(R.id.pnlTax)
            txtTax = findViewById(R.id.txtTax)

            txtTaxRate = findViewById(R.id.txtTaxRate)

            txtTotalPayable = findViewById(R.id.txtTotalPayable)
            btnPlaceOrder = findViewById(R.id.btnPlaceOrder)
            pnlDiscountCoupon = findViewById(R.id.pnlDiscountCoupon)

            txt_dis_apply = findViewById(R.id.txt_dis_apply)
            txtItemTotal_lbl = findViewById(R.id.txtItemTotal_lbl)
            pnlDiscountApply = findViewById(R.id.pnlDiscountApply)
            txtReconCharge = findViewById(R.id.txtReconCharge)
            llReconCharge = findViewById(R.id.llReconCharge)
            // The coupon-applied and discount rows start INVISIBLE and keep their space, while the
            // tax row stays GONE until fillRenewalController finds a positive tax_percent.
            pnlDiscountApplied.visibility = View.INVISIBLE
            pnlDisCount.visibility = View.INVISIBLE
            pnlTax.visibility = View.GONE


            val tooldis: androidx.appcompat.widget.Toolbar = findViewById(R.id.toolbardisCoupon)
            tooldis.setTitleTextColor(Color.BLACK)
            tooldis.setNavigationIcon(R.drawable.ic_go_back_left_arrow)
            // The toolbar becomes the action bar with no title shown; its arrow goes through
            // toolbar_NavigationClick.
            setSupportActionBar(tooldis)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            tooldis.title = ""
            tooldis.subtitle = ""

            tooldis.setNavigationOnClickListener {
                toolbar_NavigationClick()
            }

            // The apply-discount text only reveals the coupon entry panel; btnApply sends the
            // request.
            txt_dis_apply.setOnClickListener {
                btnApplyDiscount_Click()
            }


            llClose.setOnClickListener {
                btnClose_Click()
            }

            btnApply.setOnClickListener {
                btnApply_Click()
            }

            btnPlaceOrder.setOnClickListener {
                btnPlaceOrder_Click()
            }

        }
        catch (ex : Exception) {}
    }

    /**
     * Handles a coupon reply of the form status~percent. Status S applies parts[1] as a
     * percentage; any other status, or a string without a tilde, shows the invalid-coupon alert
     * and brings back the apply link. Example: S~10 with clsitemTotal 125 gives a discount of
     * 12.50 and a subtotal of 112.50.
     */
    fun initObserve() {
        viewModel.strDisCoupon.observe(this) {
            it?.let {   if (it.contains("~")) {
                val parts = it.split("~");
                when (parts[0]) {
                    "S" -> {    clscouponDiscount = parts[1].toDouble()
                        mypayments.discountbyCoupon = clscouponDiscount
                        pnlDiscountApplied.visibility = View.VISIBLE
                        txtCouponCode.text = edtCouponCode.text.toString()+ " "+ resources.getString(
                            R.string.lan_couponapplied
                        )
                        pnlDisCount.visibility = View.VISIBLE
                        pnlDiscountCoupon.visibility = View.GONE

                        // The discount is a percentage of the item total including the
                        // reconnection charge, not of an earlier subtotal.
                        var discount : Double =  (clsitemTotal * clscouponDiscount)/100
                        var subs = SharedUtilityFunctions.gSubscriptions
                       if (subs != null) {
                           // The absolute discount is stored on the subscription record itself, so
                           // btnClose_Click has to zero it again.
                           subs[mypayments.renewIndex].discount_amount = discount
                           txtCouponDiscount.text = String.format("%.2f",discount)+" "+subs[mypayments.renewIndex].currency
                           clsDiscountAmount = discount
                           clsSubTotal = clsitemTotal - discount
                           txtSubTotal.text = String.format("%.2f",clsSubTotal)+" "+subs[mypayments.renewIndex].currency


                           // Tax is recomputed here on the discounted subtotal through getTax,
                           // whose first component is the amount and second the display text.
                           if(subs[mypayments.renewIndex].tax_percent > 0)
                           {
                               // Saudi subscriptions label the tax as VAT
                               val taxtext = "<font color=#60606e>" +
                                       (if (subs[mypayments.renewIndex].countryId == "SA") "VAT " else "Tax ") +
                                       "</font>" + "<font color=#9da3af>" +
                                       "(" + subs[mypayments.renewIndex].tax_percent + "%)" +
                                       "</font>"
                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                               {
                                   val tax = Html.fromHtml(taxtext, Html.FROM_HTML_MODE_LEGACY)
                                   txtTaxRate.text = tax
                               } else {
                                   val tax = Html.fromHtml(taxtext)
                                   txtTaxRate.text = tax
                               }

                               clstaxAmountString = ""
                               var a = subs[mypayments.renewIndex].getTax(clsSubTotal)
                               val taxAmount = a.component1()  //tax amount
                               val taxString = a.component2()
                               txtTax.text = taxString
                               // If getTax returns 16.88 on a subtotal of 112.50, payable becomes
                               // 129.38 and is shown with the currency.
                               clsPayableAmt = clsSubTotal + taxAmount
                               txtTotalPayable.text =
                                   String.format("%.2f", (clsPayableAmt))+" "+subs[mypayments.renewIndex].currency
                               // selRate is refreshed from the discounted payable; payableTotal
                               // keeps the formatted text and amountPayable the raw number for the
                               // next screens.
                               mypayments.selRate = subs[mypayments.renewIndex].getDisplayQtyDiscount(this,clsPayableAmt)
                               mypayments.payableTotal = txtTotalPayable.text.toString()
                               mypayments.amountPayable = clsPayableAmt
                           }
                           else
                           {
                               // Without tax, payable is just the subtotal.
                               clsPayableAmt = clsSubTotal
                               txtTotalPayable.text =
                                   String.format("%.2f", (clsPayableAmt))+" "+subs[mypayments.renewIndex].currency
                               mypayments.selRate = subs[mypayments.renewIndex].getDisplayQtyDiscount(this,clsPayableAmt)
                               mypayments.payableTotal = txtTotalPayable.text.toString()
                               mypayments.amountPayable = clsPayableAmt
                           }
                       }
                        // The applied-code label was built from this input above, so the field is
                        // cleared only afterwards.
                        edtCouponCode.setText("")
                    }
                    else -> {   var alertTitle = resources.getString(R.string.lang_avlview)
                        var alertMsg = resources.getString(R.string.lan_invalid_coupon)
                        var btnOk = resources.getString(R.string.lang_ok)
                        // Failed coupon: the discount row is hidden and the apply link returns so
                        // the user can try again; the entry panel stays hidden since
                        // btnApply_Click.
                        pnlDisCount.visibility = View.INVISIBLE
                        pnlDiscountApply.visibility = View.VISIBLE
                        GeneralUtil.ShowAlertDialogOnError(this@DisCoupon, alertTitle, alertMsg, btnOk)
                    }
                }
            }
            else
            {
                // Same handling as a non-S status, for replies without the separator.
                var alertTitle = resources.getString(R.string.lang_avlview)
                var alertMsg = resources.getString(R.string.lan_invalid_coupon)
                var btnOk = resources.getString(R.string.lang_ok)
                pnlDiscountApply.visibility = View.VISIBLE
                pnlDisCount.visibility = View.INVISIBLE
                GeneralUtil.ShowAlertDialogOnError(this@DisCoupon, alertTitle, alertMsg, btnOk)

            }

            }
        }
    }

    /**
     * The back arrow first closes an open coupon entry panel; only when that panel is not visible
     * does it leave for ExpiredPage.
     */
    fun toolbar_NavigationClick() {
        try {
            if (pnlDiscountCoupon.visibility == View.VISIBLE)
            {   pnlDiscountCoupon.visibility = View.INVISIBLE
                pnlDiscountApply.visibility = View.VISIBLE
            }
            else
            {   this.setIntent(Intent(this, ExpiredPage::class.java))
                finish()
                startActivity(intent)
                overridePendingTransition(
                    R.anim.left_to_right,
                    R.anim.right_to_left
                )
            }

        } catch (ex: Exception) {    }
    }

    /**
     * Runs only when mypayments.renewIndex is not -1. It fills the item-total label with the
     * vehicle count, shows the reconnection row when hasReconnectionCharge is Y, then calls
     * fillRenewalController.
     */
    fun initValues() {
        try {    var renewalIndex = mypayments.renewIndex
            if (renewalIndex != -1) {
                var subs = SharedUtilityFunctions.gSubscriptions
                if (subs != null) {
                    // selRate starts as the plain quantity display; the coupon observer and
                    // btnClose_Click overwrite it later.
                    var selRate = subs[mypayments.renewIndex].getDisplayQty(this)
                    mypayments.selRate = selRate

                    var itemtot =
                        resources.getString(R.string.lan_item_total) + " "

                    var qty = ""
                    // The plural string is used for qty above 1, so 1 uses lang_Vehicle and 3 uses
                    // lang_Vehicles.
                    if (subs[mypayments.renewIndex].qty > 1)
                    {   qty = resources.getString(R.string.lang_Vehicles)   }
                    else
                    {   qty = resources.getString(R.string.lang_Vehicle)   }
                    val itemdis = "<font color=#60606e>" + itemtot + "</font>" +
                            "<font color=#9da3af>" + "(" + subs[mypayments.renewIndex].qty+" "+ qty + ")" +
                            "</font>"
                    // Html.fromHtml with a mode flag needs API 24 (N); older devices use the
                    // one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val itm = Html.fromHtml(itemdis, Html.FROM_HTML_MODE_LEGACY)
                        txtItemTotal_lbl.text = itm
                    } else {
                        val txtToPrint = Html.fromHtml(itemdis)

                        txtItemTotal_lbl.text = txtToPrint
                    }

                    // The comparison ignores case through uppercase; a null hasReconnectionCharge
                    // throws here, and the catch then skips the fillRenewalController call below.
                    var apply_recon_charge = subs[mypayments.renewIndex].hasReconnectionCharge!!.uppercase()
                    if(apply_recon_charge=="Y")
                    {
                        llReconCharge.visibility = View.VISIBLE
                    }
                    else
                    {   llReconCharge.visibility = View.GONE    }

                }
                fillRenewalController()
            }
        } catch (ex: Exception) {    }
    }

    /**
     * Wraps two strings in the same two grey font tags used for the item and tax labels; the
     * result still needs Html.fromHtml to render.
     */
    fun getFormattedText(str1: String, str2: String): String {
        var s = ""
        try {
            s = "<font color=#60606e>" + str1 + "</font><font color=#9da3af>" + str2 + "</font>"
        } catch (ex: Exception) {    }
        return s
    }

    /**
     * Recomputes all amounts from the selected subscription: item total from getItemTotal, plus
     * the reconnection charge when flagged, minus the kept clsDiscountAmount for the subtotal,
     * then tax and payable. It also copies rate, rate id and convFactor into mypayments. A null or
     * empty subscription list leaves everything untouched.
     */
    @SuppressLint("SetTextI18n")
    fun fillRenewalController() {
        try {
            var subs = SharedUtilityFunctions.gSubscriptions
            if (subs != null && subs.size > 0) {
                mypayments.rateId = subs[mypayments.renewIndex].rate.toLong()
                mypayments.rate = subs[mypayments.renewIndex].rate
                mypayments.convFactor = subs[mypayments.renewIndex].convFactor.toInt()

                // Totals are reset first, so repeated calls from initValues, onCreate and
                // btnClose_Click do not add the reconnection charge twice.
                clsitemTotal = 0.0;
                clsItemTotalString = ""
                clsReconCharge = 0.0

                val itemTotal = subs[mypayments.renewIndex].getItemTotal(mypayments.rate)
                val at = itemTotal.component1() //amount
                val s = itemTotal.component2() //amount string
                clsitemTotal =  at
                clsItemTotalString =  s

                txtItemTotal.text = clsItemTotalString
                if(subs[mypayments.renewIndex].hasReconnectionCharge?.uppercase() == "Y")
                {
                    subs[mypayments.renewIndex].reconnectionCharge?.let { clsReconCharge = it }
                    // Example: an item total of 100 with a 25 charge gives clsitemTotal 125; a
                    // null reconnectionCharge leaves it at 100.
                    clsitemTotal = clsitemTotal + clsReconCharge
                }

                // clsDiscountAmount survives from an applied coupon, so the subtotal keeps the
                // discount after a recompute.
                clsSubTotal = clsitemTotal - clsDiscountAmount
                txtSubTotal.text = String.format("%.2f",clsSubTotal)+" "+subs[mypayments.renewIndex].currency
                txtReconCharge.text = String.format("%.2f",clsReconCharge)+" "+subs[mypayments.renewIndex].currency


                // Tax and payable here are based on clsitemTotal; the discounted subtotal only
                // feeds txtSubTotal.
                if(subs[mypayments.renewIndex].tax_percent > 0.00)
                {
                    pnlTax.visibility = View.VISIBLE
                    // Saudi subscriptions label the tax as VAT
                    val taxtext = "<font color=#60606e>" +
                            (if (subs[mypayments.renewIndex].countryId == "SA") "VAT " else "Tax ") +
                            "</font>" + "<font color=#9da3af>" +
                            "(" + subs[mypayments.renewIndex].tax_percent + "%)" + "</font>"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        val tax = Html.fromHtml(taxtext, Html.FROM_HTML_MODE_LEGACY)
                        txtTaxRate.text = tax
                    } else {
                        val tax = Html.fromHtml(taxtext)
                        txtTaxRate.text = tax
                    }


                    clstaxAmountString = ""
                    var a = subs[mypayments.renewIndex]
                        .getTax(clsitemTotal)
                    val taxAmount = a.component1()  //tax amount
                    val taxString = a.component2()
                    txtTax.text = taxString
                    clsPayableAmt = clsitemTotal + taxAmount
                    txtTotalPayable.text =
                        String.format("%.2f", (clsitemTotal + taxAmount))+" "+subs[mypayments.renewIndex].currency
                    mypayments.payableTotal = txtTotalPayable.text.toString()
                    mypayments.amountPayable = clsitemTotal + taxAmount
                }
                else
                {
                    pnlTax.visibility = View.GONE

                    clsPayableAmt = clsitemTotal
                    txtTotalPayable.text =
                    String.format("%.2f", clsitemTotal)+" "+subs[mypayments.renewIndex].currency
                    mypayments.payableTotal = txtTotalPayable.text.toString()
                    mypayments.amountPayable = clsitemTotal
                }
                mypayments.amountPayable = clsPayableAmt
            }
        }
        catch (ex: Exception) {    }
    }

    /**
     * Swaps the apply link for the coupon entry panel; toolbar_NavigationClick reverses this.
     */
    fun btnApplyDiscount_Click() {
        try {   pnlDiscountCoupon.visibility = View.VISIBLE
            pnlDiscountApply.visibility = View.GONE
        }
        catch (ex: Exception) {    }
    }

    /**
     * Removes an applied coupon. It resets the percentage and amount, zeroes
     * mypayments.discountbyCoupon, recomputes totals without the discount, then clears the
     * record's discount_amount and restores the plain quantity display.
     */
    fun btnClose_Click() {
        try {
            pnlDiscountApplied.visibility = View.INVISIBLE
            pnlDiscountApply.visibility = View.VISIBLE
            pnlDisCount.visibility = View.INVISIBLE
            clscouponDiscount = 0.0
            clsDiscountAmount = 0.0
            mypayments.discountbyCoupon = clsDiscountAmount
            // This must come after clsDiscountAmount is zeroed, since fillRenewalController
            // subtracts it.
            fillRenewalController()

            var subs = SharedUtilityFunctions.gSubscriptions
            if (subs != null && subs.size > 0)
            {   subs[mypayments.renewIndex].discount_amount = 0.0
                mypayments.selRate =  subs[mypayments.renewIndex].getDisplayQty(this)  }

            txtCouponCode.text = ""
        } catch (ex: Exception) {    }
    }

    /**
     * Without network, the screen is replaced by NoInternetPage. Otherwise it shows a progress
     * dialog, hides the entry panel, sends the typed code to getCouponDiscount and hides the
     * keyboard; the reply arrives later through the observer set in initObserve.
     */
    fun btnApply_Click() {
        try {   if (!GeneralUtil.isNetworkAvailable(this@DisCoupon))
        {   this.setIntent(Intent(this, NoInternetPage::class.java))
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        }
        else
        {   couponCode =   txtCouponCode.text.toString()
            val alertTitle = resources.getString(R.string.lang_update_progress)
            showProgress(alertTitle)

            pnlDiscountCoupon.visibility = View.GONE

            viewModel.getCouponDiscount(edtCouponCode.text.toString())

            val imm =    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(btnApply.windowToken, 0)
            // The dialog closes one second later through dismissProgress, regardless of when the
            // coupon reply arrives.
            dismissProgress()
        }

        } catch (ex: Exception) {    }
    }

    /**
     * Each call replaces dialog with a new one, so dismissProgress closes only the latest.
     */
    fun showProgress(msg: String) {
        dialog = GeneralUtil.setProgressDialog(this, msg)
        dialog.show()
    }

    /**
     * Posts the dismiss to the main handler with a delay of 1000 ms.
     */
    private fun dismissProgress() {
        handler.postDelayed(
            {dialog.dismiss()  },
            1000)
    }

    /**
     * Routes to checkout by mypayments.selectedCountry. Any country other than IN goes to
     * ExpiredPage2; IN goes to startInstaMojoPayment when stripeAccountId is null or empty, and to
     * ExpiredPage2 otherwise. Every path finishes this screen.
     */
    fun btnPlaceOrder_Click() {
        try {   val country = mypayments.selectedCountry

            if (country != "IN")
            {   this.setIntent(Intent(this, ExpiredPage2::class.java))
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)    }
            else
            {   if (mypayments.stripeAccountId.isNullOrEmpty())
                {   startInstaMojoPayment()   }
                else
                {   this.setIntent(Intent(this, ExpiredPage2::class.java))
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                }
            }
        }

        catch (ex: Exception) {}
    }

    /**
     * Replaces this screen with InstaMojoPage, using the same setIntent, finish and startActivity
     * pattern as the other exits.
     */
    fun startInstaMojoPayment()
    {
        try {   this.setIntent(Intent(this, InstaMojoPage::class.java))
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        }
        catch (ex: Exception) {
        }

    }

    /**
     * The default back handling runs first; ExpiredPage is then started, so system back lands
     * where the toolbar arrow does.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        this.setIntent(Intent(this, ExpiredPage::class.java))
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }


}
