/*
 * Creates a StringBuilder already holding the given text, ready for chained appends.
 */
package com.didi.security.external;

public final class StringBuilderFactory {
    public static StringBuilder newBuilder(String content) {
        return new StringBuilder().append(content);
    }
}
