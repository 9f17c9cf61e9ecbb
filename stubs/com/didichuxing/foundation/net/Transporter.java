// Stand-in for the network SDK's transport settings: sockets, TLS and host name checks.
package com.didichuxing.foundation.net;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public interface Transporter {

    SocketFactory getSocketFactory();

    SSLSocketFactory getSSLSocketFactory();

    TrustManager getTrustManager();

    HostnameVerifier getHostnameVerifier();
}
