/*
 * Holds shared settings in a companion object: preference key strings, a zoom level, two numeric
 * values, and the device SDK level read once when the companion initializes.
 */
package com.talsavia.admin.data

import android.os.Build

class ConstantValues {
    companion object {

        var PRIVATE_MODE = 0
        var CITY_LEVEL_ZOOM = 17f

        val PREF_DEFAULT = "avl-default"
        val PREF_ORG = "avl-org"
        val PREF_SUBSCRI = "avl-suscription"
        val IMMOB_OK = 3

        val PREF_LANG = "avl-lang"

        val PREF_FREE = "avl-freeuser"

        val PREF_FCM = "avl-fcm"
        val CVersion = Build.VERSION.SDK_INT
    }
}
