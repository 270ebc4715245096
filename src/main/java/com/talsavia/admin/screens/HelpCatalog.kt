/*
 * Holds the eight built-in help slides in fixed order; get returns the page at an index and throws
 * ArrayIndexOutOfBoundsException outside 0 until NumHelp.
 */
package com.talsavia.admin.screens

import com.talsavia.admin.R

class HelpCatalog {

    var HelpPageBuiltInCatalog = arrayOf(
        HelpPage(R.drawable.slider_1),
        HelpPage(R.drawable.slider_2),
        HelpPage(R.drawable.slider_3),
        HelpPage(R.drawable.slider_4),
        HelpPage(R.drawable.slider_5),
        HelpPage(R.drawable.slider_6),
        HelpPage(R.drawable.slider_7),
        HelpPage(R.drawable.slider_8)
    )

    lateinit var helpPages: Array<HelpPage>

    init {
        helpPages = HelpPageBuiltInCatalog
    }

    fun get(i: Int): HelpPage {
        return helpPages[i]
    }

    fun NumHelp(): Int {
        return helpPages.size
    }

}
