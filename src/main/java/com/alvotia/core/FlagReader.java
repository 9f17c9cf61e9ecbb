package com.alvotia.core;

import androidx.annotation.Nullable;

public class FlagReader {
    private final PackageInfoSource source;


    public FlagReader(PackageInfoSource source) {
        this.source = source;
    }


    @Nullable
    public Boolean readFlag() {
        Boolean result = null;

        try {
            byte[] raw = this.source.getSignatureBytes();

            if (raw != null) {
                result = this.source.verifySignature(raw);
            }
        } catch (Throwable ignore) { }

        return result;
    }
}
