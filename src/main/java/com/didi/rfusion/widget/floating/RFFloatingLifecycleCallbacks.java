package com.didi.rfusion.widget.floating;

import android.os.Bundle;

import com.didi.app.nova.skeleton.dialog.Dialog;
import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.ScopeContext;

/**
 * 浮层的生命周期回调约定接口
 */
public interface RFFloatingLifecycleCallbacks {
    void onControllerAttached(ScopeContext context, Page page);

    void onControllerDetached(ScopeContext context, Page page);

    Bundle saveState(ScopeContext context);

    void restoreState(ScopeContext context, Bundle savedInstanceState);

    void onDestroy2(ScopeContext context);

    RFFloatingNavBar getNavBar(ScopeContext context);

    void setNavBarVisible(ScopeContext context, boolean show);

    void showDialog(ScopeContext context, Dialog dialog, String tag);

    /**
     * 过渡动效进度回调
     *
     * @param progress 动画进度值
     */
    void onTransition(ScopeContext context, Page handler, int progress);
}
