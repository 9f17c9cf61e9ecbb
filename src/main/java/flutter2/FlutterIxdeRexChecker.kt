/*
 * Decides from remote toggles whether a named page should use its Flutter version. A hardware
 * toggle blocks the page on devices matched by checkX304LDevice unless that toggle allows it.
 * Next, a page toggle's "flutter_page" parameter is parsed into FlutterPageConfig and searched for
 * the page name.
 */
package flutter2

import com.didi.global.merchant.foundation.utility.utils.HardwareAccelerationUtils
import com.didichuxing.apollo.sdk.Apollo
import flutter.FlutterPageConfig
import logging.Logger2
import app.json2.JsonParser2

object FlutterIxdeRexChecker {
    const val TAG = "FlutterIxdeRex"
    private val LOGGER = Logger2.getLogger(TAG)
    fun shouldUseFlutterPage(pageName: String): Boolean {
        val hardWareToggle = Apollo.getToggle("B_Android_Hardware_Accelerated_Fixed", false)
        LOGGER.log(" hardWareToggle toggle = $hardWareToggle")
        if (HardwareAccelerationUtils.checkX304LDevice() && !hardWareToggle.allow()) return false

        val flutterIxdeRex = Apollo.getToggle("B_Android_Flutter_Page", false)
        LOGGER.log(" flutterIxdeRex toggle = $flutterIxdeRex")
        if (flutterIxdeRex.allow()) {
            val flutterPage = flutterIxdeRex.experiment.getParam("flutter_page", "")
            LOGGER.log(" flutterPage = $flutterPage")
            return isToggleOn(JsonParser2.fromJson(flutterPage, FlutterPageConfig::class.java), pageName)
        }
        return false
    }

    // The last entry matching the page wins.
    fun isToggleOn(flutterIxdeRexModel: FlutterPageConfig?, pageName: String?): Boolean {
        // Stays false when the config or its list is null or nothing matches; entries
        // (A,true),(A,false) give false for A.
        var toggleOn = false
        flutterIxdeRexModel?.flutterPages?.forEach {
            if (it.page == pageName) {
                toggleOn = it.toggle
            }
        }
        return toggleOn

    }

}
