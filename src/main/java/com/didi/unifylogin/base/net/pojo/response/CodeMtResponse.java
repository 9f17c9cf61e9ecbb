package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to a code request: how the code was sent and how long it is.
 */
public class CodeMtResponse extends BaseResponse {
    public int code_type;
    public String prompt;
    @SerializedName("voice_support")
    public boolean voiceSupport;
    public Pattern pattern;

    public static class Pattern implements Serializable {
        @SerializedName("code_len")
        public int codeLen;
    }
}
