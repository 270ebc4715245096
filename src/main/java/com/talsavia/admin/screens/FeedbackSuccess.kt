/*
 * Confirms that feedback was sent. Both the text link and the image button route to one handler,
 * which opens Dashboard and closes this screen.
 */
package com.talsavia.admin.screens

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R

class FeedbackSuccess : AppCompatActivity() {
    lateinit var txt_gotoDashboard: TextView
    lateinit var btn_gotoDashboard: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_success)
        initControls()
    }

    fun initControls(){
        try {
            txt_gotoDashboard = findViewById(R.id.txt_gotoDashboard)
            btn_gotoDashboard = findViewById(R.id.btn_gotoDashboard)
            txt_gotoDashboard.setOnClickListener { btn_gotoDashboard_Click() }
            btn_gotoDashboard.setOnClickListener { btn_gotoDashboard_Click() }
        }catch (ex:Exception){

        }
    }

    fun btn_gotoDashboard_Click(){
        // finish() after startActivity removes this screen, so pressing Back on Dashboard does not
        // return here.
        this.intent = Intent(this, Dashboard::class.java)
        startActivity(this.intent)
        this.finish()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
