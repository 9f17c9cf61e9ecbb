/*
 * String helpers for route URIs: cut out the query part, take a path prefix by counting slashes,
 * copy key=value pairs into a Bundle, and strip leading and trailing slashes.
 */
package com.didi.soda.router;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * 用于URI的工具
 */
public class UriUtils {
    public static final String DECIMAL_PATTERN = "^[-]?[1-9]\\d*\\.\\d*|-?0\\.\\d*[1-9]\\d*$";
    /**
     * Optional minus sign and digits with no leading zero: "-42" matches, "042" and "0" do not.
     */
    public static final String INTEGER_PATTERN = "^-?[1-9]\\d*$";

    /**
     * 返回URI中Query的String
     *
     * @param uri URI
     * @return Query的String
     */
    public static String extractQuery(String uri) {
        // A "?&" marker wins over a plain "?": "a?&x=1" gives index 1, plus 2, so "x=1". A marker
        // at index 0 leaves queryStart at 0, which skips the fallback and returns null.
        int queryStart = uri.indexOf("?&");
        if (queryStart > 0) {
            queryStart += 2;
        }

        if (queryStart == -1) {
            queryStart = uri.indexOf("?");
            if (queryStart > 0) {
                queryStart += 1;
            }
        }

        if (queryStart > 0) {
            return uri.substring(queryStart);
        } else {
            return null;
        }
    }

    /**
     * Skips the uri and one separator, then walks past fragment+1 more slashes. Example: uri
     * "app", path "app/a/b/c", fragment 0 starts at 4, finds "/" at 5 and returns "app/a/";
     * fragment 1 returns "app/a/b/". With too few slashes it returns null.
     */
    public static String getPathPrefix(String uri, String path, int fragment) {
        int uriStart = uri.length() + 1;
        for (int i = 0; i <= fragment; i++) {
            int uriEnd = path.indexOf("/", uriStart);
            if (uriEnd == -1) {
                return null;
            }
            uriStart = uriEnd + 1;
        }
        return path.substring(0, uriStart);
    }

    /**
     * Values are stored as they stand, with no decoding. Example: "a=1&b=&c" stores only a=1,
     * because "b=" splits to ["b"] and "c" has no value; "a=1=2" keeps "1".
     */
    public static void parseQueryInto(String encodedQuery, Bundle intoBundle) {
        String[] queryParts = encodedQuery.trim().split("&");
        for (String s : queryParts) {
            String[] split = s.split("=");
            String name = split != null && split.length > 0 ? split[0] : null;
            String value = split != null && split.length > 1 ? split[1] : null;
            putIfNotEmpty(intoBundle, name, value);
        }
    }

    public static void putIfNotEmpty(Bundle bundle, String key, String value) {
        // Returns before writing, so a pair with an empty key or value never replaces an existing
        // entry.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }

        bundle.putString(key, value);
    }

    public static String trimSlashes(String path) {
        int startIndex = 0;
        int endIndex = path.length();
        if (path.startsWith("/")) {
            startIndex = 1;
        }
        // The length check stops "/" from giving an end index below the start; "/" becomes "" and
        // "/a/" becomes "a".
        if (path.endsWith("/") && path.length() > startIndex) {
            endIndex = path.length() - 1;
        }
        return path.substring(startIndex, endIndex);
    }

}
