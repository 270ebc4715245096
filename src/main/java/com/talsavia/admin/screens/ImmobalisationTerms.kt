/*
 * Shows the remote immobilisation terms for one vehicle as formatted text on a single screen.
 * onCreate first sets the layout direction and inflates the layout. It then runs initControls,
 * which sets up the toolbar and reads the vehicle name from the launch extras, and then
 * displayText, which inserts that name into one of five HTML texts chosen by
 * SharedUtilityFunctions.lang and renders it into txtTerms. The two lateinit fields are the only
 * state the steps share, so initControls must run before displayText. Each step catches its own
 * exceptions, so a failure leaves the screen partly built instead of propagating.
 */
package com.talsavia.admin.screens

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.talsavia.admin.R
import com.talsavia.admin.data.SharedUtilityFunctions

/**
 * The activity returns no result; the user leaves it through the toolbar close icon or the system
 * back action.
 */
class ImmobalisationTerms : AppCompatActivity() {
    /**
     * Vehicle name inserted as is into every language version of the terms. It is assigned only in
     * initControls, and only when the intent has extras; reading it while unassigned throws, and
     * displayText's catch absorbs that.
     */
    lateinit var vehName: String
    /**
     * View that receives the rendered HTML. It is bound in initControls, so displayText depends on
     * that call having got this far.
     */
    lateinit var txtTerms: TextView
    /**
     * Only the super call uses savedInstanceState, so the screen is rebuilt from the intent each
     * time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Runs before setContentView, so whatever it sets on the activity is in place before
            // the layout is inflated.
            SharedUtilityFunctions.setLayOutDirection(this)
            setContentView(R.layout.activity_immobalisation_terms)
            // Order matters: displayText reads vehName and txtTerms, and initControls assigns
            // both.
            initControls()
            displayText()
        } catch (ex: Exception) {
        }
    }

    /**
     * Sets up the toolbar as a close-only bar, binds the terms view and takes the vehicle name
     * from the intent. An exception partway through skips the remaining steps, so later fields may
     * stay unassigned.
     */
    fun initControls()    {
        try {
            val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarimmobterms)
            toolbar.setTitleTextColor(Color.BLACK)
            toolbar.setNavigationIcon(R.drawable.ic_close);
            // Making the toolbar the action bar would show the activity label by default, so title
            // display is turned off right after.
            setSupportActionBar(toolbar);

            // This null check guards the !! on the next line.
            if (getSupportActionBar() != null){
                getSupportActionBar()!!.setDisplayShowTitleEnabled(false);
            }

            // The title and subtitle are also cleared on the toolbar itself, so no text shows
            // beside the close icon.
            toolbar.setTitle("");
            toolbar.setSubtitle("");
            // Tapping the close icon finishes the activity through toolbar_NavigationClick; the
            // view argument is not used.
            toolbar.setNavigationOnClickListener(View.OnClickListener { v ->
                toolbar_NavigationClick()
            })

            // Bound before the extras are read, so txtTerms is set even when the intent carries no
            // extras.
            txtTerms = findViewById<TextView>(R.id.txtimmobterms)
            val extras = intent.extras
            if (extras != null) {
                // getString returns null when the key is missing, and Kotlin's toString on null
                // gives the string "null", so that word would then appear in place of a name. With
                // no extras at all, vehName stays unassigned.
                vehName = extras.getString("EXTRA_VEH_NAME").toString()
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Closes the screen without setting a result.
     */
    fun toolbar_NavigationClick()    {
        finish()
    }

    /**
     * Builds all five language versions on every call, then renders exactly one. Each is plain
     * string concatenation with vehName inserted once; for example, a vehicle named Truck 7 yields
     * "stop this vehicle Truck 7 remotely." in the English text. Any exception, including a read
     * of an unassigned vehName, is caught and leaves txtTerms unchanged.
     */
    private fun displayText() {
        try {
            // Arabic version; every paragraph carries dir='rtl' and lang='ar' attributes, which
            // the other versions do not have.
            val imeobalizationTerms = "<p dir='rtl' lang='ar' style='color:#545454; font-size:16px'>" +
                    "إنك على وشك تقديم طلب لوقف هذه المركبة " + vehName + " عن بعد. عندما" +
                    " تنقر على طلب 'منع حركة' يتم إرسال رسالة نصية/جي بي آر اس إلى بطاقة سيم" +
                    " داخل الجهاز. <br/>يتم اعتبار طلبك لمنع حركة المركبة كإجراء ناجح/غير ناجح" +
                    " على أساس حالة التسليم للرسالة. إذا لم يتم تسليم رسالة نصية/جي بي آر اس في غضون" +
                    " 10 دقائق، يقوم النظام بإلغاء الطلب تلقائيا. على كل حال، لا يمكن لنا ضمان تسليم" +
                    " الرسالة خلال 10 دقائق لأنها تعتمد كليا على خدمات بوابة الرسائل.</p>" +
                    "<p dir='rtl' lang='ar' style='font-size:16px'><b>الأشياء التي يجب عليك معرفتها:</b></p> " +
                    "<p dir='rtl' lang='ar' style = 'color:#545454; font-size:16px'> إنما يمكنك تجميد " +
                    "حركة المركبة التي توقفت لمدة 5 دقائق أو أكثر، لأن تجميد حركة مركبة متحركة تؤدي إلى مخاطر الحوادث." +
                    "<br/><br/> لا يمكن إلغاء طلب/رسالة منع الحركة بعد بداية العملية." +
                    " التأخر في تسليم الرسالة يجلب مخاطر الحوادث (لأن المركبة قد بدأت حركتها خلال فترة التأخر). " +
                    "<br/> <br/> - قبل رفع طلب لمنع حركة، ،" + " الرجاء التأكد من أن المركبة في مكان مع تغطية شبكة كافية " +
                    "(راجع لوحة المعلومات) مع حركة المرور القليلة (راجع طبقات المرور في خريطة) " +
                    " <br/><br/> يتم تسليم طلب منع الحركة إلى جهاز جي بي أس عن طريق جي بي آر إس أو رسالة " +
                    "قصيرة، استنادا إلى توافق الجهاز. <br/><br /> - هذه الميزة غير مسموح بها في البلدان المحددة *. " +
                    "< br /> <br/> * قطر </p>"


            // English version, which is also the fallback for any language code not matched below.
            val imeobalizationTermsEn =
                "<p  style = 'color:#545454; font-size:15px' > You are about to raise a request to stop this vehicle " + vehName + " remotely." +
                        "Once you click on 'Immobilize' link, an SMS/GPRS message would be sent to " +
                        "the sim card installed within device.<br/><br/>Your request to immobilize " +
                        "the vehicle is considered a success / failure based on the message delivery " +
                        "status. If the SMS / GPRS message is not delivered within 10 minutes, " +
                        "system will automatically cancel the request.<br/><br/> However, we cannot guarantee " +
                        "SMS delivery within 10 minutes, as this is totally dependent on SMS " +
                        "gateway services.</p><br/><p style='font-size:15px'><b>Things you should know:</b></p>" +
                        "<p style='color:#545454; font-size:15px'>- You can only immobilize a vehicle which is stopped " +
                        "for 5 minutes or more, as immobilizing a moving vehicle involves high accident risks." +
                        "<br/><br/> - An immobilization request / message once initiated cannot be revoked;" +
                        " delayed SMS delivery involves high accident risks(vehicle may have started to move)." +
                        "<br/><br/>- Before raising an immobilization request, please ensure the vehicle is " +
                        "in a considerably better network coverage area(refer Dashboard) with very less traffic" +
                        "(refer traffic layers in Mapview).<br/><br/>- Immobilization request is delivered to the " +
                        "GPS device over GPRS or SMS(text message), based on device compatibility.<br/><br/>" +
                        "This feature is not permissible in select countries *.<br/>* Qatar</p>"

            // French version, selected when lang is "fr".
            val imeobalizationTermsFr = "<p  style = 'color:#545454; font-size:15px' >" + "Vous êtes sur le point de demander" +
                    " à pouvoir arrêter ce véhicule " + vehName + " à distance." + "Une fois que vous cliquez sur le lien 'Immobiliser " +
                    "', un message SMS / GPRS sera envoyé à la carte SIM installée dans l'appareil." +
                    "<br/><br/>Votre demande d'immobilisation du véhicule est considérée comme un succès /" +
                    " un échec en fonction de l'état de livraison du message." +
                    "Si le message SMS / GPRS n’est pas remis dans les 10 minutes, le" +
                    " système annulera automatiquement la demande. <br/><br/>Nous ne pouvons" +
                    " cependant pas garantir la livraison des SMS dans les 10 minutes, car" +
                    " cela dépend entièrement des services de passerelle SMS. <br/><br/></p></br>" +
                    "<b>Ce qu'il faut savoir:</b><p  style = 'color:#545454; font-size:15px' > " +
                    "- Vous ne pouvez immobiliser un véhicule que pendant 5 minutes ou plus," +
                    " car immobiliser un véhicule en mouvement implique des risques d'accident élevés." +
                    "<br/><br/> -Une demande / message d'immobilisation une fois lancé ne peut être révoqué;" +
                    " En cas de retard dans l'envoi du SMS, le risque d'accident est élevé" +
                    " (le véhicule peut avoir commencé à bouger)" + "<br/><br/>- Avant de formuler une demande" +
                    " d'immobilisation, veuillez vous assurer que le véhicule se trouve dans une " +
                    "zone de couverture réseau considérablement meilleure (voir Tableau de bord)" +
                    " avec un trafic très réduit (voir les couches de trafic dans Mapview)." +
                    "<br/><br/> - La demande d 'immobilisation est transmise au périphérique GPS " +
                    "via GPRS ou SMS (message texte), en fonction de la compatibilité du périphérique." +
                    "<br/><br/>Cette fonctionnalité n'est pas autorisée dans certains pays *." +
                    "<br/> * Qatar</p>"

            // Spanish version, selected when lang is "es".
            val imeobalizationTermsEs = "<p style = 'font-size:15px'>Estás a punto de enviar una solicitud para detener este " +
                    "vehículo " + vehName + " de forma remota. Una vez que haga clic en el enlace «" +
                    "Inmovilizar»,    se enviará un mensaje SMS/GPRS a la tarjeta SIM instalada en el dispositivo. " +
                    "<br/><br/>Su solicitud para inmovilizar el vehículo se considera un éxito/" +
                    "fallo en función del estado de entrega del mensaje. <br/><br/>Si el mensaje SMS/GPRS " +
                    "no se entrega en 10 minutos,    el sistema cancelará automáticamente la solicitud. " +
                    "Sin embargo, no podemos garantizar    la entrega de SMS en 10 minutos, " +
                    "ya que esto depende totalmente de los servicios de puerta de enlace SMS." +
                    "<br/><br/></p></br><b> Cosas que debes saber:</b><p  style = 'color:#545454;" +
                    " font-size:15px' >Sólo se puede inmovilizar un vehículo que se detiene" +
                    " durante 5 minutos o más,ya que inmovilizar un vehículo en movimiento" +
                    " implica un alto riesgo de accidente.<br/><br/>- Una solicitud/mensaje de " +
                    "inmovilización una vez iniciado no se puede revocar la entrega tardía de " +
                    "SMS implica altos riesgos de accidente (el vehículo puede haber    comenzado a " +
                    "moverse).<br/><br/>- Antes de enviar una solicitud de inmovilización," +
                    " asegúrese de que el    vehículo se encuentra en un área de cobertura de " +
                    "red considerablemente mejor(consulte Panel de control) con muy menos tráfico" +
                    " (consulte capas de tráfico en Mapview).<br/><br/>- La solicitud de " +
                    "inmovilización se entrega al dispositivo GPS a través de GPRS o SMS" +
                    "   (mensaje de texto), en función de la compatibilidad del dispositivo." +
                    "Esta función no  está permitida en determinados países*.<br/>* Qatar</p>"

            // Chinese version, selected when lang is "zh".
            val imeobalizationTermChinese = "<p style = 'font-size:15px'>您即将提出远程停止此车辆 " + vehName + " 的请求。" +
                    "<br/><br/>一旦你点击 “固定” 链接，一个短信/GPRS 消息将被发送到安装在设备内的 SIM 卡。 " +
                    "<br/><br/> 根据消息传递状态，您的停止运输车辆的请求被视为成功/失败。 如果短信/GPRS 消息未在 10 分钟内发送，" +
                    "    系统将自动取消请求。 但是，我们无法保证在 10 分钟内发送短信，因为这完全依赖于 SMS 网关服务。" +
                    "<br/><br/></p></br><b>你应该知道的事情:</b><p  style = 'color:#545454;" +
                    " font-size:15px' > -您只能将停止 5 分钟或更长时间的车辆固定起来，因为" +
                    "停止运动的车辆涉及很高的事故风险。<br/><br/>-一旦启动的固定请求/消息" +
                    "不能撤销延迟短信传递涉及高事故风险（车辆可能已经开始移动）。<br/><br/>" +
                    "-在提出固定请求之前，请确保车辆位于更好的网络覆盖区域（请参阅仪表板），" +
                    "流量非常少（参考 Mapview 中的流量图层）。<br/><br/> -根据设备兼容性，" +
                    "通过 GPRS 或短信（短信）将固定化请求发送到 GPS 设备。 N 在特定国家/地区" +
                    "不允许使用此功能 *。<br/>* 卡塔尔</p>"

            // Exact, case-sensitive comparison. Only "ar", "fr", "es" and "zh" select a
            // translation; any other value, such as "AR" or "fr-CA", falls through to English.
            if (SharedUtilityFunctions.lang == "ar") {
                // The two-argument fromHtml and FROM_HTML_MODE_LEGACY exist from API 24 (N). Older
                // devices use the one-argument form, which is deprecated from that level on. Every
                // branch repeats this check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    txtTerms.setText(Html.fromHtml(imeobalizationTerms, Html.FROM_HTML_MODE_LEGACY))
                } else {
                    txtTerms.setText(Html.fromHtml(imeobalizationTerms))
                }
            } else if (SharedUtilityFunctions.lang == "fr") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    txtTerms.setText(
                        Html.fromHtml(
                            imeobalizationTermsFr,
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    )
                } else {
                    txtTerms.setText(Html.fromHtml(imeobalizationTermsFr))
                }
            } else if (SharedUtilityFunctions.lang == "es") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    txtTerms.setText(
                        Html.fromHtml(
                            imeobalizationTermsEs,
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    )
                } else {
                    txtTerms.setText(Html.fromHtml(imeobalizationTermsEs))
                }
            } else if (SharedUtilityFunctions.lang == "zh") {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    txtTerms.setText(
                        Html.fromHtml(
                            imeobalizationTermChinese,
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    )
                } else {
                    txtTerms.setText(Html.fromHtml(imeobalizationTermChinese))
                }
            } else {
                // Default branch: it renders the English text for every code not listed above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    txtTerms.setText(
                        Html.fromHtml(
                            imeobalizationTermsEn,
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    )
                } else {
                    txtTerms.setText(Html.fromHtml(imeobalizationTermsEn))
                }
            }
        } catch (ex: Exception) {
        }
    }
}
