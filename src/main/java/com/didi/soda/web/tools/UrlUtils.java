package com.didi.soda.web.tools;

import android.net.Uri;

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
}
