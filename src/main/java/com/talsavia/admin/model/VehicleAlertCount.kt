/*
 * Holds a vehicle's identifiers with its alert count, and only plate may be null.
 */
package com.talsavia.admin.model

class VehicleAlertCount (var plateCode: String, var plate: String?, var vehicleName: String, var alertCount: Long)
