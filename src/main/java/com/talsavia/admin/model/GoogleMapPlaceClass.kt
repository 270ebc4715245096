/*
 * Holds place predictions, starting as an empty list, and a status string.
 */
package com.talsavia.admin.model

import java.util.ArrayList

class GoogleMapPlaceClass {
    var predictions: List<Prediction> = ArrayList()
    var status: String? = ""
}
