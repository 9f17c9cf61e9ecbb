package merchant.shop.address;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 法律条款弹窗信息
 */
public class PopupInfo implements Serializable {

    private String title = "";
    private String content = "";
    private String linkText = "";
    private String linkUrl = "";
    private String popButton = "";
    private int lawId = -1;
    private String lawVersion = "";

    public boolean hasDisplayableContent() {
        return !TextUtils.isEmpty(content);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPopButton() {
        return popButton;
    }

    public void setPopButton(String popButton) {
        this.popButton = popButton;
    }

    public int getLawId() {
        return lawId;
    }

    public void setLawId(int lawId) {
        this.lawId = lawId;
    }

    public String getLawVersion() {
        return lawVersion;
    }

    public void setLawVersion(String lawVersion) {
        this.lawVersion = lawVersion;
    }
}
