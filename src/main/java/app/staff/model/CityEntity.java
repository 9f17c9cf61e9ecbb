/*
 * City option parsed from JSON, shown by cityName and compared by id and name.
 */
package app.staff.model;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.list.DialogList;

@JsonNullPolicy
@SuppressLint("MemberName")
public class CityEntity implements DialogList.Item {
    @JsonField("cityId")
    public long cityId;

    @JsonField("cityName")
    public String cityName;

    @Override
    public String title() {
        return cityName;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        CityEntity that = (CityEntity) obj;

        if (cityId != that.cityId) return false;
        return cityName != null ? cityName.equals(that.cityName) : that.cityName == null;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves. cityId 4294967297
        // (high 1, low 1) folds to 0; the result is then multiplied by 31 and the name's hash is
        // added.
        int result = (int) (cityId ^ (cityId >>> 32));
        result = 31 * result + (cityName != null ? cityName.hashCode() : 0);
        return result;
    }
}
