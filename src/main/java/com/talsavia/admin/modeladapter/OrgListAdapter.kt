/*
 * Lists organizations as selectable rows. org_row_item is inflated only when no view is passed in
 * for reuse, and its child views are kept in a ViewHolderOrg stored as the view's tag. Each bind
 * sets the name, marks a selected organization with a green check and a bordered background, and
 * shows the last-login text only when loginDateDisplay is non-null.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.talsavia.admin.R
import com.talsavia.admin.model.Organization

class OrgListAdapter(private val context: Context, private val list: List<Organization>) : BaseAdapter() {

    /**
     * Holds the most recently created or bound row's holder; createViewHolder also writes it.
     */
    var holder:ViewHolderOrg? = null

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Organization {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        try {
            if(convertView == null){
                val layout = LayoutInflater.from(context)
                convertView = layout.inflate(R.layout.org_row_item,parent,false)
                this.holder = createViewHolder(convertView)
                convertView.tag = holder
            }else{
                this.holder = convertView.tag as ViewHolderOrg
            }
            val org = getItem(position)
            // Any value other than true is drawn as unselected. This resets the icon and
            // background a reused view may still show from a selected row.
            if(org.selected == true){
                this.holder?.imgSelect?.setImageResource(R.drawable.ic_checked_green)
                this.holder?.llOrg?.setBackgroundResource(R.drawable.border_org)
            }else
            {
                this.holder?.imgSelect?.setImageResource(R.drawable.ic_circle_outline)
                this.holder?.llOrg?.setBackgroundResource(R.drawable.no_border)
            }
            this.holder?.txtorgName?.setText(org.org_unit_name)
            if(org.loginDateDisplay!=null) {
                this.holder?.txtlastlogged?.visibility = View.VISIBLE
                this.holder?.txtlastlogged?.setText(org.loginDateDisplay)
            }else{
                this.holder?.txtlastlogged?.visibility = View.GONE
            }
        }catch (e:Exception){

        }
        // Binding errors are swallowed. A failed bind returns the view as far as it got, or null
        // if inflation itself failed.
        return convertView
    }


    /**
     * Replaces the shared holder field with a new holder before filling it, so the returned value
     * and the field are the same object.
     */
    fun createViewHolder(v: View):ViewHolderOrg?{
        try{
            holder = ViewHolderOrg()
            holder?.txtorgName = v.findViewById(R.id.txtorgName)
            holder?.txtlastlogged = v.findViewById(R.id.txtlastlogged)
            holder?.imgSelect = v.findViewById(R.id.imgSelect)
            holder?.llOrg = v.findViewById(R.id.llOrg)

        }catch (e:Exception){

        }

        return holder
    }
}
