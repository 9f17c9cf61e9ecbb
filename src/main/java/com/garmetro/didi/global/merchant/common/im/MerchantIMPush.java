/*
 * Connects the merchant app to the IM SDK through one shared instance. It wires the IM entry view,
 * listens on the local broadcast channel for new IM messages, parses each accepted message into
 * IMContent and hands the result to a caller-supplied OnIMMessageReceiver. The batch id of the
 * last handled message is kept in an instance field, so trackEvent reports against whatever
 * handleMessage stored most recently. registerReceiver2 must run before any message is delivered,
 * and unregisterReceiver2 undoes it. openMainWithAction is the route IM deep links take into
 * MainActivity.
 */
package com.garmetro.didi.global.merchant.common.im;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.beatles.im.access.IMEngine;
import com.didi.beatles.im.access.exportUI.IMMessageEnterView;
import com.didi.beatles.im.event.IMEventDispatcher;
import com.didi.beatles.im.module.entity.IMMessage;
import com.didi.beatles.im.utils.IMTextUtil;
import com.didi.global.merchant.foundation.ability.net.GsonUtil;
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.common.downgrade.MerchantDowngradeHelper;
import com.garmetro.didi.global.merchant.common.im.model.IMContent;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;

import app.json2.JsonParser2;
import logging.Logger2;

import java.util.ArrayList;

public final class MerchantIMPush {
    public Logger2 logger = Logger2.getLogger("MerchantIM");

    public static final String IM_ACTION = "im_action";
    // 单例
    public static MerchantIMPush getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Holder idiom: sInstance is created once, when InstanceHolder is first initialised by the
     * first getInstance call.
     */
    public static final class InstanceHolder {
        private static MerchantIMPush sInstance = new MerchantIMPush();
        private InstanceHolder() {}
        public static MerchantIMPush getInstance() {
            return sInstance;
        }
    }

    /**
     * 消息批次号，用于埋点
     */
    public String batchId ;
    public interface OnIMMessageReceiver{
        void onReceiver(IMContent imContent);
    }

    /**
     * 判断是否已经登陆
     */
    public static boolean isLoggedIn() {
        return MerchantLoginService.getInstance().isLoggedIn();
    }
    /**
     * While IM is downgraded, the click only shows a toast and returns before handClick, so the
     * SDK never opens its page. Otherwise the unread count from the view's state map is tracked
     * first.
     */
    public static void onEnterViewClick(IMMessageEnterView enterView, View v) {
        if (MerchantDowngradeHelper.Companion.isDowngradeIM()) {
            ToastHelper.show(AppContextHolder.getAppContext().getString(R.string.FoodB_tips_Sorry_IM_uueq));
            return;
        }
        //埋点：未读消息数
        MerchantTrackHelper.trackMessageCenterClick((Integer) enterView.getStateMap().get("number"));
        //这是IM SDK的点击入口方法必须调用
        enterView.handClick();
    }

    /**
     * 进入IM的入口控件
     * @param enterView
     */
    public void bindEnterView(IMMessageEnterView enterView) {
        if(enterView == null){
            return;
        }
        enterView.setIMEnterViewCallBack(MerchantIMPush::isLoggedIn);
        enterView.setOnClickListener(v -> onEnterViewClick(enterView, v));
        enterView.setNeedSessionType(4);
    }

    /**
     * 处理消息
     * @param message
     */
    public final void handleMessage(IMMessage message, OnIMMessageReceiver receiver) {
        // Starts as null so that the receiver is still called, with null, when parsing throws
        // before imContent is assigned.
        IMContent imContent = null;
        try {
            //保存批号信息，用于埋点
            batchId = message.batcheid;
            imContent = JsonParser2.fromJson(message.getContent(), IMContent.class);
            logger.log("IMMsg : " + GsonUtil.toJson(message));
            // The message-level batcheid wins, and the batchid inside the parsed content is used
            // only when that is null or empty. For example, batcheid "" with content batchid "b7"
            // leaves batchId as "b7".
            if (TextUtils.isEmpty(batchId)) {
                if (imContent != null) {
                    batchId = imContent.batchid;
                }
            }
            //IM收到消息
            MerchantTrackHelper.trackStabilityEvent(
                    "im_new_message");
        } catch (Exception e) {
            // Parse failures are reported as a business error and swallowed. batchId keeps
            // whatever was assigned before the throw, and the receiver call below still runs.
            MerchantTrackHelper.trackBizError("im", "im_str_parse_fail", "", e.getMessage());
            e.printStackTrace();
        }

        if (receiver != null) {
            receiver.onReceiver(imContent);
        }
    }

