package webview;

/**
 * A web page the sign-in flow asks the host to open.
 */
public class WebViewInfo {

    private final String url;
    private final String title;

    public WebViewInfo(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
