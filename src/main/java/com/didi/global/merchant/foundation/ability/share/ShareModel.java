/*
 * Share payload with title, content, link, image, recipients and SMS text. getShareContent joins
 * title, content and url into one string for plain-text sharing, and createTestModel fills in
 * sample values.
 */
package com.didi.global.merchant.foundation.ability.share;

import com.didi.global.merchant.foundation.utility.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class ShareModel {
    public String content = "";
    public String customName = "";
    public Map<String, String> extra;
    public String imageUrl;
    public List<String> recipients;
    public String smsMessage = "";
    public String title = "";
    public String url;

    public static final ShareModel createTestModel() {
        ShareModel shareModel = new ShareModel();
        shareModel.title = "test title";
        shareModel.content = "test content";
        shareModel.url = "https://www.shop.example/";
        shareModel.imageUrl = "https://static.shop.example/webapp/css/image/share-icon.png";
        shareModel.smsMessage = "test smsMessage";
        return shareModel;
    }

    /**
     * The title is prefixed with a comma and the url appended after a space, each only when
     * content is non-empty and does not already start or end with it. For example, title "Sale",
     * content "50% off" and url "u" give "Sale,50% off u"; empty content stays empty even when
     * title and url are set.
     */
    public String getShareContent() {
        String shareContent = this.content;
        if (!StringUtils.isEmpty(shareContent) && !StringUtils.isEmpty(this.title) && !shareContent.startsWith(this.title)) {
            shareContent = this.title + "," + shareContent;
        }
        if (!StringUtils.isEmpty(shareContent) && !StringUtils.isEmpty(this.url) && !shareContent.endsWith(this.url)) {
            shareContent = shareContent + " " + this.url;
        }
        return shareContent;
    }

    @Override
    public String toString() {
        return "MerchantShareModel{title='" + this.title + '\'' + ", content='" + this.content + '\'' + ", url='" + this.url + '\'' + ", imageUrl='" + this.imageUrl + '\'' + ", recipients=" + this.recipients + ", smsMessage='" + this.smsMessage + '\'' + ", customName='" + this.customName + '\'' + ", extra=" + this.extra + '}';
    }
}
