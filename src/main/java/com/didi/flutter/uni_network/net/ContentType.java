/*
 * MIME strings: multipart selects multipart bodies, and the other labels form bodies.
 */
package com.didi.flutter.uni_network.net;

public class ContentType {
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    public static final String FORM_URLENCODED = "application/x-www-form-urlencoded";
}
