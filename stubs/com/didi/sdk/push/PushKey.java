// Stands in for the push SDK's key that names one kind of pushed message.
package com.didi.sdk.push;

import java.util.Objects;

public final class PushKey {
    private final String kind;
    private final int code;

    private PushKey(String kind, int code) {
        this.kind = kind;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PushKey)) {
            return false;
        }
        PushKey other = (PushKey) o;
        return code == other.code && kind.equals(other.kind);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, code);
    }

    public static final class Creator {
        private Creator() {
        }

        public static PushKey createPushMsgKey(int code) {
            return new PushKey("msg", code);
        }

        public static PushKey createAppPushMsgKey(int code) {
            return new PushKey("app", code);
        }
    }
}
