/*
 * Lists checkup forms by name and flags disabled ones with a visible label, reusing rows through a
 * tagged ViewHolderCheckUpForm. Clicks are routed only to a CheckupFormList screen. Tapping the
 * name of a form marked "Y" stores its name in SharedUtilityFunctions.gblformName and opens it by
 * id. Tapping the label stores the name and asks the screen to assign the form to a vehicle.
 */
package com.talsavia.admin.modeladapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.model.CheckUpForm
import com.talsavia.admin.screens.CheckupFormList

class CheckUpFormAdapter (private val context: Context, private val list: List<CheckUpForm>) :
    BaseAdapter(){

    class ViewHolderCheckUpForm {
        lateinit var txtFormName: TextView
        lateinit var txtCheckupformEnable: TextView

    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): CheckUpForm {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        try {
            var holder:ViewHolderCheckUpForm
            if(convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.checkupform_list_row_item, parent, false)
                holder = ViewHolderCheckUpForm()
                holder.txtFormName = convertView.findViewById(R.id.txtCheckupformName) as TextView
                holder.txtCheckupformEnable = convertView.findViewById(R.id.txtCheckupformEnable) as TextView
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolderCheckUpForm
            }

            val checkUpForm = list[position]
            holder.txtFormName.text = checkUpForm.formName

            // Exactly "N" shows the label; any other value hides it with INVISIBLE, which keeps
            // its space in the row.
            if (checkUpForm.checkupFormEnabled == "N")
                holder.txtCheckupformEnable.visibility = View.VISIBLE
            else
                holder.txtCheckupformEnable.visibility = View.INVISIBLE


            // Listeners are set on every bind, so a recycled row always acts on its current
            // position.
            holder.txtFormName.setOnClickListener{

                if(context is CheckupFormList) {
                    val checkUpForm: CheckUpForm? = list[position]
                    // equals on a nullable String returns false for null, so a form with no flag
                    // is not opened.
                    if (checkUpForm?.checkupFormEnabled.equals("Y")) {
                        val formId = checkUpForm?.formId.toString()
                        val formName = checkUpForm?.formName

                        if (formName != null)
                            SharedUtilityFunctions.gblformName = formName

                        val act = context
                        act.lvCheckupFormList_ItemClick(formId)
                    }
                }
            }

            // INVISIBLE views get no touch events, so this label can only be tapped for forms
            // marked "N".
            holder.txtCheckupformEnable.setOnClickListener{

                if(context is CheckupFormList) {
                    val checkUpForm: CheckUpForm? = list[position]

                    if (checkUpForm != null) {
                        val formName = checkUpForm.formName
                        if (formName != null)
                            SharedUtilityFunctions.gblformName = formName
                    }

                    if (checkUpForm != null) {
                        val formId = checkUpForm.formId
                        if(formId != null)
                            // Nothing is assigned when formId is null, though the name has already
                            // been stored.
                            context.assignCheckUpFormToVehicle(formId)
                    }
                }
            }

        } catch (ex: Exception) {
            // Errors are printed, and the row is returned in whatever state it reached.
            println(ex)
        }

        return convertView
    }
}
