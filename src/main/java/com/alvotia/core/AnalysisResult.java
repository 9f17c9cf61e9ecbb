/*
 * An immutable value object that can only be made through its nested Builder: callers chain
 * setters, call build(), and the private constructor copies each builder field through the
 * builder's static accessors. After construction none of the eleven final fields change, and the
 * getters return them as stored. equals and hashCode both use all eleven fields, so two results
 * built from the same setter values are equal and hash alike.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class AnalysisResult {
    private final String title;
    private final String description;
    private final int retryCount;
    private final long startTime;
    private final long endTime;
    private final String errorMessage;
    private final String hostname;
    private final int port;
    private final int statusCode;
    private final long timeoutMillis;
    private final boolean compressed;

    /**
     * This constructor is private, so instances come only from Builder.build(). It reads the
     * builder's values at that moment, so later setter calls on the same builder do not change an
     * existing result.
     */
    private AnalysisResult(AnalysisResult.Builder builder) {
        this.title = AnalysisResult.Builder.getTitle(builder);
        description = AnalysisResult.Builder.getDescription(builder);
        retryCount = AnalysisResult.Builder.getRetryCount(builder);
        startTime = AnalysisResult.Builder.getStartTime(builder);
        endTime = AnalysisResult.Builder.getEndTime(builder);
        errorMessage = AnalysisResult.Builder.getErrorMessage(builder);
        hostname = AnalysisResult.Builder.getHostname(builder);
        port = AnalysisResult.Builder.getPort(builder);
        statusCode = AnalysisResult.Builder.getStatusCode(builder);
        timeoutMillis = AnalysisResult.Builder.getTimeoutMillis(builder);
        compressed = AnalysisResult.Builder.isCompressed(builder);
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getHostname() {
        return hostname;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Compares field by field: first the seven primitives with !=, then the four strings with
     * null-aware equals. The exact-class check means a subclass instance is never equal to a plain
     * AnalysisResult. Example: two results that differ only in hostname, "a" against null, pass
     * every primitive check. They then reach the hostname block, where "a".equals(null) is false,
     * so control falls to return false.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            AnalysisResult other = (AnalysisResult) o;
            if (retryCount != other.retryCount) {
                return false;
            } else if (startTime != other.startTime) {
                return false;
            } else if (endTime != other.endTime) {
                return false;
            } else if (statusCode != other.statusCode) {
                return false;
            } else if (port != other.port) {
                return false;
            } else if (timeoutMillis != other.timeoutMillis) {
                return false;
            } else if (compressed != other.compressed) {
                return false;
            } else {
                // The labeled blocks implement null-safe string equality. Breaking out of a label
                // means the pair matched and checking goes on, while falling through to the return
                // false that follows means a mismatch. Leaving stringsMatch normally reaches
                // return true.
                stringsMatch: {
                    titleMatches: {
                        if (this.title != null) {
                            if (this.title.equals(other.title)) {
                                break titleMatches;
                            }
                        } else if (other.title == null) {
                            break titleMatches;
                        }

                        return false;
                    }

                    if (description != null) {
                        if (!description.equals(other.description)) {
                            return false;
                        }
                    } else if (other.description != null) {
                        return false;
                    }

                    errorMessageMatches: {
                        if (errorMessage != null) {
                            if (errorMessage.equals(other.errorMessage)) {
                                break errorMessageMatches;
                            }
                        } else if (other.errorMessage == null) {
                            break errorMessageMatches;
                        }

                        return false;
                    }

                    if (hostname != null) {
                        if (hostname.equals(other.hostname)) {
                            break stringsMatch;
                        }
                    } else if (other.hostname == null) {
                        break stringsMatch;
                    }

                    return false;
                }

                return true;
            }
        } else {
            return false;
        }
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Uses exactly the fields that equals compares, so equal results always produce equal hashes.
     * A null string contributes 0, and each step multiplies the running value by 31 before adding
     * the next field.
     */
    public int hashCode() {
        int result;
        result = this.title != null ? this.title.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + retryCount;
        // Folds the 64-bit value into an int by XORing its high half onto its low half; shift
        // binds tighter than XOR. Example: startTime = 1L << 32 gives (1L << 32) ^ 1, which casts
        // to the int 1.
        result = 31 * result + (int) (startTime ^ startTime >>> 32);
        result = 31 * result + (int) (endTime ^ endTime >>> 32);
        result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
        result = 31 * result + (hostname != null ? hostname.hashCode() : 0);
        result = 31 * result + port;
        result = 31 * result + statusCode;
        result = 31 * result + (int) (timeoutMillis ^ timeoutMillis >>> 32);
        // A boolean contributes 1 for true and 0 for false.
        result = 31 * result + (compressed ? 1 : 0);
        return result;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getDescription() {
        return description;
    }

    public int getPort() {
        return port;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Object.toString prints the class name plus the hex form of hashCode(). Because hashCode is
     * overridden here, equal results print the same text, but no field values appear.
     */
    @NonNull
    public String toString() {
        return super.toString();
    }

    /**
     * A mutable, unsynchronized builder. Any field whose setter is never called keeps its Java
     * default, so an unset port is 0 and an unset hostname is null. Each setter returns this so
     * calls can be chained.
     */
    public static class Builder {
        private String title;
        private String errorMessage;
        private int retryCount;
        private String description;
        private long startTime;
        private long endTime;
        private String hostname;
        private int port;
        private int statusCode;
        private long timeoutMillis;
        private boolean compressed;

        /**
         * These static accessors are what the outer constructor uses to read the builder. Each
         * returns one builder field's current value as is.
         */
        public static String getErrorMessage(AnalysisResult.Builder builder) {
            return builder.errorMessage;
        }

        public static String getHostname(AnalysisResult.Builder builder) {
            return builder.hostname;
        }

        public static int getPort(AnalysisResult.Builder builder) {
            return builder.port;
        }

        public static int getRetryCount(AnalysisResult.Builder builder) {
            return builder.retryCount;
        }

        public static boolean isCompressed(AnalysisResult.Builder builder) {
            return builder.compressed;
        }

        public static long getTimeoutMillis(AnalysisResult.Builder builder) {
            return builder.timeoutMillis;
        }

        public static long getEndTime(AnalysisResult.Builder builder) {
            return builder.endTime;
        }

        public static int getStatusCode(AnalysisResult.Builder builder) {
            return builder.statusCode;
        }

        public static String getDescription(AnalysisResult.Builder builder) {
            return builder.description;
        }

        public static long getStartTime(AnalysisResult.Builder builder) {
            return builder.startTime;
        }

        public static String getTitle(AnalysisResult.Builder builder) {
            return builder.title;
        }

        public AnalysisResult.Builder setPort(int port) {
            this.port = port;
            return this;
        }

        public AnalysisResult.Builder setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public AnalysisResult.Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public AnalysisResult.Builder setHostname(String hostname) {
            this.hostname = hostname;
            return this;
        }

        public AnalysisResult.Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public AnalysisResult.Builder setTimeoutMillis(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public AnalysisResult.Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public AnalysisResult.Builder setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        public AnalysisResult.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AnalysisResult.Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public AnalysisResult.Builder setCompressed(boolean compressed) {
            this.compressed = compressed;
            return this;
        }

        /**
         * Every call makes a new result from the builder's current values, so one builder can
         * yield several results, each a snapshot taken at its own call.
         */
        public AnalysisResult build() {
            return new AnalysisResult(this);
        }
    }
}
