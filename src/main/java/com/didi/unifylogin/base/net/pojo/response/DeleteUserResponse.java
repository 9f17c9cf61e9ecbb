package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeleteUserResponse extends BaseResponse {
    @SerializedName("sub_title")
    private String subTitle;
    private String tips;
    private List<DeleteContent> contents;

    public String getSubTitle() {
        return subTitle;
    }

    public String getTips() {
        return tips;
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

        public String getDesc() {
            return desc;
        }
    }
}
