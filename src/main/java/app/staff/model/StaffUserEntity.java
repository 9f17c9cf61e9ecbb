/*
 * One staff account from JSON: id, numeric role, name, phone with calling code, email, its shops,
 * the edit permission, and the cities and brands attached to it.
 */
package app.staff.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import com.garmetro.didi.global.merchant.business.staff.entity.ShopUserShopEntity;

import java.util.List;

@SuppressLint("MemberName")
@JsonNullPolicy
public class StaffUserEntity {

    /**
     * Named codes for the role field; no constants exist for 4 to 6. As a primitive, role starts
     * at 0.
     */
    public static final int ROLE_1 = 1;
    public static final int ROLE_2 = 2;
    public static final int ROLE_3 = 3;
    public static final int ROLE_7 = 7;

    @JsonField("userId")
    public String userId;

    /**
     * 账号对应角色
     */
    @JsonField("role")
    public int role;

    /**
     * 员工姓名，昵称
     */
    @JsonField("name")
    public String name;

    /**
     * 员工手机号
     */
    @JsonField("phone")
    public String phone;


    /**
     * 电话区号
     */
    @JsonField("callingCode")
    public String callingCode;

    @JsonField("email")
    public String email;

    @JsonField("shops")
    public List<ShopUserShopEntity> shops;

    /**
     * Here actions holds an EditPermission, while PermissionConfig maps the same key to
     * CreatePermission.
     */
    @JsonField("actions")
    public EditPermission actions;

    @JsonField("cityList")
    public List<CityEntity> cityList;

    @JsonField("brandList")
    public List<BrandEntity> brandList;
}
