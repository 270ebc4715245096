/*
 * Click handler for service issue rows: each tap flips the row's tick mark and adds the row's
 * issue to, or removes it from, the adapter's lstResolvedIssues.
 */
package com.talsavia.admin.modeladapter

import android.view.View
import com.talsavia.admin.model.IssueLiteMob

class SelectedChangeListner2Assignee (adpt : ServiceIssueAdapter, position : Int) : View.OnClickListener
{
   companion object {
      /**
       * Kept in the companion object, so all instances share it, and it points at the adapter
       * passed to the most recent constructor.
       */
      lateinit var itsAdapt: ServiceIssueAdapter
   }


   lateinit var holder : ViewHolderServiceIssue

   init {
      itsAdapt = adpt
   }

   var pos : Int = position

   // Toggles the tick mark and keeps the adapter's resolved list in sync
   override fun onClick(view: View) {
      try
      {
         // The clicked view must be a row built by ServiceIssueAdapter, whose tag is its holder
         // and whose imgSelect tag is the row's IssueLiteMob.
         holder = view.tag as ViewHolderServiceIssue

         if (holder.imgSelect.visibility == View.VISIBLE)
         {
            holder.imgSelect.visibility = View.INVISIBLE
            itsAdapt.lstResolvedIssues?.remove(holder.imgSelect.tag as IssueLiteMob)
         }
         else
         {
            holder.imgSelect.visibility = View.VISIBLE
            itsAdapt.lstResolvedIssues?.add(holder.imgSelect.tag as IssueLiteMob)
         }
      }
      catch (e:Exception){
         println(e)
      }


   }

   fun Dispose()
   {

   }
}
