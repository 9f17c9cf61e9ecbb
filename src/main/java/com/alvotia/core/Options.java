package com.alvotia.core;

import androidx.annotation.NonNull;

public class Options {

    private final boolean strict;
    private final boolean verbose;
    private final ResultListener settings;

    private Options(Builder builder) {
        strict = Builder.readStrict(builder);
        verbose = Builder.readVerbose(builder);
        settings = Builder.readSettings(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Options options = (Options) obj;
        if (strict != options.strict) {
            return false;
        }
        if (verbose != options.verbose) {
            return false;
        }
        return settings != null ? settings.equals(options.settings) : options.settings == null;
    }

    public boolean isVerbose() {
        return verbose;
    }

    @Override
    public int hashCode() {
        int result = strict ? 1 : 0;
        result = 31 * result + (verbose ? 1 : 0);
        result = 31 * result + (settings != null ? settings.hashCode() : 0);
        return result;
    }

    public ResultListener getSettings() {
        return settings;
    }

    public boolean isStrict() {
        return strict;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public static class Builder {

        private boolean strict;

        private boolean verbose;

        private ResultListener settings;

        public static ResultListener readSettings(Builder instance) {
            return instance.settings;
        }

        public Builder setSettings(ResultListener settings) {
            this.settings = settings;
            return this;
        }

        public Builder setVerbose(boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        public static boolean readVerbose(Builder instance) {
            return instance.verbose;
        }

        public Builder setStrict(boolean strict) {
            this.strict = strict;
            return this;
        }

        public Options build() {
            return new Options(this);
        }

        public static boolean readStrict(Builder instance) {
            return instance.strict;
        }
    }
}
