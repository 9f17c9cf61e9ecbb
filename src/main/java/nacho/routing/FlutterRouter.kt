/*
 * Handles a Nacho route by opening NachoFlutterActivity with the current engine id, the route url
 * as initial route and the given params. It skips this when that activity is already on top of the
 * app's first task. After starting the activity from the application, it tells Nacho a page was
 * opened.
 */
package nacho.routing

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import com.didi.flutter.nacho.Nacho
import com.didi.flutter.nacho.NachoFlutterActivity
import com.didi.flutter.nacho.RouteCallback
import com.didi.foundation.sdk.application.FoundationApplicationListener

class FlutterRouter(name: String?) : RouteCallback(name) {
    @Suppress("UNCHECKED_CAST")
    override fun navigate(context: Context, routerName: String?, url: String, params: HashMap<*, *>?) {
        // Compares class names only, so a navigate while any Flutter page is on top is dropped,
        // even for a different url.
        if (NachoFlutterActivity::class.java.name == getTopActivityClassName()) {
            // 防止重复打开
            return
        }
        val intent: Intent = NachoFlutterActivity.intentBuilder(NachoFlutterActivity::class.java)
            .engineId(Nacho.getInstance().currentEngineId())
            .params(params as HashMap<String, Any>?)
            .initialRoute(url)
            .build(context)
        // Needed because startActivity is called on the Application rather than an Activity; the
        // passed context only builds the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("_nacho_routerName", routerName)
        intent.putExtra("_nacho_launch_mode", 0)
        FoundationApplicationListener.getApplication().startActivity(intent)
        Nacho.getInstance().notifyPageOpened()
    }

    fun getTopActivityClassName(): String? {
        val activityManager =
            FoundationApplicationListener.getApplication().applicationContext.getSystemService(
                Context.ACTIVITY_SERVICE
            ) as ActivityManager
        // Reads only the first of the app's tasks, and returns null when there are none or it
        // reports no top activity.
        val appTasks = activityManager.appTasks
        if (appTasks.isNotEmpty()) {
            val info = appTasks[0].taskInfo
            if (info != null && info.topActivity != null) {
                return info.topActivity!!.className
            }
        }
        return null
    }
}
