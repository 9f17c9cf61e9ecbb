// Stand-in for the network SDK's host name resolver.
package com.didichuxing.foundation.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public interface DnsResolver {
    List<InetAddress> resolve(String hostname) throws UnknownHostException;
}
