package com.garmetro.didi.global.merchant.common.hybrid;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.ContactsContract;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import bridge.JsonResult;
import bridge.ShareInfo;
import app.modules.UserContact;
import helpers.Base64Utils;
import com.garmetro.didi.global.merchant.common.permission.PermissionUtils;

import com.didi.app.nova.skeleton.Page;
import com.didi.foundation.sdk.location.LocationService;
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.ability.net.parameters.ParametersService;
import com.didi.global.merchant.foundation.ability.share.MerchantShare;
import com.didi.global.merchant.foundation.ability.share.ShareCallback;
import com.didi.global.merchant.foundation.ability.share.ShareModel;
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.DeviceUtils;
import com.didi.global.merchant.foundation.utility.utils.IntentUtils;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.container.UpdateUIHandler;
import com.didi.onehybrid.jsbridge.CallbackUtils;
import com.didi.onehybrid.jsbridge.JsBridgeMethod;
import com.didi.soda.router.RouterCallback;
import com.didi.soda.router.Router2;
import com.didi.soda.router.RouterChain;
import com.didi.soda.web.GlobalJsBridge;
import com.didi.soda.web.model.PhotoJsBridgeData;
import com.didi.soda.web.tools.ResponseHelper;
import com.google.gson.Gson;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelper;
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelperConfig;
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerResultModel;
import com.garmetro.didi.global.merchant.common.gallery.util.ImageLogger;
import com.garmetro.didi.global.merchant.common.gallery.util.ImageUtils;
import com.garmetro.didi.global.merchant.common.permission.MerchantPermission;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MerchantGlobalJsBridge extends GlobalJsBridge {

    public static final String TITLE_VISIBILITY_EVENT = "titleVisibility";
    public static final String GO_BACK_PAGE_EVENT = "goBackPage";
    public static final String PARAM_RIGHT_TITLE_EVENT = "param_right_title";
    public static final String INVALID_PARAMS_MESSAGE = "Invalid params!";
    public static final String EMPTY_PARAMS_MESSAGE = "Empty params!";
    public static final String INVALID_STATE_MESSAGE = "Invalid state!";
    public static final String CLOSE_PAGE_EVENT = "closePage";
    public static final String REQUEST_TAG_KEY = "requesttag";
    public static final String REQUEST_TAG_VALUE = "1";
    public static final String LOG_TAG = "MerchantGlobalJsBridgeTAG";
    public MWebLogger logger = MWebLogger.Companion.getLogger(LOG_TAG);

    public MerchantGlobalJsBridge(HybridableContainer container) {
        super(container);
    }

    @Override
    public String getCountryCode() {
        return "";
    }

    @Override
    public String getCityName() {
        return "";
    }

    @Override
    public double getLatitude() {
        return LocationService.getInstance().getLatitude();
    }

    @Override
    public double getLongitude() {
        return LocationService.getInstance().getLongitude();
    }

    @Override
    public String getServiceProvider() {
        return DeviceUtils.getServiceProvider();
    }

    @Override
    public JSONObject getUserInfo() {
        logger.logWarning("getUserInfo");
        JSONObject userJson = new JSONObject();

        try {
            userJson.put("phone", MerchantLoginService.getInstance().getPhone());
            userJson.put("token", MerchantLoginService.getInstance().getToken());
            userJson.put("uid", MerchantLoginService.getInstance().getUid());
            userJson.put("email", MerchantLoginService.getInstance().getEmail());
        } catch (Exception e) {
            e.printStackTrace();
            logger.reportError("getUserInfo: " + e.getMessage());
        }

        return userJson;
    }

    @Override
    public int getCityId() {
        int cityId = 0;
        Shop shop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
        if (shop != null) {
            cityId = (int) shop.getCityIdAsLong();
        }
        return cityId;
    }

    @Override
    public String getAddress() {
        return "";
    }

    @Override
    public String getImei() {
        return DeviceUtils.getImei();
    }

    @JsBridgeMethod("setNavigationBarStyle")
    public void setNavigationBarStyle(JSONObject params, final CallbackUtils ret) {
        if (params == null) {
            logger.logDebug("setNavigationBarStyle error: Empty params!");
            ret.onCallBack(ResponseHelper.wrap(new JsonResult(1, EMPTY_PARAMS_MESSAGE, null)));
            return;
        }
        String bgColor = params.optString("bgColor", "");
        String titleColor = params.optString("titleColor","");
        int navStyle = params.optInt("navStyle", 0);
        int shadowHidden = params.optInt("shadowHidden", 0);
        UpdateUIHandler handler = mHybridContainer.getUpdateUIHandler();
        if (handler instanceof MerchantWebPage) {
            ((MerchantWebPage) handler).setTitleBarStyle(bgColor, titleColor, navStyle, shadowHidden);
            ret.onCallBack(ResponseHelper.wrap(new JsonResult(null)));
            return;
        }
    }

    @NonNull
    @Override
    public JSONObject getGlobalParams() {
        logger.logWarning("getGlobalParams");
        Map<String, String> params = ParametersService.getInstance().getParams();

        EnvironmentRepo repo = RepoFactory.getRepo(EnvironmentRepo.class);
        if (repo != null && repo.isTestEnv()) {
            //test env should show requesttag
            params.put(REQUEST_TAG_KEY, REQUEST_TAG_VALUE);
        }
        return new JSONObject(params);
    }

    @JsBridgeMethod("setBackPressListener")
    public void setBackPressListener(JSONObject params, final CallbackUtils ret) {
        if (params == null) {
            logger.logDebug("setBackPressListener error: Empty params!");
            ret.onCallBack(ResponseHelper.wrap(new JsonResult(1, EMPTY_PARAMS_MESSAGE, null)));
            return;
        }
        boolean listen = params.optBoolean("listen", false);
        this.interceptBackKey(listen, ret);
    }

    @JsBridgeMethod("setTitleBarVisibility")
    public void setTitleBarVisibility(JSONObject params, final CallbackUtils ret) {
        if (params == null) {
            logger.logDebug("setBackPressListener error: Empty params!");
            ret.onCallBack(ResponseHelper.wrap(new JsonResult(1, EMPTY_PARAMS_MESSAGE, null)));
            return;
        }
        boolean isVisible = params.optBoolean("isVisible", AppUtils.isSupported());
        mHybridContainer.getUpdateUIHandler().updateUI(TITLE_VISIBILITY_EVENT, isVisible);
        ret.onCallBack(ResponseHelper.wrap(new JsonResult(null)));
    }

    @Override
    @JsBridgeMethod("getPhoto")
    public void getPhoto(final JSONObject json, final CallbackUtils ret) {
        if(json == null) {
            logger.logWarning("getPhoto null");
            if (ret != null) {
                ret.onCallBack(ResponseHelper.wrap(new JsonResult(1, "params null", null)));
            }
            return;
        }

        logger.logWarning("getPhoto " + json);

        String type = json.optString("type", "");
        boolean cut = json.optBoolean("cut", true);
        json.optString("ext", "jpg");
        double quality = json.optDouble("quality", 1.0d);
        JSONObject resizeObj = json.optJSONObject("resize");

        int width = 0;
        int height = 0;
        if (resizeObj != null) {
            width = resizeObj.optInt("width");
            height = resizeObj.optInt("height");
        }

        // 图片来源：1 默认，2 拍照，3 相册
        int source = 1;
        if ("photograph".equals(type)) {
            source = 2;
        } else if ("album".equals(type)) {
            source = 3;
        }

        ImagePickerHelperConfig config = ImagePickerHelperConfig.of(source)
                .setCropRatio(width, height)
                .setCropEnabled(cut)
                .setCompressRatio((float) quality)
                .setMinSize(200, 200)
                .setMaxSize(width, height);

        ImagePickerHelper.startPicker((Page)mHybridContainer.getUpdateUIHandler(), config, model -> {
            sendPhotoResult(ret, model);
        });
    }

    public static void sendPhotoResult(CallbackUtils ret, ImagePickerResultModel model) {
        JSONObject parameter = new JSONObject();
        try {
            parameter.put("status", model.code);
            parameter.put("msg", model.message);
            if(model.code == 1){
                parameter.put("type", model.model.getFileName().contains("png") ? "png" : "jpg");
                parameter.put("image", ImageUtils.toBase64DataUrl(model.model.getFilePath(), model.model.getImageType()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ImageLogger.forTag(LOG_TAG).track(500, e.getMessage());
        }

        if (ret != null) {
            ret.onCallBack(ResponseHelper.wrap(new JsonResult(parameter)));
        }
    }

    @Override
    @JsBridgeMethod("goBack")
    public void goBack(final JSONObject json, final CallbackUtils ret) {
        logger.logWarning("goBack");
        mHybridContainer.getUpdateUIHandler().updateUI(GO_BACK_PAGE_EVENT);
        if (ret != null) {
            ret.onCallBack(ResponseHelper.success(0));
        }
    }

    @JsBridgeMethod("requestPermission")
    public void requestPermission(final JSONObject json, CallbackUtils ret) {
        if (json == null) {
            logger.reportError("requestPermission error: Empty params!");
            ret.onCallBack(ResponseHelper.wrap(new JsonResult(1, EMPTY_PARAMS_MESSAGE, null)));
            return;
        }
        try {
            String type = json.getString("type");
            String permission = PermissionUtils.toAndroidPermission(type);
            Activity activity = mHybridContainer.getActivity();
            String typeName = "";
            switch (type) {
                case "Camera":
                    typeName = activity.getString(R.string.FoodB_loan_Camera_fhtp);
                    break;
                case "Contact":
                    typeName = activity.getString(R.string.FoodB_loan_Contacts_kcLK);
                    break;
                case "Location":
                    typeName = activity.getString(R.string.FoodB_loan_Location_ypeS);
                    break;
                default:
                    break;
            }
            MerchantPermission.requestPermissionsWithGuide(activity, activity.getString(R.string.FoodB_loan_To_continue_IRHe, typeName), true, permission)
                    .subscribe(isGranted -> {
                        sendPermissionResult(type, ret, isGranted);
                    });
        } catch (JSONException e) {
            logger.reportError("requestPermission exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public static void sendPermissionResult(String type, CallbackUtils ret, Boolean isGranted) throws Exception {
        Map<String, Integer> result = new HashMap<>();
        int value = isGranted ? 1 : 2;
        result.put(type, value);
        JSONObject json = new JSONObject(result);
        ret.onCallBack(ResponseHelper.wrap(new JsonResult(json)));
    }

    @JsBridgeMethod("permissionCheck")
    public void permissionCheck(JSONObject json, CallbackUtils ret) {
        if (json == null) {
            logger.reportError("permissionCheck error: Empty params!");
            ret.onCallBack(ResponseHelper.wrap(new JsonResult(1, EMPTY_PARAMS_MESSAGE, null)));
            return;
        }
        List<String> params = new ArrayList<>();
        try {
            JSONArray array = json.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                params.add(array.getString(i));
            }
        } catch (JSONException e) {
            logger.reportError("permissionCheck exception: " + e.getMessage());
            e.printStackTrace();
        }

        Map<String, Integer> result = new HashMap<>();
        for (String type : params) {
            try {
                int state = ContextCompat.checkSelfPermission(mHybridContainer.getActivity(), PermissionUtils.toAndroidPermission(type));
                result.put(type, PermissionUtils.toPermissionStatus(state));
            } catch (IllegalArgumentException e) {
                logger.reportError("permissionCheck exception: " + e.getMessage());
                e.printStackTrace();
            }
        }
        JSONObject resultJson = new JSONObject(result);
        ret.onCallBack(ResponseHelper.wrap(new JsonResult(resultJson)));
    }

    @Override
    public void openPageByPath(String url, String params) {
        logger.logWarning("openPageByPath url: " + url + ", title: " + params);

        Router2.getInstance().path(url).putString("title", params).open(new RouterCallback() {
            @Override
            public void onResponse(RouterChain routerChain) {
                BaseBundle response = routerChain.getResponseBundle();
                if (response == null) {
                    return;
                }

                boolean closeFlag;
                try {
                    closeFlag = Boolean.valueOf(response.getString(CLOSE_PAGE_EVENT));
                } catch (Exception e) {
                    e.printStackTrace();
                    closeFlag = false;
                }

                if (closeFlag) {
                    mHybridContainer.getUpdateUIHandler().updateUI(CLOSE_PAGE_EVENT);
                }
            }
        });
    }

    @JsBridgeMethod("getAllContacts")
    public void getAllContacts(JSONObject json, CallbackUtils ret) {
        //在子线程读取联系人
        HandlerThread handlerThread = new HandlerThread("getAllContacts");
        handlerThread.start();
        new Handler(handlerThread.getLooper()).post(() -> this.respondWithContacts(ret));
    }

    public final JSONObject buildContactsJson() throws JSONException {
        JSONObject wrapper = new JSONObject();
        Gson gson = new Gson();
        String contactsJson = "";
        Activity activity = mHybridContainer.getActivity();
        //check permission
        boolean permitted = ContextCompat.checkSelfPermission(activity,
                android.Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;
        if (permitted) {
            List<UserContact> contacts = queryContacts(activity);
            if (contacts == null) {
                contacts = new ArrayList<>();
            }

            contactsJson = gson.toJson(contacts);
            JSONArray jsonArray = new JSONArray(contactsJson);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("list", jsonArray);
            String results = jsonObject.toString();
            logger.logDebug("contacts size: " + contacts.size());
            contactsJson = contacts.isEmpty() ? "" : Base64Utils.encode(results);
            wrapper.put("content", contactsJson);
            wrapper.put("permitted", 1);
        } else {
            //报错
            wrapper.put("content", "");
            wrapper.put("permitted", 2);
        }
        return wrapper;
    }

    public final void respondWithContacts(final CallbackUtils ret) {
        try {
            JSONObject parameters = buildContactsJson();
            ret.onCallBack(ResponseHelper.wrap(new JsonResult(parameters)));
        } catch (JSONException e) {
            //报错
            e.printStackTrace();
            logger.reportError("getAllContacts error: "+ e.getMessage());
            ret.onCallBack(ResponseHelper.wrap(new JsonResult(1, e.getMessage(), null)));
        }
    }

    public final List<UserContact> queryContacts(final Context context) {
        try {
            final String col_mime_type = "mimetype";
            final String col_phone_mime_type = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
            final String col_name_mime_type = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE;
            ContentResolver cr = context.getContentResolver();
            String[] projection = {ContactsContract.Data.CONTACT_ID,
                    col_mime_type,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                    ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                    ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME};
            String selection = col_mime_type + " in ( ? , ?)";
            String[] selectionArgs = {col_phone_mime_type, col_name_mime_type};
            String orderBy = null;

            Cursor cursor = cr.query(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, orderBy);

            //按联系人ID合并数据行
            Map<String, UserContact> contactMap = new HashMap<>();
            while (cursor.moveToNext()) {
                String colId = ContactsContract.Data.CONTACT_ID;
                String contactId = cursor.getString(cursor.getColumnIndex(colId));
                UserContact userContact = contactMap.get(contactId);
                if (userContact == null) {
                    userContact = new UserContact();
                    contactMap.put(contactId, userContact);
                }
                int idx = cursor.getColumnIndex(col_mime_type);
                if (idx == -1) {
                    //skip invalid data
                    continue;
                }
                String mimeType = cursor.getString(idx);
                switch (mimeType) {
                    case col_phone_mime_type:
                        //读取电话号码
                        int index = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        List<String> phones = userContact.getPhone();
                        if (phones == null) {
                            phones = new ArrayList<>(4);
                            userContact.setPhone(phones);
                        }
                        phones.add(cursor.getString(index));
                        break;
                    case col_name_mime_type:
                        //读取联系人姓名
                        int columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME);
                        userContact.setName(cursor.getString(columnIndex));
                        columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
                        userContact.setFirstName(cursor.getString(columnIndex));
                        columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME);
                        userContact.setMiddleName(cursor.getString(columnIndex));
                        columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME);
                        userContact.setLastName(cursor.getString(columnIndex));
                        break;
                    default:
                        break;
                }
            }
            cursor.close();

            List<UserContact> allContacts = new ArrayList<>(contactMap.size());
            allContacts.addAll(contactMap.values());
            return allContacts;
        } catch (Exception e) {
            logger.reportError("obtainContacts error: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void handleRequest(JSONObject params, CallbackUtils ret) {
        //do nothing
    }

    @Override
    public void handleAction(JSONObject params, CallbackUtils ret) {
        //do nothing
    }

    @Override
    public void handleEvent(JSONObject params, CallbackUtils ret) {
        //do nothing
    }


    @Override
    public void requestLogout(JSONObject params, CallbackUtils ret) {
        logger.logWarning("requestLogoutJs");
        if (ret != null) {
            ret.onCallBack(ResponseHelper.success(0));
        }
        MerchantTrackHelper.trackMonitorBasic("web_logout", 0, "");
        MerchantLoginService.getInstance().logout();
    }

    @Override
    public void openTransferPage(String url, PhotoJsBridgeData.GetPhotoData photoData) {
        Router2.getInstance().path("WebPage/Transfer_Page").putSerializable(url, photoData).open();
    }


    @JsBridgeMethod("openSetting")
    public void openSystemSetting(final JSONObject json, final CallbackUtils ret) {
        Context context = mHybridContainer.getActivity();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        boolean startResult = IntentUtils.startIntent(context, intent);

        if (startResult) {
            ret.onCallBack(ResponseHelper.wrap(new JsonResult(null)));
        } else {
            ret.onCallBack(ResponseHelper.wrap(new JsonResult(1, INVALID_STATE_MESSAGE, null)));
        }
    }

    @JsBridgeMethod("showNavigationBarRightItem")
    public void showNavigationBarRightItem(final JSONObject json, final CallbackUtils ret) {
        if(json == null) {
            logger.logWarning("showNavigationBarRightItem null");
            if (ret != null) {
                ret.onCallBack(ResponseHelper.wrap(new JsonResult(1, "params null", null)));
            }
            return;
        }

        logger.logWarning("showNavigationBarRightItem " + json);
        String type = json.optString("type");
        if ("4".equals(type)) {
            JSONArray value = json.optJSONArray("values");
            mHybridContainer.getUpdateUIHandler().updateUI(PARAM_RIGHT_TITLE_EVENT, type, value, ret);
        } else if ("3".equals(type)) {
            List<String> values = new ArrayList<>();
            JSONArray jsonArray = json.optJSONArray("value");
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    values.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                //ignore
            }
            mHybridContainer.getUpdateUIHandler().updateUI(PARAM_RIGHT_TITLE_EVENT, type, values, ret);
        } else {
            List<String> values = new ArrayList<>();
            values.add(json.optString("value"));
            mHybridContainer.getUpdateUIHandler().updateUI(PARAM_RIGHT_TITLE_EVENT, type, values, ret);
        }

        if (ret != null) {
            ret.onCallBack(ResponseHelper.success(0));
        }
    }

    @Override
    public void shareToPlatform(ShareInfo shareModel, CallbackUtils ret) {
        if(shareModel == null) {
            logger.logWarning("shareToPlatform null");
            if (ret != null) {
                ret.onCallBack(ResponseHelper.wrap(new JsonResult(1, "params null", null)));
            }
            return;
        }

        logger.logWarning("shareToPlatform " + shareModel.toString());

        FragmentActivity fragmentActivity = (FragmentActivity)mHybridContainer.getActivity();

        ShareModel model = new ShareModel();
        model.title = shareModel.title;
        model.content = shareModel.content;
        model.url = shareModel.url;
        model.imageUrl = shareModel.imageUrl;
        model.recipients = shareModel.recipients;
        model.smsMessage = shareModel.smsMessage;
        model.customName = shareModel.customName;
        model.extra = shareModel.extra;

        MerchantShare.shareOneKey(fragmentActivity, model, new ShareCallback() {
            @Override
            public void onComplete(String platform) {
                if (ret != null) {
                    callbackShareResult(platform, ret, 0);
                }
            }

            @Override
            public void onCancel(String platform) {
                if (ret != null) {
                    callbackShareResult(platform, ret, 2);
                }
            }

            @Override
            public void onError(String platform, int errorCode) {
                if (ret != null) {
                    callbackShareResult(platform, ret, 1);
                }
            }
        }, shareModel.platform);
    }

    /**
     * Answers a share with its outcome as errno (0 done, 1 failed, 2 cancelled) and the platform
     * it went to.
     */
    public static void callbackShareResult(String method, CallbackUtils ret, int code) {
        JSONObject data = new JSONObject();
        try {
            data.put("platform", method);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ret.onCallBack(ResponseHelper.wrap(new JsonResult(code, "", data)));
    }
}
