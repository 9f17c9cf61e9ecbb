/*
 * Reports whether NFC is enabled as a three-state flag: true when a default adapter exists and is
 * enabled, false when there is no adapter or it is off, and null if the query throws.
 */
package com.alvotia.core;

import android.content.Context;
import android.nfc.NfcAdapter;

public final class NfcStatusProvider implements FlagSource {
    public static final String TAG = LogTags.tagFor(NfcStatusProvider.class);

    public NfcStatusProvider(Context context) {
        // The context is kept through AppContextHolder, and getFlag reads it back from there on
        // every call.
        AppContextHolder.init(context);
    }

    @Override
    public Boolean getFlag() {
        try {
            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(AppContextHolder.getAppContext());
            return nfcAdapter != null && nfcAdapter.isEnabled();
        } catch (Throwable e) {
            return null;
        }
    }

}
