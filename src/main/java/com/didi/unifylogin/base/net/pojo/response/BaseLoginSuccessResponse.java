package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of every call that ends in a signed-in state: the ticket and who it belongs to.
 */
public class BaseLoginSuccessResponse extends BaseResponse {
    public long uid;
    public String ticket;
    public String cell;
    public String email;
    public int role;
    @SerializedName("country_id")
    public int countryId;
    @SerializedName("country_calling_code")
    public String countryCallingCode;
}
