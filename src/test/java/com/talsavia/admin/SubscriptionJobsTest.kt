/*
 * Walks the subscription renewal flow under Robolectric: sign-in to the list of expiring or
 * expired subscriptions, picking one, order review with coupons and tax, billing details, saved or
 * new cards, and the InstaMojo page. Helpers find list rows and dialog texts by what is shown on
 * screen, and payment checks read the backend's recorded payments as deep copies. A shadow WebView
 * turns postUrl into a real HTTP POST and keeps the answer as text, which the InstaMojo test then
 * checks. Before each test the renewal values held in mypayments are reset.
 */
package com.talsavia.admin

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.google.gson.JsonObject
import com.talsavia.admin.data.mypayments
import com.talsavia.admin.model.VehicleLite
import com.talsavia.admin.screens.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView

/** Expiring subscriptions, their vehicles, order review with a coupon, billing, card and InstaMojo payment. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SubscriptionJobsTest.PostingWebView::class])
class SubscriptionJobsTest {
    /** The browser engine's part for the InstaMojo page: a WebView POST goes to the address, the answer is the page. */
    @Implements(WebView::class)
    class PostingWebView : ShadowWebView() {
        /**
         * Empty until postUrl runs; then holds the response body as text.
         */
        var page = ""

        @Implementation
        protected fun postUrl(url: String, postData: ByteArray) {
            val c = java.net.URL(url).openConnection() as java.net.HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            // The post data goes out unchanged and the stream is closed by use.
            c.outputStream.use { it.write(postData) }
            // Reading the input stream completes the request; HttpURLConnection throws IOException
            // here for an error status.
            page = c.inputStream.bufferedReader().readText()
        }
    }

    /** The renewal choices live for the app's process; each test starts as a fresh process would. */
    @Before
    fun freshProcess() {
        mypayments.renewIndex = -1
        mypayments.stripeAccountId = null
        // A coupon discount left from an earlier test would change the totals the tests check.
        mypayments.discountbyCoupon = 0.0
    }

    @Test
    fun expiringSubscriptionsAfterSignInThenRemindLater() {
        expiredPage()
        val shown = Host.texts()
        assertTrue(shown.toString(), "Your subscription is expiring" in shown)
        assertTrue(shown.containsAll(listOf("SUB-ACME-AE", "SUB-ACME-IN")))
        // One expiry line per listed subscription.
        assertEquals(2, shown.count { it.startsWith("Expires on ") })
        pickRow(R.id.lvExpired, "SUB-ACME-IN")
        // Picking a row ticks it alone; ticked compares the tick image's source drawable.
        assertTrue(ticked(R.id.lvExpired, "SUB-ACME-IN") && !ticked(R.id.lvExpired, "SUB-ACME-AE"))
        // Leaving by the toolbar goes back to the dashboard without renewing.
        Host.tapToolbarBack(R.id.toolbarExpired)
        Host.await(Dashboard::class.java)
    }

    @Test
    fun vehiclesOfASubscription() {
        expiredPage()
        pickRow(R.id.lvExpired, "SUB-ACME-AE")
        tapShown(R.id.txt_view_vehicles_sub)
        Host.await(VehicleListSubscription::class.java)
        Host.until(what = "vehicles listed") { "Truck 01" in Host.texts() }
        assertTrue(Host.texts().containsAll(listOf("SUB-ACME-AE", "DXB A 1234")))
        val rows = Host.view<ListView>(R.id.lstVehicle).adapter
        // Order as the adapter holds the items, not as laid out on screen.
        assertEquals(listOf("Truck 01", "Van 02", "Car 03"), (0 until rows.count).map { (rows.getItem(it) as VehicleLite).vehicleName })
        tapShown(R.id.btn_close)
        Host.await(ExpiredPage::class.java)
    }

    @Test
    fun orderReviewWithACoupon() {
        toOrder("SUB-ACME-AE")
        // Item total 900 with 5% tax: 45, giving 945.
        assertTrue(Host.texts().containsAll(listOf("Item total (3 Vehicles)", "900.00 AED", "Tax (5.0%)", "45.00 AED", "945.00 AED")))
        applyCoupon("SPRING20")
        Host.until(what = "coupon refused") { "The coupon code is not valid." in dialogTexts() }
        dialogButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A refused coupon leaves the total at 945.
        assertTrue("945.00 AED" in Host.texts())
        applyCoupon("SAVE15")
        Host.until(what = "coupon applied") { "SAVE15 applied" in Host.texts() }
        // SAVE15 takes 15% of 900 = 135, leaving 765; 5% tax on that is 38.25, total 803.25.
        assertTrue(Host.texts().containsAll(listOf("135.00 AED", "765.00 AED", "38.25 AED", "803.25 AED")))
        // Closing the coupon returns to the undiscounted totals.
        tapShown(R.id.llClose)
        val shown = Host.texts()
        assertTrue(shown.toString(), "945.00 AED" in shown && "803.25 AED" !in shown && "SAVE15 applied" !in shown)
    }

    @Test
    fun billingDetailsAndSavedCards() {
        toOrder("SUB-ACME-AE")
        tapShown(R.id.btnPlaceOrder)
        Host.await(ExpiredPage2::class.java)
        // The billing form fills from the organization's details.
        Host.until(what = "billing filled") { "Acme Haulage LLC" in Host.texts() }
        assertTrue(Host.texts().containsAll(listOf("PO Box 55012", "AE", "55012")))
        // Clearing one field is enough to block going on.
        Host.type(R.id.edt_bill_fname, "")
        tapShown(R.id.btnNext)
        assertTrue("Please fill in the billing details." in dialogTexts())
        Host.type(R.id.edt_bill_fname, "Maya Rahman")
        tapShown(R.id.btnNext)
        Host.await(ExpiredPage3Card::class.java)
        val shown = Host.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Pro - 12 months", "**** **** **** 4242", "12/2027",
            "**** **** **** 4444", "08/2026", "Pay 945.00 AED")))
    }

    @Test
    fun savedCardPaymentIsRefused() {
        // Each saved-card test reaches the card list through the order review and billing steps.
        toSavedCards("SUB-ACME-AE")
        payWith("4242")
        Host.until(what = "payment failed") { "The payment failed. Please try again." in dialogTexts() }
        val paid = payments().single()
        assertEquals("card_acme_visa", paid["card"].asString)
        assertEquals("cus_acme01", paid["customer"].asString)
        assertEquals("SUB-ACME-AE", paid["subscriptionId"].asString)
        assertEquals(945.0, paid["amount"].asDouble, 0.001)
        // The refused payment is still recorded, with status unpaid and the card and customer ids.
        assertEquals("unpaid", paid["status"].asString)
        dialogButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.run()
        Host.await(ExpiredPage::class.java)
    }

    @Test
    fun newCardPaymentEndsInTheFailedDialog() {
        toSavedCards("SUB-ACME-AE")
        tapShown(R.id.llNewCard)
        Host.await(ExpiredPage3::class.java)
        Host.type(R.id.edt_bill_cardname, "Maya Rahman")
        Host.type(R.id.edt_bill_cardno, "4242 4242")
        Host.type(R.id.edt_bill_ccv, "123")
        Host.type(R.id.edt_bill_month, "12")
        Host.type(R.id.edt_bill_year, "2030")
        tapShown(R.id.btnNext)
        assertTrue("The card details are not valid." in dialogTexts())
        Host.type(R.id.edt_bill_cardno, "4242424242424242")
        tapShown(R.id.btnNext)
        Host.until(what = "payment failed") { "The payment failed. Please try again." in dialogTexts() }
        // The new-card failure keeps the card page open and records no payment.
        assertTrue(Host.top is ExpiredPage3 && "Pay 945.00 AED" in Host.texts())
        assertTrue(payments().isEmpty())
    }

    @Test
    fun paidCardPaymentShowsTheReceipt() {
        toSavedCards("SUB-ACME-AE")
        // Marks the subscription paid under the state lock before paying; with that, the same flow
        // reaches the receipt instead of the failure dialog.
        synchronized(Host.backend.state()) { subscription("SUB-ACME-AE").addProperty("paid", "Y") }
        payWith("4444")
        Host.await(ExpiredPage4::class.java)
        val shown = Host.texts()
        // 945 spread over 3 vehicles is 315.0 each.
        assertTrue(shown.toString(), shown.containsAll(listOf("Pro - 12 months", "3  vehicles X 315.0 AED", "Sub: #SUB-ACME-AE", "945.00")))
        tapShown(R.id.llDownload)
        // Download opens the recorded invoice address through an ACTION_VIEW intent.
        assertEquals(payments().single()["invoice"].asString, Host.external.last().dataString)
        assertEquals(Intent.ACTION_VIEW, Host.external.last().action)
        tapShown(R.id.btnNext)
        Host.await(ExpiredPage::class.java)
        // After renewal only the other subscription stays listed.
        Host.until(what = "renewed subscription gone") { "SUB-ACME-IN" in Host.texts() }
        assertFalse("SUB-ACME-AE" in Host.texts())
    }

    @Test
    fun payThroughInstaMojo() {
        toOrder("SUB-ACME-IN")
        // 4500 INR with 18% tax: 810, total 5310.
        assertTrue(Host.texts().containsAll(listOf("4500.00 INR", "Tax (18.0%)", "810.00 INR", "5310.00 INR")))
        tapShown(R.id.btnPlaceOrder)
        val page = Host.await(InstaMojoPage::class.java)
        // The page text is what the POST returned, read from the WebView's shadow.
        assertTrue(Shadow.extract<PostingWebView>(page.webView).page.contains("Payment not completed"))
        val paid = payments().single()
        assertEquals("instamojo", paid["via"].asString)
        assertEquals(Host.MANAGER, paid["uname"].asString)
        assertEquals("SUB-ACME-IN", paid["subscriptionId"].asString)
        assertEquals(5310.0, paid["amount"].asDouble, 0.001)
        Host.tapToolbarBack(R.id.toolbarInsta)
        Host.await(ExpiredPage::class.java)
    }

    @Test
    fun expiredSubscriptionPaysReconnectionCouponAndTax() {
        // This user belongs to more than one organization, so one is picked after sign-in.
        expiredPage("dispatch@northsouth.example", "North#2024", "Northern Routes Transport")
        assertTrue(Host.texts().containsAll(listOf("Your subscription has expired", "SUB-NORTH-AE")))
        assertTrue(Host.texts().any { it.startsWith("Expired on ") })
        toOrderFromList("SUB-NORTH-AE")
        // 400 plus 75 is 475; 5% tax 23.75 gives 498.75.
        assertTrue(Host.texts().containsAll(listOf("400.00 AED", "75.00 AED", "475.00 AED", "23.75 AED", "498.75 AED")))
        applyCoupon("SAVE15")
        Host.until(what = "coupon applied") { "SAVE15 applied" in Host.texts() }
        // 15% of 475 = 71.25, leaving 403.75; tax 20.1875 shows as 20.19 and the total 423.9375 as
        // 423.94.
        assertTrue(Host.texts().containsAll(listOf("71.25 AED", "403.75 AED", "20.19 AED", "423.94 AED")))
        toSavedCardsFromOrder("Sami Khoury")
        payWith("1881")
        Host.until(what = "payment failed") { "The payment failed. Please try again." in dialogTexts() }
        val paid = payments().single()
        // The amount is recorded unrounded.
        assertEquals(423.9375, paid["amount"].asDouble, 0.0001)
        assertEquals(15.0, paid["discountPercent"].asDouble, 0.0001)
        assertEquals("card_north_visa", paid["card"].asString)
        assertEquals("cus_north01", paid["customer"].asString)
        assertEquals("SUB-NORTH-AE", paid["subscriptionId"].asString)

        // the next renewal starts without that coupon
        dialogButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.run()
        Host.await(ExpiredPage::class.java)
        toOrderFromList("SUB-NORTH-AE")
        toSavedCardsFromOrder("Sami Khoury")
        payWith("1881")
        Host.until(what = "second payment") { payments().size == 2 }
        // The second payment is at full price with no discount.
        assertEquals(498.75, payments()[1]["amount"].asDouble, 0.0001)
        assertEquals(0.0, payments()[1]["discountPercent"].asDouble, 0.0001)
    }

    // ------------------------------------------------------------------ the user's steps

    private fun expiredPage(user: String = Host.MANAGER, password: String = Host.MANAGER_PASSWORD, org: String? = null) {
        Host.signIn(user, password)
        // With an organization given, the organization picker comes before the subscription list.
        if (org != null) {
            Host.await(OrganizationPage::class.java)
            pickRow(R.id.lvOrganization, org)
            tapShown(R.id.btnDone)
        }
        Host.await(ExpiredPage::class.java)
    }

    private fun toOrder(subscription: String) {
        expiredPage()
        toOrderFromList(subscription)
    }

    private fun toOrderFromList(subscription: String) {
        pickRow(R.id.lvExpired, subscription)
        tapShown(R.id.btnRenew)
        Host.await(DisCoupon::class.java)
    }

    private fun applyCoupon(code: String) {
        tapShown(R.id.txt_dis_apply)
        // The coupon field appears only after tapping the apply text.
        assertTrue(Host.view<View>(R.id.edtCouponCode).isShown)
        Host.type(R.id.edtCouponCode, code)
        tapShown(R.id.btnApply)
    }

    private fun toSavedCards(subscription: String) {
        toOrder(subscription)
        toSavedCardsFromOrder("Acme Haulage LLC")
    }

    /** Places the order shown and goes on, past billing details filled as [billedTo], to the saved cards. */
    private fun toSavedCardsFromOrder(billedTo: String) {
        tapShown(R.id.btnPlaceOrder)
        Host.await(ExpiredPage2::class.java)
        // Waits for the billing form to be filled with billedTo's name, which differs per
        // organization.
        Host.until(what = "billing filled") { billedTo in Host.texts() }
        tapShown(R.id.btnNext)
        Host.await(ExpiredPage3Card::class.java)
    }

    /** Picks the saved card ending [last4], confirms the payment and waits for its answer. */
    private fun payWith(last4: String) {
        pickRow(R.id.lvCardDetails, "**** **** **** $last4")
        tapShown(R.id.btnNext)
        // A confirmation comes before any charge.
        assertTrue("Pay now with the selected card?" in dialogTexts())
        dialogButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.run(500)
    }

    private fun tapShown(id: Int) {
        // A control that isn't on screen fails with its resource name instead of being tapped.
        assertTrue("${Host.app.resources.getResourceEntryName(id)} not shown", Host.view<View>(id).isShown)
        Host.tap(id)
    }

    /**
     * Searches only the children laid out now and adds firstVisiblePosition to give the adapter
     * position; -1 when no visible row shows the text.
     */
    private fun rowIndex(list: ListView, text: String): Int =
        (0 until list.childCount).firstOrNull { text in textsOf(list.getChildAt(it)) }?.let { it + list.firstVisiblePosition } ?: -1

    private fun pickRow(listId: Int, text: String) {
        // Waits until the row is drawn, since lists fill after loading.
        Host.until(what = "row $text") { rowIndex(Host.view(listId), text) >= 0 }
        val list = Host.view<ListView>(listId)
        assertTrue(list.isShown)
        val i = rowIndex(list, text)
        // Passes the row's own child view and uses the position as id.
        list.performItemClick(list.getChildAt(i - list.firstVisiblePosition), i, i.toLong())
        Host.run()
    }

    private fun ticked(listId: Int, text: String): Boolean {
        val list = Host.view<ListView>(listId)
        val row = list.getChildAt(rowIndex(list, text) - list.firstVisiblePosition)
        return shadowOf(row.findViewById<ImageView>(R.id.imgSelect).drawable).createdFromResId == R.drawable.ic_tick_yellow
    }

    private fun textsOf(view: View): List<String> {
        // Views not shown, with their children, add nothing; blank texts are skipped.
        if (!view.isShown) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) } else emptyList()
    }

    /**
     * The latest dialog counts only while it is still showing.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun dialogTexts(): List<String> = dialog()?.window?.decorView?.let { textsOf(it) } ?: emptyList()

    /**
     * Both framework and androidx alerts appear in this flow; anything else fails.
     */
    private fun dialogButton(which: Int): View = when (val d = dialog()) {
        is android.app.AlertDialog -> d.getButton(which)
        is androidx.appcompat.app.AlertDialog -> d.getButton(which)
        else -> error("no alert shown")
    }

    // ------------------------------------------------------------------ the backend's records

    private fun payments(): List<JsonObject> = synchronized(Host.backend.state()) {
        // With no payments array the result is empty; each record is a deep copy.
        Host.backend.state().getAsJsonArray("payments")?.map { it.asJsonObject.deepCopy() } ?: emptyList()
    }

    /**
     * Takes no lock itself; first throws when no subscription has this id.
     */
    private fun subscription(id: String): JsonObject =
        Host.backend.state().getAsJsonArray("subscriptions").map { it.asJsonObject }.first { it["subscriptionId"].asString == id }
}
