/*
 * Serializable service entry record for a vehicle, carrying service time, odometer, engine hours,
 * vehicle details, cost fields, bill paths, reminder recipients and cost detail lines. Its display
 * methods build text from these fields using the formatters, currency and language held in
 * SharedUtilityFunctions.
 */
package com.talsavia.admin.model

import android.content.Context

import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions

import java.io.Serializable
import java.text.ParseException

class ServiceEntryMobile: Serializable {
    var accountUser: String? = null
    var serviceTypes: List<String>? = null
    var serviceAt: Long? = null
    var serviceAtDisplay: String? = null
    var odometer = 0.0
    var engineHours = 0.0
    var description: String? = null
    var serviceTypeNames: String? = null
    var plateCode: String? = null

    var vehcileName: String? = null
    var vehicleModelName:String? = null
    var vehicleMakeName:String? = null

    var yearMake:String? = null
    var errorDescription:String? = null

    var occurTime:Long? = null
    var serviceTypeCode:String? = null
    var serviceTypeCategoryCode:String? = null

    //Amt related fields
    var reasonCode:String? = null
    var hrCodeDriver:String? = null
    var amount = 0.0
    var discount = 0.0
    var tax = 0.0
    var currency:String? = null
    var costType:String? = null
    var isMaintanance:String?= null
    var isExpense:String? = null
    var billPath:String? = null
    var billPath1:String? = null
    var billPath2:String? = null
    var remindTypeDays:Int = 0
    var currentInstallment:Int = 0
    var Month_year:String? = null

    var taxInPercentage:String? = null
    var discountInPercentage:String?= null
    var amountString:String? = null

    var notifyUsers:List<AlertRecepient>? = null
    var remindMe: String? = null

    //Transaction cost Detail
    var vehMaintananceCostDetail: List<VehMaintananceCostDetailMobile>? = null

    /**
     * Prefixes the shared currency and a space to amount as formatted by the shared df formatter;
     * the context parameter is not used.
     */
    fun displayPrice(context: Context): String {
        return SharedUtilityFunctions.gCurrency + " " + SharedUtilityFunctions.df.format(amount)
    }

    /**
     * Parses serviceAtDisplay with the slash formatter and re-emits the same date with the hyphen
     * formatter; throws ParseException when the text doesn't match.
     */
    @Throws(ParseException::class)
    fun formatDate(): String {
        val temp = this.serviceAtDisplay
        val date = SharedUtilityFunctions.dateFomat_Slash.parse(temp)
        val serviceDate = SharedUtilityFunctions.dateFomat_Hyphon.format(date)
        return serviceDate
    }

    @Throws(ParseException::class)
    fun displayDesc(context: Context): String {
        // For "ar" an Arabic word replaces "@"; odometer prints as a Double, so 1200 appears as
        // 1200.0 before the lang_km string.
        if (SharedUtilityFunctions.lang == "ar")
            return formatDate() + " عند" +odometer + " " + context.resources.getString(R.string.lang_km)

        return formatDate() + " @" + odometer + " " + context.resources.getString(R.string.lang_km)
    }

}
