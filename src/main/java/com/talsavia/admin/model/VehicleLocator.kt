/*
 * Holds one vehicle position record as a mutable data class, so its generated equals, hashCode,
 * copy and toString cover all twenty constructor properties.
 */
package com.talsavia.admin.model

/**
 * Only speed, longitude, latitude, disConnected, parkfence and igOn are non-null; every other
 * property accepts null.
 */
data class VehicleLocator(
    var vehicleId: Long?,
    var speed: Double,
    var angle: Double?,
    var datetime: String?,
    var longitude: Double,
    var latitude: Double,
    var locationname: String?,
    var odometervalue: Double?,
    var driver: String?,
    var datetimedisp: String?,
    var disConnected: String,
    var igDur:String?,
    var movDur:String?,
    var parkfence: String,
    var igOn: String,
    var enginehrs:Long?,
    var fuellitre: Double?,
    var fuellevel: Double?,
    var index:Int?,
    var status: String?

)
