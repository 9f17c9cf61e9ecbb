/*
 * Rewrites URLs, strings and connections by replacing a registered key substring with its target.
 * Rules live in one HashMap, and its users lock on that map. getInstance lazily creates a shared
 * instance, though the constructor is also public. rewriteUrl and resolveRedirect re-append the
 * original query when the rewritten text has no '?'. redirectHttp and redirectHttps open a new
 * connection only when the URL changed, and return the given connection on URL or I/O errors.
 */
package urlrewrite;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class UrlRewriter {

    public Map<String, String> rules;

    public static UrlRewriter instance;

    public UrlRewriter() {
        if (rules == null) {
            rules = new HashMap<String, String>();
        }
    }

    public static synchronized UrlRewriter getInstance() {
        if (instance == null) {
            instance = new UrlRewriter();
        }
        return instance;
    }

    public void clearRules() {
        // Locking on the map itself lets the add, clear and rewrite loops exclude one another.
        synchronized (rules) {
            rules.clear();
        }
    }

    public boolean hasRules() {
        return rules.size() > 0;
    }

    public void addRule(String oldPrefix, String newPrefix) {
        synchronized (rules) {
            // Adding a key that already exists replaces its earlier target.
            rules.put(oldPrefix, newPrefix);
        }
    }

    public URL rewriteUrl(URL oldUrl) {
        if (oldUrl == null) {
            return null;
        }

        synchronized (rules) {
            final Set<String> keys = rules.keySet();
            Iterator<String> iterator = keys.iterator();

            // HashMap order is unspecified, so when several keys occur in one URL, which rule
            // applies is not fixed. Only the first match found is used.
            while (iterator.hasNext()) {
                final String key = iterator.next();
                if (oldUrl.toString().contains(key)) {
                    URL newUrl;
                    try {
                        // replace swaps every occurrence, not just a leading one. For example, key
                        // ab with target xy turns abcab into xycxy.
                        StringBuilder urlBuilder = new StringBuilder(oldUrl.toString().replace(key, rules.get(key)));
                        // If the replacement removed the '?' part, the old query is appended
                        // again. If a '?' survives, nothing is added.
                        if (oldUrl.getQuery() != null && oldUrl.getQuery().length() > 0 && urlBuilder.indexOf("?") < 0) {
                            urlBuilder.append("?");
                            urlBuilder.append(oldUrl.getQuery());
                        }
                        newUrl = new URL(urlBuilder.toString());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        // A malformed result keeps the original URL instead of failing the caller.
                        return oldUrl;
                    }
                    return newUrl;
                }
            }
        }

        return oldUrl;
    }

    public String rewriteString(String oldString) {
        if (oldString == null) {
            return null;
        }

        synchronized (rules) {
            final Set<String> keys = rules.keySet();
            Iterator<String> iterator = keys.iterator();

            while (iterator.hasNext()) {
                final String key = iterator.next();
                if (oldString.contains(key)) {
                    // No query is restored here; resolveRedirect restores it on top of this
                    // result.
                    String newString = oldString.replace(key, rules.get(key));
                    return newString;
                }
            }
        }

        return oldString;
    }

    /**
     * Returns the connection's URL unchanged, with null staying null, when no rule matches.
     * Otherwise it builds the rewritten URL and may throw MalformedURLException.
     */
    public final URL resolveRedirect(URLConnection conn) throws MalformedURLException {
        if (conn.getURL() != null) {
            final String newUrlStr = rewriteString(conn.getURL().toString());
            if (!conn.getURL().toString().equals(newUrlStr)) {
                StringBuilder urlBuilder = new StringBuilder(newUrlStr);
                if (conn.getURL().getQuery() != null && conn.getURL().getQuery().length() > 0 && urlBuilder.indexOf("?") < 0) {
                    urlBuilder.append("?");
                    urlBuilder.append(conn.getURL().getQuery());
                }
                return new URL(urlBuilder.toString());
            }
        }
        return conn.getURL();
    }

    public HttpURLConnection redirectHttp(HttpURLConnection conn) {
        try {
            URL redirectUrl = resolveRedirect(conn);
            // openConnection returns an unconnected connection, and no settings from conn are
            // copied onto it.
            if (redirectUrl != null && !redirectUrl.equals(conn.getURL())) {
                return (HttpURLConnection) redirectUrl.openConnection();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return conn;
    }

    public HttpsURLConnection redirectHttps(HttpsURLConnection conn) {
        try {
            URL redirectUrl = resolveRedirect(conn);
            if (redirectUrl != null && !redirectUrl.equals(conn.getURL())) {
                // The rewritten URL must keep the https scheme, because the result is cast to
                // HttpsURLConnection and a ClassCastException is not caught here.
                return (HttpsURLConnection) redirectUrl.openConnection();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return conn;
    }
}
