/*
 * Holds one vehicle make: a code, a name and a nullable vehicleMakeNameAr.
 */
package com.talsavia.admin.model

class VehicleMakes {
    var vehicleMakeNameAr: String? = null
    var vehicleMakeCode: String = ""
    var vehicleMakeName: String = ""
}
