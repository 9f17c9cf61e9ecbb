/*
 * Default hooks for a page hosted in a floating. Most helpers look up the hosting floating with
 * RFFloating.of and do nothing, or return an empty value, when there is none. saveState and
 * getBundle return the floating's arguments. dismiss and finishPage both close the floating.
 * setInterceptBackKey toggles whether the floating can be cancelled. The attach, detach, restore
 * and transition hooks do nothing by default.
 */
package com.didi.rfusion.widget.floating;

import android.os.Bundle;

import com.didi.app.nova.skeleton.dialog.Dialog;
import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.ScopeContext;

/**
 * 浮层的生命周期回调约定接口
 */
public interface RFFloatingLifecycleCallbacks {
    default void onControllerAttached(ScopeContext context, Page page) {
    }

    default void onControllerDetached(ScopeContext context, Page page) {
    }

    /**
     * The arguments of the floating that hosts the page.
     */
    default Bundle saveState(ScopeContext context) {
        RFFloating floating = RFFloating.of(context);
        // With no hosting floating this returns a new empty Bundle rather than null.
        return floating != null ? floating.getArgs() : new Bundle();
    }

    default void restoreState(ScopeContext context, Bundle savedInstanceState) {
    }

    default Bundle getBundle(ScopeContext context) {
        return saveState(context);
    }

    /**
     * Closes the floating that hosts the page.
     */
    default void dismissFloating(ScopeContext context) {
        RFFloating floating = RFFloating.of(context);
        if (floating != null) {
            floating.dismiss();
        }
    }

    default void dismiss(ScopeContext context) {
        dismissFloating(context);
    }

    default void finishPage(ScopeContext context) {
        dismissFloating(context);
    }

    /**
     * Whether the back key stays with the page instead of closing the floating that hosts it.
     */
    default void setInterceptBackKey(ScopeContext context, boolean intercept) {
        RFFloating floating = RFFloating.of(context);
        if (floating != null) {
            // The value is inverted. Keeping the back key in the page means the floating must not
            // be cancelable, so true here passes false.
            floating.setCancelable(!intercept);
        }
    }

    default RFFloatingNavBar getNavBar(ScopeContext context) {
        RFFloating floating = RFFloating.of(context);
        // Returns null when no floating hosts the page. setNavBarVisible relies on that null
        // check.
        return floating != null ? floating.navBar : null;
    }

    default void setNavBarVisible(ScopeContext context, boolean show) {
        RFFloatingNavBar navBar = getNavBar(context);
        if (navBar != null) {
            navBar.setVisible(show);
        }
    }

    default void showDialog(ScopeContext context, Dialog dialog, String tag) {
        // Goes through the context's navigator directly and does not look up the floating.
        context.getNavigator().showDialog(dialog, tag);
    }

    /**
     * 过渡动效进度回调
     *
     * @param progress 动画进度值
     */
    default void onTransition(ScopeContext context, Page handler, int progress) {
    }
}
