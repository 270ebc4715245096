/*
 * Holds one fuel or cost entry for a plate, with amounts, odometer, flags and bill paths, and
 * turns it into display text. displayPrice joins the shared currency with the amount passed
 * through a shared formatter. displayDesc parses displayrefuelDate, formats it again, and builds
 * an HTML Spanned sentence from the litres, the cost per litre and localized strings. Both read
 * currency and formats from SharedUtilityFunctions, so their output follows whatever that object
 * holds when they are called.
 */
package com.talsavia.admin.model

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import java.text.ParseException
import java.util.Date
import java.util.Locale

class FuelEntryMobile {
    var plateCode: String? = null
    var costType: String? = null
    var reasonCode: String? = null
    var serviceTypeCode: String? = null
    var serviceTypeCategoryCode: String? = null
    var refuelTime: Long? = null
    var description: String? = null
    var fuelinLitre = 0.0
    var amount = 0.0
    var fuelCostPerLitre = 0.0
    var odometer = 0.0
    var engineHours = 0.0
    var isFull: String? = null
    var isReset: String? = null
    var country: String? = null
    var errorDescription: String? = null
    var occurTime: Long? = null
    var amountString: String? = null
    var currency: String? = null
    var billPath1: String? = null
    var billPath2: String? = null
    var billPath: String? = null
    var yearMake: String? = null
    var hrCodeDriver: String? = null
    var accountUser: String? = null
    var Month_year: String? = null
    var vehicleMakeName: String? = null
    var vehicleModelName: String? = null
    var vehcileName: String? = null
    var displayrefuelDate: String? = null
    var displayrefuelTime: String? = null
    /**
     * Builds the text as the currency, one space, then the amount run through the shared df
     * formatter.
     */
    fun displayPrice(): String {
        return SharedUtilityFunctions.gCurrency + " " + SharedUtilityFunctions.df.format(amount)
    }

    /**
     * A displayrefuelDate that cannot be parsed surfaces to the caller as the declared
     * ParseException.
     */
    @Throws(ParseException::class)
    fun displayDesc(context: Context): Spanned {
        var date: Date
        // Before API 28 the stored date is reordered from day/month/year before parsing
        date = if (displayrefuelDate.toString().isNotEmpty() && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            val hrDate = displayrefuelDate!!.trim().split("/").toTypedArray()
            val temp = hrDate[2]
            // Keeps only the first four characters of the last part, so in 05/03/2023 10:00 the
            // trailing time is dropped, leaving 2023.
            hrDate[2] = temp.substring(0, 4)
            // Swaps the first two parts, so 05/03/2023 becomes 03/05/2023 before the shared slash
            // format parses it.
            val formatDate = hrDate[1] + "/" + hrDate[0] + "/" + hrDate[2]
            SharedUtilityFunctions.dateFomat_Slash.parse(formatDate)
        } else {
            // On API 28 and later, the stored string goes to the parser unchanged.
            SharedUtilityFunctions.dateFomat_Slash.parse(displayrefuelDate)
        }
        // The parsed date is rendered again with the shared dateFomatday3 format and used as the
        // end of the sentence.
        val dateStr = SharedUtilityFunctions.dateFomatday3.format(date)
        // From API 24, the HTML is parsed with FROM_HTML_MODE_LEGACY; older releases use the
        // single-argument fromHtml.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The litres and the per-litre cost are bold, and the litre unit is lowercased with
            // Locale.ROOT so the case change does not depend on the device locale.
            Html.fromHtml(
                context.getString(R.string.lang_filled) + " <b>" + fuelinLitre + context.getString(
                    R.string.lang_text_ltr
                )
                    .lowercase(Locale.ROOT) + "</b> @ <b>" + SharedUtilityFunctions.gCurrency + " " + fuelCostPerLitre + " " + context.getString(
                    R.string.lang_per_ltr
                ) + "</b> on " + dateStr, Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            Html.fromHtml(
                context.getString(R.string.lang_filled) + " <b>" + fuelinLitre + context.getString(
                    R.string.lang_text_ltr
                )
                    .lowercase(Locale.ROOT) + "</b> @ <b>" + SharedUtilityFunctions.gCurrency + " " + fuelCostPerLitre + " " + context.getString(
                    R.string.lang_per_ltr
                ) + "</b> on " + dateStr
            )
        }
    }
}
