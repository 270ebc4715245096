/*
 * Holds one idle span's from-time and to-time text and its duration.
 */
package com.talsavia.admin.model

class TrackIdle
    (
    var frmTm:String,
    var toTm:String,
    var dur: Double
)