    /**
     * 注册接收消息广播
     */
    public BroadcastReceiver localReceiver;
    /**
     * Only the first call after construction or after unregisterReceiver2 builds localReceiver,
     * and that receiver captures this call's sessionId and callback. A later call while it exists
     * registers the same object again, and the callback passed then is not used.
     */
    public void registerReceiver2(Context context, OnIMMessageReceiver receiver) {
        // Only messages whose sid equals this value are parsed. Messages from any other session
        // can only trigger the arrival sound, and only when reminders are enabled in settings.
        final long sessionId = IMEngine.generateSessionId(259, 369436023368182L);
        IntentFilter filter = new IntentFilter("receive_new_message_action");
        //保持单例的receiver
        if (localReceiver == null) {
            //创建receiver
            localReceiver = new BroadcastReceiver() {
                @SuppressLint("NestedIfDepth")
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("receive_new_message_action".equals(intent.getAction())) {
                        ArrayList<IMMessage> newMessages =
                                intent.getParcelableArrayListExtra(IMEventDispatcher.IM_MESSAGE_EXTRA);
                        if (!IMTextUtil.isEmpty(newMessages)) {
                            for (IMMessage message : newMessages) {
                                //通信通道验证
                                if (sessionId == message.getSid()) {
                                    // Requires bit 2 of mattr to be set, since >> binds tighter
                                    // than &. mattr 5 (binary 101) gives 1 and is handled, while
                                    // mattr 3 (binary 011) gives 0 and is dropped silently.
                                    if ((message.mattr >> 2 & 1) == 1) {
                                        handleMessage(message, receiver);
                                    }
                                } else if (SettingsDomain.isRemindEnabled()) {
                                    // 收到消息的提醒音
                                    MerchantTtsHelper.playTts("MERCHANT_IM_MESSAGE_ARRIVAL");
                                }
                            }
                        }
                    }
                }
            };
        }
        //注册广播 ---> 监听 IM int消息接收
        LocalBroadcastManager.getInstance(context).registerReceiver(localReceiver, filter);
    }

    /**
     * 注销receiver
     *
     */
    public void unregisterReceiver2(Context context) {
        if (localReceiver != null) {
            //注销广播 ---> 监听 IM int消息接收
            LocalBroadcastManager.getInstance(context).unregisterReceiver(localReceiver);
            // Clearing the field lets the next registerReceiver2 build a fresh receiver bound to
            // its new callback.
            localReceiver = null;
        }
    }

    /**
     * 埋点
     *
     * @param type
     * @param action
     * @param title
     */
    public void trackEvent(int type, int action, String title) {
        // Reports against the batchId left by the most recent handleMessage, or null if none has
        // run yet.
        MerchantTrackHelper.trackImDialog(type, batchId, action, title);
    }

    /**
     * 根据类型埋点
     *
     * @param type
     * @param content
     */
    public void trackSodaMessage(int type, IMContent content) {
        // content must be non-null. Only types 1 to 3 are tracked, each with its own label; any
        // other sodaMsgType, including 4, 5 and 0, tracks nothing.
        switch (content.sodaMsgType) {
            case IMContent.SODA_TYPE_ETA:
                MerchantTrackHelper.trackPush(type, "eta");
                break;
            case IMContent.SODA_TYPE_QUALIFICATION:
                MerchantTrackHelper.trackPush(type, "qualification");
                break;
            case IMContent.SODA_TYPE_HOLIDAY:
                MerchantTrackHelper.trackPush(type, "holiday");
                break;
        }
    }

    public boolean openMainWithAction(Context context, String action) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(IM_ACTION, action);
        // NEW_TASK is required because the context may be the application context, from which
        // Android refuses to start an activity without this flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
