/*
 * Routed web page that builds on WebPage and wraps the inherited web content in a layout from
 * PageLayoutHelper, so it can show its own MerchantTitleBar. onCreate, onStart and updateUI drive
 * that title bar, and updateUI also turns events from the web side into right-hand title items.
 * Clicks on those items answer the web side through a CallbackUtils with a JSON object of the form
 * {"iconName": name}. Page-start events, load errors, HTTP errors and JavaScript console errors go
 * to the logger and MerchantTrackHelper. File inputs that are not image-only open a system file
 * picker: onShowFileChooser stores the WebView callback, and onActivityResult routes the picker
 * result to onFileSelectResult, which answers that callback and then clears it.
 */
package com.garmetro.didi.global.merchant.common.hybrid;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler;
import com.didi.app.nova.skeleton.conductor.changehandler.SimpleChangeHandler;
import com.didi.app.nova.skeleton.title.BaseTitleAttr;
import com.didi.app.nova.skeleton.title.IconAttr;
import com.didi.app.nova.skeleton.title.TextAttr;
import com.didi.app.nova.skeleton.title.TitleAttr;
import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.ability.hybrid.HybridRepo;
import com.didi.global.merchant.foundation.ability.share.MerchantShare;
import com.didi.global.merchant.foundation.ability.share.ShareModel;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBar;
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBarItem;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.HardwareAccelerationUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.jsbridge.CallbackUtils;
import com.didi.rfusion.R;
import com.didi.soda.web.page.WebPage;
import com.didi.soda.web.tools.ActionModel;
import com.didi.soda.web.widgets.SodaWebView;
import com.didi.soda.web.widgets.WebPageTitleBar;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.didichuxing.omega.sdk.Omega;
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelper;
import com.garmetro.didi.global.merchant.common.permission.MerchantPermission;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.widget.popup.MenuModel;
import com.garmetro.didi.global.merchant.common.widget.popup.MenuPopupWindow;
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextAttr;

import bridge.JsResult;
import bridge.ShareInfo;
import app.page.skeleton.PageLayoutHelper;
import router.PageRoute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@PageRoute("diRouter#webview")
public class MerchantWebPage extends WebPage {
    /**
     * Request code passed to startActivityForResult by openFileChooser. onActivityResult matches
     * it to send the result to onFileSelectResult, bypassing super and ImagePickerHelper.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 0x3EF;
    /**
     * Values of objects[0] in the "param_right_title" event. "3" builds text items whose clicks go
     * through onRightTextTypeClick. "4" reads a JSONArray and builds mixed items in
     * buildTitleAttrs.
     */
    public static final String TYPE_TEXT_ATTRS = "3";
    public static final String TYPE_MIXED_ATTRS = "4";
    public static final String TAG = "MerchantWebPageTAG";

    public MWebLogger logger = MWebLogger.Companion.getLogger("MerchantWebPageTAG");
    /**
     * Pending WebView file-input callback, set on every onShowFileChooser call. It is answered
     * with a one-element Uri array or with null. onFileSelectResult sets it back to null after
     * answering it.
     */
    public ValueCallback<Uri[]> fileChooserCallback;

    /**
     * Holds the title bar that inflatePage creates in onInflateView. getMerchantTitleBar, and
     * through it initTitleBar, onStart and updateUI, read the bar from here.
     */
    public final PageLayoutHelper titleBarHolder = new PageLayoutHelper();
    /**
     * Attached to this page in onCreate, and only after super.onCreate succeeds.
     */
    public MerchantLocalJsTrigger localJsTrigger = new MerchantLocalJsTrigger();

    /**
     * 初始化 TitleBar
     */
    private void initTitleBar() {
        // The test environment uses one back-icon font string and every other environment uses the
        // other. In both cases the click goes to onBackClick.
        final int titleId = AppUtils.isTestEnvironment() ? R.string.icon_outlined_chevron_left : R.string.rf_icon_small_outlined_back;
        getMerchantTitleBar().setLeftItem(
                new MerchantTitleBarItem(true, titleId,
                        view -> onBackClick(view)));
    }

