/*
 * Country calling-code option parsed from JSON, usable both as a dropdown filter item and as a
 * dialog list item.
 */
package app.staff.model;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.list.DialogList;
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.list.ListFilterItem;

import java.util.Locale;

@JsonNullPolicy
public class CallingCodeEntity extends ListFilterItem implements DialogList.Item {

    @JsonField("area")
    public String area;

    @JsonField("calling_code")
    public String callingCode;

    @JsonField("country_id")
    public String countryId;

    @JsonField("name")
    public String countryName;

    @JsonField("sort_key")
    public String sortKey;

    /**
     * getId and getValue expose country_id and calling_code as the item's id and value.
     */
    public String getId() {
        return countryId;
    }

    public String getValue() {
        return callingCode;
    }

    public String getDisplayText() {
        // Gives the same text as title(). For example, callingCode "+44" and countryName "United
        // Kingdom" yield "+44 United Kingdom"; a null field prints as "null".
        return String.format(Locale.getDefault(), "%1$s %2$s", callingCode, countryName);
    }

    @Override
    public String title() {
        return callingCode + " " + countryName;
    }
}
