/*
 * Shows a list of checkup item photo bitmaps, where entries flagged isAddicon are drawn centered.
 * The first time a row is inflated, the scale type from the row layout is saved, and later it is
 * put back on normal photos. This way a recycled row that last showed an add icon does not keep
 * CENTER scaling.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.talsavia.admin.R
import com.talsavia.admin.model.PhotoGal

class CheckupItmPhotoGalAdapter(var c: Context, arr: List<PhotoGal>) : BaseAdapter() {
    var items: List<PhotoGal> = arr
    private var photoScaleType: ImageView.ScaleType? = null

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any? {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View? {
        var rowView = view
        if (view == null) {
            val inflater = c.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Inflating with a null parent means the row root's layout_ attributes are not applied
            // to it.
            rowView = inflater.inflate(R.layout.checkupitm_photogal_rowitm, null)
        }
        val imageView = rowView?.findViewById<View>(R.id.imgCheckupItmPhoto) as ImageView?

        if (view == null && imageView != null)
            // Captured only from newly inflated rows, so it is the layout's own scale type and
            // never a CENTER value left by an add icon.
            photoScaleType = imageView.scaleType

        imageView?.setImageBitmap(items[position].photo)

        // Only add-icon entries set CENTER. Other entries get the scale type the row layout
        // gives the view.
        if (items[position].isAddicon)
            imageView?.scaleType = ImageView.ScaleType.CENTER
        else
            photoScaleType?.let { imageView?.scaleType = it }

        return rowView
    }
}
