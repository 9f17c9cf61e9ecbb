// Stand-in for the network SDK's request body builder.
package com.didichuxing.foundation.net.http;

import com.didichuxing.foundation.net.MimeType;

public class HttpBodyBuilder {

    public HttpBody build(MimeType type, byte[] bytes) {
        return HttpBody.newInstance(type, bytes);
    }
}
