/*
 * Turns parameter maps into name/value pair lists. The lists are either passed to
 * DishGroupItem.format with the current encoding, or sorted by name and joined into a signing base
 * string. Both map variants turn each value into a String first. Each signing builder starts from
 * a prefix and appends name then value for each sorted pair. buildSignBase uses SALT and drops
 * names starting with IGNORE_PREFIX. buildSignBaseWithPrefix uses the caller's prefix, keeps every
 * name and trims values.
 */
package com.didi.sdk.net;

import com.didi.sdk.message.BasicNameValuePair;
import com.didi.sdk.util.DishGroupItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Description: 网络层参数处理工具类
 */
public class HttpParamUtils {
    /**
     * Mutable and read on each format call, so changing it affects every later encode.
     */
    public static String encoding = "UTF-8";

    /**
     * Only buildSignBase skips names starting with this. buildSignBaseWithPrefix includes them.
     */
    public static final String IGNORE_PREFIX = "__x_";
    public static final String SALT = "YOUR_SIGN_SALT";

    public static List<BasicNameValuePair> sortedPairs(Map<String, Object> params) {
        List<BasicNameValuePair> pairs = toPairs(params);
        // Sorting uses String.compareTo, so capitals come first: keys "b", "A", "a" end up in the
        // order "A", "a", "b".
        Collections.sort(pairs, new KVPairComparator());
        return pairs;
    }

    public static String encodeStringMap(Map<String, String> params) {
        List<BasicNameValuePair> pairs = toStringPairs(params);
        return DishGroupItem.format(pairs, encoding);
    }

    public static String encodeObjectMap(Map<String, Object> params) {
        List<BasicNameValuePair> pairs = toPairs(params);
        return DishGroupItem.format(pairs, encoding);
    }

    public static List<BasicNameValuePair> toPairs(Map<String, Object> params) {
        List<BasicNameValuePair> pairs = new LinkedList<BasicNameValuePair>();
        // A null map throws a NullPointerException here. An empty map gives an empty list.
        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
        Map.Entry<String, Object> entry;
        String strValue;
        Object value;
        while (iterator.hasNext()) {
            entry = iterator.next();
            value = entry.getValue();
            if (!(value instanceof String)) {
                // String concatenation turns 5 into "5" and a null value into the text "null", so
                // no pair ever holds a null value.
                strValue = value + "";
            } else {
                strValue = (String) value;
            }
            BasicNameValuePair pair = new BasicNameValuePair(entry.getKey(), strValue);
            pairs.add(pair);

        }
        return pairs;
    }

    public static List<BasicNameValuePair> toStringPairs(Map<String, String> params) {
        List<BasicNameValuePair> pairs = new LinkedList<BasicNameValuePair>();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        Map.Entry<String, String> entry;
        String strValue;
        Object value;
        while (iterator.hasNext()) {
            entry = iterator.next();
            value = entry.getValue();
            // A null String value is not an instance of String, so it also ends up as "null" here.
            if (!(value instanceof String)) {
                strValue = value + "";
            } else {
                strValue = (String) value;
            }
            BasicNameValuePair pair = new BasicNameValuePair(entry.getKey(), strValue);
            pairs.add(pair);

        }
        return pairs;
    }

    public static String buildSignBase(Map<String, Object> params) {
        List<BasicNameValuePair> pairs = sortedPairs(params);
        // For example, {b=2, a=1, __x_t=9} gives SALT + "a1b2".
        StringBuilder builder = new StringBuilder(SALT);
        for (BasicNameValuePair pair : pairs) {
            if (pair.getName().startsWith(IGNORE_PREFIX)) {
                continue;
            }

            builder.append(pair.getName());
            builder.append(pair.getValue());
        }
        return builder.toString();
    }

    public static String buildSignBaseWithPrefix(Map<String, Object> params, String prefix) {
        List<BasicNameValuePair> pairs = sortedPairs(params);
        StringBuilder builder = new StringBuilder(prefix);
        for (BasicNameValuePair pair : pairs) {
            builder.append(pair.getName());
            // Trim removes leading and trailing whitespace. With prefix "p" and {k=" v "}, the
            // result is "pkv". Values cannot be null because toPairs already turned null into
            // "null".
            builder.append(pair.getValue().trim());
        }
        return builder.toString();
    }

    public static class KVPairComparator implements Comparator<BasicNameValuePair> {
        /**
         * The constructor is private, so only this class creates comparators.
         */
        private KVPairComparator() {}

        @Override
        public int compare(BasicNameValuePair pair1, BasicNameValuePair pair2) {
            return pair1.getName().compareTo(pair2.getName());
        }
    }
}
