/*
 * Lists the choices of a checkup form, one row per CheckUpFormChoiceItem, each showing the choice
 * text and a Pass or Fail label. There is no view holder, so each getView call looks up both
 * TextViews again with findViewById.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talsavia.admin.R
import com.talsavia.admin.model.CheckUpFormChoiceItem

class ChoiceAdapter(
    private val context: Context,
    private val list: List<CheckUpFormChoiceItem>
) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): CheckUpFormChoiceItem = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var view = convertView
        try {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.choices_rowitem, parent, false)
            }

            val checkUpFormChoiceItem = list[position]

            view?.findViewById<TextView>(R.id.txtChoicename)?.text =
                checkUpFormChoiceItem.choiceText

            // markasFailIfChoosen is compared to "true" without regard to case, so "TRUE" also
            // means Fail. A null value or any other text shows Pass.
            view?.findViewById<TextView>(R.id.txtPassFail)?.text =
                if (checkUpFormChoiceItem.markasFailIfChoosen?.lowercase() == "true")
                    "Fail" else "Pass"

            // Both branches set a colour so that a reused row never keeps the red or green of the
            // choice it showed before.
            val isFail = checkUpFormChoiceItem.markasFailIfChoosen?.lowercase() == "true"

            if (isFail) {
                view?.findViewById<TextView>(R.id.txtPassFail)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
            } else {
                view?.findViewById<TextView>(R.id.txtPassFail)
                    ?.setTextColor(ContextCompat.getColor(context, R.color.colorGreen))
            }

        } catch (e: Exception) {
            println(e)
        }

        return view
    }
}
