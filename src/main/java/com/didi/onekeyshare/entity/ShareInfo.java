package com.didi.onekeyshare.entity;

import java.util.List;
import java.util.Map;

/**
 * One share offered on several platforms.
 */
public class ShareInfo {
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public String imagePath;
    public byte[] imageData;
    public String phone;
    public String smsMessage;
    public String customName;
    public int type;
    public Map<String, String> extra;
    public List<String> recipients;
    public List<SharePlatform> platforms;
}
