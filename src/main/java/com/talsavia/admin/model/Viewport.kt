/*
 * Groups a northeast and a southwest value, both default-constructed so neither starts null.
 */
package com.talsavia.admin.model

class Viewport {
    var northeast: Northeast2 = Northeast2()
    var southwest: Southwest2 = Southwest2()
}
