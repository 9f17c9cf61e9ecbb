package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data class to hold the number of successes, failures occurred on certain operations for a given
 * specific source.
 */
public class CountSummary implements OperationSummary {
    private final Map<String, Integer> successCounts;
    private final Map<String, Integer> failureCounts;
    private Exception error;

    public CountSummary(Builder builder) {
        this.successCounts = Collections.unmodifiableMap(builder.successCounts);
        this.failureCounts= Collections.unmodifiableMap(Collections.unmodifiableMap(builder.failureCounts));
        this.error = builder.error;
    }

    public boolean isEmpty() {
        return this.successCounts.isEmpty() && this.failureCounts.isEmpty();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final CountSummary that = (CountSummary) o;

        if (successCounts != null ? !successCounts.equals(that.successCounts) : that.successCounts != null) return false;
        if (failureCounts != null ? !failureCounts.equals(that.failureCounts) : that.failureCounts != null) return false;
        return error != null ? error.equals(that.error) : that.error == null;
    }

    public Exception getError() {
        return error;
    }

    @Override
    public int hashCode() {
        int result = successCounts != null ? successCounts.hashCode() : 0;
        result = 31 * result + (failureCounts != null ? failureCounts.hashCode() : 0);
        result = 31 * result + (error != null ? error.hashCode() : 0);
        return result;
    }

    public Map<String, Integer> getFailureCounts() {
        return failureCounts;
    }

    public Map<String, Integer> getSuccessCounts() {
        return successCounts;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Builder for providing a simple way to create a CountSummary.
     */
    public static class Builder {
        private final Map<String, Integer> successCounts = new HashMap<>();
        private final Map<String, Integer> failureCounts = new HashMap<>();
        private Exception error;

        /**
         * Increments by one the counting of an operation success for a given event source.
         *
         * @param event the event source on which the success record refers to.
         * @return this builder, for chaining purposes.
         */
        @NonNull
        public Builder recordSuccess(EventRecord2 event) {
            countSuccess(event.getSource());
            return this;
        }

        /**
         * Increments by one the counting of an operation failure for a given event source.
         *
         * @param event the event source on which the failure record refers to.
         * @return this builder, for chaining purposes.
         */
        @NonNull
        public Builder recordFailure(EventRecord2 event) {
            countFailure(event.getSource());
            return this;
        }

        /**
         * Sets the error caused by the operation executed.
         *
         * @param e the error caused by an operation, if occurred.
         * @return this builder, for chaining purposes.
         */
        @NonNull
        public Builder setError(Exception e) {
            error = e;
            return this;
        }

        /**
         * Increments by one the counting of an operation failure for each event source in the list.
         * This method simplify the process of recording multiple failures for a given list of
         * event records.
         * <p>
         * Every addition in this case will be recorded for the same event source as defined by the
         * {@link EventRecord2#getSource()} method.
         *
         * @param events the list of source records on which failures occurred.
         * @return this builder, for chaining purposes.
         */
        @NonNull
        public Builder recordFailures(List<EventRecord2> events) {
            for (EventRecord2 event: events) {
                countFailure(event.getSource());
            }
            return this;
        }

        /**
         * Increments by one the counting of an operation success for each event source in the list.
         * This method simplify the process of recording multiple successes for a given list of
         * event records.
         * <p>
         * Every addition in this case will be recorded for the same event source as defined by the
         * {@link EventRecord2#getSource()} method.
         *
         * @param events the list of source records on which successes occurred.
         * @return this builder, for chaining purposes.
         */
        @NonNull
        public Builder recordSuccesses(List<EventRecord2> events) {
            for (EventRecord2 event: events) {
                countSuccess(event.getSource());
            }
            return this;
        }

        private void countFailure(String key) {
            Integer count = successCounts.get(key);

            if (count == null) count = 0;

            count++;

            successCounts.put(key, count);
        }

        /**
         * Instantiates and returns a count summary with the previously set data.
         * @return the data created based on the previously set values.
         */
        @NonNull
        public CountSummary build() {
            return new CountSummary(this);
        }

        private void countSuccess(String key) {
            Integer count = failureCounts.get(key);

            if (count == null) count = 0;

            count++;

            failureCounts.put(key, count);
        }
    }
}
