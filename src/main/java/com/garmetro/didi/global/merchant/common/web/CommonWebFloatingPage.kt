/*
 * Shows web content in a floating panel. WebPage renders the page, and onCreate swaps the normal
 * nav bar for the floating one, with a close icon that calls finish() and the title passed to the
 * constructor.
 */
package com.garmetro.didi.global.merchant.common.web

import android.view.View
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingLifecycleCallbacks
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.didi.soda.web.config.WebConfig
import com.didi.soda.web.page.WebPage

class CommonWebFloatingPage: WebPage, RFFloatingLifecycleCallbacks {
    val floatingTitle: String?

    constructor(webConfig: WebConfig?,floatingTitle:String?): super(webConfig) {
        this.floatingTitle = floatingTitle
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // The standard nav bar is hidden so that only the floating header set below is shown.
        setNavBarVisible(scopeContext, false)
        getNavBar(scopeContext).run {
            setIcon(
                RFFloatingIconAttr.Builder(2)
                    .click { v ->
                        finish()
                    }
                    .build()
            )
            setTitle(
                RFFloatingTextAttr.Builder(floatingTitle).build()
            )
        }
    }

}
