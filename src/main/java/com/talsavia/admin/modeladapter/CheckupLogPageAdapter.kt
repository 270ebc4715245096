package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.talsavia.admin.model.PhotoGal

class CheckupLogPageAdapter(
    private val mContext: Context,
    private val bill_bmp: List<PhotoGal>
) : PagerAdapter() {
    var saveimg: List<ImageView> = listOf()

    override fun getCount(): Int {
        return bill_bmp.size
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val imageView = ImageView(mContext)
        try {
            // A null photo yields an ImageView that is never added to the container but is still
            // returned as the page object.
            if (bill_bmp[position].photo != null) {
                imageView.setImageBitmap(bill_bmp[position].photo)
                imageView.visibility = View.VISIBLE
                imageView.tag = position
                // Every page that is shown is appended here, and is removed again when the pager
                // destroys it.
                saveimg += imageView
                collection.addView(imageView)
            }
        } catch (e: Exception) {
            println(e)
        }
        return imageView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The page object is the ImageView itself.
        return view == obj
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        // Destroyed pages are taken out of the container and the saved list
        collection.removeView(view as View)
        saveimg = saveimg.filter { it !== view }
    }

    fun imageView_LongClick() {
    }
}
