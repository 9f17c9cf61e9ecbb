/*
 * Base class for pages in a floating panel: each page reaches the panel's header and footer
 * through the IFloatingExpand helpers and sets their navigation icon before subclasses customise
 * them.
 */
package com.didi.go_design.widget.floating

import app.ui.attr.IconAttr2
import com.didi.app.nova.skeleton.Page
import com.didi.go_design.R
import app.utils.ResourceHelper

abstract class GOFloatingPage : Page() ,IFloatingExpand{

    abstract fun updateHeader(header: GOFloatingHeader?)
    abstract fun updateFooter(footer: GOFloatingFooter?)
    override fun onHandleBack(): Boolean {
       // On the root page, a panel that is forced to show swallows the back press; a null result
       // counts as not forced.
       if(this == instrument.getRootPage() && getForceShowFloating(scopeContext) == true){ return true}
        return super.onHandleBack()
    }

    override fun onStart() {
        // Order matters: the defaults and the hidden footer buttons come first, so the subclass
        // updates that follow can override them.
        setupHeader()
        getFooter(scopeContext)?.let { it.hideButtons() }
        updateHeader(getHeader(scopeContext))
        updateFooter(getFooter(scopeContext))
        super.onStart()
    }
    fun setupHeader()  {
        // The root page gets a close icon that hides the panel; any other page gets a back icon
        // whose popPage returns to the root, not one level up.
        val icon = if (this == instrument.getRootPage()) R.string.go_icon_close2_outlined else R.string.go_icon_left1_outlined
        val iconAttr = IconAttr2(
            icon = ResourceHelper.getStringRes(baseContext, icon),
            onClick = {
                if(this == instrument.getRootPage()){
                   hide(scopeContext)
                }else{
                    popPage(scopeContext)
                }
            }
        )
        getHeader(scopeContext)?.updateTitleHeader(null, iconAttr, null)
    }
}
