/*
 * Pages through a list of bitmaps in a ViewPager, creating one ImageView per page and using that
 * view itself as the page key. Views are added to saveimg when instantiated and removed when
 * destroyed, so the list holds the pages currently alive.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

class BillPageAdapter(private  val mContext:Context,private val bill_bmp:MutableList<Bitmap>):PagerAdapter() {

    var saveimg = listOf<ImageView>()
    override fun getCount(): Int {
         return bill_bmp.size
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {

           val imageView = ImageView(mContext)
            try {
                if (bill_bmp[position] != null){
                    imageView.setImageBitmap(bill_bmp[position])
                    imageView.visibility = View.VISIBLE
                    imageView.setTag(position)
                    saveimg += imageView
                    collection.addView(imageView)
                }
            }catch (ex: Exception){
                println(ex)
            }

        // The same view object is returned so isViewFromObject can match it by equality.
        return imageView
    }

        fun imageView_LongClick(){

    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
        // view is the ImageView returned by instantiateItem, so the cast holds.
        saveimg -= view as ImageView
    }
}
