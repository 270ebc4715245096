/*
 * Groups a geocoded place's bounds, location, location type and viewport, each non-null by
 * default.
 */
package com.talsavia.admin.model

class Geometry {
    var bounds: Bounds = Bounds()
    var location: Location = Location()
    var location_type = ""
    var viewport: Viewport = Viewport()
}
