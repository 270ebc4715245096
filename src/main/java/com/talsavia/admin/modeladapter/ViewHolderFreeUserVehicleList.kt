/*
 * Caches the text views of one vehicle row, assigned once after inflation and visible only within
 * this module.
 */
package com.talsavia.admin.modeladapter

import android.widget.TextView

internal class ViewHolderFreeUserVehicleList {
    lateinit var txtVehicle: TextView
    lateinit var txtPlate: TextView
    lateinit var txtMake: TextView
    lateinit var txtModel: TextView
    lateinit var txtYear: TextView
    lateinit var txtColor: TextView
}
