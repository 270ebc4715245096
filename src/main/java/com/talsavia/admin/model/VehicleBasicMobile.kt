/*
 * Serializable, mutable record of a vehicle's basic details, where every property is a nullable
 * String that starts null.
 */
package com.talsavia.admin.model

import java.io.Serializable

class VehicleBasicMobile : Serializable {
   var action: String? = null
    var colour: String? = null
    var plate: String? = null
    var plateCode: String? = null
    var subscriptionCode: String? = null
    /**
     * Make and model each come as a code plus a name.
     */
    var vehicleMakeCode: String? = null
    var vehicleMakeName: String? = null
    var vehicleModelCode:String? = null
    var vehicleModelName: String? = null
    var vehicleName: String? = null
    var yearMake: String? = null
}
