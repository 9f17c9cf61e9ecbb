/*
 * Obtains key-attestation certificate chains from a certificate store for a throwaway EC key.
 * generateAttestation removes any entry under the alias, imports a P-256 key spec carrying the
 * challenge, reads back the chain and deletes the alias again. getCertificateChain returns the
 * whole chain as Base64 strings, while requestAttestation returns one extension of the first
 * certificate wrapped in a CompositeKey. Both use a fresh random alias with the "icg-" prefix and
 * a random UUID as the challenge.
 */
package com.alvotia.core;

import android.util.Base64;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.didi.security.external.StringBuilderFactory;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class KeyAttestor {
    private final CertificateStore keyStore;
    private static final String tag = LogTags.tagFor(KeyAttestor.class);
    private static final String prefix = "icg-";

    public KeyAttestor(Context context, CertificateStore certificateStore) {
        AppContextHolder.init(context);
        this.keyStore = certificateStore;
    }

    @VisibleForTesting
    @Nullable
    public X509Certificate[] generateAttestation(String alias, String challenge) throws WrappedException {
        if (FeatureFlags.isApi24OrAbove()) {
            try {
                // reset() runs first, then any leftover entry under the alias is removed, so the
                // import starts from an empty slot.
                this.keyStore.reset();
                if (this.keyStore.containsAlias(alias)) {
                    this.keyStore.deleteAlias(alias);
                }
                // The challenge bytes come from String.getBytes() in the platform default charset.
                KeySpecHolder keySpecHolder = new KeySpecHolder(new KeyGenParameterSpec.Builder(alias, 12).setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1")).setDigests("SHA-256").setKeySize(256).setAttestationChallenge(challenge.getBytes()).build(), 1);
                this.keyStore.importEntry(keySpecHolder);
                Certificate[] certificateChain = this.keyStore.getCertificateChain(alias);
                // The alias is deleted right after the chain is read, so a successful call leaves
                // no key behind in the store.
                this.keyStore.deleteAlias(alias);
                if (certificateChain == null) {
                    return null;
                }
                // Copies into an X509Certificate[]; if any element is another Certificate type,
                // the copy throws ArrayStoreException and the catch below returns null.
                return (X509Certificate[]) Arrays.copyOf(certificateChain, certificateChain.length, X509Certificate[].class);
            } catch (WrappedException e) {
                // WrappedException is passed through to callers, and every other failure becomes
                // null.
                throw e;
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    @Nullable
    public List<String> getCertificateChain() throws WrappedException {
        X509Certificate[] certificates = generateAttestation(StringBuilderFactory.newBuilder(prefix).append(UUID.randomUUID().toString()).toString(), UUID.randomUUID().toString());
        if (certificates == null) {
            return null;
        }
        try {
            ArrayList<String> list = new ArrayList<>();
            for (X509Certificate certificate : certificates) {
                // Flag 0 is Base64.DEFAULT, so longer encodings contain line breaks; any encoding
                // failure returns null for the whole list.
                list.add(Base64.encodeToString(certificate.getEncoded(), 0));
            }
            return list;
        } catch (Throwable e) {
            return null;
        }
    }

    public CompositeKey requestAttestation() {
        String alias = StringBuilderFactory.newBuilder(prefix).append(UUID.randomUUID().toString()).toString();
        String challenge = UUID.randomUUID().toString();
        X509Certificate[] certificates = null;
        // There are three outcomes: a CompositeKey built from the exception when attestation
        // throws, a CompositeKey holding the encoded extension on success, and null when there is
        // no chain or encoding fails.
        try {
            certificates = generateAttestation(alias, challenge);
        } catch (WrappedException e) {
            return new CompositeKey(e);
        }
        if (certificates != null && certificates.length > 0) {
            try {
                // getExtensionValue returns null when the first certificate lacks that extension;
                // encoding null then throws, and the catch turns that into null.
                return new CompositeKey(Base64.encodeToString(certificates[0].getExtensionValue(Keys2.keyName), 0));
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }
}
