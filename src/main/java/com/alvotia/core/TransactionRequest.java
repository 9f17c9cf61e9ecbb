/*
 * Value object holding account, signup, request and transaction ids, a user address, a set of
 * transaction addresses and string properties. Instances come only from Builder.build, whose
 * private constructor reads each field through the Builder's static getters. equals and hashCode
 * cover all seven fields null-safely, and toDebugString renders a subset of them as a map.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import com.alvotia.TransactionAddress;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TransactionRequest {

    /**
     * Any field may be null; nothing in the builder requires a value.
     */
    private final String accountId;
    private final String signupId;
    private final String requestId;
    private final String transactionId;
    private final UserAddress userAddress;
    private final Set<TransactionAddress> transactionAddresses;
    private final Map<String, String> properties;

    /**
     * References are taken as they are, so a set or map passed to the builder stays shared and
     * later changes to it show through this request.
     */
    private TransactionRequest(final Builder builder) {
        this.accountId = Builder.getAccountId(builder);
        this.signupId = Builder.getSignupId(builder);
        this.requestId = Builder.getRequestId(builder);
        this.transactionId = Builder.getTransactionId(builder);
        this.userAddress = Builder.getUserAddress(builder);
        this.transactionAddresses = Builder.getTransactionAddresses(builder);
        this.properties = Builder.getProperties(builder);
    }

    /**
     * Two requests are equal only when all seven fields match, two nulls counting as equal; the
     * set and map compare by their own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TransactionRequest that = (TransactionRequest) o;

        if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null) return false;
        if (signupId != null ? !signupId.equals(that.signupId) : that.signupId != null) return false;
        if (requestId != null ? !requestId.equals(that.requestId) : that.requestId != null) return false;
        if (transactionId != null ? !transactionId.equals(that.transactionId) : that.transactionId != null)
            return false;
        if (userAddress != null ? !userAddress.equals(that.userAddress) : that.userAddress != null) return false;
        if (transactionAddresses != null ? !transactionAddresses.equals(that.transactionAddresses)
            : that.transactionAddresses != null)
            return false;
        return properties != null ? properties.equals(that.properties) : that.properties == null;
    }

    @Override
    public int hashCode() {
        // Folds the seven field hashes in declaration order with multiplier 31, null as 0, over
        // the same fields equals compares.
        int result = accountId != null ? accountId.hashCode() : 0;
        result = 31 * result + (signupId != null ? signupId.hashCode() : 0);
        result = 31 * result + (requestId != null ? requestId.hashCode() : 0);
        result = 31 * result + (transactionId != null ? transactionId.hashCode() : 0);
        result = 31 * result + (userAddress != null ? userAddress.hashCode() : 0);
        result = 31 * result + (transactionAddresses != null ? transactionAddresses.hashCode() : 0);
        result = 31 * result + (properties != null ? properties.hashCode() : 0);

        return result;
    }

    /**
     * Builds a HashMap of selected fields and returns its toString; HashMap gives no fixed key
     * order, and requestId is not put into the map.
     */
    public String toDebugString() {
        Map<String, Object> body = new HashMap<>();
        MapUtils.putIfNotNull(body, "accountId", accountId);
        MapUtils.putIfNotNull(body, "signupId", signupId);
        MapUtils.putIfNotNull(body, "transactionId", transactionId);

        // Null fields are left out of the map rather than written as null.
        if (userAddress != null) body.put("userAddress", userAddress.toString());
        if (transactionAddresses != null) body.put("transactionAddresses", transactionAddresses.toString());
        if (properties != null) body.put("properties", properties.toString());

        return body.toString();
    }

    @Override
    @NonNull
    public String toString() {
        // Returns Object's default text; toDebugString gives the field values.
        return super.toString();
    }

    /**
     * Mutable builder; every setter returns this for chaining, and build may be called repeatedly,
     * each result sharing the builder's current set and map references.
     */
    public static class Builder {

        private String accountId;
        private String signupId;
        private String requestId;
        private String transactionId;
        private UserAddress userAddress;
        private Set<TransactionAddress> transactionAddresses;
        private Map<String, String> properties;

        public Builder() {}

        public Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setSignupId(String signupId) {
            this.signupId = signupId;
            return this;
        }

        public Builder setTransactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder setUserAddress(UserAddress userAddress) {
            this.userAddress = userAddress;
            return this;
        }

        public Builder setTransactionAddresses(Set<TransactionAddress> transactionAddresses) {
            this.transactionAddresses = transactionAddresses;
            return this;
        }

        public Builder setProperties(Map<String, String> properties) {
            this.properties = properties;
            return this;
        }

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        /**
         * Fields left unset stay null in the result; no validation is done.
         */
        public TransactionRequest build() {
            return new TransactionRequest(this);
        }

        /**
         * Static accessors that the private constructor uses to read the builder's fields.
         */
        public static String getAccountId(Builder b) {
            return b.accountId;
        }

        public static String getSignupId(Builder b) {
            return b.signupId;
        }

        public static String getTransactionId(Builder b) {
            return b.transactionId;
        }

        public static UserAddress getUserAddress(Builder b) {
            return b.userAddress;
        }

        public static Set<TransactionAddress> getTransactionAddresses(Builder b) {
            return b.transactionAddresses;
        }

        public static Map<String, String> getProperties(Builder b) {
            return b.properties;
        }

        public static String getRequestId(Builder b) {
            return b.requestId;
        }
    }

    public String getTransactionId() {
        return transactionId;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }

    public String getAccountId() {
        return accountId;
    }

    /**
     * Getters return the stored references, so callers receive the same set and map the builder
     * was given.
     */
    public Set<TransactionAddress> getTransactionAddresses() {
        return transactionAddresses;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSignupId() {
        return signupId;
    }
}
