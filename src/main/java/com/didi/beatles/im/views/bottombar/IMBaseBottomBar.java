package com.didi.beatles.im.views.bottombar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didi.beatles.im.access.action.IMActionItem;
import com.didi.beatles.im.access.utils.IMBusinessConfig;
import com.didi.beatles.im.api.entity.IMSessionExtendInfo;
import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.module.entity.IMSession;
import com.didi.beatles.im.protocol.host.IMActionInvokeEnv;
import com.didi.beatles.im.protocol.host.IMActionInvokeReturn;
import com.didi.beatles.im.protocol.model.IMBottomGuideConfig;
import com.didi.beatles.im.protocol.model.IMTabActionItem;
import com.didi.beatles.im.utils.IMLog;

import java.util.List;

/**
 * A bar at the bottom of the chat page. It is built for one activity by instantiate, creates its
 * view when attached to its parent and drops it again when detached.
 */
public abstract class IMBaseBottomBar {

    private Context mContext;

    private View mBottomView;

    private int mActivityFrom;

    private BottomBarListener mBottomBarListener;

    protected IMSession mSession;

    protected IMBusinessParam mBusinessParam;

    protected IMBusinessConfig mBusinessConfig;

    protected int mBusinessId;

    /**
     * What the bar asks of the chat page it sits on.
     */
    public interface BottomBarListener {
        void onEditFocus();

        void onTextMessageSend(String msg, int type, int wordType);

        void onImageMessageSend(String imageUrl, String imageFid, int type, int wordType);

        void sendVoiceMessage(String audioPath, long duration);

        void sendEmoji(String id, String emojiKey, String emojiDesc);

        void sendTextMessage(String msg, int type, Object extra);

        IMActionInvokeReturn invokeAction(IMActionItem action, IMActionInvokeEnv env);

        List<IMSessionExtendInfo.BottomTabInfo> getBottomTabList();

        List<IMBottomGuideConfig> getBottomGuideConfigList();

        List<IMActionItem> getSystemAction();

        List<IMActionItem> interceptMoreAction(List<IMActionItem> actionItems);

        IMActionInvokeReturn invokeTabAction(IMTabActionItem action, IMActionInvokeEnv env);

        void handleEvent();

        void showAddCustomWordDialog(String text, int source, int itemPosition);
    }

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

    /**
     * A bar a business names by its class; a name that is no bar gives null.
     */
    @SuppressWarnings("unchecked")
    public static IMBaseBottomBar instantiate(Context context, String className) {
        try {
            Class<?> barClass = Class.forName(className);
            if (!IMBaseBottomBar.class.isAssignableFrom(barClass)) {
                return null;
            }
            return instantiate(context, (Class<? extends IMBaseBottomBar>) barClass);
        } catch (ClassNotFoundException e) {
            IMLog.d("[instantiate] " + className + " " + e);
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

    public void setBottomBarData(IMSession session, IMBusinessParam businessParam, IMBusinessConfig businessConfig, int businessId) {
        mSession = session;
        mBusinessParam = businessParam;
        mBusinessConfig = businessConfig;
        mBusinessId = businessId;
    }

    public void setBottomBarListener(BottomBarListener listener) {
        mBottomBarListener = listener;
    }

    public BottomBarListener getBottomBarListener() {
        return mBottomBarListener;
    }

    /**
     * The chat changed (opened or closed for input): the bar shows what it allows now.
     */
    public void onStatusChanged(IMSession session) {
        mSession = session;
    }

    public void setRecommendInfo(String recommend) {
    }

    public void shrinkBottomBar() {
    }

    public void shrinkBottomBarByRecycle() {
        shrinkBottomBar();
    }

    public void refreshCustomCommonWord() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        onDestroyView();
    }
}
