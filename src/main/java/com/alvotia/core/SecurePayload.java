/*
 * Event that reports an ErrorResult, built through the nested Builder. getExtras puts the
 * ErrorResult's messages, encrypted with CryptoHelper.encryptList, under SignalKeys.KEY_1, and its
 * error message under SignalKeys.KEY_2. The Builder must receive setKeyData before build, because
 * getExtras reads keyData without a null check.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SecurePayload extends LocationSource {
    private final ErrorResult keyData;

    public SecurePayload(Builder builder) {
        super(builder);
        this.keyData = Builder.getIdentity(builder);
    }

    @Override
    public String getEventName() {
        return EventType.KEY_20;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        Map<String, Serializable> extras = new HashMap<>();
        try {
            // Null messages put a null value under KEY_1. A GeneralSecurityException skips KEY_1
            // entirely, while KEY_2 is still added.
            ArrayList<String> keys = keyData.getMessages() != null
                    ? new ArrayList<>(CryptoHelper.encryptList(
                            keyData.getMessages()))
                    : null;
            extras.put(SignalKeys.KEY_1, keys);
        } catch (GeneralSecurityException ignored) {
        }
        extras.put(SignalKeys.KEY_2, keyData.getErrorMessage());
        return extras;
    }

    public static class Builder extends BaseEvent.BaseBuilder<Builder> {

        private ErrorResult keyData;

        @Override
        public Builder self() {
            return this;
        }

        public Builder setKeyData(ErrorResult keyData) {
            this.keyData = keyData;
            return this;
        }

        public SecurePayload build() {
            return new SecurePayload(this);
        }

        public static ErrorResult getIdentity(Builder builder) {
            return builder.keyData;
        }
    }
}
