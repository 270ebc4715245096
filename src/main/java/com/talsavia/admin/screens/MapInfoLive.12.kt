package com.talsavia.admin.screens

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.utils.GeneralUtil
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import java.util.Locale
import java.util.concurrent.TimeUnit

class MapInfoLive : AppCompatActivity(), OnMapReadyCallback, OnMapsSdkInitializedCallback {
    val handler = Handler(Looper.getMainLooper())
    var action: String = ""

    private fun mapLongClickSecondListener(dialog: DialogInterface, which: Int) {}

    private fun mapLongClickFirstListener(dialog: DialogInterface, which: Int) {}

    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            newBase.getSharedPreferences(ConstantValues.PREF_LANG, ConstantValues.PRIVATE_MODE).apply {

                val langCheck = getString("lang", "")
                if(!langCheck.equals(""))
                {
                    SharedUtilityFunctions.lang = langCheck
                    SharedUtilityFunctions.langCountryCode = getString("countrycode", "")
                }
                else
                {
                    SharedUtilityFunctions.lang =( when (Locale.getDefault().language) {
                        "es" -> "es"
                        "fr" -> "fr"
                        "zh" -> "zh"
                        "ar" -> "ar"
                        else -> {
                            "en"
                        }
                    }).toString()

                    SharedUtilityFunctions.langCountryCode = (when (Locale.getDefault().language) {
                        "es" -> Locale.getDefault().country
                        "fr" -> Locale.getDefault().country
                        "zh" -> Locale.getDefault().country
                        "ar" -> Locale.getDefault().country
                        else -> {
                            "GB"
                        }
                    }).toString()

                    val editor = edit()
                    editor.putString("lang", SharedUtilityFunctions.lang)
                    editor.putString("countrycode", SharedUtilityFunctions.langCountryCode)
                    editor.apply()

                }

            }
            updateResources(newBase)
        }
        super.attachBaseContext(newBase)

    }

    fun startScreens()
    {
        try {

            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                startActivity(intent)
                finish()
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)

            } else {
                val accountDet =
                    getSharedPreferences(ConstantValues.PREF_DEFAULT, MODE_PRIVATE)
                val langDet =
                    getSharedPreferences(ConstantValues.PREF_LANG, MODE_PRIVATE)
                SharedUtilityFunctions.lang = langDet.getString("lang", "")
                SharedUtilityFunctions.langCountryCode = langDet.getString("countrycode", "GB")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val userName: String? = accountDet.getString("userinfo", "")
                val acchorg: String? = accountDet.getString("accorg", "")
                if (userName != null && userName.isNotEmpty()) {
                    if (userName.split("~").size == 2) {
                        intent = Intent(this, Launcher::class.java)
                        intent.putExtra("EXTRA_USER_NAME", userName.split("~")[0])
                        intent.putExtra("EXTRA_PASSWORD", userName.split("~")[1])
                        intent.putExtra("EXTRA_ORG_CODE", acchorg)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    } else {
                        val editer = accountDet.edit()
                        editer.putString("userinfo", "")
                        editer.apply()
                        editer.commit()
                        intent = Intent(this, LoginUserName::class.java)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)

                    }
                } else {
                    if ( SharedUtilityFunctions.lang == null || SharedUtilityFunctions.lang == "") {
                        val editer = langDet.edit()
                        when (Locale.getDefault().language) {
                            "es" -> {
                                editer.putString("lang", "es")
                                editer.apply()
                                editer.commit()
                                SharedUtilityFunctions.lang = "es"
                            }

                            "fr" -> {
                                editer.putString("lang", "fr")
                                editer.apply()
                                editer.commit()
                                SharedUtilityFunctions.lang = "fr"
                            }

                            "zh" -> {
                                editer.putString("lang", "zh")
                                editer.apply()
                                editer.commit()
                                SharedUtilityFunctions.lang = "zh"
                            }

                            "ar" -> {
                                editer.putString("lang", "ar")
                                editer.apply()
                                editer.commit()
                                SharedUtilityFunctions.lang = "ar"
                            }


                            else -> {
                                editer.putString("lang", "en")
                                editer.apply()
                                editer.commit()
                                SharedUtilityFunctions.lang = "en"
                            }
                        }
                    }
                    handler.postDelayed({
                        intent = Intent(this, LoginUserName::class.java)
                        startActivity(intent)
                        finish()
                        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                    }, 1000)
                }
            }
        } catch (ex: Exception) {
        }
    }

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> Log.d("MapsDemo", "The latest version of the " +
                    "renderer is used.")
            MapsInitializer.Renderer.LEGACY -> Log.d("MapsDemo", "The legacy version of the " +
                    "renderer is used.")
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()

        registerBroadcastReceiver();

    }

    private fun registerBroadcastReceiver() {
        // register reciver that gets fired when the screen goes off ( lock ), and on (unlock)
        val intentFilter = IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);

        // register the receiver
        applicationContext.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, i: Intent) {
                val action = i.getAction();
                val myKM = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager ;
                if (phoneunlocked) {
                    // if we are locking it - start timer and set flag to false
                    if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                        tStart = System.currentTimeMillis();
                        phoneunlocked = false;
                    }
                } else {
                    // unlocking screen code goes here
                    if (action.equals(Intent.ACTION_USER_PRESENT)) {
                        val tEnd: Long = System.currentTimeMillis()
                        val tDelta: Long = tEnd - tStart
                        elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(tDelta)
                        if ( elapsedMinutes > 5 ) {
                            if (SharedUtilityFunctions.pvtToken != "") {
                                handler.postDelayed({
                                    elapsedMinutes = 0
                                    myVehicle = null
                                    mMap.clear()
                                    phoneunlocked = true;
                                    lasttimeLive = ""
                                    // refresh the data again
                                    getMapLiveLocation(lasttimeLive)

                                }, 4000)
                            } else
                                startScreens()
                        } else
                        {
                            handler.postDelayed({
                                phoneunlocked = true;
                                getMapLiveLocation(lasttimeLive)
                                dialog.dismiss()
                            }, 2000)
                        }
                    }
                }
            }
        }, intentFilter);
    }



    fun btnShareLocation_Click() {
        val entityType = resources.getStringArray(R.array.access_durations)
        val min = ArrayAdapter(
            this, R.layout.list_itemname_rowitem, R.id.txtitemname,
            entityType
        )
        lstAccessDuration.adapter = min

        showDurationList()
    }

    fun btnCancel_Click() {
        if (viewTypeList != null) viewTypeList.visibility = View.INVISIBLE

        // set all the animations for the parts to be shown
        val animateButton = TranslateAnimation(
            0f, 0f, 0f,
            viewTypeList.height.toFloat()
        )
        animateButton.duration = 500
        animateButton.fillAfter = true
        if (viewTypeList != null) viewTypeList.startAnimation(animateButton)

        // hide the list container once the animation has run
        handler.postDelayed({
            if (rlTypeList != null) rlTypeList.visibility =
                View.INVISIBLE

        }, 500)
    }

    fun showDurationList() {
        if (rlTypeList != null) rlTypeList.visibility =
            View.VISIBLE
        if (viewTypeList != null) viewTypeList.visibility = View.INVISIBLE
        // set all the animations for the parts to be shown
        val animate = TranslateAnimation(
            0f,  // Start X
            0f, // End X
            viewTypeList.height
                .toFloat(),  // Start Y
            0f
        ) // End Y
        animate.duration = 500
        animate.fillAfter = true

        // show the list and slide it in after a short delay
        handler.postDelayed({
            if (viewTypeList != null) viewTypeList.visibility =
                View.VISIBLE
            if (viewTypeList != null) viewTypeList.startAnimation(
                animate
            )
        }, 100)
    }


    fun getUrlforShare() {
        viewModelVehicleService.getVehicleShareUrlAndToken()
    }

}
