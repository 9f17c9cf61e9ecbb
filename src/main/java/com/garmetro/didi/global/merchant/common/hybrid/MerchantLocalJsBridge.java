/*
 * Answers JavaScript calls from hybrid web pages with native data and native actions. Data
 * handlers read the current merchant, shop, contractor or setting record from a repository into a
 * JSONObject, wrap it with BridgeResponses and send it through the CallbackUtils callback. Action
 * handlers navigate, start login, push or read the storefront cache through a Flutter plugin, show
 * notifications, download or pick images, change cookie policy and open a browser. Replies carry
 * code 0 on success and 1 or a passed-through code on failure. Several handlers reply before their
 * action runs, and others reply later from asynchronous callbacks built on the static helpers.
 */
package com.garmetro.didi.global.merchant.common.hybrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.didi.app.nova.skeleton.Page;
import com.didi.flutter_merchant_order.merchant_uni_api.storefront_cache.plugin.StorefrontCachePlugin;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.global.merchant.foundation.utility.support.MerchantNavigationController;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.DeviceUtils;
import com.didi.global.merchant.foundation.utility.utils.IntentUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.CallbackUtils;
import com.didi.onehybrid.jsbridge.JsMethod;
import com.didi.soda.router.Router2;
import com.didi.soda.web.tools.BridgeResponses;
import com.didiglobal.flutter_merchant_foundation.unify.account.plugin.CallaDorPlugin;
import com.google.gson.reflect.TypeToken;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Merchant;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.common.ui.guide.GuideHelper;
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo;
import com.garmetro.didi.global.merchant.business.setting.storage.SettingConfig;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerResultModel;
import com.garmetro.didi.global.merchant.common.gallery.util.ImageLogger;
import com.garmetro.didi.global.merchant.common.gallery.util.ImageUtils;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.util.ImageUtil;
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfManager;
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfUtils;
import com.garmetro.didi.global.merchant.flutter.PluginRegistry;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import bridge.BridgeResult;
import app.json2.JsonParser2;
import app.merchant.config.GuidanceImage;
import app.modules.StoreGrowthCyreVioModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MerchantLocalJsBridge extends BaseHybridModule {

    public static final String TAG = "MerchantLocalJsBridge";
    /**
     * One logger per instance, tagged with TAG. It receives every request and response that the
     * handlers log.
     */
    public final MWebLogger logger;
    /**
     * Compared with ImagePickerResultModel.code in sendImagePickerResult. Only this status adds
     * the image fields to the reply.
     */
    public static final int PICK_STATUS_SUCCESS = 1;

    public MerchantLocalJsBridge(HybridableContainer container) {
        super(container);
        logger = MWebLogger.Companion.getLogger(TAG);
    }

    /**
     * Returns an empty object when there is no current merchant. A null or empty uid, phone or
     * email becomes "", so the page always gets three string keys once a merchant exists. If a put
     * throws, the error is logged and the object is returned with the keys written so far.
     */
    private JSONObject buildUserInfo() {
        MerchantRepo repo = RepoFactory.get(MerchantRepo.class);
        Merchant merchant = repo.getCurrentMerchant();
        JSONObject json = new JSONObject();
        try {
            if (merchant != null) {
                String userId = merchant.getUid();
                if (TextUtils.isEmpty(userId)) {
                    userId = "";
                }
                json.put("userId", userId);

                String phone = merchant.getPhone();
                if (TextUtils.isEmpty(phone)) {
                    phone = "";
                }
                json.put("phone", phone);

                String email = merchant.getEmail();
                if (TextUtils.isEmpty(email)) {
                    email = "";
                }
                json.put("email", email);
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("getUserInfo: " + e.getMessage());
        }
        return json;
    }

    /**
     * Copies the shop fields without substituting empty strings. A null getter value leaves that
     * key out, because JSONObject.put with a null value removes the mapping. The object is empty
     * when there is no current shop.
     */
    public final JSONObject buildShopInfo() {
        MerchantRepo repo = RepoFactory.get(MerchantRepo.class);
        Shop shop = repo.getCurrentShop();
        JSONObject json = new JSONObject();
        try {
            if (shop != null) {
                json.put("shopId", shop.getShopId());
                json.put("shopName", shop.getShopName());
                json.put("logo", shop.getLogo());
                json.put("status", shop.status);
                json.put("url", shop.getUrl());
                json.put("role", shop.getRole());
                json.put("cityId", shop.getCityIdAsLong());
                json.put("timezone", shop.timezone);
                json.put("currency", shop.getCurrency());
                json.put("countryCode", shop.getCountryCode());
                json.put("countyId", shop.countyId);
                json.put("countyGroupId", shop.countyGroupId);

                // A business type of -1 is treated as absent, so the shopBusinessType key is
                // omitted rather than sent as -1.
                int shopBusinessType = shop.getBusinessType();
                if (shopBusinessType != -1) {
                    json.put("shopBusinessType", shopBusinessType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("getShopInfo: " + e.getMessage());
        }
        return json;
    }

    /**
     * Returns an empty object when no contractor is selected. Otherwise it writes the six
     * contractor fields as they are.
     */
    public final JSONObject buildContractorInfo() {
        MerchantRepo repo = RepoFactory.get(MerchantRepo.class);
        Contractor contractor = repo.getCurrentContractor();
        JSONObject json = new JSONObject();
        try {
            if (contractor != null) {
                json.put("contractorId", contractor.getContractorId());
                json.put("contractorName", contractor.getContractorName());
                json.put("status", contractor.status);
                json.put("url", contractor.getUrl());
                json.put("isAdmin", contractor.isAdmin());
                json.put("logo", contractor.getLogo());
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("getContractorInfo: " + e.getMessage());
        }
        return json;
    }

    /**
     * Reads the same four fields that saveSettingConfig writes, so a get after a set returns the
     * new values.
     */
    public final JSONObject buildSettingConfig() {
        ConfigRepo repo = RepoFactory.get(ConfigRepo.class);
        SettingConfig config = repo.getSettingConfig();
        JSONObject json = new JSONObject();
        try {
            json.put("receiverOrderType", config.receiverOrderType);
            json.put("voicePrompt", config.voicePrompt);
            json.put("volume", config.volume);
            json.put("newOrderPrompt", config.newOrderPrompt);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("getSettingConfigInfo: " + e.getMessage());
        }
        return json;
    }

    /**
     * The user record is read only when a callback exists. The full response, including phone and
     * email, is written to the info log.
     */
    @JsMethod("getUserInfo")
    public void getUserInfoJs(CallbackUtils callbackFunction) {
        if (callbackFunction != null) {
            JSONObject temp = BridgeResponses.fromResult(new BridgeResult(buildUserInfo()));
            logger.info("getUserInfo: " + temp.toString());
            callbackFunction.send(temp);
        }
    }

    @JsMethod("getShopInfo")
    public void getShopInfoJs(CallbackUtils callbackFunction) {
        if (callbackFunction != null) {
            JSONObject temp = BridgeResponses.fromResult(new BridgeResult(buildShopInfo()));
            logger.info("getShopInfo: " + temp.toString());
            callbackFunction.send(temp);
        }
    }

    /**
     * Unlike the user and shop handlers, this one builds the contractor object before the callback
     * check, so the repository is read even when there is no one to reply to.
     */
    @JsMethod("getContractorInfo")
    public void getContractorInfoJs(CallbackUtils callbackFunction) {
        JSONObject temp = BridgeResponses.fromResult(new BridgeResult(buildContractorInfo()));
        if (callbackFunction != null) {
            logger.info("getContractorInfo: " + temp.toString());
            callbackFunction.send(temp);
        }
    }

    /**
     * Replies 0 first and then opens "/main" with the clear_top launcher mode. Navigation happens
     * even when the callback is null.
     */
    @JsMethod("backToHomePage")
    public void backToHome(CallbackUtils callbackFunction) {
        if (callbackFunction != null) {
            JSONObject response = BridgeResponses.fromCode(0);
            callbackFunction.send(response);
        }
        logger.info("backToHomePage");
        Router2.getInstance().path("/main")
                .putString("page_launcher_mode", "clear_top").open();
    }


    /**
     * Always replies 0, also when CallaDorPlugin is not registered and nothing is cleared.
     */
    @JsMethod("clearShopToSelect")
    public void clearShopToSelect(JSONObject params, CallbackUtils callbackFunction) {
        if (callbackFunction != null) {
            JSONObject response = BridgeResponses.fromCode(0);
            callbackFunction.send(response);
        }
        // getPlugin can return null here, which is why the call is guarded.
        CallaDorPlugin plugin = PluginRegistry.INSTANCE.getPlugin(CallaDorPlugin.class);
        if (plugin != null) {
            plugin.exitGoShopSelect();
        }
    }

    /**
     * Replies 0 before login starts. MainActivity.class is the class handed to the login service.
     */
    @JsMethod("openLoginPage")
    public void openLoginPage(CallbackUtils callbackFunction) {
        if (callbackFunction != null) {
            JSONObject response = BridgeResponses.fromCode(0);
            callbackFunction.send(response);
        }
        MerchantLoginService.getInstance().startLogin(MainActivity.class);
    }

    /**
     * A null callback only logs and does nothing, because the result could not be reported. Null
     * params get code 1 with the message "Empty params!".
     */
    @JsMethod("updateStorefrontCache")
    public void updateStorefrontCache(JSONObject params, CallbackUtils callbackFunction) {
        if (callbackFunction == null) {
            logger.error("updateStorefrontCache: callbackFunction == null");
            return;
        }
        if (params == null) {
            JSONObject response = BridgeResponses.fromResult(new BridgeResult(1, "Empty params!", null));
            callbackFunction.send(response);
            return;
        }
        try {
            Map<String, String> cache = new HashMap<>();
            // Every top-level key is copied as a string. getString turns non-string values into
            // text, so {"count":3} stores "3".
            Iterator<String> iterator = params.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                cache.put(key, params.getString(key));
            }
            // If getPlugin returns null, the exception from this call is caught below and reported
            // with code 1.
            PluginRegistry.INSTANCE.getPlugin(StorefrontCachePlugin.class).pushCache(cache);
            JSONObject response = BridgeResponses.fromCode(0);
            callbackFunction.send(response);
        } catch (Exception e) {
            logger.error("updateStorefrontCache: " + e.getMessage());
            callbackFunction.send(BridgeResponses.fromResult(new BridgeResult(1, e.getMessage(), null)));
        }
    }

    /**
     * The reply is sent later by replyStorefrontCache, once the plugin delivers its map. This try
     * block catches only failures raised while making the request.
     */
    @JsMethod("getStorefrontCache")
    public void getStorefrontCache(JSONObject params, CallbackUtils callbackFunction) {
        if (callbackFunction == null) {
            logger.error("getStorefrontCache: callbackFunction == null");
            return;
        }
        try {
            PluginRegistry.INSTANCE.getPlugin(StorefrontCachePlugin.class).requestCache(
                    map -> replyStorefrontCache(callbackFunction, map)
            );
        } catch (Exception e) {
            logger.error("getStorefrontCache: " + e.getMessage());
            callbackFunction.send(BridgeResponses.fromResult(new BridgeResult(1, e.getMessage(), null)));
        }
    }

    /**
     * Changes the passed config in place and then persists it through SettingsDomain.saveConfig.
     * The caller's instance therefore reflects the new values too.
     */
    public final void saveSettingConfig(
            SettingConfig config,
            int receiverOrderType,
            boolean voicePrompt,
            int volume,
            int newOrderPrompt
    ) {
        logger.info("setSettingConfig: updateNativeTtsConfig");
        config.receiverOrderType = receiverOrderType;
        config.volume = volume;
        config.voicePrompt = voicePrompt;
        config.newOrderPrompt = newOrderPrompt;
        SettingsDomain.saveConfig(config);
    }

    /**
     * A partial update is possible. Each key missing from params falls back to the stored value,
     * so {"volume":5} changes only the volume and keeps the other three fields.
     */
    @JsMethod("setSettingConfig")
    public void setSettingConfig(JSONObject params, CallbackUtils callbackFunction) {
        ConfigRepo repo = RepoFactory.get(ConfigRepo.class);
        SettingConfig config = repo.getSettingConfig();

        int receiverOrderType = params.optInt("receiverOrderType", config.receiverOrderType);
        boolean voicePrompt = params.optBoolean("voicePrompt", config.voicePrompt);
        int volume = params.optInt("volume", config.volume);
        int newOrderPrompt = params.optInt("newOrderPrompt", config.newOrderPrompt);

        logger.info("setSettingConfig: " + params);

        // A change to newOrderPrompt must first be accepted by the server through
        // updateShopStatusValue with the field "newOrder". The four settings are saved locally
        // only in onRpcSuccess, so a failed RPC leaves the local config unchanged and the page
        // gets code 1.
        if (newOrderPrompt != config.newOrderPrompt) {
            logger.info("setSettingConfig: change onlineReminderPrompt");
            MerchantRepo merchantRepo = RepoFactory.get(MerchantRepo.class);
            merchantRepo.updateShopStatusValue(null, "newOrder", newOrderPrompt, new BaseRpcCallback<Object>() {
                @Override
                public void onRpcSuccess(Object data) {
                    saveSettingConfig(config, receiverOrderType, voicePrompt, volume, newOrderPrompt);
                    if (callbackFunction != null) {
                        callbackFunction.send(BridgeResponses.fromCode(0));
                    }
                }

                @Override
                public void onRpcFailure(MRpcException e) {
                    // The base class still handles the failure before the page is told.
                    super.onRpcFailure(e);
                    if (callbackFunction != null) {
                        callbackFunction.send(BridgeResponses.fromResult(new BridgeResult(1, e.getMessage(), null)));
                    }
                }
            });
        } else {
            // When newOrderPrompt is unchanged, no RPC is made and the settings are saved and
            // confirmed at once.
            saveSettingConfig(config, receiverOrderType, voicePrompt, volume, newOrderPrompt);
            if (callbackFunction != null) {
                callbackFunction.send(BridgeResponses.fromCode(0));
            }
        }
    }

    @JsMethod("getSettingConfig")
    public void getSettingConfig(CallbackUtils callbackFunction) {
        JSONObject temp = BridgeResponses.fromResult(new BridgeResult(buildSettingConfig()));
        if (callbackFunction != null) {
            logger.info("getSettingConfig: " + temp);
            callbackFunction.send(temp);
        }
    }

    /**
     * Both branches send fromCode(result), so the code from the album save passes through
     * unchanged. The method returns null to satisfy the Kotlin lambda's Unit return type.
     */
    public static Unit replyWithResult(CallbackUtils callbackFunction, Integer result) {
        if (result == 0) {
            callbackFunction.send(BridgeResponses.fromCode(0));
        } else {
            callbackFunction.send(BridgeResponses.fromCode(result));
        }
        return null;
    }

    /**
     * A code of 0 means the download succeeded. The bitmap is then saved to the album, and the
     * save result is sent through replyWithResult. Any other code is sent back as the reply and
     * nothing is saved.
     */
    public static Unit replyAfterImageSave(Context activity, CallbackUtils callbackFunction, Integer code, Bitmap bitmap) {
        if (code == 0) {
            ImageUtil.INSTANCE.saveBitmapToAlbum(
                    activity, bitmap, result -> replyWithResult(callbackFunction, result));
        } else {
            callbackFunction.send(BridgeResponses.fromCode(code));
        }
        return null;
    }

    /**
     * This and ignoreGuideCancel are no-op handlers for notifications whose type is not 1.
     */
    public static Unit ignoreGuideAction() {
        return null;
    }

    public static Unit ignoreGuideCancel() {
        return null;
    }

    /**
     * Reports taskType with true, while trackGuideSkip reports it with false. Both go through the
     * same tracking call.
     */
    public static Unit trackGuideConfirm(int taskType) {
        MerchantTrackHelper.trackNewStoreHeadImgCheckByType(taskType, true);
        return null;
    }

    public static Unit trackGuideSkip(int taskType) {
        MerchantTrackHelper.trackNewStoreHeadImgCheckByType(taskType, false);
        return null;
    }

    /**
     * Missing strings default to "" and missing numbers to 0. The reply of 0 is sent as soon as
     * the notification is shown, not after the user acts on it.
     */
    @JsMethod("getNewStoreGrowthRemindInfo")
    public void getNewStoreGrowthRemindInfo(JSONObject params, CallbackUtils callbackFunction) {
        if (params == null) {
            logger.debug("getNewStoreGrowthRemindInfo error: Empty params!");
            callbackFunction.send(BridgeResponses.fromResult(new BridgeResult(1, "Empty params!", null)));
        } else {
            String title = params.optString("title", "");
            String text = params.optString("text", "");
            String icon = params.optString("icon", "");
            String viewText = params.optString("viewText", "");
            String url = params.optString("url", "");
            int taskStatus = params.optInt("taskStatus", 0);

            int type = params.optInt("type", 0);
            int taskType = params.optInt("taskType", 0);
            StoreGrowthCyreVioModel model = new StoreGrowthCyreVioModel(
                    title, text, icon, viewText, url, taskStatus
            );
            // Only type 1 attaches tracking. There the first handler reports taskType with false
            // and the second with true, and every other type gets the no-op pair.
            if (type == 1) {
                LightNtfManager.INSTANCE.showModel(
                        LightNtfUtils.INSTANCE.createActionModel(
                                model,
                                () -> trackGuideSkip(taskType),
                                () -> trackGuideConfirm(taskType)));
            } else {
                LightNtfManager.INSTANCE.showModel(
                        LightNtfUtils.INSTANCE.createActionModel(
                                model, MerchantLocalJsBridge::ignoreGuideAction, MerchantLocalJsBridge::ignoreGuideCancel));
            }
            callbackFunction.send(BridgeResponses.fromCode(0));
        }
    }

    /**
     * Only fileType "img" is handled. optString returns "" for a missing key, so the switch never
     * sees null, and an unknown or missing type falls to default and gets code 1.
     */
    @JsMethod("downloadFile")
    public void downloadFile(JSONObject params, CallbackUtils callbackFunction) {
        if (params == null) {
            logger.error("downloadFile error: Empty params!");
            callbackFunction.send(BridgeResponses.fromResult(new BridgeResult(1, "Empty params!", null)));
            return;
        }

        try {
            String url = params.optString("url");
            String fileType = params.optString("fileType");
            if (StringUtils.isEmpty(url)) {
                logger.error("downloadFile error: url is empty");
                JSONObject temp = BridgeResponses.fromCode(1);
                callbackFunction.send(temp);
                return;
            }

            switch (fileType) {
                case "img":
                    // The activity is captured for the whole asynchronous chain. The page's reply
                    // comes from replyAfterImageSave after the download, and again after the album
                    // save.
                    Context activity = mHybridContainer.getActivity();

                    ImageUtil.INSTANCE.downloadBitmap(
                            activity, url,
                            (code, bitmap) -> replyAfterImageSave(activity, callbackFunction, code, bitmap));
                    return;

                default:
                    callbackFunction.send(BridgeResponses.fromCode(1));
                    return;
            }

        } catch (Exception e) {
            logger.error("downloadFile error: " + e.getMessage());
            callbackFunction.send(BridgeResponses.fromResult(new BridgeResult(1, e.getMessage(), null)));
        }
    }

    /**
     * Wraps the plugin's raw map in a JSONObject, so its entries reach the page as one result
     * object.
     */
    public static void replyStorefrontCache(CallbackUtils callbackFunction, Map map) {
        JSONObject result = new JSONObject(map);
        callbackFunction.send(BridgeResponses.fromResult(new BridgeResult(result)));
    }

    @JsMethod("setAcceptThirdPartyCookies")
    public void setAcceptThirdPartyCookies(JSONObject params, CallbackUtils callbackFunction) {
        // An empty params object is treated like null, and both get code 1 with "Empty params!".
        if (params == null || params.length() == 0) {
            logger.debug("setAcceptThirdPartyCookies error: Empty params!");
            JSONObject temp = BridgeResponses.fromResult(
                    new BridgeResult(1, "Empty params!", null));
            callbackFunction.send(temp);
        } else {
            try {
                // getBoolean throws when "isAccept" is missing or cannot be read as a boolean. The
                // catch below reports that case with code 1.
                boolean isAccept = params.getBoolean("isAccept");
                // The change applies only to this container's WebView, not to other web views.
                CookieManager.getInstance()
                        .setAcceptThirdPartyCookies(mHybridContainer.getWebView(),
                                isAccept);
                JSONObject temp = BridgeResponses.fromCode(0);
                callbackFunction.send(temp);
            } catch (Exception e) {
                logger.error("setAcceptThirdPartyCookies error: " + e.getMessage());
                JSONObject temp = BridgeResponses.fromResult(new BridgeResult(1, e.getMessage(), null));
                callbackFunction.send(temp);
            }
        }
    }

    @JsMethod("openBrowser")
    public void openBrowser(JSONObject params, CallbackUtils callbackFunction) {
        // Empty or null params get code 1, and an empty url gets code 1 without a message.
        if (params == null || params.length() == 0) {
            logger.debug("openBrowser error: Empty params!");
            JSONObject temp = BridgeResponses.fromResult(
                    new BridgeResult(1, "Empty params!", null));
            callbackFunction.send(temp);
        } else {
            try {
                Context activity = mHybridContainer.getActivity();
                String url = params.optString("url");
                if (StringUtils.isEmpty(url)) {
                    logger.error("openBrowser error: url is empty");
                    JSONObject temp = BridgeResponses.fromCode(1);
                    callbackFunction.send(temp);
                    return;
                }

                // The label is built from two string resources, with the second inserted into the
                // first as a format argument. The reply of 0 is sent once openUrl returns.
                IntentUtils.openUrl(
                        activity, url, true,
                        activity.getString(R.string.FoodB_Button_lMty_vokc,
                                activity.getString(R.string.FoodB_202403_WnXb_foDj)));
                callbackFunction.send(BridgeResponses.fromCode(0));
            } catch (Exception e) {
                logger.error("openBrowser error: " + e.getMessage());
                JSONObject temp = BridgeResponses.fromResult(new BridgeResult(1, e.getMessage(), null));
                callbackFunction.send(temp);
            }
        }
    }

    /**
     * params is ignored. If the put fails, the error is logged and an empty object is still sent
     * as a success.
     */
    @JsMethod("getPadType")
    public void getPadType(JSONObject params, CallbackUtils callbackFunction) {
        if (callbackFunction != null) {
            JSONObject result = new JSONObject();
            try {
                result.put(
                        "isCustomized",
                        AppUtils.isCustomizedPad(AppContextHolder.getAppContext())
                );
            } catch (JSONException e) {
                e.printStackTrace();
                logger.error("getPadType: " + e.getMessage());
            }
            JSONObject response = BridgeResponses.fromResult(new BridgeResult(result));
            logger.info("getPadType: " + response.toString());
            callbackFunction.send(response);
        }
    }


    @JsMethod("showSidebar")
    public void showSidebar(JSONObject params, CallbackUtils callbackFunction) {
        logger.info("showSidebar");
        // The navigation is opened only when isNavigationEnabled reports false. The reply is 0 in
        // either case.
        if (!MerchantNavigationController.getInstance().isNavigationEnabled()) {
            MerchantNavigationController.getInstance().open();
        }
        if (callbackFunction != null) {
            JSONObject temp = BridgeResponses.fromCode(0);
            callbackFunction.send(temp);
        }
    }

    /**
     * Null params throw inside the try block, so they are reported with code 1 like any other
     * failure. An "imageList" that is missing or not an array gets "no imageList".
     */
    @JsMethod("showGuide")
    public void showGuide(JSONObject params, CallbackUtils callbackFunction) {
        logger.debug("showGuide " + params);
        try {
            JSONArray imageListArr = params.optJSONArray("imageList");
            if (imageListArr == null) {
                if (callbackFunction != null) {
                    callbackFunction.send(BridgeResponses.fromResult(new BridgeResult(1, "no imageList", null)));
                }
                return;
            }
            // The array is turned back into text and parsed into a typed list, using a TypeToken
            // to keep the element type GuidanceImage. A null parse result gets "list null".
            List<GuidanceImage> list = JsonParser2.fromJsonType(
                    imageListArr.toString(), new TypeToken<List<GuidanceImage>>() {
                    }.getType());
            if (list == null) {
                if (callbackFunction != null) {
                    callbackFunction.send(BridgeResponses.fromResult(new BridgeResult(1, "list null", null)));
                }
                return;
            }
            // Show the guide pages
            GuideHelper.INSTANCE.showPages(list);
            // Respond to the callback function
            if (callbackFunction != null) {
                callbackFunction.send(BridgeResponses.fromCode(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("showGuide: " + e.getMessage());
            if (callbackFunction != null) {
                callbackFunction.send(BridgeResponses.fromResult(new BridgeResult(1, e.getMessage(), null)));
            }
        }
    }

    /**
     * No reply is sent here. The picker later calls sendImagePickerResult with its outcome, and
     * the container's update UI handler must be a Page for the cast to succeed.
     */
    @JsMethod("addPhotoBridge")
    public void addPhotoBridge(JSONObject params, CallbackUtils callbackFunction) {
        logger.debug("addPhotoBridge " + params);
        MerchantWebPickerHelper.INSTANCE.openImagePicker(
                (Page) mHybridContainer.getUpdateUIHandler(),
                "diRouter#webview",
                params,
                model -> MerchantLocalJsBridge.sendImagePickerResult(callbackFunction, model)
        );
    }

    /**
     * The reply is a raw object, not wrapped by BridgeResponses. errno is always 0 and status
     * carries the picker code, so a cancelled pick still arrives as errno 0. On failure, including
     * a null model, the error is tracked with 500 and code 1 is sent.
     */
    public static void sendImagePickerResult(CallbackUtils callbackFunction, ImagePickerResultModel model) {
        JSONObject result = new JSONObject();
        try {
            result.put("errno", 0);
            result.put("status", model.code);
            result.put("msg", model.message);

            // Only a successful pick adds the MIME type, the compressed image as a base64 data
            // URL, source and auxiliaryType.
            if (model.code == PICK_STATUS_SUCCESS) {
                result.put("type", model.model.getMimeType());
                result.put(
                        "image",
                        ImageUtils.toBase64DataUrl(model.model.getCompressPath(), model.model.getImageType())
                );
                result.put("source", model.model.source);
                result.put("auxiliaryType", model.model.auxiliaryType);
            }
            if (callbackFunction != null) {
                callbackFunction.send(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ImageLogger.forTag(TAG).track(500, e.getMessage());
            if (callbackFunction != null) {
                callbackFunction.send(BridgeResponses.fromResult(
                        new BridgeResult(1, e.getMessage(), null))
                );
            }
        }
    }

    /**
     * Check if the device can access phone
     */
    @JsMethod("canTakePhone")
    public void canTakePhone(JSONObject params, CallbackUtils callbackFunction) {
        try {
            logger.info("canTakePhone");
            JSONObject result = new JSONObject();
            // The value is true only when DeviceUtils reports a non-empty operator name.
            result.put(
                    "canTakePhone",
                    !TextUtils.isEmpty(DeviceUtils.getOperatorName())
            );
            callbackFunction.send(BridgeResponses.fromResult(new BridgeResult(result)));
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("canTakePhone: " + e.getMessage());

            if (callbackFunction != null) {
                callbackFunction.send(BridgeResponses.fromResult(new BridgeResult(1, e.getMessage(), null)));
            }
        }
    }

}
