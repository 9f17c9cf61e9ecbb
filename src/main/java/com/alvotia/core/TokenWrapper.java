/*
 * Wraps a non-null ContextData, so that equality and hashing delegate to the wrapped token.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class TokenWrapper implements Describable {

    @NonNull
    private final ContextData token;

    public TokenWrapper(@NonNull ContextData token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TokenWrapper other = (TokenWrapper) o;

        return this.token.equals(other.token);
    }

    @Override
    public int hashCode() {
        return this.token.hashCode();
    }

    @NonNull
    public ContextData getToken() {
        return token;
    }

    @NonNull
    @Override
    public String toString() {
        // Object.toString yields the class name plus the hex of hashCode, which here is the
        // wrapped token's hash, so equal wrappers print the same text.
        return super.toString();
    }
}
