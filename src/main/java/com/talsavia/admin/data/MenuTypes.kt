/*
 * Gives each menu entry a fixed integer id, held as read-only companion values so callers compare
 * against them without an instance; the ids lie between 353 and 373 with gaps.
 */
package com.talsavia.admin.data

class MenuTypes{
    companion object {
        val mMapview = 354
        val mVehicleInfo = 353
        val mAlerts = 356
        val mServiceMaintanance = 355
        val sInfoImmobize = 361
        val sInfoOdoUpdate = 358
        val sInfoTripeDetails = 359
        val sInfoUsage = 360
        val sMapHistory = 363
        val sMapGeoFence = 364
        val sServiceReminder = 367
        val sRenewalReminder = 368
        val sServiceLog = 369
        val sFuelLog = 370
        val sCheckupLog = 372
        val sIssues = 373
    }
}
