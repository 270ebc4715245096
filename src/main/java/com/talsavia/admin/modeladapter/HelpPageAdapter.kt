/*
 * Shows one full-page image per help entry in a ViewPager. The page count comes from
 * helpCatalog.NumHelp(), and each page's image comes from helpCatalog.get(position).imageId.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talsavia.admin.screens.HelpCatalog

class HelpPageAdapter(private val context: Context, private val helpCatalog: HelpCatalog) : PagerAdapter() {


    var viewPager : ViewPager? = null;
    override fun getCount(): Int {
        return helpCatalog.NumHelp();
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Pages are the ImageViews themselves, because instantiateItem returns the view as its key
        // object.
        return view == obj
    }



    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var imageView = ImageView(context)
        try{
             // If loading the image throws, the view is not added to the container but is still
             // returned as the page key.
             imageView.setImageResource(helpCatalog.get(position).imageId)
            container.addView(imageView)
        }catch (e:Exception){
            println(e)
        }
        return imageView
    }

    override fun destroyItem(container: ViewGroup,
                             position: Int,
                             view: Any) {
        try{
            container.removeView(view as View)
        }catch (e:Exception){

        }

    }
}
