package app.main.bridge

import app.bridge3.PageOverContentClearer
import app.bridge3.RefreshBridge
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.utils.ActivityManager
import com.garmetro.didi.global.merchant.main.activity.MainActivity

class MainActivityRefresher : RefreshBridge, PageOverContentClearer {

    /**
     * Nothing happens unless the top context is a MainActivity.
     */
    override fun refreshMainPage() {
        (ActivityManager.getTopContext() as? MainActivity)?.resetStacks()
    }

    /** The page-over contents are the main activity's dialog and floating pages. */
    override fun clear() {
        refreshMainPage()
    }
}
