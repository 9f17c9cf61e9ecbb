// Stand-in for the IM SDK's server address book (the IM server is a host).
package com.didi.beatles.im.api.url;

public interface IMBaseUrl {
    String getCommonHost(int businessLine);

    String getProfileHost();
}
