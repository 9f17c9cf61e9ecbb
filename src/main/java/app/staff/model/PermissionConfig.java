/*
 * Permission settings parsed from JSON: selectable cities, brands and roles, plus the create
 * permission stored under key actions.
 */
package app.staff.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

@JsonNullPolicy
@SuppressLint("MemberName")
public class PermissionConfig {

    @JsonField("cityList")
    public List<CityEntity> cityList;

    @JsonField("brandList")
    public List<BrandEntity> brandList;

    @JsonField("authRoles")
    public List<AuthRoleEntity> authRoles;

    @JsonField("actions")
    public CreatePermission actions;
}
