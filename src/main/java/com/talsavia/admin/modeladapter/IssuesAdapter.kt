/*
 * Binds a list of Issue records to swipeable ListView rows, and reuses each row's view lookups
 * through a holder stored in the view's tag. getView sets text, colours and visibility from the
 * issue's due date, odometer due, status and archive flag. It then picks which swipe buttons
 * appear and what they say. A button tap reads the button's current label to decide the requested
 * status and passes the issue id to the hosting IssuesList screen when the context is one; a tap
 * on the front of the row passes the whole issue. All rows share swipeList, so starting to open
 * one row closes the others recorded as opened.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.core.content.ContextCompat

import com.daimajia.swipe.SwipeLayout
import com.talsavia.admin.R
import com.talsavia.admin.model.Issue
import com.talsavia.admin.screens.IssuesList

class IssuesAdapter(
        private val context: Context,
        private val list: List<Issue>
) : BaseAdapter() {

    /**
     * Holds the SwipeLayouts that have reached the open state, each added once; nothing in this
     * class removes entries, and the list is walked whenever another row starts opening.
     */
    var swipeList = ArrayList<SwipeLayout>()

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Issue = list[position]

    /**
     * The id is the position itself, so it follows the slot in the list rather than the issue.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * The whole bind runs inside a try; any exception is printed and the view is returned as it
     * stands, which is still null if a fresh row failed to inflate.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var view = convertView
        val holder: ViewHolderIssue

        try {
            // A recycled row already carries its holder in the tag, so the findViewById lookups
            // run only once per inflated row.
            if (view != null) {
                holder = view.tag as ViewHolderIssue
            } else {
                // attachToRoot is false because the ListView attaches the returned row itself.
                view = LayoutInflater.from(context).inflate(R.layout.issues_rowitem, parent, false)
                holder = ViewHolderIssue()
                holder.txtIssue = view.findViewById(R.id.txtIssue)
                holder.txtStatusVal = view.findViewById(R.id.txtStatusVal)
                holder.txtAssigned = view.findViewById(R.id.txtAssigned)
                holder.txtDueDate = view.findViewById(R.id.txtDueDate)
                holder.txtOdoDue = view.findViewById(R.id.txtOdoDue)
                holder.imgIssueDot = view.findViewById(R.id.imgIssueDot)
                holder.lblDue = view.findViewById(R.id.lblDue)
                holder.lblAssigned = view.findViewById(R.id.lblAssigned)
                holder.imgStatDot = view.findViewById(R.id.imgStatDot)
                holder.btnllClosewithNote = view.findViewById(R.id.btnllClosewithNote)
                holder.btnClosewithNote = view.findViewById(R.id.btnClosewithNote)
                holder.btntxtClosewithNote = view.findViewById(R.id.btntxtClosewithNote)
                holder.btnllArchive = view.findViewById(R.id.btnllArchive)
                holder.btnArchive = view.findViewById(R.id.btnArchive)
                holder.btntxtArchive = view.findViewById(R.id.btntxtArchive)
                holder.pbSpinnerArchive = view.findViewById(R.id.pbSpinnerArchive)
                holder.btnllResolveOpen = view.findViewById(R.id.btnllResolveOpen)
                holder.btnResolveOpen = view.findViewById(R.id.btnResolveOpen)
                holder.btntxtResolveOpen = view.findViewById(R.id.btntxtResolveOpen)
                holder.pbSpinnerResolveOpen = view.findViewById(R.id.pbSpinnerResolveOpen)
                holder.listviewfront = view.findViewById(R.id.ll_front)
                holder.llDueDate = view.findViewById(R.id.llDueDate)
                holder.llAssigned = view.findViewById(R.id.llAssigned)

                view.tag = holder
            }

            val item = list[position]
            // Both spinners are reset here because a recycled row may still show one from a tap
            // made on the issue it showed before.
            holder.pbSpinnerArchive.visibility = View.INVISIBLE
            holder.pbSpinnerResolveOpen.visibility = View.INVISIBLE
            holder.txtIssue.text = item.issueTitle
            holder.txtStatusVal.text = item.status

            // Only null hides the assignee label, value and dot; an empty string still counts as
            // assigned.
            if (item.assignee != null) {
                holder.txtAssigned.text = item.assignee
                holder.txtAssigned.visibility = View.VISIBLE
                holder.lblAssigned.visibility = View.VISIBLE
                holder.imgStatDot.visibility = View.VISIBLE
            } else {
                holder.txtAssigned.visibility = View.GONE
                holder.lblAssigned.visibility = View.GONE
                holder.imgStatDot.visibility = View.GONE
            }

            // imgIssueDot is hidden whenever either due value is missing and shown only when both
            // exist. Example: date present and odometer empty gives the date with a leading space
            // and lblDue visible, then the odometer branch hides the dot.
            if (!item.dueDateDisplay.isNullOrEmpty()) {
                holder.lblDue.visibility = View.VISIBLE
                holder.txtDueDate.text = " " + (item.dueDateDisplay ?: "")
                holder.txtDueDate.visibility = View.VISIBLE
            } else {
                holder.imgIssueDot.visibility = View.GONE
                holder.txtDueDate.text = ""
                holder.txtDueDate.visibility = View.GONE
            }

            // The odometer view's visibility is never changed in this method; when there is no
            // odometer value only its text is cleared.
            if (!item.dueOdoDisplay.isNullOrEmpty()) {
                holder.lblDue.visibility = View.VISIBLE
                holder.txtOdoDue.text = " " + (item.dueOdoDisplay ?: "")
            } else {
                holder.imgIssueDot.visibility = View.GONE
                holder.txtOdoDue.text = ""
            }

            if (!item.dueDateDisplay.isNullOrEmpty() && !item.dueOdoDisplay.isNullOrEmpty()) {
                holder.imgIssueDot.visibility = View.VISIBLE
            }

            // With neither due value, the date slot is reused for the not-set text, and the label
            // and dot are hidden.
            if (item.dueDateDisplay.isNullOrEmpty() && item.dueOdoDisplay.isNullOrEmpty()) {
                holder.txtDueDate.visibility = View.VISIBLE
                holder.imgIssueDot.visibility = View.GONE
                holder.lblDue.visibility = View.GONE
                holder.txtDueDate.text = context.getString(R.string.lang_due_notset)
            }

            when {
                // Due soon is checked before overdue, so a row flagged "Y" on both shows orange.
                // Only the exact string "Y" matches; any other value, null included, gets the
                // default colour.
                item.dateDueSoon == "Y" -> holder.txtDueDate.setTextColor(ContextCompat.getColor(context, R.color.colorOrange))
                item.isDateDue == "Y" -> holder.txtDueDate.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
                else -> holder.txtDueDate.setTextColor(ContextCompat.getColor(context, R.color.colorListItemVal))
            }

            when {
                // Same order for the odometer: the due-soon flag takes priority over the due flag.
                item.odoDueSoon == "Y" -> holder.txtOdoDue.setTextColor(ContextCompat.getColor(context, R.color.colorOrange))
                item.isOdoDue == "Y" -> holder.txtOdoDue.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
                else -> holder.txtOdoDue.setTextColor(ContextCompat.getColor(context, R.color.colorListItemVal))
            }

            // A resolved or closed issue overrides the due display set above. The label becomes
            // the resolved/closed text, the date slot shows the status change date, and the
            // odometer value is cleared. If statuschangedOnStr is shorter than 10 characters,
            // it is shown whole.
            if (item.status == "Resolved" || item.status == "Closed") {
                holder.txtDueDate.visibility = View.VISIBLE
                holder.lblDue.visibility = View.VISIBLE
                holder.imgIssueDot.visibility = View.GONE
                holder.lblDue.text = context.getString(R.string.lang_resolved_closed)
                // Show only the date part of the status change timestamp
                holder.txtDueDate.text = item.statuschangedOnStr?.take(10)

                holder.txtOdoDue.text = ""
            } else {
                // The label is set back for rows that are not resolved or closed, since a recycled
                // row may still hold the resolved/closed text.
                holder.lblDue.text = context.getString(R.string.lang_due)
            }

            // view is non-null on both paths here, so the swipe layout is looked up and the holder
            // stored again on every bind; LayDown keeps the buttons underneath fixed while the
            // front slides.
            if (view != null) {
                holder.swipeLayout = view.findViewById(R.id.swipe_layout)
                view.tag = holder

                holder.swipeLayout.showMode = SwipeLayout.ShowMode.LayDown
            }

            context.isRestricted()

            // Archived rows show only the unarchive button. Unarchived resolved or closed rows
            // offer Open and Archive, and unarchived "Opened" rows offer Resolve, Archive and
            // close with note. Any other mix, such as a null flag or another status, leaves the
            // buttons as the recycled row had them.
            if (item.isArchived == "Y") {
                holder.btnllClosewithNote.visibility = View.GONE
                holder.btnllResolveOpen.visibility = View.GONE
                holder.btntxtArchive.text = context.getString(R.string.lang_unarchive)
                holder.btnArchive.setImageResource(R.drawable.ic_unarchive)
            } else if (item.isArchived == "N" && (item.status == "Resolved" || item.status == "Closed")) {
                holder.btnllClosewithNote.visibility = View.GONE
                holder.btnllResolveOpen.visibility = View.VISIBLE
                holder.btntxtResolveOpen.text = context.getString(R.string.lang_open)
                holder.btnResolveOpen.setImageResource(R.drawable.ic_issue_open)
                holder.btntxtArchive.text = context.getString(R.string.lang_archive)
                holder.btnArchive.setImageResource(R.drawable.ic_archive_white)
            } else if (item.isArchived == "N" && item.status == "Opened") {
                holder.btnllResolveOpen.visibility = View.VISIBLE
                holder.btntxtResolveOpen.text = context.getString(R.string.lang_resolve)
                holder.btnResolveOpen.setImageResource(R.drawable.ic_tick_white_small)
                holder.btntxtArchive.text = context.getString(R.string.lang_archive)
                holder.btnArchive.setImageResource(R.drawable.ic_archive_white)
                holder.btnllClosewithNote.visibility = View.VISIBLE
            }

            // Each button is wired on its icon, container and label so a tap anywhere on it
            // counts; position and holder are captured on each bind, so a rebind replaces the old
            // listeners.
            holder.btnClosewithNote.setOnClickListener(onClosewithNoteListener(position, holder))
            holder.btnllClosewithNote.setOnClickListener(onClosewithNoteListener(position, holder))
            holder.btntxtClosewithNote.setOnClickListener(onClosewithNoteListener(position, holder))

            holder.btnArchive.setOnClickListener(onArchiveUnArchiveListener(position, holder))
            holder.btnllArchive.setOnClickListener(onArchiveUnArchiveListener(position, holder))
            holder.btntxtArchive.setOnClickListener(onArchiveUnArchiveListener(position, holder))

            holder.btnResolveOpen.setOnClickListener(onResolveOpenListener(position, holder))
            holder.btnllResolveOpen.setOnClickListener(onResolveOpenListener(position, holder))
            holder.btntxtResolveOpen.setOnClickListener(onResolveOpenListener(position, holder))

            holder.listviewfront.setOnClickListener { onListViewFrontClickListener(position, holder) }

            setSwipeViewFeatures(holder.swipeLayout)
        } catch (ex: Exception) {
            println(ex)
        }

        return view
    }

    /**
     * Sends the issue id for close with note; nothing happens if the id is null or the context is
     * not an IssuesList.
     */
    private fun onClosewithNoteListener(position: Int, holder: ViewHolderIssue): View.OnClickListener {
        return View.OnClickListener {
            val item = list[position]
            if (context is IssuesList && item != null) {
                item.issueId?.let {
                    (context as IssuesList).onClosewithNoteListener(it)
                }
            }
        }
    }

    /**
     * The archive spinner is shown before any check, and the next bind of the row hides it again.
     * The requested state comes from the label: if it equals the archive string, "Y" is sent, and
     * any other label (the unarchive text) sends "N".
     */
    private fun onArchiveUnArchiveListener(position: Int, holder: ViewHolderIssue): View.OnClickListener {
        return View.OnClickListener {
            holder.pbSpinnerArchive.visibility = View.VISIBLE
            val item = list[position]
            var strArchiveStaus: String
            if (context is IssuesList) {
                strArchiveStaus =
                    if (holder.btntxtArchive.text == context.getString(R.string.lang_archive)) "Y" else "N"

                if (item != null) {
                    item.issueId?.let {
                        (context as IssuesList).onArchiveUnArchiveListener(it, strArchiveStaus)
                    }
                }
            }
        }
    }

    /**
     * A Resolve label sends the resolved string and any other label sends the opened string, both
     * read from resources, so the status value passed depends on the active locale's strings.
     */
    private fun onResolveOpenListener(position: Int, holder: ViewHolderIssue): View.OnClickListener {
        return View.OnClickListener {
            holder.pbSpinnerResolveOpen.visibility = View.VISIBLE
            val item = list[position]
            var strResolveOpenStaus: String
            strResolveOpenStaus =
                if (holder.btntxtResolveOpen.text == context.getString(R.string.lang_resolve)) context.getString(R.string.lang_resolved) else context.getString(R.string.lang_opened)

            if (context is IssuesList && item != null) {
                item.issueId?.let {
                    (context as IssuesList).onResolveOpenListener(it, strResolveOpenStaus)
                }
            }
        }
    }

    /**
     * Passes the whole Issue, not just its id, to the screen for a tap on the front surface.
     */
    fun onListViewFrontClickListener(position: Int, holder: ViewHolderIssue) {
        val item = list[position]
        if (context is IssuesList && item != null) {
            (context as IssuesList).onListViewFrontClick(item)
        }
    }

    /**
     * Old listeners are removed first because the same recycled SwipeLayout comes through on every
     * bind and would otherwise gather duplicates.
     */
    fun setSwipeViewFeatures(swipeLayout: SwipeLayout) {
        try {
            swipeLayout.removeAllSwipeListener()
            swipeLayout.addSwipeListener(object : SwipeLayout.SwipeListener {
                // Starting to open one row closes every other recorded row with animation.
                // Example: row A is open and row B starts opening, so A closes and B opens.
                override fun onStartOpen(layout: SwipeLayout) {
                    for (swipe in swipeList) {
                        if (swipe != layout) swipe.close(true)
                    }
                    layout.open(true)
                }

                override fun onOpen(layout: SwipeLayout) {
                    // A layout is recorded only once it has finished opening, and only once.
                    if (!swipeList.contains(layout)) swipeList.add(layout)
                }

                override fun onClose(layout: SwipeLayout) {}
                override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {}
                override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {}
                override fun onStartClose(layout: SwipeLayout) {}
            })
        } catch (ex: Exception) {
            println("Exception occurred: $ex")
        }
    }
}
