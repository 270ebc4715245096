/*
 * Aggregates one plate's fuel cost, mileage and totals, with its list of fuel entries.
 */
package com.talsavia.admin.model

class FuelDet {
    var fuelCost = 0.0
    var fuelMileage = 0.0
    var plateCode: String? = null
    var plateName: String? = null
    var totalCost = 0.0
    var totalFuel = 0.0
    var totalMileage = 0.0
    var fuelEntries: List<FuelEntryMobile>? = null
}
