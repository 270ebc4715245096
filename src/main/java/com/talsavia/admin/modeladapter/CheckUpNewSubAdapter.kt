/*
 * Renders a list of CheckUpFormItem entries, where each row is shown either as a section header or
 * as a form item with a forward arrow, chosen by the entry's fieldId. Each position reports its
 * own view type, so a convertView handed back for a position was built for that same position.
 * getView inflates checkup_newsubmission_row_item and caches its views in a tag-held holder on
 * first use. It resets the text and visibility of all three parts on every call.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talsavia.admin.R
import com.talsavia.admin.model.CheckUpFormItem

class CheckUpNewSubAdapter( private val context: Context,
                            private val list: List<CheckUpFormItem>, ) : BaseAdapter() {
    class ViewHolderCheckUpFormItem {
        lateinit var txtSecHeader: TextView
        lateinit var txtFormItemName: TextView
        lateinit var btnForward: ImageView
        lateinit var llFormItem: LinearLayout
    }

    override fun getCount(): Int {
        return list.size
    }
    override fun getItem(position: Int): CheckUpFormItem {
        return list[position]
    }
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Every row gets its own view type, so rows are never recycled into each other
    override fun getViewTypeCount(): Int {
        // ListView needs at least one type, so an empty list reports 1; a list of 5 items reports
        // 5 types, numbered 0 to 4. ListView reads this value when the adapter is set.
        return if (count > 0) count else 1
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position keeps every type within 0..count-1, which the type count above
        // requires.
        return position
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val formItem: ViewHolderCheckUpFormItem
        var newConvertView: View? = convertView
        try{
            if (newConvertView == null) {
                val layoutInflater = LayoutInflater.from(context)
                newConvertView = layoutInflater.inflate(R.layout.checkup_newsubmission_row_item, parent, false)
                formItem = ViewHolderCheckUpFormItem()
                formItem.txtSecHeader = newConvertView.findViewById<View>(R.id.txtSecHeader) as TextView
                formItem.txtFormItemName = newConvertView.findViewById<View>(R.id.txtFormItemName) as TextView
                formItem.btnForward = newConvertView.findViewById<View>(R.id.btnForward) as ImageView
                formItem.llFormItem = newConvertView.findViewById<View>(R.id.llFormItem) as LinearLayout
                newConvertView.setTag(formItem)
            } else {
                formItem = newConvertView.getTag() as ViewHolderCheckUpFormItem
            }
            val checkUpFormItem: CheckUpFormItem? = list[position]
            // Both text views get the same name; the visibility settings below decide which one
            // shows.
            formItem.txtSecHeader.text = checkUpFormItem?.formItemName
            formItem.txtFormItemName.text = checkUpFormItem?.formItemName
            // Only the exact value "sectionheader" makes a header; a null item or any other
            // fieldId takes the else branch. Both branches set all three visibilities, so a row
            // never keeps its earlier layout.
            if (checkUpFormItem?.fieldId == "sectionheader") {
                formItem.txtSecHeader.visibility = View.VISIBLE
                formItem.llFormItem.visibility =View.GONE
                formItem.btnForward.visibility = View.GONE
            }else{
                formItem.txtSecHeader.visibility = View.GONE
                formItem.llFormItem.visibility = View.VISIBLE
                formItem.btnForward.visibility = View.VISIBLE

            }
        }catch (ex: Exception){
            // The exception is printed to standard output, and whatever view exists so far is
            // still returned.
            println(ex)
        }
        return newConvertView
    }
}
