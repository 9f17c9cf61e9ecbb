package com.didi.sdk.util;

import com.didi.sdk.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Writes parameters as an application/x-www-form-urlencoded string.
 */
public final class DishGroupItem {

    private DishGroupItem() {
    }

    public static String format(List<BasicNameValuePair> pairs, String encoding) {
        StringBuilder result = new StringBuilder();
        for (BasicNameValuePair pair : pairs) {
            if (result.length() > 0) {
                result.append('&');
            }
            result.append(encode(pair.getName(), encoding));
            if (pair.getValue() != null) {
                result.append('=').append(encode(pair.getValue(), encoding));
            }
        }
        return result.toString();
    }

    private static String encode(String text, String encoding) {
        try {
            return URLEncoder.encode(text, encoding == null ? "UTF-8" : encoding);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
