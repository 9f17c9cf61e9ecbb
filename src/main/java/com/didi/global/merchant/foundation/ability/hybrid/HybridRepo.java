/*
 * Builds the host lists and flags that decide which web pages the hybrid container may open and
 * how it shows them. onCreate first fills whiteList from the environment's base-URL host, then
 * adds the comma-separated hosts of one Apollo toggle, along with blackList and the two page
 * flags. It then fills localeHostList from a second toggle in the same way, so the environment
 * host comes first in both lists. The getters return the live lists rather than copies. The
 * offline and title-bar methods read their toggle or the URL's query on each call and keep no
 * state.
 */
package com.didi.global.merchant.foundation.ability.hybrid;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.repo.Repo;
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.constant.Constants;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Toggle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HybridRepo extends Repo<Void> {
    public static final String TAG = "HybridRepo";
    public logging.Logger2 log = logging.Logger2.getLogger(TAG);

    /**
     * The lists start empty and are filled only by onCreate. Entries are raw comma-split strings,
     * so a space after a comma stays part of the host.
     */
    public List<String> whiteList = new ArrayList<>();
    public List<String> blackList = new ArrayList<>();
    public List<String> localeHostList = new ArrayList<>();
    /**
     * Both flags stay 0 when the toggle is off. They take the toggle's value, or -1 when the param
     * is absent. Only the value 1 makes the matching isShow method return true.
     */
    public int showHintPage = 0;
    public int showBlockPage = 0;

    /**
     * 无导航栏
     */
    public static final String WITHOUT_HEADER_PARAM = "withoutHeader";
    public static final String TITLE_BAR_TYPE_PARAM = "titleBarType";
    /**
     * 普通样式导航栏
     */
    public static final int TITLE_BAR_TYPE_DEFAULT = 1;
    /**
     * 汽水样式导航栏
     */
    public static final int TITLE_BAR_TYPE_SODA = 2;

    @Override
    public void onCreate() {
        super.onCreate();
        // Getters called before onCreate see empty lists and false flags.
        initWhiteList();
        initLocaleList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 默认环境host白名单
     *
     */
    @NonNull
    public List<String> getWhiteList() {
        return whiteList;
    }

    @NonNull
    public List<String> getLocaleHostList() {
        return localeHostList;
    }

    public final void initWhiteList() {
        // The environment host is added before the toggle check, so with the toggle off the
        // whitelist still holds that one host.
        String host = resolveHost();
        whiteList.add(host);

        Toggle op = Apollo.getToggle("deep_link_web_white_black_list");
        // Returning here leaves blackList empty and both page flags at 0.
        if (!op.allow()) {
            // 走默认逻辑
            return;
        }

        String whiteListUrl = op.getExperiment().getParam("whitelist", "");
        log.info("initWhiteList " + whiteListUrl);
        if (!StringUtils.isEmpty(whiteListUrl)) {
            // For example, "a.com,b.com" adds "a.com" and "b.com". A trailing comma adds no empty
            // entry, because String.split drops trailing empty strings.
            String[] urls = whiteListUrl.split(",");
            whiteList.addAll(Arrays.asList(urls));
        }

        String blackListUrl = op.getExperiment().getParam("blacklist", "");
        log.info("initBlackList " + blackListUrl);
        if (!StringUtils.isEmpty(blackListUrl)) {
            String[] urls = blackListUrl.split(",");
            blackList.addAll(Arrays.asList(urls));
        }

        showHintPage = op.getExperiment().getParam("show_hint_page", -1);
        showBlockPage = op.getExperiment().getParam("show_block_page", -1);
    }

    public final void initLocaleList() {
        // This follows the same steps as initWhiteList but uses its own toggle and reads only the
        // whitelist param. An empty value leaves just the environment host.
        String host = resolveHost();
        localeHostList.add(host);

        Toggle op = Apollo.getToggle("soda_web_locale_exchange_host");
        if (!op.allow()) {
            // 走默认逻辑
            return;
        }

        String whiteListUrl = op.getExperiment().getParam("whitelist", "");
        log.info("initLocaleList " + whiteListUrl);
        if (StringUtils.isEmpty(whiteListUrl)) {
            return;
        }
        String[] urls = whiteListUrl.split(",");
        localeHostList.addAll(Arrays.asList(urls));
    }

    public final String resolveHost() {
        EnvironmentRepo environmentRepo = RepoFactory.getRepo(EnvironmentRepo.class);
        String defaultHost = environmentRepo.getBaseUrl();
        String config = environmentRepo.getBaseUrl();

        try {
            Uri uri = Uri.parse(config);
            String host = uri.getHost();
            if (!StringUtils.isEmpty(host)) {
                defaultHost = host;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultHost;
    }

    /**
     * URL黑名单
     *
     */
    @NonNull
    public List<String> getBlackList() {
        return blackList;
    }

    @NonNull
    public boolean isShowHintPage() {
        return showHintPage == 1;
    }

    @NonNull
    public boolean isShowBlockPage() {
        return showBlockPage == 1;
    }

    /**
     * Whether the offline-package toggle is on and no host of its black list is in the url.
     */
    public boolean hasOfflineConfig(String url) {
        // A null toggle, an off toggle or a missing experiment each turn offline loading off.
        Toggle op = Apollo.getToggle(Constants.ApolloToggle.TOGGLE_OFFLINE_PKG, false);
        if (op == null || !op.allow() || op.getExperiment() == null) {
            return false;
        }
        String blackUrl = op.getExperiment().getStringParam(Constants.ApolloToggle.TOGGLE_PARAM_OFFLINE_PKG_BLACK_LIST, "");
        // Black-list entries match as substrings anywhere in the url, including its path and
        // query. Empty entries, for example from ",,", are skipped.
        for (String host : blackUrl.split(",")) {
            if (!StringUtils.isEmpty(host) && url.contains(host)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The toggle's "mode" for offline pages: 2 loads them from the offline package.
     */
    public int getOfflineMode(String url) {
        Toggle op = Apollo.getToggle(Constants.ApolloToggle.TOGGLE_OFFLINE_PKG, false);
        // This returns 0 when the toggle or its experiment is missing, otherwise the "mode" param
        // with 0 as its default.
        if (op == null || op.getExperiment() == null) {
            return 0;
        }
        return op.getExperiment().getParam("mode", 0);
    }

    /**
     * 是否展示顶部公共bar
     *
     * @param url 目标链接
     * @return true-展示bar false-隐藏bar
     */
    public boolean shouldShowTitleBar(String url) {
        // A withoutHeader value of 1 hides the bar in every mode. If parsing throws, the code
        // falls through to the mode check below.
        try {
            Uri uri = Uri.parse(url);
            // 无导航栏参数 - 最高优先级
            if ("1".equals(uri.getQueryParameter(WITHOUT_HEADER_PARAM))) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 该模式下默认不展示顶部，除了首页
        if (AppUtils.isHomeOnlyTitleBar()) {
            // In home-only mode the bar shows only when the url contains /home-page.html. The
            // match is on a substring, so a query or fragment after it still counts.
            if (url.contains("/home-page.html")) {
                return true;
            }
            return false;
        }

        return true;
    }

    /**
     * titleBarType 样式入参判断
     *
     * @param url 目标链接
     * @return 样式类型
     */
    public int getTitleBarType(String url) {
        // Only the exact query value "2" selects TITLE_BAR_TYPE_SODA. A missing param, "1" or any
        // other value falls through to TITLE_BAR_TYPE_DEFAULT.
        try {
            Uri uri = Uri.parse(url);
            // 存在且值为 "2" 则判定为汽水样式
            if ("2".equals(uri.getQueryParameter(TITLE_BAR_TYPE_PARAM))) {
                return TITLE_BAR_TYPE_SODA;
            }
        } catch (Exception e) {
            log.info("getTitleBarType error: " + e.getMessage());
            e.printStackTrace();
        }
        // 默认走原来的样式
        return TITLE_BAR_TYPE_DEFAULT;
    }
}
