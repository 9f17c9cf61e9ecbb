package com.didi.rfusion.config;

import android.app.Application;

import java.util.Locale;
import java.util.Map;

public final class RFusionConfig {

    private final Application application;
    private final IRFusionLogger logger;
    private final IRFusionTracker tracker;
    private final Locale locale;

    private RFusionConfig(Builder builder) {
        this.application = builder.application;
        this.logger = builder.logger;
        this.tracker = builder.tracker;
        this.locale = builder.locale;
    }

    public Application getApplication() {
        return application;
    }

    public IRFusionLogger getLogger() {
        return logger;
    }

    public IRFusionTracker getTracker() {
        return tracker;
    }

    public Locale getLocale() {
        return locale;
    }

    public interface IRFusionLogger {
        void debug(String tag, String message);

        void info(String tag, String message);
    }

    public interface IRFusionTracker {
        void track(String eventName, Map<String, Object> params);
    }

    public static final class Builder {

        private final Application application;
        private IRFusionLogger logger;
        private IRFusionTracker tracker;
        private Locale locale;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder setLogger(IRFusionLogger logger) {
            this.logger = logger;
            return this;
        }

        public Builder setTracker(IRFusionTracker tracker) {
            this.tracker = tracker;
            return this;
        }

        public Builder setLocale(Locale locale) {
            this.locale = locale;
            return this;
        }

        public RFusionConfig build() {
            return new RFusionConfig(this);
        }
    }
}
