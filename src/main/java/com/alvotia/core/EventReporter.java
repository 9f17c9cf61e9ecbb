/*
 * Callback contract for reporting three kinds of data keyed by an id: one Android Address, a set
 * of transaction addresses, or a text value, each with optional event properties.
 */
package com.alvotia.core;

import android.location.Address;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvotia.EventProperties;
import com.alvotia.TransactionAddress;

import java.util.Set;

public interface EventReporter {
    void reportAddress(@Nullable String id, @Nullable Address address, @Nullable EventProperties eventProperties);

    void reportTransactionAddresses(@Nullable String id, @Nullable Set<TransactionAddress> set, @Nullable EventProperties eventProperties);

    void reportText(@NonNull String id, @Nullable String s, @Nullable EventProperties eventProperties);
}
