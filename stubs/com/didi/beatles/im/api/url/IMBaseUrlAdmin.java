// Stand-in for the IM SDK's default server address book (the IM server is a host).
package com.didi.beatles.im.api.url;

public abstract class IMBaseUrlAdmin implements IMBaseUrl {
}
