// Stand-in for the network SDK's multipart/form-data body, encoded by OkHttp.
package com.didichuxing.foundation.net.http;

import com.didichuxing.foundation.net.MimeType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

public final class MultipartBody extends HttpBody {

    private final okhttp3.MultipartBody body;

    private MultipartBody(okhttp3.MultipartBody body) {
        this.body = body;
    }

    @Override
    public InputStream getContent() throws IOException {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.inputStream();
    }

    @Override
    public MimeType getContentType() {
        return MimeType.parse(body.contentType().toString());
    }

    @Override
    public long getContentLength() {
        try {
            return body.contentLength();
        } catch (IOException e) {
            return -1;
        }
    }

    public static final class Builder {

        private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

        private final okhttp3.MultipartBody.Builder builder =
                new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);

        public Builder addPart(String name, File file) {
            builder.addFormDataPart(name, file.getName(), RequestBody.create(file, OCTET_STREAM));
            return this;
        }

        public Builder addPart(String name, Object value) {
            builder.addFormDataPart(name, String.valueOf(value));
            return this;
        }

        public MultipartBody build() {
            return new MultipartBody(builder.build());
        }
    }
}
