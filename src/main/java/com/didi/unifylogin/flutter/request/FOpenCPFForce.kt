/*
 * Forces the CPF verification flow in two steps: testCpf runs first, and openCpfForce is started
 * from an Activity with no url only if the test succeeds. A failed test and a non-Activity context
 * both reply with errno -1 and a fixed failure message. The forced flow's own errno and message
 * are passed on unchanged.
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
 * 强制拉起CPF核身
 */
class FOpenCPFForce(context: Context, call: MethodCall, result: MethodChannel.Result) : BaseFlutterRequest(context, call, result) {

    override fun handleRequest() {
        CPFVerifyHelper.testCpf(context, object : CPFVerifySerialInterface.TestCallback {
            override fun onFailed() {
                sendResult(FlutterResults.cpfResult(-1, "CPF verification failed"))
            }

            override fun onSuccess() {
                // The Activity check happens only after the test succeeds, so testCpf still runs
                // when the page cannot be opened.
                val activity = context as? Activity
                if (activity == null) {
                    sendResult(FlutterResults.cpfResult(-1, "CPF verification failed"))
                    return
                }
                CPFVerifyHelper.openCpfForce(activity, null, object : CPFVerifySerialInterface.CpfCallback {
                    override fun onResult(errno: Int, msg: String?) {
                        sendResult(FlutterResults.cpfResult(errno, msg))
                    }

                })
            }
        })
    }

}
