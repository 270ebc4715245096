package com.talsavia.admin.utils

import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.talsavia.admin.databinding.ProgressDialogViewBinding

/**
 * Shared screen helpers: the connection check, the progress dialog and the error alert.
 */
class GeneralUtil {
    companion object Factory {
        /** Text of the last live-location share message. */
        var txtMsg: String = ""
        /** Message shown when a share link can't be had. */
        var strUsrMsg: String? = null

        fun isNetworkAvailable(context: Context): Boolean {
            val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return connectivity.activeNetworkInfo?.isConnected == true
        }

        /** A progress dialog with the message; the caller shows and dismisses it. */
        fun setProgressDialog(context: Context, msg: String): AlertDialog {
            val view = ProgressDialogViewBinding.inflate(LayoutInflater.from(context))
            view.cpTitle.text = msg
            return AlertDialog.Builder(context).setView(view.root).create()
        }

        /** As [setProgressDialog], but the user can't cancel it. */
        fun setProgressDialogNonCanc(context: Context, msg: String): AlertDialog {
            val dialog = setProgressDialog(context, msg)
            dialog.setCancelable(false)
            return dialog
        }

        fun ShowAlertDialogOnError(context: Context, title: String, msg: String, buttonText: String) {
            AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(buttonText, null).show()
        }
    }
}
