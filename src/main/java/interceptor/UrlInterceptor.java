package interceptor;

import android.webkit.WebView;

/**
 * Takes over a url that a web page loads; true when it handled the url.
 */
public interface UrlInterceptor {
    boolean intercept(WebView view, String url);
}
