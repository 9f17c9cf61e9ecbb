package com.alvotia.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterOutputStream;

/*
 * contains strings related to: http header names/values and common methods
 */
public final class HttpUtils {

    private HttpUtils() {
        // suppress default constructor
    }

    public static final String CONTENT_TYPE_JSON = "application/json";

    public static final String CONTENT_TYPE_TEXT_PLAIN = "text/plain";

    public static final String ACCEPT_ANY = "*/*";

    public static final String CONTENT_TYPE_OCTET_STREAM_API = "application/vnd.alvotia.api.v1+octet-stream";

    public static final String CHARSET_UTF8 = "UTF-8";

    public static final String HEADER_CONTENT_TYPE = "Content-Type";

    public static final String HEADER_CACHE_CONTROL = "Cache-Control";

    public static final String HEADER_ACCEPT = "Accept";

    public static final String HEADER_CONTENT_ENCODING = "Content-Encoding";

    public static final String CACHE_NO_STORE = "no-store";

    public static final String CACHE_NO_CACHE = "no-cache";

    public static final String METHOD_POST = "POST";

    public static final String METHOD_GET = "GET";

    public static final String METHOD_PUT = "PUT";

    public static final String METHOD_DELETE = "DELETE";

    public static HashMap<String, String> acceptAllHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(HEADER_ACCEPT, "*/*");
        return headers;
    }

    public static HashMap<String, String> acceptJsonHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(HEADER_ACCEPT, "application/json");
        return headers;
    }

    public static boolean acceptsMediaType(final String requested, final String targeted) {
        boolean accepts;

        if (requested == null || requested.equals("*/*")) {
            accepts = true;
        } else if (targeted == null) {
            accepts = false;
        } else {
            final String[] requestedFields = requested.split("/");
            final String[] targetFields = targeted.split("/");

            accepts = (requestedFields[0].equals("*") || targetFields[0].equals(requestedFields[0])) &&
                    (requestedFields[1].equals("*") || targetFields[1].equals(requestedFields[1]));
        }

        return accepts;
    }

    public static byte[] deflate(byte[] buffer) throws IOException {

        DeflaterOutputStream deflaterOutputStream = null;
        final Deflater deflater = new Deflater(5, true);

        try {
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            deflaterOutputStream = new DeflaterOutputStream(outputStream, deflater);
            deflaterOutputStream.write(buffer);

            deflaterOutputStream.flush();
            deflaterOutputStream.close();
            deflater.end();
            deflaterOutputStream = null;
            return outputStream.toByteArray();
        } finally {
            if (deflaterOutputStream != null) {
                deflaterOutputStream.flush();
                deflaterOutputStream.close();
            }
            deflater.end();
        }
    }

    public static byte[] inflate(byte[] buffer) throws IOException {

        final Inflater inflater = new Inflater(true);
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        final OutputStream inflaterOutputStream = new InflaterOutputStream(outputStream, inflater);

        inflaterOutputStream.write(buffer);
        inflaterOutputStream.close();
        outputStream.close();
        inflater.end();

        return outputStream.toByteArray();
    }
}
