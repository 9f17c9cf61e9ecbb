/*
 * Reads a request id from any object by calling its public no-argument getRequestId method through
 * reflection, and returns null on any failure.
 */
package com.alvotia.core;

import androidx.annotation.Nullable;

import com.didi.security.external.StringBuilderFactory;

public class RequestIdReader {
    private static final String tag = LogTags.tagFor(RequestIdReader.class);
    private final Object target;

    public RequestIdReader(Object target) {
        this.target = target;
    }

    @Nullable
    public String fetchRequestId() {
        try {
            // getMethod also finds inherited public methods. A missing method, a null target, a
            // thrown exception or a non-String result all end in the catch, which prints the
            // message to standard output.
            return (String) this.target.getClass().getMethod("getRequestId", new Class[0]).invoke(this.target, new Object[0]);
        } catch (Throwable e) {
            System.out.println(StringBuilderFactory.newBuilder("error: ").append(e.getMessage()).toString());
            return null;
        }
    }
}
