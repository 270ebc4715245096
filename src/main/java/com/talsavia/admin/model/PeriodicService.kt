/*
 * Serializable holder for a periodic service definition, with time, distance and engine-hour
 * intervals plus entry and reminder counts; every field is mutable and nullable except the
 * description string and checked flag.
 */
package com.talsavia.admin.model

import java.io.Serializable

class PeriodicService : Serializable {
    var periodicServiceId: String? = null
    var serviceDescription: String? = null
    var mileageBasedFrequency: String? = null
    var timeBasedFrequency: String? = null
    var timeInterval: Long? = null
    var distanceInterval: Long? = null

    var time_based_frequency: String? = null
    var mileage_based_frequency: String? = null
    var engineHr_based_frequency:String? = null

    var noofEntries: Int? = null
    var noofReminders: Int? = null

    var engineHrInterval: Long? = null
    var timeUnit: String? = null
    var periodicServiceDesc: String = ""
    var IsChecked:Boolean = false
}
