package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetDeleteAccountManualResponse extends BaseResponse {
    @SerializedName("sub_title")
    private String subTitle;
    private String warning;
    private String tip;
    private List<DeleteContent> contents;

    public String getSubTitle() {
        return subTitle;
    }

    public String getWarning() {
        return warning;
    }

    public String getTip() {
        return tip;
    }

    public List<DeleteContent> getContents() {
        return contents;
    }

    public static class DeleteContent implements Serializable {
        private int type;
        private String tag;
        private String desc;

        public int getType() {
            return type;
        }

        public String getTag() {
            return tag;
        }

        public DeleteContent setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public String getDesc() {
            return desc;
        }
    }
}
