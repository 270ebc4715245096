/*
 * Binds a list of CheckUpFormLog entries to list rows, one row per entry, and uses each entry's
 * position as its item id. When no recycled view is passed in, getView inflates
 * checkuplist_rowitem, looks up the eight child views once, and stores them in a
 * ViewHolderCheckUpFormLog kept as the row's tag. A recycled row instead gets its holder back from
 * the tag. Every call then copies the entry's name, user, submitted date, duration and counts into
 * that holder's views. btnGotoReview is looked up but never given a value here.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.talsavia.admin.R
import com.talsavia.admin.model.CheckUpFormLog

class CheckUpLogAdapter(private val context: Context, private val list: List<CheckUpFormLog>) : BaseAdapter() {

    /**
     * Caches a row's child views so a reused row skips findViewById; each inflated row owns
     * exactly one holder, reached through its tag.
     */
    class ViewHolderCheckUpFormLog {
        lateinit var txtDuration: TextView
        lateinit var txtImageCount: TextView
        lateinit var txtSubmittedOn: TextView
        lateinit var txtFormName: TextView
        lateinit var txtUserName: TextView
        lateinit var btnGotoReview: ImageView
        lateinit var txtFailedItmCount: TextView
        lateinit var txtCommentCount: TextView

    }

    override fun getCount(): Int {
        return list.size
    }
    override fun getItem(position: Int): CheckUpFormLog {
        return list[position]
    }
    /**
     * The id is just the index, so the row at position 3 gets id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

     override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val formLog: ViewHolderCheckUpFormLog
        var newConvertView: View? = convertView
         try{
                if (newConvertView == null) {
                    val layoutInflater = LayoutInflater.from(context)
                    // Passing parent with attachToRoot false gives the row layout params from the
                    // parent without adding it; the list adds the returned view itself.
                    newConvertView = layoutInflater.inflate(R.layout.checkuplist_rowitem, parent, false)
                    formLog = ViewHolderCheckUpFormLog()

                    formLog.txtFormName = newConvertView.findViewById<View>(R.id.txtFormName) as TextView
                    formLog.txtUserName = newConvertView.findViewById<View>(R.id.txtUserName) as TextView
                    formLog.txtSubmittedOn = newConvertView.findViewById<View>(R.id.txtSubmittedOn) as TextView
                    formLog.txtDuration = newConvertView.findViewById<View>(R.id.txtDuration) as TextView
                    formLog.txtFailedItmCount = newConvertView.findViewById<View>(R.id.txtFailedItmCount) as TextView
                    formLog.txtCommentCount = newConvertView.findViewById<View>(R.id.txtCommentCount) as TextView
                    formLog.txtImageCount = newConvertView.findViewById<View>(R.id.txtImageCount) as TextView
                    formLog.btnGotoReview = newConvertView.findViewById<View>(R.id.btnGotoReview) as ImageView


                    // The else branch relies on this tag, so a recycled view must have been built
                    // by this method or the cast below fails.
                    newConvertView.tag = formLog
                } else {
                    formLog = newConvertView.tag as ViewHolderCheckUpFormLog
                }
                // Every field is rewritten on each call, because a recycled row still shows the
                // previous entry's values.
                val checkUpFormLog = list[position]
                formLog.txtFormName.text = checkUpFormLog.formName
                formLog.txtUserName.text = checkUpFormLog.userName
                formLog.txtSubmittedOn.text = checkUpFormLog.submittedOnFormated
                formLog.txtDuration.text = checkUpFormLog.duration
                // A null failedItems shows as "0", the same as an empty list.
                formLog.txtFailedItmCount.text = (checkUpFormLog.failedItems?.size ?: 0).toString()
                // Counts are turned into strings first; an Int passed to setText would be read as
                // a string resource id.
                formLog.txtCommentCount.text = checkUpFormLog.commentCount.toString()
                formLog.txtImageCount.text = checkUpFormLog.photoCount.toString()

        }
         catch (ex: Exception){


         }

        return newConvertView
    }
}
