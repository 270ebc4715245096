/*
 * Lists users by display name, one TextView row each. getView inflates a row only when no recycled
 * view is given, then writes the item's displayName into its txtUserName view. Exceptions during
 * binding are printed to standard output rather than rethrown.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.talsavia.admin.R
import com.talsavia.admin.model.Users

class UsersAdapter(private val context: Context, private val list: List<Users>) :
    BaseAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Users {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.users_name, parent, false)

            }


            val item = list[position]
            // The safe calls skip the text update when the row or the TextView is null, which
            // leaves the row blank.
            convertView?.findViewById<TextView>(R.id.txtUserName)?.apply {
                this.text = item.displayName
            }



        }catch (e:Exception){
            System.out.println(""+e)
        }

        return convertView
    }





}
