/*
 * Holds one guidance image's description and URL, bound to the JSON keys desc and url. equals
 * requires the same class and null-safe equal fields. hashCode multiplies desc's hash by 31 and
 * adds url's hash, counting null as 0.
 */
package app.merchant.config;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * 引导图片配置
 * <p>
 */
@JsonNullPolicy
@SuppressLint("MemberName")
public class GuidanceImage {

    @JsonField("desc")
    public String desc;

    @JsonField("url")
    public String url;

    public GuidanceImage() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        GuidanceImage that = (GuidanceImage) o;

        if (desc != null ? !desc.equals(that.desc) : that.desc != null) {
            return false;
        }
        return url != null ? url.equals(that.url) : that.url == null;
    }

    @Override
    public int hashCode() {
        int result = desc != null ? desc.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }
}
