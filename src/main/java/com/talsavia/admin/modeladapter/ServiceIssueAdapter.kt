/*
 * Lists service issues with a red tick on those already selected and lets taps toggle the
 * selection. getView fills a ViewHolderServiceIssue kept in the row tag, puts the IssueLiteMob in
 * the icon's tag and attaches a new SelectedChangeListner2Assignee. That listener flips the tick
 * and edits lstResolvedIssues.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.talsavia.admin.R
import com.talsavia.admin.model.IssueLiteMob

class ServiceIssueAdapter (private val context: Context, private val adptlist: List<IssueLiteMob> , private val selctdlist: MutableList<IssueLiteMob>?) : BaseAdapter() {
   val list: List<IssueLiteMob> = adptlist
   /**
    * Starts as the same list object as selctdlist, so issues the click handler adds or removes
    * through it are seen by getView's tick check on the next redraw.
    */
   var lstResolvedIssues: MutableList<IssueLiteMob>? = selctdlist

   override fun getCount(): Int = this.list.size

   override fun getItem(position: Int): IssueLiteMob = list[position]

   override fun getItemId(position: Int): Long {
      return position.toLong()
   }

   override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
      var convertView = convertView
      try
      {
         var holder: ViewHolderServiceIssue? = null
         if (convertView == null) {
            val mInflater = LayoutInflater.from(context)
            convertView = mInflater.inflate(R.layout.service_issue_row, parent, false)
            holder = ViewHolderServiceIssue()
            holder.lblServTypeDesc = convertView!!.findViewById(R.id.lblServTypeDesc)
            holder.imgSelect = convertView.findViewById(R.id.imgSelect)
            convertView.tag = holder
         } else {
            holder = convertView.tag as ViewHolderServiceIssue
         }

         val mob = list[position]

         holder.lblServTypeDesc.setText(mob.issueTitle)
         holder.imgSelect.tag = mob
         holder.imgSelect.setImageResource(R.drawable.ic_tick_red);
         // The tick is hidden first and shown only when some selected issue has the same issueId,
         // so a recycled row never keeps the previous row's tick. Matching by id rather than by
         // object lets separately loaded copies count as selected.
         holder.imgSelect.visibility = View.INVISIBLE
         if(selctdlist != null)
         {
            for (item2 in selctdlist)
            {
               if(item2.issueId == mob.issueId)
               {
                  holder.imgSelect.visibility = View.VISIBLE
               }
            }
         }

         if (convertView != null) {
            // A new listener is built on every draw; because all listeners share one adapter
            // reference, this also retargets the ones built earlier.
            convertView.setOnClickListener(SelectedChangeListner2Assignee(this , position))
         }
      }
      catch (e:Exception){
         println(e)
      }
      return convertView
   }
}
