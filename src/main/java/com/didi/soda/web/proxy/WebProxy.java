/*
 * Embeds a SodaWebView in a page layout and drives its title bar, error screen, back navigation
 * and bridge-driven UI changes. The constructor runs in a fixed order. bindViews first finds or
 * creates the views, then the hosting context is notified, and applyConfig then loads the URL and
 * attaches listeners. The context has several roles. applyConfig casts it to UpdateUIHandler and
 * WebPageStateListener without a check, and other methods test it for WebPage or WebBridgeHandler.
 * Loading, reloading, retrying and going back all pass through loadUrl and showErrorState, which
 * switch between the web view and the error layout.
 */
package com.didi.soda.web.proxy;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.title.IconAttr;
import com.didi.app.nova.skeleton.title.TitleAttr;
import com.didi.onehybrid.BusinessAgent;
import com.didi.onehybrid.container.UpdateUIHandler;
import com.didi.onehybrid.jsbridge.JsCallback;
import com.didi.onehybrid.util.Util;
import com.didi.soda.web.GlobalJsBridge;
import com.didi.soda.web.R;
import com.didi.soda.web.SodaBusinessAgent;
import com.didi.soda.web.SodaFusionEngine;
import com.didi.soda.web.SodaWebBuilder;
import com.didi.soda.web.WebBridgeHandler;
import com.didi.soda.web.config.WebConfig;
import com.didi.soda.web.page.IWebLoadInterceptor;
import com.didi.soda.web.page.WebPage;
import com.didi.soda.web.tools.BridgeResponses;
import com.didi.soda.web.tools.UrlUtils;
import com.didi.soda.web.tools.WebUtils;
import com.didi.soda.web.ui.WebTitleBarController;
import com.didi.soda.web.widgets.SodaWebView;
import com.didi.soda.web.widgets.WebPageTitleBar;
import com.didichuxing.foundation.spi.ServiceLoader;

import bridge.BridgeResult;
import hybrid.SodaHybridRequest;

import java.util.List;

import org.json.JSONObject;

public class WebProxy {

    /**
     * Hosting context; besides supplying resources it receives callbacks through the listener and
     * handler interfaces it implements.
     */
    private Context context;

    /**
     * Stays null until applyConfig receives a non-null config; nearly every later method
     * dereferences it, so a null config passed to the constructor leaves those methods unusable.
     */
    private WebConfig config;

    private SodaWebView webView;

    private WebPageTitleBar titleBar;

    private View titleBarLine;

    private TextView errorText;

    private ImageView errorImage;

    private TextView errorMsgText;

    private LinearLayout errorLayout;

    private FrameLayout customErrorLayout;

    private FrameLayout titleContainer;

    private FrameLayout pageContainer;

    /**
     * When non-null, this handler takes over the custom error layout, the error visuals and the
     * title bar visibility from the default handling.
     */
    @Nullable
    private WebTitleBarController loadStateHandler;

    /**
     * Null until a "soda_init_entrance" update arrives; showEntrance and the invoke branch of
     * updateUi read it afterwards.
     */
    private List<SodaHybridRequest> entranceList;

    public WebProxy(Context context, SodaWebView webView, View titleContent,
                    View rootView,
                    @Nullable WebTitleBarController loadStateHandler,
                    @Nullable IWebLoadInterceptor interceptor,
                    WebConfig config) {
        this.context = context;
        this.loadStateHandler = loadStateHandler;
        // Views must be bound before applyConfig, because applyConfig uses webView, titleBar and
        // errorLayout.
        bindViews(webView, titleContent, rootView, config);
        // The listener hears about the web view after it has been added to its container but
        // before any URL is loaded.
        if (context instanceof SodaWebView.WebPageStateListener) {
            ((SodaWebView.WebPageStateListener) context).onWebViewInit();
        }
        applyConfig(config, interceptor);
    }

