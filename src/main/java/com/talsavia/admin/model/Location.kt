package com.talsavia.admin.model

/**
 * A point of the Google geocoding and places answers.
 */
class Location {
    var lat: Double = 0.0
    var lng: Double = 0.0
}

typealias Northeast = Location
typealias Southwest = Location
typealias Northeast2 = Location
typealias Southwest2 = Location
