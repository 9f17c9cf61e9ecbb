// Stand-in for the network SDK's TLS settings that trust only the given X.509 certificates.
package com.didichuxing.foundation.net;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class X509CertificateTransporter implements Transporter {

    private final SSLSocketFactory sslSocketFactory;

    private final TrustManager trustManager;

    public X509CertificateTransporter(byte[] certificates) throws CertificateException, KeyStoreException,
            NoSuchAlgorithmException, IOException, KeyManagementException {
        this(new ByteArrayInputStream(certificates));
    }

    public X509CertificateTransporter(InputStream certificates) throws CertificateException, KeyStoreException,
            NoSuchAlgorithmException, IOException, KeyManagementException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, null);
        int index = 0;
        for (Certificate certificate : CertificateFactory.getInstance("X.509").generateCertificates(certificates)) {
            keyStore.setCertificateEntry("cert" + index++, certificate);
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        trustManager = factory.getTrustManagers()[0];
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{trustManager}, null);
        sslSocketFactory = context.getSocketFactory();
    }

    @Override
    public SocketFactory getSocketFactory() {
        return null;
    }

    @Override
    public SSLSocketFactory getSSLSocketFactory() {
        return sslSocketFactory;
    }

    @Override
    public TrustManager getTrustManager() {
        return trustManager;
    }

    @Override
    public HostnameVerifier getHostnameVerifier() {
        return null;
    }
}
