// Stand-in for the network SDK's message body.
package com.didichuxing.foundation.net.http;

import com.didichuxing.foundation.net.MimeType;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface HttpEntity extends Closeable {

    InputStream getContent() throws IOException;

    MimeType getContentType();

    /**
     * The length of the content in bytes, or -1 when it is not known.
     */
    default long getContentLength() {
        return -1;
    }

    default void writeTo(OutputStream out) throws IOException {
        InputStream in = getContent();
        if (in == null) {
            return;
        }
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
    }
}
