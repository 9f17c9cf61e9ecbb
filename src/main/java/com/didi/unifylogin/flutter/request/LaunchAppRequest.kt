/*
 * Opens another installed app by package name and answers Flutter with a boolean telling whether a
 * launch was started.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.content.Intent
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 打开其它App
 */
class LaunchAppRequest(context: Context,call: MethodCall,result: MethodChannel.Result) :BaseFlutterRequest(context,call,result) {
    override fun handleRequest() {
        // A missing packageName answers false and returns from handleRequest before any package
        // lookup.
        val packageName = call.argument<String>("packageName") ?: kotlin.run {
            sendResult(false)
            return
        }
        try{
            val intent: Intent? = context.packageManager.getLaunchIntentForPackage(packageName)
            // A null launch intent starts nothing and answers false, as does a thrown exception.
            if(intent != null){
                context.startActivity(intent)
            }
            // True is sent only after startActivity returned without throwing.
            sendResult(intent != null)
        }catch(e:Exception){
            e.printStackTrace()
            sendResult(false)
        }
    }
}
