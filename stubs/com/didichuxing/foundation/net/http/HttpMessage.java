// Stand-in for the network SDK's HTTP message: the headers a request or a response carries.
package com.didichuxing.foundation.net.http;

import java.util.List;

public interface HttpMessage {

    List<HttpHeader> getHeaders();

    String getHeader(String name);
}
