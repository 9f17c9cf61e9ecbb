package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListDeleteAccountReasonsResponse extends BaseResponse {
    @SerializedName("sub_title")
    private String subTitle;
    private List<String> reasons;
    private String tip;

    public String getSubTitle() {
        return subTitle;
    }

    public List<String> getReasons() {
        return reasons;
    }

    public String getTip() {
        return tip;
    }
}
