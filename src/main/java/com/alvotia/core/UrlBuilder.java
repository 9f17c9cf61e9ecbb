/*
 * Builds URLs two ways: an instance wraps Android's Uri.Builder parsed from a base string, while
 * the static buildQuery appends URL-encoded query parameters to a plain string. For each entry
 * buildQuery picks a form by value type: an object array or a Collection becomes one key with
 * comma-joined values, and any other value becomes a single pair. Each append chooses "?" or "&"
 * by whether the text so far already contains "?".
 */
package com.alvotia.core;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Map;

public class UrlBuilder {

    private final Uri.Builder builder;

    private static String encodeValue(String value) throws UnsupportedEncodingException {
        // Form encoding in UTF-8 turns a space into "+" and "," into "%2C", leaving the separating
        // commas added below as the only literal ones.
        return URLEncoder.encode(value, "UTF-8");
    }

    public UrlBuilder(String baseUrlString) {
        builder = Uri.parse(baseUrlString).buildUpon();
    }

    @NonNull
    @Override
    public String toString() {
        return builder.build().toString();
    }

    public static String buildQuery(@NonNull String url, @NonNull Map<String, Object> queryParams)
            throws UnsupportedEncodingException {
        StringBuilder urlBuilder = new StringBuilder(url);
        for (Map.Entry<String, Object> queryParam : queryParams.entrySet()) {
            String key = queryParam.getKey();
            Object object = queryParam.getValue();
            // Empty arrays and collections are skipped, so their key never appears in the URL.
            if (object.getClass().isArray()) {
                Object[] values = (Object[]) object;
                if (values.length > 0) {
                    appendArray(urlBuilder, values, key);
                }
            } else if (object instanceof Collection) {
                Collection collection = (Collection) object;
                if (collection.size() > 0) {
                    appendCollection(urlBuilder, collection, key);
                }
            } else {
                String prefix = urlBuilder.toString().contains("?") ? "&" : "?";
                urlBuilder.append(prefix).append(String.format(
                        "", encodeValue(key), encodeValue(object.toString())
                ));
            }
        }

        return urlBuilder.toString();
    }

    // Appends the values as one comma-separated parameter.
    private static void appendCollection(StringBuilder urlBuilder,
                                         Collection<?> values,
                                         String name)
            throws UnsupportedEncodingException {
        String prefix = urlBuilder.toString().contains("?") ? "&" : "?";
        urlBuilder.append(prefix);
        urlBuilder.append(encodeValue(name));
        urlBuilder.append("=");
        // The index counts null elements too, so a comma follows each non-null value not in the
        // last position; for ["a", "b"] under key "k" the result is k=a,b.
        int size = values.size();
        int index = 0;
        for (Object value : values) {
            if (value != null) {
                urlBuilder.append(encodeValue(value.toString()));
                if (index + 1 != size) {
                    urlBuilder.append(',');
                }
            }
            index++;
        }
    }

    // Appends the values as one comma-separated parameter.
    private static void appendArray(StringBuilder urlBuilder,
                                    Object[] values,
                                    String name)
            throws UnsupportedEncodingException {
        String prefix = urlBuilder.toString().contains("?") ? "&" : "?";
        urlBuilder.append(prefix).append(encodeValue(name)).append("=");
        int length = values.length;
        // Same joining as for collections; for example "base?p=1" with ids [1, 2] becomes
        // "base?p=1&ids=1,2".
        for (int index = 0; index < length; index++) {
            Object value = values[index];
            if (value != null) {
                urlBuilder.append(encodeValue(value.toString()));
                if (index + 1 != length) {
                    urlBuilder.append(',');
                }
            }
        }
    }
}
