/*
 * Wraps one drawable resource id for a help slide image.
 */
package com.talsavia.admin.screens

class  HelpPage {

    var imageId = 0


    constructor(`in`: Int = 0) {
        imageId = `in`
    }

    val imageID: Int
        get() = imageId

}
