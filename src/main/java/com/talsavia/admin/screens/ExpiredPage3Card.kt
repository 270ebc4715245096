/*
 * Renewal screen for an expired subscription, paid with a card the user has already saved.
 * onCreate sets up the views and the payment-result observer, then either fills the plan, rate,
 * amount and card list from the shared state in SharedUtilityFunctions and mypayments, or hands
 * off to startScreens when there is no private token. Tapping a row flags that card in the global
 * list, Next asks for confirmation, and Yes calls viewModel.doPaymentProcessStripe. The result
 * arrives through mapPayResult: success opens ExpiredPage4, and any failure shows a dialog whose
 * OK button goes to Launcher. Each navigation finishes this activity before starting the next one.
 */
package com.talsavia.admin.screens

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.data.mypayments
import com.talsavia.admin.modeladapter.CardDetailsAdapter
import com.talsavia.admin.services.RenewalController
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.RenewalService

class ExpiredPage3Card : AppCompatActivity() {
    // Declare controls
    lateinit var txtSelPlan: TextView
    lateinit var txtSelRate: TextView
    lateinit var lvCardDetails: ListView
    lateinit var btnNext: Button
    lateinit var llLater: LinearLayout
    lateinit var llNewCard: LinearLayout
    lateinit var txt_addnewCard: TextView
    /**
     * Stays null until fillCards or a row click builds it; the item click dereferences it with !!,
     * which holds because rows only exist once an adapter is set.
     */
    var adapter: CardDetailsAdapter? = null
    val handler:Handler = Handler(Looper.getMainLooper())
    var paymentStarted:Boolean=false

    // Declare services
    private val viewModel: RenewalService by viewModels()

