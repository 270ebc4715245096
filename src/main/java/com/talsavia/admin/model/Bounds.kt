/*
 * Groups a northeast and a southwest corner, each created empty by default.
 */
package com.talsavia.admin.model

class Bounds {
    constructor(){}
    var northeast:Northeast = Northeast()
    var southwest:Southwest = Southwest()
}