    private MerchantTitleBar getMerchantTitleBar() {
        return this.titleBarHolder.getTitleBar();
    }

    @Override
    public void onCreate(@NonNull View view) {
        // If super.onCreate throws, the page logs the message and finishes, then returns. The
        // title bar, Omega JS, Apollo, FusionEngine and trigger setup below never run for that
        // page.
        try {
            super.onCreate(view);
        } catch (Exception e) {
            logger.logWarning("onCreate exception" + e.getMessage());
            finish();
            return;
        }
        initTitleBar();
        logger.logWarning("onCreate");
        HardwareAccelerationUtils.enableHardwareAccelerationIfNeeded(getWebView());
        attachOmegaJs();
        ApolloSdk.initialize();
        FusionEngine.onPageCreate();

        // 注册模块
        localJsTrigger.attachWebPage(this);
    }

    @Override
    public void onWebPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onWebPageStarted(webView, url, favicon);
        logger.logWarning("onWebPageStarted url: " + url);
        // A page start is tracked with code 0 and the page URL as its message.
        MerchantTrackHelper.trackMonitorBasic("web_page_start", 0, url);
    }

    @Override
    public void onWebPageFinished(WebView webView, String url) {
        super.onWebPageFinished(webView, url);
        logger.logWarning("onWebPageFinished url: " + url);
    }

    /**
     * WebView delivers HTTP error callbacks only from Android M onward, which matches the
     * TargetApi level.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(view, request, response);
        try {
            Uri uri = request.getUrl();
            // These defaults stay in place when the response is null, so the error is still
            // reported with code 0 and empty text.
            int statusCode = 0;
            String message = "";
            String mimeType = "";
            StringBuilder sourceUrl = new StringBuilder();
            if (uri != null) {
                // Only the scheme, host and path are kept, so the query string and fragment of the
                // failing resource stay out of the log and the tracking event.
                sourceUrl.append(uri.getScheme()).append("://").append(uri.getHost()).append(uri.getPath());
            }
            if (response != null) {
                statusCode = response.getStatusCode();
                message = response.getReasonPhrase();
                mimeType = response.getMimeType();
            }
            String url = view.getUrl();
            logger.logWarning("onReceivedHttpError url: " + url + ", code: " + statusCode + ", msg: " + message + ", sourceUrl: " + sourceUrl + ", mimeType: " + mimeType);

            Map<String, Object> map = new HashMap<>();
            map.put("url", url);
            map.put("resUrl", sourceUrl.toString());
            map.put("mimeType", mimeType);
            // The status code is sent as a string, for example 404 becomes "404". The extras carry
            // the page URL, the stripped resource URL and the MIME type.
            MerchantTrackHelper.trackBizErrorWithExtras("web", "web_http_error", String.valueOf(statusCode), message, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebPageReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onWebPageReceivedError(webView, errorCode, description, failingUrl);
        logger.logWarning("onWebPageReceivedError url: " + failingUrl + ", code: " + errorCode + ", msg: " + description);
        // The tracking message joins both values, e.g. failingUrl "u" with description "d" gives
        // "url: u, msg:d".
        MerchantTrackHelper.trackMonitorBasic("web_page_start_error", errorCode, "url: " + failingUrl + ", msg:" + description);
    }

    /**
     * 被原生页面接管时关闭当前页
     */
    @Override
    public boolean onInterceptedToNative(String url) {
        // super decides whether a native page takes over the URL. When it does, this web page
        // closes itself, and the result is returned unchanged.
        boolean intercept = super.onInterceptedToNative(url);
        if (intercept) {
            finish();
        }
        return intercept;
    }

    @Override
    public void onOpenUrl(WebView webView, String url) {
        // super is not called here. The only effect is tracking the opened URL.
        MerchantTrackHelper.trackWebViewInfo(url);
    }

    public final void attachOmegaJs() {
        SodaWebView webView = getWebView();
        if (webView != null) {
            // The Omega JavaScript SDK is attached only when a web view exists.
            Omega.addJsOmegaSDK(webView);
        }
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // The callback is stored before branching, so every later path (picker result, permission
        // denial or non-Activity context) can answer the same callback.
        this.fileChooserCallback = filePathCallback;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        // Empty accept types, or exactly one type containing "image", go to super. Anything else
        // uses the generic picker. For example ["application/pdf"] uses the picker, and so does
        // ["image/png","image/jpeg"], because it has two entries.
        if (!(acceptTypes.length == 0 || (acceptTypes.length == 1 && acceptTypes[0].contains("image")))) {

            // On Android 13 (TIRAMISU) and later the picker opens directly. Earlier versions first
            // request both external-storage permissions, and the result arrives in
            // onPermissionResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                openFileChooser();
            } else {
                // The permission request needs an Activity. Without one, the callback is answered
                // with null at once so the web file input gets a result.
                if (getBaseContext() instanceof Activity) {
                    MerchantPermission.requestPermissionsNoGuide((Activity) getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(this::onPermissionResult);
                } else {
                    if (fileChooserCallback != null) {
                        fileChooserCallback.onReceiveValue(null);
                    }
                }
            }
        } else {
            super.onShowFileChooser(filePathCallback, fileChooserParams);
        }
    }

    public final void openFileChooser() {
        // 文件选择
        Intent i = new Intent();
        i.setAction(Intent.ACTION_GET_CONTENT);
        i.setType("*/*");
        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // A launch failure, such as no app handling the intent, is logged, tracked and shown to
        // the user as a toast.
        try {
            startActivityForResult(i, FILE_CHOOSER_REQUEST_CODE);
        } catch (Exception e) {
            logger.reportError("chooseFile fail, exception = " + e);
            MerchantTrackHelper.trackOpenFileChooserFail(e.toString());
            ToastHelper.show(com.garmetro.didi.global.merchant.R.string.FoodB_2503_GMiv_rxDG);
        }
    }

    public final void onPermissionResult(Boolean isGranted) throws Exception {
        // A granted permission opens the picker. A denial answers the pending callback with null.
        if (isGranted) {
            openFileChooser();
        } else {
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
            }
        }
    }

    public final void onFileSelectResult(int requestCode, int resultCode, @Nullable Intent intent) {
        Uri uri = null;
        // Only an OK result with the chooser request code produces a Uri. A cancelled pick leaves
        // uri null, so the callback receives null.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                // A null intent throws here, and the catch block below answers null.
                String dataString = intent.getDataString();
                if (dataString != null) {
                    uri = Uri.parse(dataString);
                }
            } catch (Exception e) {
                // The finally block makes sure the callback is answered with null and cleared even
                // if error reporting throws. The return then skips the normal answer below.
                try {
                    logger.reportError("onFileSelect error: " + e.getMessage());
                } finally {
                    if (this.fileChooserCallback != null) {
                        this.fileChooserCallback.onReceiveValue(null);
                    }
                    this.fileChooserCallback = null;
                }
                return;
            }
        }

        // The callback is answered once and then cleared, so a later result cannot reach a
        // callback that was already used.
        if (this.fileChooserCallback != null) {
            if (uri != null) {
                this.fileChooserCallback.onReceiveValue(new Uri[]{uri});
            } else {
                this.fileChooserCallback.onReceiveValue(null);
            }
        }
        this.fileChooserCallback = null;
    }


    /**
     * @return include title bar / or not
     */
    @Override
    public boolean isTitleBarEnabled() {
        // Returns false to the base WebPage. The title bar shown on this page is the
        // MerchantTitleBar that onInflateView wraps around the content.
        return false;
    }

    @NonNull
    @Override
    public View onInflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View contentView = super.onInflateView(inflater, container);
        // The content view from super is placed inside the layout from titleBarHolder, and that
        // outer layout becomes the page root.
        View rootView = this.titleBarHolder.inflatePage(inflater, container,
                null, contentView);
        return rootView;
    }

    @Override
    public ControllerChangeHandler getPushHandler() {
        ControllerChangeHandler pushHandler = super.getPushHandler();
        // When "args_native_page" is true, a SimpleChangeHandler(false) replaces the push handler
        // from super.
        boolean isNativePage = getArgs().getBoolean("args_native_page");
        if (isNativePage) {
            return new SimpleChangeHandler(false);
        }
        return pushHandler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Only the file-chooser request code goes to onFileSelectResult. Every other code goes to
        // super and then to ImagePickerHelper.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            onFileSelectResult(requestCode, resultCode, intent);
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
            ImagePickerHelper.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        HybridRepo hybridRepo = RepoFactory.getRepo(HybridRepo.class);
        // The bar is shown only when the repo says the current URL should show a title bar and its
        // title bar type is 1. This runs on every onStart, so a visibility set earlier through
        // "titleVisibility" is applied again from the repo.
        if (hybridRepo.shouldShowTitleBar(getWebConfig().url) && hybridRepo.getTitleBarType(getWebConfig().url) == 1) {
            getMerchantTitleBar().show();
        } else {
            getMerchantTitleBar().hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the shared tracking page name on each resume, so events after returning to this
        // page carry the webview route.
        MerchantTrackHelper.pageName = "diRouter#webview";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.logWarning("onDestroy");
    }

    @Override
    public void updateUI(String whatEvent, Object... objects) {
        super.updateUI(whatEvent, objects);
        if ("soda_web_title".equals(whatEvent)) {
            // The title is set only when the first argument is a String.
            if (objects != null && objects[0] instanceof String) {
                TitleAttr titleAttr = new TitleAttr.Builder((String) objects[0])
                        .build();
                getMerchantTitleBar().setTitleAttr(titleAttr);
            }
        } else if ("param_right_title".equals(whatEvent)) {
            try {
                // The argument layout is [0] type string, [1] list of names or a JSONArray, [2]
                // CallbackUtils. A wrong cast or missing index lands in the catch below, and the
                // right items stay unchanged.
                String titleAttrType = (String) objects[0];
                CallbackUtils callback = (CallbackUtils) objects[2];
                // Type "1" uses each string as the item text, and a click answers with that same
                // string as iconName.
                if ("1".equals(titleAttrType)) {
                    List<String> fontNames = (ArrayList) objects[1];
                    TextAttr[] attrs = new TextAttr[fontNames.size()];
                    for (int index = 0; index < attrs.length; index++) {
                        String fontName = fontNames.get(index);
                        attrs[index] = new TextAttr.Builder(fontName)
                                .click(view -> onRightIconClick(callback, fontName, view))
                                .build();
                    }
                    getMerchantTitleBar().setRightItems(attrs);
                } else if ("2".equals(titleAttrType)) {
                    List<String> titles = (ArrayList) objects[1];
                    MerchantTextAttr[] attrs = new MerchantTextAttr[titles.size()];
                    for (int index = 0; index < attrs.length; index++) {
                        String title = titles.get(index);
                        // Each title is resolved as a string resource name through getStringResId,
                        // so an unknown name shows the information icon while the click still
                        // reports the original title.
                        int stringResId = getStringResId(title);
                        attrs[index] = new MerchantTextAttr.Builder(getString(stringResId))
                                .color(ViewUtils.getColor(getBaseContext(), com.didi.global.merchant.R.color.merchant_color_333333))
                                .click(view -> onRightTextClick(callback, title, view))
                                .type(1)
                                .build();
                    }
                    getMerchantTitleBar().setRightItems(attrs);
                } else if (TYPE_TEXT_ATTRS.equals(titleAttrType)) {
                    List<String> titles = (ArrayList) objects[1];
                    MerchantTextAttr[] attrs = new MerchantTextAttr[titles.size()];
                    for (int index = 0; index < attrs.length; index++) {
                        String title = titles.get(index);
                        int stringResId = getStringResId(title);
                        attrs[index] = new MerchantTextAttr.Builder(getString(stringResId))
                                .color(ViewUtils.getColor(getBaseContext(), com.didi.global.merchant.R.color.merchant_color_333333))
                                .click(view -> onRightTextTypeClick(callback, title, view))
                                .type(1)
                                .build();
                    }
                    getMerchantTitleBar().setRightItems(attrs);
                } else if (TYPE_MIXED_ATTRS.equals(titleAttrType)) {
                    // 混合类型，即图标、文字混合使用。
                    JSONArray menus = (JSONArray) objects[1];
                    buildTitleAttrs(menus, callback);
                }
            } catch (Exception e) {
                logger.logWarning("updateUI e " + e.getMessage());
                e.printStackTrace();
            }
        } else if ("closePage".equals(whatEvent)) {
            finish();
        } else if ("goBackPage".equals(whatEvent)) {
            onHandleBack();
        } else if ("titleVisibility".equals(whatEvent)) {
            // objects[0] must be a Boolean. It switches only the MerchantTitleBar.
            boolean needShow = (boolean) objects[0];
            if (needShow) {
                getMerchantTitleBar().show();
            } else {
                getMerchantTitleBar().hide();
            }
        }
    }

    @Override
    public void onConsoleMessage(ConsoleMessage consoleMessage) {
        super.onConsoleMessage(consoleMessage);
        try {
            // Only ERROR-level console messages are logged and tracked.
            if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                String sourceId = consoleMessage.sourceId();
                String message = consoleMessage.message();
                StringBuilder sourceUrl = new StringBuilder();
                if (!TextUtils.isEmpty(sourceId)) {
                    Uri resUri = Uri.parse(sourceId);
                    sourceUrl.append(resUri.getScheme()).append("://").append(resUri.getHost()).append(resUri.getPath());
                }
                if (TextUtils.isEmpty(message)) {
                    // An empty message is reported as "unknown" so the tracking event always has
                    // text.
                    message = "unknown";
                }
                String url = getWebView().getUrl();
                logger.logWarning("onConsoleMessage url: " + url + ", msg: " + message + ", resUrl: " + sourceUrl);

                Map<String, Object> map = new HashMap<>();
                map.put("url", url);
                map.put("resUrl", sourceUrl.toString());
                // The raw sourceId is used as the error code, while the extras carry the page URL
                // and the resource URL stripped of its query.
                MerchantTrackHelper.trackBizErrorWithExtras("web", "web_js_error", sourceId, message, map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showPopupMenu(View anchor, String fontName, CallbackUtils callback, MenuPopupWindow mPopMenu) {
        // The popup opens below the anchor, moved upward by the common_left_padding_18_5
        // dimension. With no popup, for example an item without menus, only the callback below
        // runs.
        if (anchor != null && mPopMenu != null) {
            // 气泡显示
            mPopMenu.showAsDropDown(anchor, 0,
                    -(int) ViewUtils.getDimension(anchor.getContext(), R.dimen.common_left_padding_18_5));
        }

        // 点击时个回调
        if (callback != null) {
            // The result is wrapped with ActionModel.wrap here and in onMenuItemClick. The
            // onRight*Click handlers send the bare JsResult.
            JsResult result = new JsResult(buildIconNameJson(fontName));
            callback.respond(ActionModel.wrap(result));
        }
    }

    /**
     * Builds the same JSON as createIconJsonResult, e.g. "more" gives {"iconName":"more"}. A
     * JSONException leaves the object without that key.
     */
    public final JSONObject buildIconNameJson(String fontName) {
        // 通过iconName来区分是哪个图标
        JSONObject json = new JSONObject();

        try {
            json.put("iconName", fontName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public final JsResult createIconJsonResult(String fontName) {
        JSONObject json = new JSONObject();

        try {
            json.put("iconName", fontName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsResult(json);
    }

    public void sendJsMessage(String message) {
        // 向JS发送消息
        FusionWebView webView = getWebView();
        if (webView != null) {
            // The message is handed unchanged to the web view's JavaScript bridge, and only when a
            // web view exists.
            webView.getJavascriptBridge().dispatch(message);
        }
    }

    /**
     * Styles the base WebPageTitleBar, not the MerchantTitleBar. Colors go through
     * Color.parseColor (e.g. "#FF0000"). An unparsable string throws, is caught, and skips the
     * remaining steps.
     */
    public void setTitleBarStyle(String bgColor, String titleColor, int backBarColor, int isFontbold) {
        WebPageTitleBar webPageTitleBar = getWebPageTitleBar();
        if (webPageTitleBar != null) {
            try {
                if (!TextUtils.isEmpty(bgColor)) {
                    webPageTitleBar.setTitleBarBgColor(Color.parseColor(bgColor));
                }
                if (!TextUtils.isEmpty(titleColor)) {
                    webPageTitleBar.setTitleBarTextColor(Color.parseColor(titleColor));
                }

                // A backBarColor of 0 picks one gray resource, and any other value picks the
                // other.
                int iconColor = backBarColor == 0 ? R.color.rf_color_gery_1_0 : R.color.rf_color_gery_7_0;
                webPageTitleBar.setBackImageColor(com.didi.app.nova.support.util.ViewUtils.getColor(getBaseContext(), iconColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showSystemEntrance(ShareInfo model, final CallbackUtils call) {
        // super runs first, even for a null model. A null model is then only logged.
        super.showSystemEntrance(model, call);
        if (model == null) {
            logger.logWarning("showSystemEntrance null");
            return;
        }
        logger.logWarning("showSystemEntrance " + model.toString());
        // The base context is cast to FragmentActivity. Each ShareInfo field is copied into a
        // ShareModel for the system share sheet.
        FragmentActivity activity = (FragmentActivity) getBaseContext();
        ShareModel _model = new ShareModel();
        _model.title = model.title;
        _model.content = model.content;
        _model.url = model.url;
        _model.imageUrl = model.imageUrl;
        _model.recipients = model.recipients;
        _model.smsMessage = model.smsMessage;
        _model.customName = model.customName;
        _model.extra = model.extra;
        MerchantShare.systemShare(activity, _model);
    }


    /**
     * Builds one slot per JSON entry. Type "1" becomes a text item, and type "2" becomes an
     * icon-font string resource if one exists, or a drawable otherwise. Any other type, or a name
     * that resolves to nothing, leaves its slot null. For example
     * [{"type":"1","value":"Help"},{"type":"5"}] gives [text item, null].
     */
    public final void buildTitleAttrs(JSONArray json, final CallbackUtils callback) {
        try {
            BaseTitleAttr[] titleAttrs = new BaseTitleAttr[json.length()];
            for (int i = 0; i < json.length(); i++) {
                JSONObject jsonObject = json.getJSONObject(i);
                String type = jsonObject.optString("type", "");
                String value = jsonObject.optString("value", "");
                JSONArray moduleList = jsonObject.optJSONArray("menus");
                // Each entry's optional "menus" array becomes a popup that its click shows. This
                // is null when the array is missing or empty.
                MenuPopupWindow mPopupWindow = buildPopupMenu(moduleList, callback);
                if ("1".equals(type)) {
                    // add title text
                    titleAttrs[i] = new MerchantTextAttr.Builder(value)
                            .color(ViewUtils.getColor(getBaseContext(), com.didi.global.merchant.R.color.merchant_color_333333))
                            .click(view -> onTextAttrClick(value, callback, mPopupWindow, view))
                            .type(0)
                            .build();
                } else if ("2".equals(type)) {
                    // add title icon font
                    int stringResId = getResources().getIdentifier(value, "string", getPackageName());

                    // getIdentifier returns 0 when no resource has that name. A string resource
                    // with the name is preferred over a drawable with the same name.
                    if (stringResId > 0) {
                        // iconFont
                        titleAttrs[i] = new MerchantTextAttr.Builder(getString(stringResId))
                                .color(ViewUtils.getColor(getBaseContext(), com.didi.global.merchant.R.color.merchant_color_333333))
                                .click(view -> onTextResAttrClick(value, callback, mPopupWindow, view))
                                .type(1)
                                .build();
                    } else {
                        int iconId = getResources().getIdentifier(value, "drawable", getPackageName());
                        if (iconId > 0) {
                            titleAttrs[i] = new IconAttr.Builder(iconId)
                                    .click(view -> onIconAttrClick(value, callback, mPopupWindow, view))
                                    .build();
                        }
                    }
                }
            }
            // The items are applied only after the whole loop succeeds. An exception part way
            // through leaves the previous right items in place.
            getMerchantTitleBar().setRightItems(titleAttrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the list is null or empty, so showPopupMenu shows nothing and only answers
     * the callback.
     */
    public final MenuPopupWindow buildPopupMenu(JSONArray moduleList, final CallbackUtils callback) {
        if (moduleList != null && moduleList.length() > 0) {
            MenuPopupWindow mPopMenu = new MenuPopupWindow(MerchantWebPage.this);
            List<MenuModel> menuModels = new ArrayList<>();

            for (int i = 0; i < moduleList.length(); i++) {
                final JSONObject menuObject = moduleList.optJSONObject(i);
                final String fontName = menuObject.optString("value", "");

                final String menuName = menuObject.optString("text", "");
                // A blank or unknown "value" gets the information icon. The click still reports
                // the raw value as iconName.
                int stringResId = getStringResId(fontName);
                menuModels.add(new MenuModel.Builder().setText(menuName)
                        .setIconFontRes(stringResId)
                        .setOnClickListener(view -> onMenuItemClick(mPopMenu, callback, fontName, view))
                        .build());
            }
            mPopMenu.setItems(menuModels);
            return mPopMenu;
        }
        return null;
    }

    /**
     * Resolves a string resource by name in this package. A blank name or a missing resource both
     * fall back to the information icon, e.g. "" or "nope" give rf_icon_outlined_information.
     */
    public final int getStringResId(String resName) {
        if (StringUtils.isBlank(resName)) {
            return R.string.rf_icon_outlined_information;
        }
        int stringResId = getResources().getIdentifier(resName, "string", getPackageName());
        if (stringResId > 0) {
            return stringResId;
        }
        return R.string.rf_icon_outlined_information;
    }

    public final Unit onBackClick(View view) {
        Context context = getBaseContext();
        // Back goes through the host Activity's onBackPressed, and only when the base context is
        // an Activity.
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
        return null;
    }

    public final void onIconAttrClick(String fontName, CallbackUtils callback, MenuPopupWindow popupWindow, View anchor) {
        showPopupMenu(anchor, fontName, callback, popupWindow);
    }

    public final void onRightTextTypeClick(CallbackUtils callback, String title, View view) {
        // Sends the bare JsResult, not wrapped with ActionModel.
        callback.respond(createIconJsonResult(title));
    }

    public final void onRightTextClick(CallbackUtils callback, String title, View view) {
        callback.respond(createIconJsonResult(title));
    }

    public final void onRightIconClick(CallbackUtils callback, String fontName, View view) {
        callback.respond(createIconJsonResult(fontName));
    }

    public final void onTextResAttrClick(String fontName, CallbackUtils callback, MenuPopupWindow popupWindow, View anchor) {
        showPopupMenu(anchor, fontName, callback, popupWindow);
    }

    public final void onTextAttrClick(String fontName, CallbackUtils callback, MenuPopupWindow popupWindow, View anchor) {
        showPopupMenu(anchor, fontName, callback, popupWindow);
    }

    public final void onMenuItemClick(MenuPopupWindow popupWindow, CallbackUtils callback, String fontName, View v) {
        // The popup closes before the reply, and the reply is sent only when a callback exists.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        if (callback != null) {
            JsResult result = new JsResult(buildIconNameJson(fontName));
            callback.respond(ActionModel.wrap(result));
        }
    }
}
