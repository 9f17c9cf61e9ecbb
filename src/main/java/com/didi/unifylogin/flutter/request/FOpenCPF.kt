/*
 * Opens the CPF verification H5 page at the url sent by Flutter and passes the verification result
 * back. The page needs an Activity context to open from. A non-Activity context or a missing errno
 * argument gets a parameter-error reply instead.
 */
package com.didi.unifylogin.flutter.request

import android.app.Activity
import android.content.Context
import com.didi.unifylogin.flutter.FlutterResults
import com.didi.unifylogin.spi.CPFVerifyHelper
import com.didi.unifylogin.spi.CPFVerifySerialInterface
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 打开CPF核身H5页，并返回核身结果
 */
class FOpenCPF(context: Context, call: MethodCall, result: MethodChannel.Result) : BaseFlutterRequest(context, call, result) {

    override fun handleRequest() {
        val url = call.argument<String>("url")
        val errno = call.argument<Int>("errno")
        if (errno == null) {
            sendResult(FlutterResults.paramErrorResult())
            return
        }
        if (context is Activity) {
            CPFVerifyHelper.openCpf(context as Activity, url, object : CPFVerifySerialInterface.CpfCallback {
                override fun onResult(errno: Int, msg: String?) {
                    // This errno is the callback's own value, which shadows the errno argument
                    // read from the call.
                    sendResult(FlutterResults.cpfResult(errno, msg))
                }

            })
        } else {
            sendResult(FlutterResults.paramErrorResult())
        }
    }

}
