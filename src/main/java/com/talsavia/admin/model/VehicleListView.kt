/*
 * Mutable row of one vehicle's live tracking state for a list view, covering position, speed,
 * angle, durations, readings and display labels.
 */
package com.talsavia.admin.model

class VehicleListView{
    var plateNumber: String? = null
    /**
     * Position defaults to 0.0, so an unset vehicle reads as 0,0 rather than null.
     */
    var latitude: Double =0.0
    var longitude: Double =0.0
    var vehicleName: String? = null
    var driverName: String? = null
    var imeiNumber: String? = null
    var groupName: String? = null
    /**
     * The ignition through door status values are kept as nullable strings, not booleans.
     */
    var ignitionOn: String? = null
    var acOn: String? = null
    var seatBelt: String? = null
    var doorOpen: String?=null
    var code: String? = null
    var lastUpdate: String? = null
    var speed: Double = 0.0
    var distance_covered: Double? = null
    var igDur: String? = null
    var movDur: String? = null
    var cameraOn: String? = null
    var stopDur: String? = null
    var hoursPlied:String? = null
    var angle: Double = 0.0
    var vehicleType_en: String? = null
    var odometer_reading: Double? = null
    var engineHr: Double?=null
    var parkfence: String? = null
    var gsm: Long? = null
    var vehicleID: Long? = null
    var satellites: Long? = null
    var make: String? = null
    var model: String? = null
    var scount: Long? = null
    /**
     * These three start as empty strings, so they are never null.
     */
    var vehicleDisplayName: String = ""
    var vehicleType: String = ""
    var disconnected:String=""
}
