/*
 * Lists issues already marked resolved, each row showing the issue title and a minus icon that
 * removes it. getView builds a ViewHolderResolvedIssue or reuses the one kept in the row's tag.
 * onDeleteListener gives each icon a click handler that passes that row's issue to the hosting
 * ServiceLineItemDet screen.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.talsavia.admin.R
import com.talsavia.admin.model.IssueLiteMob
import com.talsavia.admin.screens.ServiceLineItemDet

class ResolvedIssueAdapter (private val context: Context, private val adptlist: List<IssueLiteMob> ) : BaseAdapter() {
   val list: List<IssueLiteMob> = adptlist

   override fun getCount(): Int = this.list.size

   override fun getItem(position: Int):IssueLiteMob = list[position]

   override fun getItemId(position: Int): Long {
      return position.toLong()
   }

   override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
      var convertView = convertView
      try
      {
         var holder : ViewHolderResolvedIssue? = null
         // A null convertView means there is no recycled row, so the layout is inflated and its
         // holder stored in the tag; otherwise the tag already holds the holder built earlier.
         if (convertView == null) {
            val mInflater = LayoutInflater.from(context)
            convertView = mInflater.inflate(R.layout.resolved_issue_row, parent, false)
            holder = ViewHolderResolvedIssue()
            holder.txtIssueTitle = convertView!!.findViewById(R.id.txtIssueTitle)
            holder.imgSelect = convertView.findViewById(R.id.imgSelect)
            convertView.tag = holder
         } else {
            holder = convertView.tag as ViewHolderResolvedIssue
         }

         val mob = list[position]
         holder.txtIssueTitle.text = mob.issueTitle
         // The icon's tag only records the issue id; the delete handler looks the issue up in the
         // list by position instead.
         holder.imgSelect.tag = mob.issueId
         holder.imgSelect.setImageResource(R.drawable.ic_circled_minus);
         holder.imgSelect.setOnClickListener(onDeleteListener(position))
      }
      catch (e:Exception){
      }
      return convertView
   }

   // Forwards removal of the clicked issue to the hosting screen
   private fun onDeleteListener(position : Int) : View.OnClickListener
   {
      // The position is captured when getView runs, and the list is read at that index only when
      // the icon is tapped. Nothing happens unless the adapter's context is a ServiceLineItemDet.
      return (View.OnClickListener {
         var mob: IssueLiteMob? = adptlist[position]

         if(context is ServiceLineItemDet &&  null != mob)
         {
            (context as ServiceLineItemDet).onDeleteListener(mob)
         }
      })
   }
}
