// Stand-in for the signing SDK's native library, which holds the phone signing key and is absent here.
package com.didi.sdk.signkylib;

public class SignKey {

    /** The phone signing key lives in the native library; without it there is none. */
    public String getPhoneSignKey() {
        throw new UnsupportedOperationException("no native signing library");
    }
}
