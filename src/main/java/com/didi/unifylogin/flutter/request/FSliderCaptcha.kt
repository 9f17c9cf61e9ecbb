/*
 * Shows a slider captcha and, once the user passes it, checks the resulting ticket with the login
 * server and returns the outcome to Flutter. handleRequest picks the captcha language and captcha
 * id, builds the configuration with a listener, and applies UI styles from string resources. It
 * then initializes the captcha and shows it. The listener's onValidate passes the ticket to
 * verifySlider through submitSliderResult; verifySlider sends the cell, captcha id and ticket and
 * maps the server's errno to a Flutter result. A user close or a captcha error ends the call with
 * one of the codes in the companion object instead.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.text.TextUtils
import com.didi.sdk.util.StringUtils
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.NetCallback
import com.didi.unifylogin.base.net.pojo.request.VerifySliderParam
import com.didi.unifylogin.base.net.pojo.response.BaseResponse
import com.didi.unifylogin.flutter.FlutterResults
import com.didi.unifylogin.listener.LoginListenerHolder
import com.didi.unifylogin.utils.CpfUtils
import com.didi.unifylogin.utils.LoginLogger
import com.didi.unifylogin.utils.LoginOmegaUtil
import com.didichuxing.foundation.rpc.RpcRequest
import com.didichuxing.foundation.rpc.RpcCallResult
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import netclient.LoginApi
import org.json.JSONObject
import store.LoginStore

class FSliderCaptcha(context: Context, call: MethodCall, result: MethodChannel.Result) :
    BaseFlutterRequest(context, call, result) {

    override fun handleRequest() {
        // The language starts from the region: Brazilian Portuguese when CpfUtils reports Brazil,
        // Latin American Spanish otherwise. An app language, if one is set, may override it below.
        var type = CaptchaConfiguration.LangType.LANG_PT_BR
        if (CpfUtils.isBrazil(context)) {
            // Brazil
            type = CaptchaConfiguration.LangType.LANG_PT_BR
        } else {
            type = CaptchaConfiguration.LangType.LANG_ES_LA
        }
        // The captcha id is read before the language check because only the Arabic branch replaces
        // it.
        var businessId = LoginStore.getInstance().getCaptchaId()
        LoginListenerHolder.getLanguageListener()?.apply {
            if (!TextUtils.isEmpty(this.language)) {
                // Only tags that contain a hyphen are considered, and only the part before the
                // first hyphen matters. For example, "ar-SA" gives LANG_AR plus the Arabic captcha
                // id, while a bare "en" keeps the region default.
                if (this.language.contains("-")) {
                    val languageSplit = this.language.split("-")
                    if (languageSplit.isNotEmpty()) {
                        when (languageSplit[0]) {
                            "ja" -> {
                                type = CaptchaConfiguration.LangType.LANG_JA
                            }

                            "pt" -> {
                                type = CaptchaConfiguration.LangType.LANG_PT_BR
                            }

                            "ar" -> {
                                type = CaptchaConfiguration.LangType.LANG_AR
                                businessId = LoginStore.getInstance().getArabicCaptchaId()
                            }

                            "es" -> {
                                type = CaptchaConfiguration.LangType.LANG_ES_LA
                            }

                            "en" -> {
                                type = CaptchaConfiguration.LangType.LANG_EN
                            }

                        }
                    }
                }
            }

        }
        // A missing cell becomes an empty string, which is passed unchanged to the verification
        // request.
        val cell = call.argument<String>("cell") ?: ""



        // Besides the listener, the builder sets the language, turns off dismissal by touching
        // outside, caps failed retries at three, enables the default fallback, hides the loading
        // view and sets a radius of 20.
        val configuration = CaptchaConfiguration.Builder()
            .captchaId(businessId)
            .listener(object : CaptchaListener {
                override fun onCaptchaShow() {
                    LoginLogger.log("FSliderCaptcha: onCaptchaShow")
                    LoginOmegaUtil("tech_rd_passport_slider_normal_view_sw").send()
                }

                override fun onValidate(
                    result: String,
                    validate: String,
                    msg: String,
                    captchaType: String,
                    errorValidate: String
                ) {

                    LoginLogger.log("FSliderCaptcha: onValidate: $validate")
                    // An empty validate string sends no result at all; only a non-empty ticket
                    // leads to server verification, which then reports the result.
                    if (!TextUtils.isEmpty(validate)) {
                        LoginOmegaUtil("tech_rd_passport_slider_success").send()
                        submitSliderResult(this@FSliderCaptcha, cell, businessId, validate)
                    }


                }

                override fun onClose(closeType: Captcha.CloseType) {
                    LoginLogger.log("FSliderCaptcha: onClose: $closeType")
                    // Other close types send nothing here, so only a user close ends the call with
                    // CODE_CAPTCHA_CLOSE.
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        LoginOmegaUtil("tech_rd_passport_slider_cancel_ck").send()
                        sendResult(FlutterResults.error(CODE_CAPTCHA_CLOSE, ""))
                    }
                }


                override fun onError(code: Int, msg: String) {
                    LoginLogger.log("FSliderCaptcha: onError: $code")
                    LoginOmegaUtil("tech_rd_passport_slider_error_view_sw")
                        .add("code", code)
                        .add("message", msg)
                        .send()
                    // Any captcha error ends the call with CODE_CAPTCHA_ERROR; the library's own
                    // code and message go only to the logged tracking event.
                    sendResult(FlutterResults.error(CODE_CAPTCHA_ERROR, ""))

                }

            }).touchOutsideDisappear(false)
            .languageType(type)
            .useDefaultFallback(true)
            .failedMaxRetryCount(3).isShowLoading(false).setRadius(20)

        try {
            // Both style resources must hold valid JSON. If either fails to parse, the exception
            // is caught and the captcha is built without custom UI params.
            val jo = JSONObject()
            jo.put(
                "customStyles",
                JSONObject(context.getString(R.string.settings_default_custom))
            )
            jo.put(
                "popupStyles",
                JSONObject(context.getString(R.string.settings_default_popup))
            )
            if (!TextUtils.isEmpty(jo.toString())) {
                configuration.setUiParams(jo.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val captchaInstance = Captcha.getInstance()
        // init must run with the built configuration before validate, which displays the captcha;
        // from then on, results arrive only through the listener.
        captchaInstance.init(configuration.build(context))
        captchaInstance.validate()

    }

    /**
     * Sends the cell, slider ticket and captcha id, with the scene taken from the request state,
     * and turns the reply into exactly one Flutter result.
     */
    fun verifySlider(cell: String?, businessId: String?, sliderTicket: String?) {
        val param = VerifySliderParam(context, getState().getScene())
            .setCell(cell)
            .setSliderTicket(sliderTicket)
            .setSliderCaptchaId(businessId)
        LoginApi.getInstance(context)
            .verifySliderCaptcha(param, object : NetCallback<BaseResponse>() {

                override fun onFailure(request: RpcRequest?, exception: IOException?) {
                    super.onFailure(request, exception)
                    sendResult(
                        FlutterResults.error(
                            context.getString(R.string.login_unify_net_error)
                        )
                    )

                }

                override fun onSuccess(proxy: RpcCallResult<BaseResponse?>?) {
                    super.onSuccess(proxy)
                    val response = proxy?.getContent()

                    if (response == null) {
                        sendResult(
                            FlutterResults.error(
                                context.getString(R.string.login_unify_net_error)
                            )
                        )
                        return
                    }

                    // errno 0 succeeds with no payload. 41055 is also returned as a success that
                    // carries the whole response, so Dart can read its fields. Every other errno
                    // becomes an error that keeps that errno.
                    when (response.errno) {
                        0 -> {
                            sendResult(
                                FlutterResults.success()
                            )
                        }

                        41055 -> {
                            // An empty error text is replaced with the network-error string before
                            // the response is forwarded.
                            if (TextUtils.isEmpty(response.error)) {
                                response.error =
                                    context.getString(R.string.login_unify_net_error)
                            }
                            sendResult(
                                FlutterResults.success(response)
                            )
                        }

                        else -> {
                            // The error text falls back to the network-error string when the
                            // server sends none.
                            sendResult(
                                FlutterResults.error(
                                    response.errno,
                                    if (StringUtils.isEmpty(response.error)
                                    ) context.getString(R.string.login_unify_net_error)
                                    else response.error
                                )
                            )
                        }

                    }


                }
            })


    }

    companion object {
        /**
         * Result codes sent to Flutter when the captcha reports an error or the user closes it.
         */
        const val CODE_CAPTCHA_ERROR = 30011
        const val CODE_CAPTCHA_CLOSE = 30012


        /**
         * Static bridge used by the captcha listener. The listener passes this@FSliderCaptcha, so
         * the ticket is verified by the same request object that holds the Flutter result.
         */
        @JvmStatic
        fun submitSliderResult(
            sliderCaptcha: FSliderCaptcha,
            cell: String?, businessId: String?, sliderTicket: String
        ) {
            sliderCaptcha.verifySlider(
                cell, businessId, sliderTicket
            )
        }

    }


}
