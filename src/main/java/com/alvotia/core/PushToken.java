package com.alvotia.core;

import androidx.annotation.NonNull;

/**
 * Equality and hash code depend only on the token. Two instances with null tokens are equal.
 * toString is Object's form, so the token does not appear in logs.
 */
public class PushToken implements Describable {

    private String token;

    /**
     * Leaves the token null.
     */
    public PushToken() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;

        PushToken pushToken = (PushToken) o;

        if (this.token != null ? !this.token.equals(pushToken.token) : pushToken.token != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return this.token != null ? this.token.hashCode() : 0;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    public PushToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }
}
