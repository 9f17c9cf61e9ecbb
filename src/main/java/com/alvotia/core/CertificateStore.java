/*
 * Declares alias-keyed operations over a key store: read secret keys and certificate chains, test
 * or delete an alias, import an entry, and reset everything.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.cert.Certificate;

import javax.crypto.SecretKey;

public interface CertificateStore
{
    @Nullable
    SecretKey getSecretKey(@NonNull String keyAlias);

    boolean containsAlias(@NonNull String keyAlias);

    void reset();

    void importEntry(@NonNull KeySpecHolder keyData);

    @Nullable
    Certificate[] getCertificateChain(@NonNull String keyAlias);

    void deleteAlias(@NonNull String keyAlias);
}
