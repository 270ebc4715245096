/*
 * Holds one track row's values as given; dur, distMtr and stripColor cannot be null, and the idle
 * spans and locator entries are optional.
 */
package com.talsavia.admin.model

/**
 * idleLst and vLocator default to null, so constructor calls may leave them out.
 */
class TrackListMob
    (
    var pCode:String?,
    var frmLoc:String?,
    var toLoc:String?,
    var frmTm:String?,
    var toTm:String?,
    var day:String?,
    var sta:String?,
    var frmQTm:String?,
    var toQTm:String?,
    var isPoiF:String?,
    var isPoiT:String?,
    var dist: Double?,
    var dur: Double,
    var durFor: String?,
    var maxSp:Double?,
    var distMtr:Long,
    var idlDurFor: String?,
    var stripColor: String,
    var idleLst: List<TrackIdle>?= null,
    var vLocator:List<VehicleLocatorMobileLite>?= null
)
