/*
 * Takes the host from a URL and asks a DNS server for its CNAME, returning an empty string when
 * the URL is empty or cannot be parsed, or when no name is decoded.
 */
package dns2;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class DnsLookup {
    public static String resolveCname(String url, String dns) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String host = "";
        try {
            URL u = new URL(url);
            host = u.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        // An empty dns argument falls back to a fixed default server.
        DnsResolver2 resolver2 = new DnsResolver2(host, TextUtils.isEmpty(dns) ? "8.8.8.8" : dns);
        resolver2.query();
        return resolver2.getCname();
    }
}
