package com.didi.onekeyshare.entity;

import java.util.List;
import java.util.Map;

import share.ShareInfoBase;

/**
 * One share on one platform.
 */
public class OneKeyShareInfo implements ShareInfoBase {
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
    public SharePlatform platform;
}
