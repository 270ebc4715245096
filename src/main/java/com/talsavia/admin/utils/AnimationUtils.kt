package com.talsavia.admin.utils

import android.view.View
import com.talsavia.admin.R

/**
 * Slides the app's pop-up panels in from and out to the bottom of the screen.
 */
object AnimationUtils {
    fun slideUp(view: View) {
        view.visibility = View.VISIBLE
        view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(view.context, R.anim.slide_up))
    }

    fun slideDown(view: View) {
        view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(view.context, R.anim.slide_down))
        view.visibility = View.GONE
    }

    /** Drops a list open below its field. */
    fun slideDownList(view: View) {
        view.visibility = View.VISIBLE
    }
}
