/*
 * Holds a place result's geometry, defaulting to a new Geometry.
 */
package com.talsavia.admin.model

class ResponseResult {
    var geometry: Geometry = Geometry()
}
