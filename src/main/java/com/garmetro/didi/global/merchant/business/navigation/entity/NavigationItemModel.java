/*
 * Describes one navigation entry: an id, an icon string, a local drawable resource, a name, a
 * schema, a count, a module name and a jump flag. NavigationItemModel_TypeAdapter handles its JSON
 * form. writeToParcel and the Parcel constructor handle its Parcel form and must stay in step.
 * equals and hashCode use the same eight fields, so equal items behave consistently in sets and
 * maps.
 */
package com.garmetro.didi.global.merchant.business.navigation.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.util.Objects;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class NavigationItemModel implements Parcelable {

    public static final String TYPE_CODE ="16";

    @JsonField(value = "id")
    public String itemId;

    /**
     * Has no JsonField, so JSON never sets it and it stays 0 unless set in code; it does travel
     * through the Parcel.
     */
    @DrawableRes
    public int iconRes;

    @JsonField(value = "icon")
    public String realIcon;

    @JsonField(value = "name")
    public String itemName;

    @JsonField(value = "schema")
    public String schema;
    @JsonField(value = "redNum")
    public int redNum;
    @JsonField(value = "url")
    public String moduleName;
    @JsonField(value = "redirectOutside")
    public boolean jumpOutside;

    public NavigationItemModel() {
    }

    /**
     * Only positive counts count as present. The adapter's default of -1 for a missing or bad
     * "redNum" and an explicit 0 both give false, while 3 gives true.
     */
    public boolean hasRedNum() {
        return redNum > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares all eight instance fields, the strings null-safely; the static constant TYPE_CODE
     * plays no part.
     */
    @SuppressLint("ReturnCount")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NavigationItemModel that = (NavigationItemModel) o;
        if (iconRes != that.iconRes) return false;
        if (redNum != that.redNum) return false;
        if (!Objects.equals(itemId, that.itemId)) return false;
        if (!Objects.equals(realIcon, that.realIcon)) return false;
        if (!Objects.equals(itemName, that.itemName)) return false;
        if (jumpOutside!=that.jumpOutside) return false;
        if (moduleName != null ? !moduleName.equals(that.moduleName) : that.moduleName != null)
            return false;
        return Objects.equals(schema, that.schema);
    }

    @Override
    public int hashCode() {
        // Folds the same eight fields with the usual multiply-by-31 scheme, with null strings
        // counting as 0 and the flag as 1 or 0, so equal items hash alike.
        int result = itemId != null ? itemId.hashCode() : 0;
        result = 31 * result + iconRes;
        result = 31 * result + (realIcon != null ? realIcon.hashCode() : 0);
        result = 31 * result + (itemName != null ? itemName.hashCode() : 0);
        result = 31 * result + (schema != null ? schema.hashCode() : 0);
        result = 31 * result + redNum;
        result = 31 * result + (moduleName != null ? moduleName.hashCode() : 0);
        result = 31 * result + (jumpOutside ? 1 : 0);
        return result;
    }

    @Override
    @NonNull
    public String toString()
    {
        return "NavigationItemModel{" +
                "id='" + itemId + '\'' +
                ", icon=" + iconRes +
                ", realIcon='" + realIcon + '\'' +
                ", name='" + itemName + '\'' +
                ", url='" + schema + '\'' +
                ", redNum=" + redNum +
                '\'' + ", moduleName=" + moduleName +
                ", jumpOutside=" + jumpOutside+
                '}';
    }

    /**
     * The field order here, with the boolean written as a single byte, must match the reads in the
     * Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemId);
        dest.writeInt(this.iconRes);
        dest.writeString(this.realIcon);
        dest.writeString(this.itemName);
        dest.writeString(this.schema);
        dest.writeInt(this.redNum);
        dest.writeString(this.moduleName);
        dest.writeByte(this.jumpOutside ? (byte) 1 : (byte) 0);
    }

    public NavigationItemModel(Parcel in) {
        this.itemId = in.readString();
        this.iconRes = in.readInt();
        this.realIcon = in.readString();
        this.itemName = in.readString();
        this.schema = in.readString();
        this.redNum = in.readInt();
        this.moduleName = in.readString();
        this.jumpOutside = in.readByte() != 0;
    }

    /**
     * Used by NavigationFunctionsEntity to rebuild its funcItems list from a Parcel.
     */
    public static final Creator<NavigationItemModel> CREATOR = new Creator<NavigationItemModel>() {
        @Override
        public NavigationItemModel createFromParcel(Parcel source) {
            return new NavigationItemModel(source);
        }

        @Override
        public NavigationItemModel[] newArray(int size) {
            return new NavigationItemModel[size];
        }
    };
}
