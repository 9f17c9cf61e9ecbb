package com.didi.beatles.im.views.bottombar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didi.beatles.im.utils.IMLog;

/**
 * A bar at the bottom of the chat page. It is built for one activity by instantiate, creates its
 * view when attached to its parent and drops it again when detached.
 */
public abstract class IMBaseBottomBar {

    private Context mContext;

    private View mBottomView;

    private int mActivityFrom;

    public static IMBaseBottomBar instantiate(Context context, Class<? extends IMBaseBottomBar> barClass) {
        try {
            IMBaseBottomBar bar = barClass.getDeclaredConstructor().newInstance();
            bar.mContext = context;
            return bar;
        } catch (ReflectiveOperationException e) {
            IMLog.d("[instantiate] " + barClass + " " + e);
            return null;
        }
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup rootView);

    public Context getContext() {
        return mContext;
    }

    public View getBottomView() {
        return mBottomView;
    }

    public int getActivityFrom() {
        return mActivityFrom;
    }

    public void setActivityFrom(int activityFrom) {
        mActivityFrom = activityFrom;
    }

    public void attachToParent(ViewGroup parent) {
        if (parent == null || mContext == null) {
            return;
        }
        mBottomView = onCreateView(LayoutInflater.from(mContext), parent);
        if (mBottomView != null) {
            parent.addView(mBottomView);
        }
    }

    public void dettachFromParent() {
        if (mBottomView != null && mBottomView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mBottomView.getParent()).removeView(mBottomView);
        }
        onDestroyView();
    }

    public void onActivityCreate() {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onDestroyView() {
        mBottomView = null;
    }
}
