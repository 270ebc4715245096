/*
 * Holds dashboard vehicle, alert and loss totals, most paired with a KeyValuePair breakdown list,
 * plus a vehicle report list.
 */
package com.talsavia.admin.model

/**
 * o_alerts is the only non-nullable field, so every construction must supply it.
 */
data class DashBoardView(
    var o_no_of_vehicles: Long?,
    var o_no_of_veh_cur: List<KeyValuePair>?,
    var o_moving_vehicles: Long?,
    var o_moving_veh_cur: List<KeyValuePair>?,
    var o_stopped_vehicles: Long?,
    var o_stopped_veh_cur: List<KeyValuePair>?,
    var o_idling_veh_cur: List<KeyValuePair>?,
    var o_disconnected_devices: Long?,
    var o_disconnected_dev_cur: List<KeyValuePair>?,
    var o_alerts: Long,
    var o_loss: Long?,
    var o_alerts_cur: List<KeyValuePair>?,
    var o_report: List<VehicleListView>?,
    var o_idling:Long?,

)
