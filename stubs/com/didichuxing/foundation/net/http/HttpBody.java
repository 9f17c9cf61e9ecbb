// Stand-in for the network SDK's request body.
package com.didichuxing.foundation.net.http;

import com.didichuxing.foundation.net.MimeType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class HttpBody implements HttpEntity {

    public static HttpBody newInstance(final MimeType type, final byte[] bytes) {
        return new HttpBody() {
            @Override
            public InputStream getContent() {
                return new ByteArrayInputStream(bytes);
            }

            @Override
            public MimeType getContentType() {
                return type;
            }

            @Override
            public long getContentLength() {
                return bytes.length;
            }
        };
    }

    @Override
    public void close() throws IOException {
    }
}