    // Call Super and override onCreate method
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expiredpage3_card)
        // initControls has to run before initValues, because initValues and fillCards write to the
        // lateinit views; an uninitialised one would throw into their empty catch blocks and leave
        // the screen unfilled.
        initControls()
        initObserve()
        // The observer is registered either way, but with an empty token no plan or card data is
        // loaded and control passes to startScreens.
        if (SharedUtilityFunctions.pvtToken != "") {
            initValues()
        } else {
            SharedUtilityFunctions.startScreens(this)
        }
    }

    // Functions
    fun initControls() {
        try {
            val toolbar = findViewById<Toolbar>(R.id.toolbarExpPage3Card)
            toolbar.setTitleTextColor(Color.BLACK)
            toolbar.setNavigationIcon(R.drawable.ic_go_back_left_arrow)
            setSupportActionBar(toolbar)
            // The title is cleared in three places so the toolbar shows only the back-arrow icon.
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.setTitle("")
            toolbar.setSubtitle("")
            toolbar.setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    toolbar_NavigationClick()
                }
            })
            txtSelPlan = findViewById<TextView>(R.id.txtSelPlan)
            txtSelRate = findViewById<TextView>(R.id.txtSelRate)
            lvCardDetails= findViewById<ListView>(R.id.lvCardDetails)
            btnNext = findViewById<Button>(R.id.btnNext)
            llLater = findViewById<LinearLayout>(R.id.llLater)
            llNewCard = findViewById<LinearLayout>(R.id.llNewCard)
            txt_addnewCard = findViewById<TextView>(R.id.txt_addnewCard)
            // Dividers
            lvCardDetails.setDivider(null)
            // Click events
            btnNext.setOnClickListener(View.OnClickListener { view ->
                btnNext_Click()
            })
            llLater.setOnClickListener(View.OnClickListener { view ->
                btnLater_Click()
            })
            llNewCard.setOnClickListener(View.OnClickListener { view ->
                btnNewCard_Click()
            })
            lvCardDetails.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
                lvCardDetails_ItemClick(position)
            })
        } catch (e: Exception) {

        }
    }

    fun initObserve() {
        // The callback runs for each payment result the view model publishes after
        // doPaymentProcessStripe.
        viewModel.mapPayResult.observe(this) { data ->
            if (data != null) {
                // Missing keys become "", so the checks below fail cleanly instead of throwing.
                // Example: status "E4", chargeStatus "succeeded", renewStatus "S" counts as
                // success, while status "S" with any other chargeStatus shows the failure dialog.
                val status: Any = data.get("status") ?: ""
                val chargeStatus: Any = data.get("chargeStatus") ?: ""
                val renewStatus: Any = data.get("renewStatus") ?: ""
                val invoiceStatus: Any = data.get("invoiceStatus") ?: ""
                // Written before the branch, so a failed result also overwrites invoicePath, with
                // "" when the key is absent.
                RenewalController.invoicePath = invoiceStatus.toString()
                if (((status == "S") || (status == "E4")) && (chargeStatus == "succeeded") && (renewStatus == "S")) {
                    intent = Intent(this, ExpiredPage4::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                } else {
                    // open alert dialog
                    val alertMsg: String = resources.getString(R.string.lang_payfailed)
                    val alertMsgTxt: String = resources.getString(R.string.lang_msg_paymentfailed)
                    val alertBtnText: String = resources.getString(R.string.lang_ok)
                    buildAlertDialog(alertMsg, alertMsgTxt, alertBtnText)
                }
            } else {
                // open alert dialog
                val alertMsg: String = resources.getString(R.string.lang_payfailed)
                val alertMsgTxt: String = resources.getString(R.string.lang_msg_paymentfailed)
                val alertBtnText: String = resources.getString(R.string.lang_ok)
                buildAlertDialog(alertMsg, alertMsgTxt, alertBtnText)
            }
        }
    }

    fun initValues() {
        try {
            // Get selected plan info and selected rate info
            var selectedPlan: String
            // A renewIndex of -1 means no subscription was chosen, so nothing is filled and no
            // card list is loaded.
            if (mypayments.renewIndex != -1) {
                // A null subscription list or plan shows an empty plan name. An index out of range
                // throws into the empty catch.
                selectedPlan = SharedUtilityFunctions.gSubscriptions?.get(mypayments.renewIndex)?.plan ?: ""
                txtSelPlan.setText(selectedPlan)
                txtSelRate.setText(mypayments.selRate)
                // Amount to be paid
                btnNext.setText(resources.getString(R.string.lang_sub_buttontxt_pay) + " " + mypayments.payableTotal)
                llLater.setVisibility(View.VISIBLE)
                // Fill existing card details
                fillCards()
            }
        } catch (e: Exception) {

        }
    }

    fun toolbar_NavigationClick() {
        // The toolbar arrow goes to ExpiredPage2 explicitly instead of relying on the back stack.
        intent = Intent(this, ExpiredPage2::class.java)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    fun btnNext_Click() {
        try {
            if (paymentStarted) {
                return
            }
            if (SharedUtilityFunctions.gStripeCardInfo != null) {
                // The loop does not stop at the first match, so the last flagged card wins. If no
                // card is flagged, the source left by an earlier selection stays and is still
                // used.
                for(i in SharedUtilityFunctions.gStripeCardInfo!!.indices){
                    if (SharedUtilityFunctions.gStripeCardInfo!![i].selected) {
                        mypayments.gStripeSelectedCard=SharedUtilityFunctions.gStripeCardInfo!![i]
                        mypayments.gStripeCardSource=SharedUtilityFunctions.gStripeCardInfo!![i].id
                    }
                }
            }
            // With no card source nothing happens and no message is shown.
            if (mypayments.gStripeCardSource.isNullOrEmpty() == false) {
                var alertMsg: String = resources.getString(R.string.lang_sub_txt_renewal)
                var alertMsgTxt: String = resources.getString(R.string.lang_sub_pay_confirmmsg)
                var alertBtnText: String = resources.getString(R.string.lang_text_yes)
                var alertBtnCText: String = resources.getString(R.string.lang_text_no)
                buildAlertDialog(alertMsg, alertMsgTxt, alertBtnText, alertBtnCText)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Yes runs accept_Click and No only closes the dialog. setCancelable(false) stops back or an
     * outside tap from dismissing it, so one of the buttons must be pressed. The true return value
     * is not used by callers.
     */
    fun buildAlertDialog(title: String, msg: String, buttonAcceptText: String, buttonCancelText: String): Boolean {
        try {
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle(title)
            alertDialog.setMessage(msg)
            alertDialog.setPositiveButton(buttonAcceptText) { dialogInterface, p1 ->
                accept_Click()
                dialogInterface.cancel()
            }
            alertDialog.setNegativeButton(buttonCancelText) { dialogInterface, p1 ->
                dialogInterface.cancel()
            }
            val dialog = alertDialog.create()
            dialog.setCancelable(false)
            dialog.show()
        } catch (Ex: Exception) {
        }
        return true
    }

    fun accept_Click() {
        try {
            // This is set before any work starts, so a second tap on btnNext returns early.
            // It is reset only when the payment cannot be sent.
            paymentStarted=true
            llLater.setVisibility(View.INVISIBLE)
            btnNext.setText(resources.getString(R.string.lang_pls_wait))
            // Selected card source
            if (SharedUtilityFunctions.gStripeCardInfo != null) {
                // Here the loop breaks at the first flagged card and leaves gStripeCardSource as
                // btnNext_Click set it.
                for(i in SharedUtilityFunctions.gStripeCardInfo!!.indices){
                    if (SharedUtilityFunctions.gStripeCardInfo!![i].selected) {
                        mypayments.gStripeSelectedCard=SharedUtilityFunctions.gStripeCardInfo!![i]
                        break
                    }
                }
            }
            // A literal "null" string is turned into a real null and written back into the shared
            // subscription. A null list or bad renewIndex makes the !! throw, which the catch
            // turns into showPayFailed.
            if (SharedUtilityFunctions.gSubscriptions!!.get(mypayments.renewIndex)!!.stripeId == "null") {
                SharedUtilityFunctions.gSubscriptions!!.get(mypayments.renewIndex)!!.stripeId = null
            }
            // A payment request goes out only when stripeId is non-null. Otherwise nothing is
            // sent and the payment failure dialog is shown.
            if (SharedUtilityFunctions.gSubscriptions!!.get(mypayments.renewIndex)!!.stripeId != null) {
                // With no network the app opens NoInternetPage; paymentStarted stays true, but
                // this activity is finished.
                if (!GeneralUtil.Factory.isNetworkAvailable(this)) {
                    intent = Intent(this, NoInternetPage::class.java)
                    finish()
                    startActivity(intent)
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                } else {
                    // The result arrives later through the mapPayResult observer set up in
                    // initObserve.
                    viewModel.doPaymentProcessStripe(null,mypayments.gStripeSelectedCard)
                }
            } else {
                showPayFailed()
            }
        } catch (e: Exception) {
            showPayFailed()
        }
    }

    /**
     * Clearing the flag re-enables Next, but the dialog's only button leads to loadLauncher
     * anyway. The Later row stays hidden and the button keeps its wait text.
     */
    private fun showPayFailed() {
        paymentStarted = false
        val alertMsg: String = resources.getString(R.string.lang_payfailed)
        val alertMsgTxt: String = resources.getString(R.string.lang_msg_paymentfailed)
        val alertBtnText: String = resources.getString(R.string.lang_ok)
        buildAlertDialog(alertMsg, alertMsgTxt, alertBtnText)
    }

    /**
     * The single-button dialog is used for every failure path, and its OK always leaves through
     * loadLauncher.
     */
    fun buildAlertDialog(title: String, msg: String, buttonAcceptText: String): Boolean {
        try {
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle(title)
            alertDialog.setMessage(msg)
            alertDialog.setPositiveButton(buttonAcceptText) { dialogInterface, p1 ->
                loadLauncher()
                dialogInterface.cancel()
            }
            val dialog = alertDialog.create()
            dialog.setCancelable(false)
            dialog.show()
        } catch (Ex: Exception) {
        }
        return true
    }

    /**
     * Marks sub_check_success as "N" and restarts at Launcher with the stored login details as
     * extras. apply() saves the change in the background, so the activity may finish before the
     * write reaches disk.
     */
    fun loadLauncher(){
        try{
            var usName = ""
            var pass = ""
            val sharedPreferences: SharedPreferences = getSharedPreferences(
                ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE
            )
            val editor = sharedPreferences.edit()
            val userinfo = sharedPreferences.getString("userinfo", "")
            editor.putString("sub_check_success", "N")
            editor.apply()
            // Reads "" when the key is absent, so the org code extra is never missing.
            val accOrg = sharedPreferences.getString("accorg", "")
            if (!userinfo.isNullOrEmpty()) {
                // The stored value is split on '~'. Example: "a~b" gives user name "a" and
                // password "b", and "a~b~c" uses only the first two parts. Fewer than two parts
                // leaves both extras empty.
                val credential: List<String> = userinfo.trim().split('~')
                if (credential.size >= 2) {
                    usName = credential[0]
                    pass = credential[1]
                }
            }
            intent = Intent(this, Launcher::class.java)
            intent.putExtra("EXTRA_USER_NAME", usName)
            intent.putExtra("EXTRA_PASSWORD", pass)
            intent.putExtra("EXTRA_ORG_CODE", accOrg)
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        }catch(e: Exception){

        }
    }

    fun btnLater_Click() {
        // Later goes back to ExpiredPage without paying.
        intent = Intent(this, ExpiredPage::class.java)
        finish()
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    fun btnNewCard_Click() {
        try {
            intent = Intent(this, ExpiredPage3::class.java)
            // The "CARD" origin is sent only from this button; the fallback in fillCards opens
            // ExpiredPage3 without it.
            intent.putExtra("EXTRA_ORIGIN", "CARD")
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        } catch (ex: Exception) {
        }
    }

    fun lvCardDetails_ItemClick(position: Int) {
        try {
            // Position indexes both the adapter and gStripeCardInfo because the adapter is built
            // from that same list.
            val cardItem = adapter!!.getItem(position)
            if (cardItem != null) {
                // Unselect everything
                if (SharedUtilityFunctions.gStripeCardInfo != null) {
                    // Clearing every flag first keeps exactly one card selected. Example: tapping
                    // row 2 of three leaves the flags as false, false, true.
                    for(i in SharedUtilityFunctions.gStripeCardInfo!!.indices){
                        SharedUtilityFunctions.gStripeCardInfo!![i].selected=false
                    }
                }
                SharedUtilityFunctions.gStripeCardInfo?.get(position)?.selected = true
                mypayments.gStripeSelectedCard = cardItem
                mypayments.gStripeCardSource = cardItem.id
                if (!(SharedUtilityFunctions.gStripeCardInfo.isNullOrEmpty())) {
                    // A fresh adapter replaces the old one so every row redraws with the new
                    // selection.
                    val ads = CardDetailsAdapter(
                        this@ExpiredPage3Card,
                        SharedUtilityFunctions.gStripeCardInfo!!
                    )
                    adapter = ads
                    lvCardDetails.setAdapter(adapter)
                }
            }
        } catch (ex: Exception) {
        }
    }

    fun fillCards() {
        try {
            // The list is shown only when it has at least one card.
            if ((SharedUtilityFunctions.gStripeCardInfo != null) && (!SharedUtilityFunctions.gStripeCardInfo.isNullOrEmpty())) {
                val ads = CardDetailsAdapter(
                    this@ExpiredPage3Card,
                    SharedUtilityFunctions.gStripeCardInfo!!
                )
                adapter = ads
                lvCardDetails.setAdapter(adapter)
            } else {
                // If no cards exist, reroute back to new card screen.
                intent = Intent(this, ExpiredPage3::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            }
        } catch (e: Exception) {
        }
    }
}
