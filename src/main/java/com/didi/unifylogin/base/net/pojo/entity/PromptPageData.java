package com.didi.unifylogin.base.net.pojo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What a prompt page shows: a title, one or two subtitles, a list of points and the button text.
 */
public class PromptPageData implements Serializable {
    private String title;
    private String subTitle;
    private String subSecondTitle;
    private List<PromptContent> desList;
    private String buttonText;

    public String getTitle() {
        return title;
    }

    public PromptPageData setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public PromptPageData setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public String getSubSecondTitle() {
        return subSecondTitle;
    }

    public PromptPageData setSubSecondTitle(String subSecondTitle) {
        this.subSecondTitle = subSecondTitle;
        return this;
    }

    public List<PromptContent> getDesList() {
        return desList;
    }

    public PromptPageData setDesList(List<PromptContent> desList) {
        this.desList = desList;
        return this;
    }

    public String getButtonText() {
        return buttonText;
    }

    public PromptPageData setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }
}
