/*
 * Holds one vehicle model, sharing the vehicleMakeCode field with VehicleMakes.
 */
package com.talsavia.admin.model

class VehicleModels{
    var vehicleModelNameAr: String? = null
    var vehicleMakeCode: String = ""
    var vehicleModelCode: String = ""
    var vehicleModelName: String = ""
}
