/*
 * Shows a splash layout, settles the app language, then hands off to
 * SharedUtilityFunctions.startScreens after three seconds. attachBaseContext runs first: it takes
 * the saved language and country from the PREF_LANG preferences, or picks them from the device
 * locale and saves them, then wraps the base context with that locale through updateResources.
 * onCreate clears the cache and copies the language and push key into SharedUtilityFunctions'
 * shared fields. It also sets up Stripe payments and reads an optional LANG_CHANGED extra.
 * onResume schedules the hand-off and onPause cancels it.
 */
package com.talsavia.admin.screens

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.SharedUtilityFunctions
import com.stripe.android.PaymentConfiguration
import java.util.Locale

class SplashScreen : AppCompatActivity() {
    lateinit var locale: Locale
    var lang_changed = ""
    /**
     * Built on the main looper so startScreens runs on the UI thread; onResume and onPause both
     * use this one handler.
     */
    val handler = Handler(Looper.getMainLooper())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_splash_screen)
            // Kotlin's deleteRecursively removes the cache directory and everything in it each
            // time this activity is created.
            cacheDir.deleteRecursively()
            SharedUtilityFunctions.lang = "en"
            getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
            val prefs: SharedPreferences =
                this@SplashScreen.getSharedPreferences(ConstantValues.PREF_LANG, ConstantValues.PRIVATE_MODE)
            // attachBaseContext has already run by now, so these reads reflect anything it stored.
            val _lang_set = prefs.getString("lang", "")
            val _countryCode_set = prefs.getString("countrycode", "")
            SharedUtilityFunctions.langCountryCode = _countryCode_set
            if (_lang_set != "") {
                SharedUtilityFunctions.lang = _lang_set
            } else {
                // Unlike attachBaseContext, this takes any device language as is; a device set to
                // fr_CA gives lang "fr" and country "CA".
                SharedUtilityFunctions.lang = Locale.getDefault().language
                SharedUtilityFunctions.langCountryCode = Locale.getDefault().country
            }
            val fcmPrefs = getSharedPreferences(
                ConstantValues.PREF_FCM,
                ConstantValues.PRIVATE_MODE
            )
            val gKey = fcmPrefs.getString("fcmkey", "")
            // A blank stored key leaves any existing gPushKey in place.
            if (gKey.isNullOrEmpty().not()) SharedUtilityFunctions.gPushKey = gKey
            PaymentConfiguration.init(
                applicationContext,
                "YOUR_STRIPE_PUBLISHABLE_KEY"
            )
            val extras = intent.extras
            extras?.let {
                var changed = extras.getString("LANG_CHANGED")
                // If extras exist but lack this key, toString on the null gives the text "null"
                // rather than an empty string.
                lang_changed = changed.toString()
            }


        } catch (e: Exception) {
            // Setup failures are only printed; onResume still schedules the hand-off.
            println("Exception occurred: $e")
        }
    }

    override fun onResume() {
        super.onResume()

        handler.postDelayed(
            {
                SharedUtilityFunctions.startScreens(this)
            },
            3000L
        )
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here means the three-second delay starts over whenever the screen resumes,
        // and startScreens cannot fire while paused or be queued twice.
        handler.removeCallbacksAndMessages(null)
    }

    private fun updateResources(context: Context): Context {
        val language: String?
        language = SharedUtilityFunctions.lang
        var arabicLang = ""
        // A null language falls back to "en".
        arabicLang = if (language == null) {
            "en"
        } else language

        // For example, lang "ar" with country "EG" gives the locale ar_EG.
        val locale = Locale(arabicLang , SharedUtilityFunctions.langCountryCode)
        // This changes the process-wide default, so later Locale.getDefault() calls return this
        // locale.
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        var localeContext: Context? = null
        localeContext = context.createConfigurationContext(configuration)
        return localeContext
    }

    protected override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            val context = newBase
            var prefs: SharedPreferences
            prefs = newBase.getSharedPreferences(
                ConstantValues.PREF_LANG,
                ConstantValues.PRIVATE_MODE
            )
            val _lang_set = prefs.getString("lang", "")
            // A saved language wins, and its country is read from the same preferences.
            if (_lang_set != "") {
                SharedUtilityFunctions.lang = _lang_set
                val countryCode = prefs.getString("countrycode", "")
                SharedUtilityFunctions.langCountryCode = countryCode
            } else {
                // Unsupported device languages fall back to British English
                when (Locale.getDefault().language) {
                    "ar" -> {
                        SharedUtilityFunctions.lang = "ar"
                        SharedUtilityFunctions.langCountryCode = Locale.getDefault().country
                    }

                    "fr" -> {
                        SharedUtilityFunctions.lang = "fr"
                        SharedUtilityFunctions.langCountryCode = Locale.getDefault().country

                    }

                    "es" -> {
                        SharedUtilityFunctions.lang = "es"
                        SharedUtilityFunctions.langCountryCode = Locale.getDefault().country

                    }

                    "zh" -> {
                        SharedUtilityFunctions.lang = "zh"
                        SharedUtilityFunctions.langCountryCode = Locale.getDefault().country
                    }

                    else -> {
                        SharedUtilityFunctions.lang = "en"
                        SharedUtilityFunctions.langCountryCode = "GB"
                    }
                }
                // Saving the choice means later launches take the saved-language branch above.
                val editor = prefs.edit()
                editor.putString("lang", SharedUtilityFunctions.lang)
                editor.putString("countrycode", SharedUtilityFunctions.langCountryCode)
                editor.apply()
            }
            // Wrapping the base before super means the activity's resources use the chosen locale
            // from the first layout inflation.
            super.attachBaseContext(updateResources(context))
            return
        }
        // A null base is passed through without a locale change.
        super.attachBaseContext(newBase)
    }

}
