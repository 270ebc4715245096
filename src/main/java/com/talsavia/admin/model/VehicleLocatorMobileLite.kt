/*
 * Holds a shorter vehicle position record as a plain class, so it gets no generated equals,
 * hashCode or copy; only drv, odo, loc, igOnOff, movOnOff and rfIbCap accept null.
 */
package com.talsavia.admin.model

class VehicleLocatorMobileLite(
    var drv: String?,
    var dtDis: String,
    var ang: Double,
    var lon: Double,
    var lat: Double,
    var odo: Double?,
    var spd: Double,
    var loc: String?,
    var index:Int,
    var igOnOff: String?,
    var movOnOff: String?,
    var rfIbCap: String?,
    var rfIbVal: String,
    var status: String

) {     // Getters always report fixed values; setters only store the field
       /**
        * Writing "Y" here still reads back as "N".
        */
       var disConnected: String = ""
           get() = "N"
       var parkfence: String = ""
           get() = "N"
       var igOn: String = ""
           get() = "Y"
    }
