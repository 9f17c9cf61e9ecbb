package share;

import java.util.List;
import java.util.Map;

/**
 * A share to the one platform named at construction.
 */
public class ShareParams {
    private final String platformName;
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public String imagePath;
    public byte[] imageData;
    public String phone;
    public String smsMessage;
    public int type;
    public Map<String, String> extra;
    public List<String> recipients;

    public ShareParams(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformName() {
        return platformName;
    }
}
