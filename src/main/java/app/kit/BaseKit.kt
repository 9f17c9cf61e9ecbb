/*
 * Abstract base for IKit kits. Every subclass gets a fixed category and an enabled flag that
 * starts true. By default a kit stays off the home screen and has an empty name unless a subclass
 * overrides these.
 */
package app.kit

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.didichuxing.doraemonkit.kit.IKit
import com.didichuxing.doraemonkit.kit.core.BaseFragment

/**
 * kit的基类
 */
abstract class BaseKit : IKit {

    fun startUniversalActivity(
        fragmentClass: Class<out BaseFragment>,
        context: Context?,
        bundle: Bundle? = null,
        isSystemFragment: Boolean = false
    ) {

    }

    fun getActivity(): Activity? {
        return null
    }

    override fun getCategory(): Int {
        // Every subclass returns category 9 unless it overrides this.
        return 9
    }
    
    /**
     * Only setEnabled changes this flag after construction.
     */
    private var enabled: Boolean = true
    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(isEnabled: Boolean) {
        this.enabled = isEnabled
    }

    /**
     * 基类Kit默认不显示
     */
    open fun isDisplayedOnHome(): Boolean = false
    /**
     * The name stays empty unless a subclass overrides it.
     */
    open fun getKitName(): String = ""

}
