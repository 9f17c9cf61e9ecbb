/*
 * Builds and registers IM engine business configurations from the stored config map, and turns
 * location payloads into send-address events for the IM host. registerAllBusinesses reads the
 * business map from UniImFlutterConfigHelper, converts each key to an int id and hands the entry
 * to registerBusiness. registerBusiness copies flags into an IMBusinessConfig and attaches a
 * listener that supplies quick messages from the stored model and more-action items from the
 * native config held by UniNativeImInitHelper. The listener reads the native config each time it
 * is asked, so later changes there are seen without re-registering. Order-id lookup prefers the
 * business parameter over the session's extended info.
 */
package com.didi.flutter.uni_im.config;

import android.content.Context;
import android.text.TextUtils;

import com.didi.beatles.im.access.IMEngine;
import com.didi.beatles.im.access.action.IMActionItem;
import com.didi.beatles.im.access.utils.ConfigLoadListener;
import com.didi.beatles.im.access.utils.IMBusinessConfig;
import com.didi.beatles.im.event.IMSendAddressEvent;
import com.didi.beatles.im.module.entity.IMAddress;
import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.module.entity.IMSession;
import com.didi.beatles.im.protocol.host.IMHostLoader;
import com.didi.flutter.uni_im.LocationModel;
import com.didi.flutter.uni_im.OrderSessionModel;
import com.didi.flutter.uni_im.PoiMessageModel;
import com.didi.flutter.uni_im.ServiceRegistry;
import com.didi.flutter.uni_im.UniBasicImPlugin;
import im.UniImBusinessConfigModel;
import im.UniImConfigModel;
import util2.SafeParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 业务配置帮助类
 */

public class BusinessConfigHelper {

    /**
     * 获取订单ID
     * @param businessParam 业务参数
     * @param session 会话信息
     * @return
     */
    public static String getOrderId(IMBusinessParam businessParam, IMSession session) {
        // Delegates unchanged to resolveOrderId; the more-action fallback below calls this form.
        return resolveOrderId(businessParam, session);
    }

    public static final String poiType = "poi";
    /**
     * Only the poi data type maps to the host's location-message action; any other type yields
     * null, and that null is what sendAddress then passes to the host as the action name.
     */
    public static String toMessageType(String dataType) {
        String messageType = null;
        if (dataType.equals(poiType)) {
            messageType = "send_location_message";
        }
        return messageType;
    }

    /**
     * 解析订单Id
     * @param businessParam 业务参数
     * @param session 会话信息
     * @return
     */
    public static String resolveOrderId(IMBusinessParam businessParam, IMSession session) {
        // A non-empty order id on the business parameter wins, and TextUtils treats null and ""
        // alike here; otherwise the session's extended info is used, whose orderId may itself be
        // null.
        if (businessParam != null && !TextUtils.isEmpty(businessParam.getsOrderId())) {
            return businessParam.getsOrderId();
        } else if (session != null && session.getExtendSessionInfo() != null) {
            return session.getExtendSessionInfo().orderId;
        }
        return null;
    }


    public static void sendLocation(String dataType,PoiMessageModel model){
        if(model == null){
            return;
        }
        // Only poi payloads are forwarded; any other type is dropped without a message.
        if ("poi".equals(dataType)) {
            LocationModel sendPoiModel = model.getSendPoiModel();
            sendAddress(dataType,sendPoiModel);
        }

    }

