/*
 * Holds one subscription's plan, pricing, tax and quantity values and turns them into localized
 * display text and amounts. The text methods read labels from the passed Context's resources. The
 * amount methods multiply qty by a rate, add tax_percent of it when that is positive, and format
 * the result to two decimals with the currency. getItemTotal and getTax return both the number and
 * its text as a MultiValueRet, so getItemTotal's numeric total can be passed to getTax.
 */
package com.talsavia.admin.model

import android.content.Context
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions

class Subscription {
    var plan: String ?= ""
    var endDt: String ?= ""
    var expStatus: String ?= ""

    var servicePlanId: String ?=""
    var countryId:String ?=""
    var serviceId:String ?=""
    var country:String ?= ""
    var subscriptionId:String?=""

    var stripeId: String ?= null
    var prefered_plan: String ?=""
    var product_id: String ?=""
    var client_pref_payment_plan_id: String ?= ""
    var discount_percent: Double ?=0.0
    var discount_amount:Double ?=0.0
    var parent_user_id:Double ?=0.0

    var rate:Double = 0.0

    var convFactor:Double = 0.0
    var currency:String ?= ""
    var tax_percent: Double = 0.0
    var hasReconnectionCharge:String =""
    var reconnectionCharge:Double ?= 0.0

    var selected:Boolean = false
    var qty:Int = 0

    fun getDisplayDate(context:Context):String? {
        // expDt starts as the raw endDt, so a null or empty date is shown as it is; otherwise
        // endDt is parsed with dateFormatSimple and rewritten with dateFomat_Hyphon.
        var expDt = endDt;
        if(!endDt.isNullOrEmpty()) {
            val dt = SharedUtilityFunctions.dateFormatSimple.parse(endDt!!);
            expDt = SharedUtilityFunctions.dateFomat_Hyphon.format(dt);
        }
        // Only an exact, case-sensitive "Y" selects the "expired on" label; any other value,
        // including null, gives "expires on".
        return if(expStatus.equals("Y",false))
            "${context.resources.getString(R.string.lang_sub_txt_expiredon)} $expDt"
        else
            "${context.resources.getString(R.string.lang_sub_txt_expireson)} $expDt"
    }

    fun getDisplayQty(context:Context):String
    {
        // The vehicle label follows the count directly, without a separating space
        val strQty = try {
            "($qty${if(qty > 1) context.resources.getString(R.string.lang_text_vehicles) else context.resources.getString(R.string.lang_Vehicle)})"
        } catch(e:Exception) {
            "($qty${if(qty > 1) context.resources.getString(R.string.lang_text_vehicles) else context.resources.getString(R.string.lang_Vehicle)})"
        }
        return strQty
    }
    fun getDisplayQtyDiscount(context:Context,totalPayable:Double):String
    {
        // Always uses the plural label, and totalPayable is printed as passed, not computed from
        // qty and rate.
        return "($qty ${context.resources.getString(R.string.lang_text_vehicles)} X $rate $currency) $totalPayable $currency"
    }
    private fun getTaxText(context:Context):String
    {
        return if(tax_percent > 0)
            context.resources.getString(R.string.lang_inclusivetax)
        else
            ""
    }

    fun getDisplayQtyInvoice(context:Context):String
    {
        // This is a per-vehicle price with tax and is not multiplied by qty: rate 100 and tax 18
        // give 118.0.
        var totalPrice = rate
        try {
            if(tax_percent > 0)
            {
                val amtTax = tax_percent / 100 * rate;
                totalPrice = rate + amtTax
            }
        }catch (_:Exception){}
        return "$qty ${context.resources.getString(R.string.lang_text_vehicles)} X $totalPrice $currency"
    }

    fun getDisplayQty(context:Context,_rate:Double):String
    {
        // No tax here: qty 2 at _rate 50.0 gives a total of 100.0.
        val total = qty * _rate
        return "($qty ${context.resources.getString(R.string.lang_text_vehicles)} X $_rate $currency) $total $currency"
    }

    fun getDisplayAmt():String
    {
        // Tax is added to the whole line total: qty 2, rate 100 and tax 10 give 200 + 20 =
        // "220.00", followed by the currency with no space.
        var totalPrice = qty * rate
        try {
            if(tax_percent > 0)
            {
                val amtTax = tax_percent / 100 * totalPrice;
                totalPrice += amtTax
            }
        }catch (_:Exception){}
        return "${String.format("%.2f",totalPrice)}$currency"
    }

    fun getItemTotal(_rate:Double):MultiValueRet
    {
        // A pre-tax total that uses the _rate argument, not the rate field.
        var itemPrice = qty * _rate
        return MultiValueRet(itemPrice,"${String.format("%.2f",itemPrice)} $currency")
    }
    fun getTax(_total:Double):MultiValueRet
    {
        // Stays 0.0 unless tax_percent is positive: a _total of 220 at 5% gives 11.0.
        var amtTax = 0.0
        try {
            if(tax_percent > 0)
            {
                amtTax = (_total * tax_percent)/ 100.0;
            }
        }catch (_:Exception){}
        return MultiValueRet(amtTax,"${String.format("%.2f",amtTax)} $currency")
    }
}
