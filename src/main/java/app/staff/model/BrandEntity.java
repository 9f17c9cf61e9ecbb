/*
 * Brand option parsed from JSON and shown in a dialog list by brandName.
 */
package app.staff.model;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.list.DialogList;

@JsonNullPolicy
@SuppressLint("MemberName")
public class BrandEntity implements DialogList.Item {
    @JsonField("brandId")
    public String brandId;

    @JsonField("brandName")
    public String brandName;

    @Override
    public String title() {
        return brandName;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        BrandEntity that = (BrandEntity) obj;

        if (brandId != null ? !brandId.equals(that.brandId) : that.brandId != null) return false;
        return brandName != null ? brandName.equals(that.brandName) : that.brandName == null;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, starting from 0, so a brand with both fields
        // null hashes to 0.
        int result = 0;
        result = 31 * result + (brandId != null ? brandId.hashCode() : 0);
        result = 31 * result + (brandName != null ? brandName.hashCode() : 0);
        return result;
    }
}
