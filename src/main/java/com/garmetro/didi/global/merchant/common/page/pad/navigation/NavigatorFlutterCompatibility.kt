/*
 * Single-slot registry that links one page to its navigation ScopeContext. Each register call
 * overwrites the previous pair, clear empties it, and a lookup returns the context only for the
 * page that is currently registered.
 */
package com.garmetro.didi.global.merchant.common.page.pad.navigation

import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.ScopeContext
import java.lang.ref.WeakReference

/**
 * 用来登记和获取 Flutter 页面对应的导航 ScopeContext
 */
object NavigatorFlutterCompatibility {
    const val NAVIGATION_PUSH_OUTER = "navigation_push_outer"

    data class PairObject<T, U>(
        var first: T? = null,
        var second: U? = null
    )

    /**
     * Weak references keep the registry from holding the page or context in memory after they are
     * released.
     */
    private val weakRefs = PairObject<WeakReference<Page>?, WeakReference<ScopeContext?>?>()

    fun register(flutterPage: Page, navigationScopeContext: ScopeContext) {
        weakRefs.first = WeakReference<Page>(flutterPage)
        weakRefs.second = WeakReference<ScopeContext?>(navigationScopeContext)
    }

    fun clear() {
        weakRefs.first = null
        weakRefs.second = null
    }

    /**
     * 仅当传入的页面为已登记的页面时返回其 ScopeContext
     */
    fun findNavigationContext(flutterPage: Page?): ScopeContext? {
        // Equality is checked on the referenced page, and the context may itself already have been
        // collected, which gives null.
        return if (weakRefs.first?.get() == flutterPage) weakRefs.second?.get() else null
    }
}
