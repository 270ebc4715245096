/*
 * Carries one waypoint's fields; as a data class, equals and hashCode use all fifteen mutable
 * properties, so changing one changes its hash.
 */
package com.talsavia.admin.model

data class WayPoint(
    var slno: Int?,
    var wayPointId: Long?,
    var wayPointName: String?,
    var wayPointBuffer: Int,
    var wayPointLat: Float,
    var wayPointLng: Float,
    var wayPointCategory: Long?,
    var polyGeometry: String,
    var lngXY: Float,
    var latXY: Float,
    var lngXY1: Float,
    var latXY1: Float,
    var zoneType: String?,
    var noGoZone: String?,
    var speed: Int?
)