    public static void sendAddress(String dataType,LocationModel pr) {
        if(pr == null){
            return;
        }
        // Copies coordinates, address text and display name into an IMAddress, then wraps it in an
        // event for the IM host.
        IMAddress address = new IMAddress();
        address.setLat(pr.getLatitude());
        address.setLng(pr.getLongitude());
        address.setAddress(pr.getAddress());
        address.setDisplayname(pr.getDisplayName());
        IMSendAddressEvent event = new IMSendAddressEvent(address);
        // The action name comes from toMessageType, so a "poi" call is sent as
        // send_location_message.
        IMHostLoader.getHost().invoke(toMessageType(dataType),event,false);
    }
    /**
     * 注册所有业务
     * @param context
     */
    public static void registerAllBusinesses(Context context) {
        UniImConfigModel uniImConfigModel = UniImFlutterConfigHelper.getInstance().getFlutterConfig();
        // Nothing is registered when no business map is present.
        if (uniImConfigModel == null || uniImConfigModel.getBusinessConfigMap() == null) {
            return;
        }

        for (Map.Entry<String, UniImBusinessConfigModel> entry : uniImConfigModel.getBusinessConfigMap().entrySet()) {
            // Map keys are business ids held as strings and converted to the int the engine
            // expects.
            int businessId = SafeParser.parseIntOrZero(entry.getKey());
            registerBusiness(context, businessId, entry.getValue());
        }
    }
    /**
     * 注册一种业务
     * @param context
     * @param businessId
     * @param businessConfigRemote
     */
    public static void registerBusiness(Context context, final int businessId, final UniImBusinessConfigModel businessConfigRemote) {
        // businessConfigRemote must be non-null. Its Android flags and location scheme are copied
        // once here, while the listener below keeps a reference to the same model and reads its
        // messages only when called.
        IMBusinessConfig businessConfig = new IMBusinessConfig();
        businessConfig.setNeedSceneCommonWord(businessConfigRemote.isAndroidNeedSceneCommonWord());
        businessConfig.setShowUsefulExpression(businessConfigRemote.isAndroidShowUsefulExpression());
        businessConfig.setLocationTopScheme(businessConfigRemote.getLocationTopScheme());
        businessConfig.setConfigListener(new ConfigLoadListener() {
            /**
             * 加载快捷短信
             * @param scene 业务场景
             */
            @Override
            public ArrayList<String> onQuickMessageLoaded(String scene) {
                // Returns a new list on each call, so callers can modify it without touching the
                // stored model.
                ArrayList<String> messageList = new ArrayList<>();

                Map<String, List<String>> mapMessages = businessConfigRemote.getSceneShortMessageMap();

                // Falls back to the full short-message list when no scene is given, when the model
                // has no per-scene map, or when the scene has no entry. For example, with map
                // {"pickup": [a, b]}, scene "pickup" gives [a, b] and scene "wait" gives the full
                // list.
                if (scene == null || mapMessages == null) { // 所有场景的短信
                    messageList.addAll(businessConfigRemote.getAllShortMessageList());
                } else { // 场景特定的短信
                    List<String> sceneShortMessages = mapMessages.get(scene);
                    if (sceneShortMessages == null) { // 如果没有该场景的配置则使用默认配置
                        messageList.addAll(businessConfigRemote.getAllShortMessageList());
                    } else {
                        messageList.addAll(sceneShortMessages);
                    }

                }
                return messageList;
            }

            @Override
            public List<IMActionItem> getMoreAction(String businessType) {
                List<IMActionItem> moreActions = new ArrayList<>();
                NativeImConfig nativeConfig = UniNativeImInitHelper.getInstance().getNativeConfig();
                if (nativeConfig != null) {
                    Map<Integer,List<MoreActionConfig>> actionMap =  nativeConfig.moreActions;

                    if (actionMap != null) {
                        // Actions are looked up by the int business id captured at registration,
                        // not by the businessType argument; a missing entry gives an empty list.
                        List<MoreActionConfig> actionList = actionMap.get(businessId);
                        if(actionList == null){
                            return moreActions;
                        }
                        for(MoreActionConfig moreActionConfigModel : actionList){
                            // Each config becomes an item with its title and icon; the anonymous
                            // subclass captures the config so the tap handler can reach it.
                            moreActions.add(new IMActionItem(moreActionConfigModel.title,
                                    moreActionConfigModel.icon) {
                                @Override
                                public void invokeAction(Context context,
                                                         IMSession imSession,
                                                         IMBusinessParam businessParam) {
                                    // A native invoker, when set, takes over the tap. Otherwise
                                    // the tap goes to the plugin under methodName, with an
                                    // OrderSessionModel carrying the resolved order id and the
                                    // session id as a string.
                                    if (moreActionConfigModel.invoker != null) {
                                        moreActionConfigModel.invoker.invokeAction(context, imSession, businessParam);
                                    } else {
                                        OrderSessionModel sessionModel = new OrderSessionModel();
                                        sessionModel.setOrderId(getOrderId(businessParam,imSession));
                                        sessionModel.setSessionId(imSession.getSessionId() + "");
                                        ServiceRegistry.getInstance(UniBasicImPlugin.class).moreActionClick(moreActionConfigModel.methodName,sessionModel);
                                    }
                                }
                            });
                        }
                    }
                }

                return moreActions;
            }
        });
        IMEngine.registerBusinessConfig(context, businessId, businessConfig);
    }
}
