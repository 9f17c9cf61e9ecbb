/*
 * Pairs a module string with a list of GuidanceImage entries, bound to the JSON keys module and
 * imageList. equals and hashCode cover both fields with null-safe checks. List equality relies on
 * GuidanceImage's own equals, so two guidances match only when their images match element by
 * element, in order.
 */
package app.merchant.config;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

/**
 * 引导配置
 * <p>
 */
@JsonNullPolicy
@SuppressLint("MemberName")
public class Guidance {

    @JsonField("module")
    public String module;

    @JsonField("imageList")
    public List<GuidanceImage> imageList;

    public Guidance() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Guidance guidance = (Guidance) o;

        if (module != null ? !module.equals(guidance.module) : guidance.module != null) {
            return false;
        }
        return imageList != null ? imageList.equals(guidance.imageList) : guidance.imageList == null;
    }

    @Override
    public int hashCode() {
        int result = module != null ? module.hashCode() : 0;
        result = 31 * result + (imageList != null ? imageList.hashCode() : 0);
        return result;
    }


}
