package com.garmetro.didi.global.merchant.common.hybrid;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来保存打开过的web页面URL
 */
public class HtmlStorage {

    public void addUrl(String pageUrl) {
        List<String> urls = getUrls();
        urls.add(pageUrl);
        MerchantStorageManager.getInstance().setList("storage.web.html.urls", urls);
    }

    public void clearUrls() {
        MerchantStorageManager.getInstance().clearShopStorage("storage.web.html.urls");
    }

    @NonNull
    public List<String> getUrls() {
        List<String> htmls = MerchantStorageManager.getInstance()
                .getList("storage.web.html.urls", new TypeToken<List<String>>() {}.getType());
        if (htmls == null) {
            htmls = new ArrayList<>();
        }
        return htmls;
    }

}
