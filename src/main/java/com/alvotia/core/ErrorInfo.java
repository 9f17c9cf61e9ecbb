/*
 * Immutable error description made of an int category, an int severity and a message, built
 * through its Builder. Equality and hash code use all three fields, and a null message equals only
 * another null message, so instances work as map keys or set members.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ErrorInfo {
    private final int category;
    private final int severity;
    private final String message;

    private ErrorInfo(Builder builder) {
        this.category = builder.category;
        this.severity = builder.severity;
        this.message = builder.message;
    }

    public int getCategory() {
        return category;
    }

    public int getSeverity() {
        return severity;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns Object's default class-and-hash text, not the field values.
     */
    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public boolean equals(Object pO) {
        if (this == pO) return true;
        if (pO == null || getClass() != pO.getClass()) return false;
        ErrorInfo info = (ErrorInfo) pO;
        if (category != info.category) return false;
        if (severity != info.severity) return false;
        return message != null ? message.equals(info.message) : info.message == null;
    }

    /**
     * Combines the fields with multiplier 31. Example: category 1, severity 2 and a null message
     * give 1, then 31*1+2 = 33, then 31*33+0 = 1023.
     */
    @Override
    public int hashCode() {
        int result = category;
        result = 31 * result + severity;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }

    /**
     * Source-retained annotations are empty and dropped after compilation, so they carry nothing
     * at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Priority2 {
    }

    /**
     * Plain int constants with values 1 to 7.
     */
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;
    public static final int LEVEL_5 = 5;
    public static final int LEVEL_6 = 6;
    public static final int LEVEL_7 = 7;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Scope {
    }

    /**
     * Unset fields default to 0, 0 and null, and each setter returns the builder for chaining.
     */
    public static class Builder {
        private int category;
        private int severity;
        private String message;

        public Builder setSeverity(int severity) {
            this.severity = severity;
            return this;
        }

        public Builder setCategory(int category) {
            this.category = category;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ErrorInfo build() {
            return new ErrorInfo(this);
        }

        public static int getCategory(Builder builder) {
            return builder.category;
        }

        public static int getSeverity(Builder builder) {
            return builder.severity;
        }

        public static String getMessage(Builder builder) {
            return builder.message;
        }
    }
}
