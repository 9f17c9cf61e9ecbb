package multipleshop;

import java.io.Serializable;

/**
 * 多门店操作中的一个门店；isSelected 为 1 表示已选中，isShow 为列表中是否显示（不来自接口）
 */
public class MultipleShopEntity implements Serializable {
    public String shopId;
    public String shopName;
    public int cityId;
    public String logo;
    public int status;
    public String url;
    public String address;
    public String addrDesc;
    public String bdMaintain;
    public int shopIsBanned;
    public int isSelected;
    public boolean isShow = true;
}
