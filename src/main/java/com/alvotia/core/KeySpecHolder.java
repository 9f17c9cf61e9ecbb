/*
 * Pairs an Android KeyGenParameterSpec with an int purpose code and gives the pair value
 * semantics: two holders are equal exactly when both spec and code are equal.
 */
package com.alvotia.core;

import android.security.keystore.KeyGenParameterSpec;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class KeySpecHolder {
    @NonNull
    private final KeyGenParameterSpec keySpec;
    private final int purposes;

    public KeySpecHolder(@NonNull KeyGenParameterSpec keySpec, @KeyPurpose int purposes) {
        this.keySpec = keySpec;
        this.purposes = purposes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KeySpecHolder that = (KeySpecHolder) o;

        return purposes == that.purposes
                && keySpec.equals(that.keySpec);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination, consistent with equals; e.g. spec hash h with
        // purposes 1 gives 31*h + 1.
        int result = keySpec.hashCode();
        result = 31 * result + purposes;
        return result;
    }

    @NonNull
    public KeyGenParameterSpec getKeySpec() {
        return keySpec;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface KeyPurpose {
        int VALUE_ZERO = 0;
        int VALUE_ONE = 1;
    }

    @KeyPurpose
    public int getPurposes() {
        return purposes;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}
