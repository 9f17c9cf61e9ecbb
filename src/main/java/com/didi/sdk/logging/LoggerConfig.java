package com.didi.sdk.logging;

import com.didi.sdk.logging.util.Supplier;

/**
 * Settings of the logging SDK: upload host, debug and encryption switches, where logs go, the
 * size cap of the log files and the phone number logs are tagged with.
 */
public class LoggerConfig {

    private final String serverHost;
    private final boolean debuggable;
    private final boolean logcatLogEnabled;
    private final boolean fileLogEnabled;
    private final boolean encryptEnabled;
    private final long totalFileSize;
    private final Supplier<String> phoneNumSupplier;

    LoggerConfig(Builder builder) {
        serverHost = builder.serverHost;
        debuggable = builder.debuggable;
        logcatLogEnabled = builder.logcatLogEnabled;
        fileLogEnabled = builder.fileLogEnabled;
        encryptEnabled = builder.encryptEnabled;
        totalFileSize = builder.totalFileSize;
        phoneNumSupplier = builder.phoneNumSupplier;
    }

    public boolean getConsoleEnable() {
        return logcatLogEnabled;
    }

    public boolean getFileEnable() {
        return fileLogEnabled;
    }

    public boolean getEncryptEnabled() {
        return encryptEnabled;
    }

    public static class Builder {
        private String serverHost;
        private boolean debuggable;
        private boolean logcatLogEnabled = true;
        private boolean fileLogEnabled;
        private boolean encryptEnabled;
        private long totalFileSize;
        private Supplier<String> phoneNumSupplier;

        public Builder serverHost(String serverHost) {
            this.serverHost = serverHost;
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Builder logcatLogEnabled(boolean logcatLogEnabled) {
            this.logcatLogEnabled = logcatLogEnabled;
            return this;
        }

        public Builder fileLogEnabled(boolean fileLogEnabled) {
            this.fileLogEnabled = fileLogEnabled;
            return this;
        }

        public Builder encryptEnabled(boolean encryptEnabled) {
            this.encryptEnabled = encryptEnabled;
            return this;
        }

        public Builder totalFileSize(long totalFileSize) {
            this.totalFileSize = totalFileSize;
            return this;
        }

        public Builder phoneNumSupplier(Supplier<String> phoneNumSupplier) {
            this.phoneNumSupplier = phoneNumSupplier;
            return this;
        }

        public LoggerConfig build() {
            return new LoggerConfig(this);
        }
    }
}
