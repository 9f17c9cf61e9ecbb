package sign;

import com.didi.sdk.signkylib.SignKey;

/**
 * Provides a lazily created shared {@link SignKey} instance.
 */
public class SignKeyManager {

    public static SignKey instance;

    public static SignKey getInstance() {
        // Created on the first call. The field is public, so an outside assignment replaces what
        // later calls return.
        if (instance == null) {
            instance = new SignKey();
        }
        return instance;
    }

    /** Returns the phone signing key of the shared {@link SignKey}. */
    public String getPhoneSign() {
        // Every manager instance reads the same shared key.
        return getInstance().getPhoneSignKey();
    }

}
