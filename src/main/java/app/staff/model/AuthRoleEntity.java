/*
 * Role option parsed from JSON, with roleId and the role name from key name; title() shows that
 * name in a dialog list.
 */
package app.staff.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.list.DialogList;

@JsonNullPolicy
@SuppressLint("MemberName")
public class AuthRoleEntity implements DialogList.Item {
    @JsonField("roleId")
    public int roleId;

    @JsonField("name")
    public String roleName;

    @Override
    public String title() {
        return roleName;
    }
}
