package com.didi.localization;

public final class R {

    public static final class string {
        public static final int app_name = 2131887220;

        private string() {
        }
    }
}
