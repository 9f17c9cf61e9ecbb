/*
 * Pairs a version string with a ComboConfig read from the extend key. isV2 is true only when
 * version is exactly "v2"; calling equals on the literal makes a null version return false instead
 * of throwing.
 */
package app.merchant.config;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * 带有version字段的配置解析
 * <p>
 */
@JsonNullPolicy
@SuppressLint("MemberName")
public class VersionedConfig {

    @JsonField("version")
    public String version;

    @JsonField("extend")
    public ComboConfig extend;

    public VersionedConfig() {
    }

    public boolean isV2() {
        return "v2".equals(version);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VersionedConfig)) {
            return false;
        }

        VersionedConfig that = (VersionedConfig) o;

        if (version != null ? !version.equals(that.version) : that.version != null) {
            return false;
        }
        // extend equality falls to ComboConfig.equals, so the extends match when both comboItem
        // flags agree or both extends are null.
        return extend != null ? extend.equals(that.extend) : that.extend == null;
    }

    @Override
    public int hashCode() {
        int result = version != null ? version.hashCode() : 0;
        result = 31 * result + (extend != null ? extend.hashCode() : 0);
        return result;
    }
}
