/*
 * Callback that initWithAccountId invokes with the current request token, which may be null.
 */
package com.didi.security.external;

import androidx.annotation.Keep;

@Keep
public interface IRequestTokenListener {
    void onResult(String s);
}
