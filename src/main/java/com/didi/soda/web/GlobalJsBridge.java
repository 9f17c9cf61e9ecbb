package com.didi.soda.web;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.CallbackUtils;
import com.didi.soda.web.model.PhotoJsBridgeData;

import org.json.JSONObject;

import bridge.ShareInfo;

/**
 * The app's answers to a web page's questions (where, who, which city), and its actions for the
 * page (routes, shares, back key).
 */
public abstract class GlobalJsBridge extends BaseHybridModule {

    private CallbackUtils backCallback;

    public GlobalJsBridge(HybridableContainer container) {
        super(container);
    }

    public abstract String getCountryCode();

    public abstract String getCityName();

    public abstract double getLatitude();

    public abstract double getLongitude();

    public abstract String getServiceProvider();

    public abstract JSONObject getUserInfo();

    public abstract int getCityId();

    public abstract String getAddress();

    public abstract String getImei();

    public abstract JSONObject getGlobalParams();

    public abstract void openPageByPath(String url, String params);

    public abstract void handleRequest(JSONObject params, CallbackUtils ret);

    public abstract void handleAction(JSONObject params, CallbackUtils ret);

    public abstract void handleEvent(JSONObject params, CallbackUtils ret);

    public abstract void requestLogout(JSONObject params, CallbackUtils ret);

    public abstract void openTransferPage(String url, PhotoJsBridgeData.GetPhotoData photoData);

    public abstract void shareToPlatform(ShareInfo shareModel, CallbackUtils ret);

    /** Takes or picks a photo for the page. */
    public abstract void getPhoto(JSONObject json, CallbackUtils ret);

    /** Goes back one page. */
    public abstract void goBack(JSONObject json, CallbackUtils ret);

    /** The page's back callback while it listens for the back key, else null. */
    public CallbackUtils getBackCallback() {
        return backCallback;
    }

    public void interceptBackKey(boolean listen, CallbackUtils ret) {
        backCallback = listen ? ret : null;
    }
}
