package com.didi.soda.web.tools;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public class UrlUtils {

    /**
     * The uri with the params in its query; a param replaces a query parameter of the same name,
     * and a param without a value is left out.
     */
    public static Uri appendParams(Uri uri, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return uri;
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!params.containsKey(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build();
    }

    /**
     * Whether the url's host is one of the hosts or under one of them; false for a url without a
     * host or an empty list.
     */
    public static boolean matchHost(String url, List<String> hosts) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null || hosts == null) {
            return false;
        }
        for (String item : hosts) {
            if (item != null && (host.equals(item) || host.endsWith("." + item))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the url starts with one of the entries, or its host matches one.
     */
    public static boolean isMatched(String url, List<String> entries) {
        if (url == null || entries == null) {
            return false;
        }
        for (String entry : entries) {
            if (entry != null && url.startsWith(entry)) {
                return true;
            }
        }
        return matchHost(url, entries);
    }
}
