package bridge;

import java.util.List;
import java.util.Map;

/**
 * A share that a web page asks for.
 */
public class ShareInfo {
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public List<String> recipients;
    public String smsMessage;
    public String customName;
    public Map<String, String> extra;
    public String platform;

    @Override
    public String toString() {
        return "ShareInfo{title='" + title + "', url='" + url + "', platform='" + platform + "'}";
    }
}
