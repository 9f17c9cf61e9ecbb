/*
 * JSON model of a shop staff member: user id, phone with calling code, name, linked shops and an
 * integer role matching ROLE_OWNER (1), ROLE_ADMIN (2) or ROLE_STAFF (3).
 */
package app.staffmanage;

import com.garmetro.didi.global.merchant.business.account.staffmanage.model.ShopUserShopEntity;

import java.util.List;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class ShopUser {

  public static final int ROLE_OWNER = 1;  //店主
  public static final int ROLE_ADMIN = 2;  //管理员
  public static final int ROLE_STAFF = 3;  //员工

  @JsonField("userId")
  public String userId;

  @JsonField("callingCode")
  public String callingCode;

  @JsonField("phone")
  public String phone;

  @JsonField("name")
  public String name;

  @JsonField("shops")
  public List<ShopUserShopEntity> shops;

  @JsonField("role")
  public int role;
}
