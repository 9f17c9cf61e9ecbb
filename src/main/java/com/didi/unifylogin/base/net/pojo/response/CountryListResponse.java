package com.didi.unifylogin.base.net.pojo.response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public class CountryListResponse extends BaseResponse {
    public List<CountryRule> countries;

    public static class CountryRule implements Serializable {
        public int country_id;
        public String calling_code;
        public String name;

        public JSONObject toJSON() throws JSONException {
            return new JSONObject().put("country_id", country_id).put("calling_code", calling_code).put("name", name);
        }
    }
}
