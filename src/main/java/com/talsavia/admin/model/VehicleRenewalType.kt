/*
 * Holds one vehicle's periodic-service renewal record and turns it into display strings. Fields
 * are assigned from outside, and the three functions read vehicle_id, service_due_date and
 * due_status, so those must be filled before the strings are requested.
 */
package com.talsavia.admin.model

import android.content.Context
import com.talsavia.admin.R

class VehicleRenewalType {

    var Date_expanded: String? =null

    var vehicle_id: Long? = 0

    var Month_year: String? = null
    var periodic_service_id: String? = null
    var periodic_service_desc: String? = null
    var last_service_date: Any? = null
    var last_service_date_str: String? = null
    var start_renewal_date: Any? = null
    var start_renewal_date_str: String? = null
    var next_renewal_date: String? = null
    var service_due_date: Any? = null
    var service_due_date_str: String? = null
    var service_due_date_text: String? = null
    var renewa_cost: Double? = null
    var due_status: String? = null // R: Overdue  A: Due soon
    var time_threshold: Long? = null
    var service_dueSoon_text: String? = null
    var next_service_time_text: String? = null
    var sms: String? = null
    var email: String? = null
    var twitter: String? = null


    /**
     * Gives the set-up label only when vehicle_id is exactly 0, which is its default; any other
     * id, including null, gives the renew label.
     */
    fun ButtonText(context: Context): String {
        return if (vehicle_id == 0L) {
            context.resources.getString(R.string.lang_renewal_set)
        } else {
            context.resources.getString(R.string.lang_text_renew)
        }
    }

    // Line - 1 title ("Add a reminder" if no service due date is set)
    fun serviceTitle1(context: Context): String {
        // Only whether service_due_date is present is checked; the title itself is built from the
        // two text fields.
        return if (service_due_date != null) {
            service_due_date_text + ", " + next_service_time_text
        } else {
            context.resources.getString(R.string.lang_text_Add_a_reminder)
        }
    }

    // Line - 2 title - based on due status
    fun dueInfo(context: Context): String {
        return if (due_status == "R") {
            context.resources.getString(R.string.lang_text_Overdue)
        } else if (due_status == "A") {
            // Due soon without a due date yields an empty string, as does any status other than R
            // or A.
            if (service_due_date == null) {
                return ""
            }
            context.resources.getString(R.string.lang_text_Due_soon)
        } else {
            ""
        }
    }
}