    private void applyConfig(WebConfig config, @Nullable IWebLoadInterceptor interceptor) {
        if (null == config) {
            return;
        }
        this.config = config;
        // With delayLoad set, nothing is loaded here and the caller must later call changeUrl or
        // reload.
        if (!config.delayLoad) {
            // load
            if (null != interceptor) {
                // The interceptor decides when loading starts; the callback reads config.url at
                // continuation time, so a changeUrl made before it continues is the URL that gets
                // loaded.
                interceptor.intercept(new IWebLoadInterceptor.ContinueCallback() {
                    @Override
                    public void onContinue() {
                        loadUrl(WebProxy.this.config.url);
                    }
                });
            } else {
                loadUrl(config.url);
            }
        }

        if (this.config.showTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
            // A non-empty configured title is shown immediately; an empty one leaves the title to
            // the page or to applyTitle.
            if (!TextUtils.isEmpty(this.config.title) && this.config.showTitleBar) {
                titleBar.setTitleName(this.config.title);
            }
        }
        // Tapping the error screen retries config.url; showErrorState clears this listener when a
        // loadStateHandler shows the error.
        errorLayout.setOnClickListener(reloadClickListener);

        if (this.config.showTitleBar) {
            titleBar.setOnBackClickListener(backClickListener);
        }

        // 给webview配置参数
        webView.setWebViewSetting(config);
        webView.setUpdateUIHandler((UpdateUIHandler) context);

        // Every UrlInterceptor implementation found by ServiceLoader is added, in iteration order.
        for (interceptor.UrlInterceptor urlInterceptor
                : ServiceLoader.load(interceptor.UrlInterceptor.class)) {
            webView.addUrlInterceptor(urlInterceptor);
        }

        webView.setWebPageStateListener((SodaWebView.WebPageStateListener) context);
    }

    private void bindViews(SodaWebView webView, View titleContent, View rootView, WebConfig config) {
        this.webView = webView;
        if (webView == null) {
            // With no web view supplied, one is created from the root view's context.
            this.webView = new SodaWebView(rootView.getContext());
        }

        BusinessAgent businessAgent = SodaFusionEngine.getBusinessAgent();
        if (businessAgent instanceof SodaBusinessAgent) {
            String docSchema = ((SodaBusinessAgent) businessAgent).getUserAgentTag();
            // The suffix is added only when the agent has a tag and approves the configured URL; a
            // tag "abc" with version name "2.1" appends "abc/2.1".
            if (docSchema != null && config != null
                    && ((SodaBusinessAgent) businessAgent).shouldAppendUserAgent(config.url)) {
                this.webView.appendUserAgent(docSchema + "/" + WebUtils.getVersionName(context));
            }
        }
        // A color int of 0 is fully transparent, so the container background shows through until
        // the page paints.
        this.webView.setBackgroundColor(0);

        pageContainer = (FrameLayout) rootView.findViewById(R.id.web_page_fl_container);
        // A supplied web view must not already have a parent, since addView throws in that case.
        pageContainer.addView(this.webView);

        // The title container becomes visible only when custom title content is passed in.
        if (titleContent != null) {
            titleContainer = (FrameLayout) rootView.findViewById(R.id.web_page_title_container);
            titleContainer.addView(titleContent);
            titleContainer.setVisibility(View.VISIBLE);
        }

        errorLayout = (LinearLayout) rootView.findViewById(R.id.web_page_ll_error);
        errorText = (TextView) rootView.findViewById(R.id.web_page_tv_error);
        errorImage = (ImageView) rootView.findViewById(R.id.soda_web_page_error);
        errorMsgText = (TextView) rootView.findViewById(R.id.web_page_tv_error_msg);

        titleBar = (WebPageTitleBar) rootView.findViewById(R.id.web_title_bar);
        titleBarLine = rootView.findViewById(R.id.common_title_bar_line);
        customErrorLayout = (FrameLayout) rootView.findViewById(R.id.soda_web_customer_error_layout);
        // Relies on loadStateHandler having been assigned in the constructor before bindViews
        // runs.
        showCustomError();
    }

    public WebPageTitleBar getTitleBar2() {
        return titleBar;
    }

    public SodaWebView getWebView() {
        return webView;
    }

