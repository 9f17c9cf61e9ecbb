/*
 * Turns a URI's query string into a map from decoded names to either a String or a List of String,
 * and fills "key]" placeholders in link templates. splitQuery scans the raw query into QueryParam
 * name/value pairs on "&" and "=". parseParams then decodes and merges those pairs, turning
 * repeated names, comma-separated values and "[]" names into lists.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public final class QueryParser {
    private static final String KEY_VALUE_SEPARATOR = "=";
    private static final String PARAM_SEPARATOR = "&";
    private static final String VALUE_SEPARATOR = ",";
    private static final String ARRAY_SUFFIX = "[]";


    private QueryParser() {

    }

    /**
     * UTF-8 is a standard charset, so this catch is not expected to run; it turns the checked
     * exception into an unchecked one.
     */
    private static String decodeUrl(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Throws URISyntaxException when the string is not a valid URI.
     */
    public static HashMap<String, Object> parseQuery(String uri) throws URISyntaxException {
        return parseParams(new URI(uri));
    }

    /**
     * key + "]" is used as a regular expression and the value's toString() as the replacement, so
     * special characters in either are interpreted; for example, key "id" with value 7 turns
     * "a/id]" into "a/7". A null map value throws NullPointerException.
     */
    public static String substitutePlaceholders(String deeplink, @NonNull Map<String, Object> params) {
        for (String key : params.keySet()) {
            deeplink = deeplink.replaceAll(key + "]", params.get(key).toString());
        }

        return deeplink;
    }

    private static List<QueryParam> splitQuery(URI uri) {
        List<QueryParam> params = Collections.emptyList();
        // The raw query keeps its percent-encoding, so an encoded "&", "=" or "," is not split on;
        // each name and value is decoded later.
        final String query = uri.getRawQuery();
        if (query != null && query.length() > 0) {
            params = new ArrayList<>();
            Scanner scanner = new Scanner(query);
            scanParams(params, scanner);
        }
        return params;
    }



    public static HashMap<String, Object> parseParams(URI uri) {
        HashMap<String, Object> uriParams = new HashMap<>();

        for (QueryParam param : splitQuery(uri)) {
            String paramKey = decodeUrl(param.getName());
            String paramValue = param.getValue();

            // A name with no value, as in "a" or "a=", maps to "", and a "[]" suffix on it is kept
            // because the stripping happens below.
            if (paramValue == null) {
                uriParams.put(paramKey, "");
                continue;
            }

            boolean isArray;
            if (paramKey.endsWith(ARRAY_SUFFIX)) {
                // Removes the two-character "[]" suffix; for example, "ids[]" becomes "ids".
                paramKey = paramKey.substring(0, paramKey.length() - 2);
                isArray = true;
            } else {
                isArray = false;
            }

            // A comma-separated value replaces any earlier entry with a new list; split drops
            // trailing empty strings, so "1,2," gives ["1","2"].
            if (paramValue.contains(VALUE_SEPARATOR)) {
                String paramValues[] = paramValue.split(VALUE_SEPARATOR);
                List<String> listValues = new ArrayList<>();

                for (String value : paramValues) {
                    listValues.add(decodeUrl(value));
                }

                uriParams.put(paramKey, listValues);
                continue;
            }

            Object currentValue = uriParams.get(paramKey);

            if (currentValue != null) {
                // Repeated names accumulate: "a=1&a=2" yields a mapped to ["1","2"], and an
                // earlier "" from a bare name becomes the list's first element.
                if (currentValue instanceof List) {
                    ((List) currentValue).add(decodeUrl(paramValue));
                } else {
                    List<String> listValues = new ArrayList<>();
                    listValues.add((String) currentValue);
                    listValues.add(decodeUrl(paramValue));

                    uriParams.put(paramKey, listValues);
                }
            } else if (isArray) {
                List<String> listValues = new ArrayList<>();
                listValues.add(decodeUrl(paramValue));
                uriParams.put(paramKey, listValues);
            } else {
                uriParams.put(paramKey, decodeUrl(paramValue));
            }
        }

        return uriParams;
    }

    private static void scanParams(List<QueryParam> params, Scanner scanner) {
        scanner.useDelimiter(PARAM_SEPARATOR);
        while (scanner.hasNext()) {
            final String[] kvp = scanner.next().split(KEY_VALUE_SEPARATOR);
            // A segment with more than one "=", such as "a=b=c", is rejected, and so is a lone
            // "=", which splits to an empty array.
            if (kvp.length == 0 || kvp.length > 2) throw new IllegalArgumentException("bad parameter");

            final String name = kvp[0];
            final String value = kvp.length == 2 ? kvp[1] : null;
            params.add(new QueryParam(name, value));
        }
    }


    /**
     * Mutable name/value pair whose equals and hashCode compare both fields and treat two nulls as
     * equal.
     */
    public static class QueryParam implements Serializable {
        private String name;
        private String value;

        public QueryParam(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof QueryParam)) return false;

            QueryParam that = (QueryParam) o;

            if (name != null ? !name.equals(that.name) : that.name != null) return false;
            return value != null ? value.equals(that.value) : that.value == null;
        }

        @Override
        public int hashCode() {
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        @NonNull
        @Override
        public String toString() {
            return super.toString();
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
