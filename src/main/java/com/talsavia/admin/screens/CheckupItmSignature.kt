/*
 * Shows a non-cancelable dialog where the user draws a signature, then passes it on as a bitmap.
 * onCreateView stores the inflated views in top-level properties that the rest of the file reads.
 * onViewCreated wires the three buttons and registers the dialog as the SignatureView's listener,
 * so onStartSigning and onClear switch the prompt text. Done sends the bitmap to a listener, then
 * closes.
 */
package com.talsavia.admin.screens

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.talsavia.admin.R
import com.talsavia.admin.utils.OnSignedCaptureListener

/**
 * These top-level properties are shared by every instance and are only assigned in onCreateView,
 * so reading them before that throws.
 */
lateinit var lblDrawSign: TextView
lateinit var signatureView: SignatureView
lateinit var btnDone: ImageView
lateinit var btnClear: TextView
lateinit var btnGoback: ImageView

val handler = Handler(Looper.getMainLooper())

class CheckupItmSignature(private val onSignedListener: OnSignedCaptureListener? = null) : DialogFragment() ,
    SignatureView.OnSignedListener {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Back presses and outside taps do nothing, so only Go back or Done closes the dialog.
        isCancelable = false
        var view = inflater.inflate(R.layout.activity_checkup_itm_signature, container, false)
        lblDrawSign= view.findViewById(R.id.lblDrawSign)
        signatureView = view.findViewById(R.id.signatureView)
        btnDone = view.findViewById(R.id.btnDone)
        btnClear = view.findViewById(R.id.btnClear)
        btnGoback = view.findViewById(R.id.btnGoback)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnGoback.setOnClickListener {
            dismiss()
        }

        btnClear.setOnClickListener {
            signatureView.clear()
        }

        btnDone.setOnClickListener {
            // The listener gets the bitmap before dismiss runs, so the signature is handed over
            // while the view is still attached. A dialog re-created by the system has no
            // listener of its own and hands it to its activity.
            (onSignedListener ?: activity as? OnSignedCaptureListener)?.onSignatureCaptured(signatureView.getSignatureBitmap(),"")
            dismiss()
        }

        signatureView.setOnSignedListener(this)

    }

    override fun onStartSigning() {
        // The prompt is blanked once drawing starts, and onClear puts it back.
        lblDrawSign.text = ""
    }

    override fun onSigned() {

    }

    override fun onClear(){
        lblDrawSign.text = resources.getString(R.string.lang_draw_sign)
    }

    override fun onStart() {
        super.onStart()
        // Setting the animations here uses the window that exists by onStart, and the safe calls
        // skip it if there is none.
        dialog?.window?.setWindowAnimations(R.style.DialogAnim)
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }
}
