/*
 * Collects a password check and a confirmation before an immobilise ("I") or mobilise ("M")
 * request is sent for one vehicle, and returns the outcome to the screen that started it. The
 * vehicle name and requested action come from the launching intent, and the view model's vehicle
 * status result is delivered through an observer. For "I", the confirmed dialog stores the action
 * in vModelActionImm, triggers the status check and waits for that observer. For "M", it sets the
 * result straight away. Both paths finish with ConstantValues.IMMOB_OK and an EXTRA_ACTION extra
 * on the current intent.
 */
package com.talsavia.admin.screens

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.talsavia.admin.R
import com.talsavia.admin.data.ConstantValues
import com.talsavia.admin.data.MenuTypes
import com.talsavia.admin.data.SharedUtilityFunctions
import com.talsavia.admin.utils.GeneralUtil
import com.talsavia.admin.viewModel.VehicleService

/**
 * Screen that guards the immobilise and mobilise commands behind the stored login password and a
 * yes/no dialog.
 */
class ImmobilizeConfirm : AppCompatActivity() {
    lateinit var edtPassword: EditText
    lateinit var btnOk: Button
    lateinit var txtReadMore: TextView
    lateinit var txtShort: TextView
    /**
     * Scoped to this activity by viewModels(), so the status LiveData observed in initObserve
     * survives configuration changes together with the activity.
     */
    private val viewModel: VehicleService by viewModels()
    var vehName = ""
    var userInfo: String? = ""
    /**
     * Holds the EXTRA_IMM_ACTION value, which is compared against "I" and "M" when the dialog is
     * built and confirmed.
     */
    var action = ""
    /**
     * Set only just before the status request is made, so the observer can report which action led
     * to the status it receives.
     */
    var vModelActionImm = ""
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_immobilize_confirm)
            initControls()
            // An empty private token sends the user to SharedUtilityFunctions.startScreens and
            // skips the observer and help text entirely.
            if (SharedUtilityFunctions.pvtToken != "") {
                initObserve()
                displayText()
            } else
                SharedUtilityFunctions.startScreens(this)
        } catch (ex: Exception) {
        }
    }

    fun initControls() {
        try {
            val toolBar = findViewById<View>(R.id.toolbarImmobilize) as Toolbar
            toolBar.setTitleTextColor(Color.BLACK)
            toolBar.setNavigationIcon(R.drawable.ic_close)
            setSupportActionBar(toolBar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolBar.setTitle("")
            toolBar.setSubtitle("")
            toolBar.setNavigationOnClickListener { toolbar_NavigationClick() }
            edtPassword = findViewById(R.id.edtImmobPassword)
            btnOk = findViewById(R.id.btnImmobOK)
            txtReadMore = findViewById(R.id.txtImmobReadMore)
            txtShort = findViewById(R.id.txtImmobShortText)
            // Bundle.getString returns null for a missing key, and calling toString() on that null
            // gives the text "null", so vehName and action are never Kotlin null.
            val extras = intent.extras
            if (extras != null) {
                vehName = extras.getString("EXTRA_VEH_NAME").toString()
                action = extras.getString("EXTRA_IMM_ACTION").toString()
            }
            // Both help text views open the same terms screen, so tapping either the short text or
            // "read more" behaves the same way.
            btnOk.setOnClickListener { btnOk_Click() }
            txtReadMore.setOnClickListener { btnReadMore_Click() }
            txtShort.setOnClickListener { btnReadMore_Click() }
        } catch (ex: Exception) {
        }
    }

    fun toolbar_NavigationClick() {
        finish()
    }

    fun initObserve() {
        // Runs on each new status map from the view model. A null map is ignored.
        viewModel.mapVehStatus.observe(this) { map ->
            if (map != null)
                // Only status "I" counts as success. "M" and every other value show the same
                // immobilise error alert and keep the screen open.
                if (map["status"].toString() == "I") {
                    // The result carries vModelActionImm rather than the status, and it is put on
                    // whatever Intent the activity's intent property holds at that moment.
                    intent.putExtra("EXTRA_ACTION", vModelActionImm)
                    setResult(ConstantValues.IMMOB_OK, intent)
                    finish()
                } else if (map["status"].toString() == "M")
                    GeneralUtil.ShowAlertDialogOnError(this, resources.getString(R.string.app_name), resources.getString(R.string.lang_imm_err), resources.getString(R.string.lang_ok))
                else
                    GeneralUtil.ShowAlertDialogOnError(this, resources.getString(R.string.app_name), resources.getString(R.string.lang_imm_err), resources.getString(R.string.lang_ok))
        }
    }

    fun btnOk_Click() {
        try {
            // The checks run in this order: non-empty field, stored password, network, then
            // privilege. Only when all of them pass does the confirm dialog appear.
            if (edtPassword.text != null && edtPassword.text.isNotEmpty()) {
                val sharedPreferences = getSharedPreferences(ConstantValues.PREF_DEFAULT, ConstantValues.PRIVATE_MODE)
                // The "userinfo" preference is a "~"-separated record, and its second field is the
                // password. For example, "name~secret~x" splits into name, secret and x, so the
                // typed text must equal "secret".
                userInfo = sharedPreferences.getString("userinfo", "")
                if (userInfo != null) {
                    val user = userInfo!!.trim().split("~".toRegex()).toTypedArray()
                    // A stored value with no "~" splits into a single element, so reading user[1]
                    // throws and the outer catch ends the click with no message.
                    if (user[1].isNotEmpty()) {
                        if (edtPassword.text.toString() == user[1]) {
                            if (!GeneralUtil.isNetworkAvailable(this)) {
                                // Without network, the screen is closed and replaced by
                                // NoInternetPage before any dialog is shown.
                                intent = Intent(this, NoInternetPage::class.java)
                                finish()
                                startActivity(intent)
                                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                            } else {
                                // No dialog appears unless hasPrivilege returns true for
                                // MenuTypes.sInfoImmobize.
                                if (SharedUtilityFunctions.hasPrivilege(MenuTypes.sInfoImmobize, this, true)) {
                                    val strTitle = resources.getString(R.string.lang_text_Immobilize)
                                    val strYes = resources.getString(R.string.lang_text_yes)
                                    val strNo = resources.getString(R.string.lang_text_no)
                                    buildAlertDialogImmobConfirm(strTitle, strYes, strNo, action)
                                }
                            }
                        } else {
                            // A wrong password is reported with a generic error alert, and the
                            // field is left as it was.
                            val strTitle = resources.getString(R.string.lang_avlview)
                            val strMsg = resources.getString(R.string.lang_wrongpassword)
                            val strOk = resources.getString(R.string.lang_ok)
                            GeneralUtil.ShowAlertDialogOnError(this, strTitle, strMsg, strOk)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
        }
    }

    //Asks the user to confirm the immobilise/mobilise request.
    fun buildAlertDialogImmobConfirm(title: String, accept: String, cancel: String, actions: String) {
        try {
            // If the action is neither "I" nor "M", strMsg stays empty and the dialog shows only
            // its title and buttons.
            var strMsg = ""
            if (actions == "I")
                strMsg = resources.getString(R.string.lang_are_sure) + " " + resources.getString(R.string.lang_text_Immobilize)
            else if (actions == "M")
                strMsg = resources.getString(R.string.lang_are_sure) + " " + resources.getString(R.string.lang_text_DeImmobilize)
            val goodPress = AlertDialog.Builder(this)
            goodPress.setTitle(title)
            goodPress.setMessage(strMsg).setPositiveButton(accept) { dialog, which ->
                ImmobiliseMobiliseConfirmed(actions)
            }.setNegativeButton(cancel) { dialog, id -> }
            val alert = goodPress.create()
            // Because the dialog is not cancelable, back presses and outside taps do not dismiss
            // it, and the user has to pick one of the two buttons.
            alert.setCancelable(false)
            alert.show()
        } catch (ex: Exception) {
        }
    }

    fun btnReadMore_Click() {
        // Assigning to intent replaces the activity's own intent, so later results are set on this
        // terms Intent rather than the launching one.
        intent = Intent(this, ImmobalisationTerms::class.java)
        intent.putExtra("EXTRA_VEH_NAME", vehName)
        startActivity(intent)
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    fun displayText() {
        // Each language variant embeds vehName into its paragraph, and only the one that matches
        // SharedUtilityFunctions.lang is rendered.
        var strHtml = ""
        // The Arabic paragraph sets dir='rtl' so it reads right to left, matching the layout
        // direction chosen in onCreate.
        val strHtmlAr = "<p dir='rtl' lang='ar' style='color:#545454; font-size:16px'>" +
                "إنك على وشك تقديم طلب لوقف هذه المركبة " + vehName + " عن بعد. عندما تنقر على " +
                "طلب 'منع حركة' يتم إرسال رسالة نصية/جي بي آر اس إلى بطاقة سيم داخل الجهاز. <br/>يتم اعتبار طلبك لمنع " +
                "حركة المركبة كإجراء ناجح/غير ناجح على أساس حالة التسليم للرسالة. إذا لم يتم تسليم رسالة نصية/جي بي آر " +
                "اس في غضون 10 دقائق، يقوم النظام بإلغاء الطلب تلقائيا. على كل حال، لا يمكننا ضمان تسليم الرسالة خلال 10 " +
                "دقائق لأنها تعتمد كليا على خدمات بوابة الرسائل.</p>" +
                "<p dir='rtl' lang='ar' style='font-size:16px'>" +
                "<b>الأشياء التي يجب عليك معرفتها:</b>" +
                "</p>"
        // English is the fallback for any lang code other than ar, fr, es or zh.
        val strHmtlEn = "<p style = 'font-size:15px'> You are about to raise a request to stop this vehicle " +
                vehName + " remotely.Once you click on 'Immobilize' link, " +
                "an SMS/GPRS message would be sent to the sim card installed within device." +
                "<br/>Your request to immobilize the vehicle is considered a success / failure based on the message delivery status." +
                " If the SMS / GPRS message is not delivered within 10 minutes, system will automatically cancel the request" +
                ".<br/><br/> However, we cannot guarantee SMS delivery within 10 minutes, as this is totally dependent on SMS gateway services." +
                "<br/><br/></p></br><b>Things you should know:</b>"
        val strHmtlFr = "<p style = 'font-size:15px'>" +
                "Vous êtes sur le point de demander à pouvoir arrêter ce véhicule " + vehName + " à distance." +
                "Une fois que vous cliquez sur le lien 'Immobiliser ', un message SMS / GPRS sera " +
                "envoyé à la carte SIM installée dans l'appareil.<br/><br/>" +
                "Votre demande d'immobilisation du véhicule est considérée comme un succès / un échec en fonction de " +
                "l'état de livraison du message.Si le message SMS / GPRS n’est pas remis dans les 10 minutes, le système " +
                "annulera automatiquement la demande. <br/><br/>Nous ne pouvons cependant pas garantir la livraison des " +
                "SMS dans les 10 minutes, car cela dépend entièrement des services de passerelle SMS. <br/><br/>" +
                "</p></br><b>Ce qu'il faut savoir:</b>"
        val strHmtlSp = "<p style = 'font-size:15px'>" +
                "Estás a punto de enviar una solicitud para detener este vehículo" + vehName + " de forma remota. " +
                "Una vez que haga clic en el enlace «Inmovilizar»,    " +
                "se enviará un mensaje SMS/GPRS a la tarjeta SIM instalada en el dispositivo. <br/><br/>" +
                "Su solicitud para inmovilizar el vehículo se considera un éxito/fallo en función del estado de entrega del mensaje. <br/><br/>Si el mensaje SMS/GPRS no se entrega en 10 minutos,    " +
                "el sistema cancelará automáticamente la solicitud. Sin embargo, no podemos garantizar    " +
                "la entrega de SMS en 10 minutos, ya que esto depende totalmente de los servicios de puerta de enlace SMS.<br/><br/></p></br>" +
                "<b> Cosas que debes saber:</b>"
        val strHmtlCh = "<p style = 'font-size:15px'>" +
                "您即将提出远程停止此车辆 " + vehName + " 的请求。<br/>" +
                "<br/>一旦你点击 “固定” 链接，一个短信/GPRS 消息将被发送到安装在设备内的 SIM 卡。 " +
                "<br/><br/> 根据消息传递状态，您的停止运输车辆的请求被视为成功/失败。 " +
                "如果短信/GPRS 消息未在 10 分钟内发送，    " +
                "系统将自动取消请求。 但是，我们无法保证在 10 分钟内发送短信，因为这完全依赖于 SMS 网关服务。<br/><br/>" +
                "</p></br><b>你应该知道的事情:</b>"
        try {
            // Each branch uses the same rendering step. Only the chosen HTML string differs.
            if (SharedUtilityFunctions.lang == "ar") {
                strHtml = strHtmlAr
                // Html.fromHtml with a flags argument exists only from Android N (API 24). Older
                // devices fall back to the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    txtShort.setText(Html.fromHtml(strHtml, Html.FROM_HTML_MODE_LEGACY))
                else
                    txtShort.setText(Html.fromHtml(strHtml))
            } else if (SharedUtilityFunctions.lang == "fr") {
                strHtml = strHmtlFr
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    txtShort.setText(Html.fromHtml(strHtml, Html.FROM_HTML_MODE_LEGACY))
                else
                    txtShort.setText(Html.fromHtml(strHtml))
            } else if (SharedUtilityFunctions.lang == "es") {
                strHtml = strHmtlSp
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    txtShort.setText(Html.fromHtml(strHtml, Html.FROM_HTML_MODE_LEGACY))
                else
                    txtShort.setText(Html.fromHtml(strHtml))
            } else if (SharedUtilityFunctions.lang == "zh") {
                strHtml = strHmtlCh
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    txtShort.setText(Html.fromHtml(strHtml, Html.FROM_HTML_MODE_LEGACY))
                else
                    txtShort.setText(Html.fromHtml(strHtml))
            } else {
                strHtml = strHmtlEn
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    txtShort.setText(Html.fromHtml(strHtml, Html.FROM_HTML_MODE_LEGACY))
                else
                    txtShort.setText(Html.fromHtml(strHtml))
            }
        } catch (ex: Exception) {
        }
    }

    fun ImmobiliseMobiliseConfirmed(actions: String) {
        try {
            // The network is checked again here, since connectivity can drop between the password
            // check and the dialog's yes button.
            if (!GeneralUtil.isNetworkAvailable(this)) {
                intent = Intent(this, NoInternetPage::class.java)
                finish()
                startActivity(intent)
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
            } else {
                // For "I", the result is deferred. checkStatusOfVehicleNew's answer reaches the
                // mapVehStatus observer, which finishes the screen only when the status is "I".
                if (actions == "I") {
                    vModelActionImm = actions
                    viewModel.checkStatusOfVehicleNew()
                } else if (actions == "M") {
                    // For "M", no status request is made, and the activity returns IMMOB_OK with
                    // the action at once.
                    intent.putExtra("EXTRA_ACTION", actions)
                    setResult(ConstantValues.IMMOB_OK, intent)
                    finish()
                }
            }
        } catch (ex: Exception) {
        }
    }
}