    /**
     * 在webview线程上按uiTarget更新标题或入口按钮
     */
    public void updateUi(final String uiTarget, final Object... value) {
        if (TextUtils.isEmpty(uiTarget)) {
            return;
        }

        if (webView == null) {
            return;
        }

        // Posting defers the work to the web view's UI message queue, so callers from bridge
        // threads never touch views directly.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // 如果是设置标题
                if ("soda_web_title".equals(uiTarget) && value != null
                        && value[0] instanceof String) {
                    // A title set by the caller wins over page titles unless useWebTitle is
                    // enabled.
                    if (!config.useWebTitle && !TextUtils.isEmpty(config.title)) {
                        // 业务方设置标题，内部忽略网页定义的标题
                        return;
                    }
                    // Without the built-in title bar, the title goes to the hosting WebPage's
                    // skeleton title bar, if the context is one.
                    if (!config.showTitleBar) {
                        if (context != null && context instanceof WebPage) {
                            ((WebPage) context).getTitleBar().setTitle(new TitleAttr.Builder((String) value[0]).build());
                        }
                        return;
                    }
                    if (null != titleBar) {
                        titleBar.setTitleName((String) value[0]);
                    }
                    return;
                }

                if ("soda_init_entrance".equals(uiTarget) && value != null
                        && value[0] instanceof List) {
                    // The list is only stored here; later show and invoke requests act on it.
                    entranceList = (List) value[0];
                    return;
                }

                // Each target expects its own array layout: show takes callback and message,
                // system entrance takes request and callback, and nav update takes a JSONObject
                // and callback; mismatched elements fail their casts.
                if ("soda_show_entrance".equals(uiTarget)) {
                    showEntrance((JsCallback) value[0], (String) value[1]);
                } else if ("soda_invoke_entrance".equals(uiTarget)) {
                    final JsCallback jsCallback = (JsCallback) value[0];
                    if (context instanceof WebBridgeHandler) {
                        ((WebBridgeHandler) context).sendBatch(entranceList, jsCallback);
                    }
                } else if ("soda_hide_entrance".equals(uiTarget)) {
                    hideMoreEntrance();
                } else if ("soda_show_system_entrance".equals(uiTarget)) {
                    if (context instanceof WebBridgeHandler) {
                        ((WebBridgeHandler) context).handleModuleCall((SodaHybridRequest) value[0],
                                (JsCallback) value[1]);
                    }
                } else if ("soda_updata_nav".equals(uiTarget)) {
                    if (context instanceof WebBridgeHandler) {
                        ((WebBridgeHandler) context).handleJsonCall((JSONObject) value[0],
                                (JsCallback) value[1]);
                    }
                }
            }
        });
    }

    public void pauseWebView() {
        if (null == webView) {
            return;
        }
        webView.pause();
    }

    public void destroyWebView() {
        if (null == webView) {
            return;
        }
        // The view is detached from its parent before destroy is called.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
        // Clearing the field makes later pause, updateUi and back calls return early.
        webView = null;
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A back callback registered by the page through the global bridge takes priority over
            // history navigation.
            if (tryBridgeBack()) {
                return;
            }
            goBack();
        }
    };

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The context is cast to WebBridgeHandler without a type check.
            if (context != null) {
                ((WebBridgeHandler) context).close();
            }
        }
    };

    private View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            changeUrl(config.url);
        }
    };

    private boolean goBack() {
        // The error screen is hidden before going back, but when a handler exists only if its
        // title bar is enabled.
        if (loadStateHandler != null) {
            if (loadStateHandler.isTitleBarEnabled()) {
                showErrorState(false, 0);
            }
        } else {
            showErrorState(false, 0);
        }

        // If there is no history step or no web view, the page is closed instead; the return value
        // is true only when a history step was taken.
        boolean canGoBack = webView != null && webView.tryGoBack();
        if (!canGoBack) {
            if (context != null) {
                ((WebBridgeHandler) context).close();
            }
        }
        return canGoBack;
    }

    private boolean tryBridgeBack() {
        if (null == webView) {
            return false;
        }
        // The bridge instance is looked up by the class registered with the fusion engine.
        Class bridgeClass = SodaFusionEngine.getGlobalJsBridge();
        GlobalJsBridge gb = (GlobalJsBridge) webView.getJsBridge(bridgeClass);

        if (null == gb) {
            return false;
        }

        if (null == gb.getBackCallback()) {
            return false;
        }

        // The page's back callback receives a code-0 response and the back action counts as
        // handled.
        gb.getBackCallback().onCallBack(BridgeResponses.fromCode(0));
        return true;
    }

    private void showEntrance(final JsCallback callback, String message) {
        // With the built-in title bar, a "more" button sends the entrance batch asynchronously
        // when tapped; otherwise the message is passed to the page as script.
        if (entranceList != null && !entranceList.isEmpty()) {
            // 展示入口按钮
            if (config.showTitleBar) {
                titleBar.setMoreBtnVisibility(View.VISIBLE);
                titleBar.setOnMoreClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (context instanceof WebBridgeHandler) {
                            ((WebBridgeHandler) context).sendBatchAsync(entranceList, callback);
                        }
                    }
                });
            } else {
                // 通知js
                if (context instanceof WebBridgeHandler) {
                    ((WebBridgeHandler) context).evaluateScript(callback, message);
                }
            }
        } else if (null != callback) {
            // A null or empty entrance list is reported to the callback as result 1 with an
            // explanatory message.
            callback.onCallBack(BridgeResponses.fromResult(new BridgeResult(1,
                    "param[buttons] is Empty", null)));
        }
    }

    private void hideMoreEntrance() {
        // Without the built-in title bar, hiding is delegated to the handler's page reset.
        if (config.showTitleBar) {
            titleBar.setMoreBtnVisibility(View.GONE);
        } else {
            if (context instanceof WebBridgeHandler) {
                ((WebBridgeHandler) context).onPageReset();
            }
        }
    }

    private void showCustomError() {
        // The custom error layout is visible only when a loadStateHandler exists to initialize it.
        if (loadStateHandler != null) {
            /*
             * 外部传入loadStateHandler时，由loadStateHandler控制customErrorLayout
             */
            customErrorLayout.setVisibility(View.VISIBLE);
            loadStateHandler.initTitleBar(context, customErrorLayout);
        } else {
            // 如果外部没有传入loadStateHandler，该customErrorLayout隐藏
            customErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when the bridge or a history step handled the back press, and false when the
     * page was closed.
     */
    public boolean onBackPressed() {
        if (tryBridgeBack()) {
            return true;
        }
        return goBack();
    }

    public void updateNavigation(WebView webView, String url) {
        // The close button appears only once the web view has history to go back through, giving a
        // one-tap exit from deep pages.
        if (this.webView != null && this.webView.canGoBack()) {

            IconAttr attr = new IconAttr.Builder(R.drawable.nova_assembly_web_close)
                    .click(closeClickListener).build();
            if (config.showTitleBar) {
                titleBar.setCloseBtnVisibility(View.VISIBLE);
                titleBar.setCloseBtnListener(closeClickListener);
            } else {
                if (context != null && context instanceof WebPage) {
                    ((WebPage) context).getTitleBar().setLeft(attr);
                }
            }
        } else {
            // This branch uses titleBar whether or not showTitleBar is set.
            titleBar.setCloseBtnVisibility(View.GONE);
            titleBar.setCloseBtnListener(null);
        }

        if (config.useWebTitle) {
            String title = webView.getTitle();
            if (!TextUtils.isEmpty(title) && !title.contains("http")
                    && !title.contains("https") && !title.contains(".com")
                    && !title.contains("/") && url.contains("http")) {
                if (config.showTitleBar) {
                    titleBar.setTitleName(title);
                } else {
                    if (context != null && context instanceof WebPage) {
                        ((WebPage) context).getTitleBar().setTitle(new TitleAttr.Builder(title).build());
                    }
                }
            } else {
                // A rejected or empty title clears the shown title rather than keeping the
                // previous page's.
                if (config.showTitleBar) {
                    titleBar.setTitleName("");
                } else {
                    if (context != null && context instanceof WebPage) {
                        ((WebPage) context).getTitleBar().setTitle(new TitleAttr.Builder("").build());
                    }
                }
            }
        }
    }

    public void showLoadError(int errorCode, String failingUrl) {
        if (!TextUtils.isEmpty(failingUrl) && failingUrl.contains("http")) {
            showErrorState(true, errorCode);
        }
    }

    private void showErrorState(boolean show, int errorCode) {
        // Does nothing until the views exist and while the web view is destroyed.
        if (null == errorLayout || webView == null || errorText == null) {
            return;
        }
        if (show) {
            errorLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            // The handler path hides the default visuals and removes the tap-to-reload listener,
            // which nothing here restores.
            if (loadStateHandler != null) {
                /*
                 * 由外部展示错误状态
                 */
                errorImage.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
                errorMsgText.setVisibility(View.GONE);
                errorLayout.setOnClickListener(null);
                loadStateHandler.onOrientationChanged(errorCode, this.config.showTitleBar, titleBar, titleBarLine);
            } else {
                /*
                 * 展示默认的加载失败
                 */
                if (config.showTitleBar) {
                    titleBar.setTitleName(context.getResources().getString(R.string.soda_web_page_load_fail));
                }
                errorImage.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.VISIBLE);
                errorMsgText.setVisibility(View.VISIBLE);
                // Error codes outside these cases leave whatever image and text were shown before.
                switch (errorCode) {

                    case WebViewClient.ERROR_BAD_URL:
                        errorImage.setImageResource(R.drawable.soda_web_page_load_fail);
                        errorText.setText(R.string.nova_web_error_badurl);
                        break;
                    case WebViewClient.ERROR_TIMEOUT:
                        errorImage.setImageResource(R.drawable.soda_web_page_load_fail);
                        errorText.setText(R.string.nova_web_error_timeout);
                        break;
                    case WebViewClient.ERROR_HOST_LOOKUP:
                    case WebViewClient.ERROR_CONNECT:
                    case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                        errorImage.setImageResource(R.drawable.soda_web_page_net_error);
                        errorText.setText(R.string.nova_web_error_connectfail);
                        break;
                    default:
                        break;
                }
            }
        } else {
            // The handler decides title bar visibility before the web view is shown again.
            if (null != loadStateHandler) {
                /*
                 * 外部自定义状态栏，由外部进行状态栏的显示隐藏
                 */
                loadStateHandler.updateTitleBar(config.showTitleBar, titleBar, titleBarLine);
            }
            errorLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    private void loadUrl(String url) {
        // The listener is told about every attempted URL, including blacklisted ones.
        if (context != null && context instanceof SodaWebView.WebPageStateListener) {
            ((SodaWebView.WebPageStateListener) context).onOpenUrl(webView, url);
        }

        // 命中业务方黑名单的url按错误url处理
        BusinessAgent businessAgent = SodaFusionEngine.getBusinessAgent();
        // The blacklist is enforced only in non-debug builds, where a match is shown as a bad-URL
        // error without loading.
        if (businessAgent instanceof SodaBusinessAgent &&
                !Util.isDebug(SodaWebBuilder.getInstance().application) &&
                UrlUtils.isMatched(url, ((SodaBusinessAgent) businessAgent).getUrlBlackList())) {
            showErrorState(true, WebViewClient.ERROR_BAD_URL);
            return;
        }
        // With no network, ERROR_CONNECT is shown and nothing is loaded.
        if (WebUtils.isNetworkAvailable(context.getApplicationContext())) {
            try {
                showErrorState(false, 0);
                // config.urlParams are appended to the parsed URL; any exception from parsing or
                // appending shows the bad-URL error.
                String appendArgsUrl = UrlUtils.appendParams(Uri.parse(url), config.urlParams).toString();
                if (webView != null) {
                    webView.loadUrl(appendArgsUrl);
                }
            } catch (Exception e) {
                showErrorState(true, WebViewClient.ERROR_BAD_URL);
            }
        } else {
            showErrorState(true, WebViewClient.ERROR_CONNECT);
        }
    }

    /**
     * 切换url
     *
     * @param url 目标url
     */
    public void changeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The new URL is stored so that reload and the error-screen retry use it.
        this.config.url = url;
        loadUrl(url);
    }

    public void reload() {
        changeUrl(config.url);
    }

    public void applyTitle() {
        // An empty configured title leaves the current title unchanged.
        if (!TextUtils.isEmpty(config.title)) {
            if (config.showTitleBar) {
                titleBar.setTitleName(config.title);
            } else {
                if (context != null && context instanceof WebPage) {
                    ((WebPage) context).getTitleBar().setTitle(new TitleAttr.Builder(config.title).build());
                }
            }
        }
    }

}
