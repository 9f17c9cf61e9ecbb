package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店在线检查：isAllOnline 为 1 表示全部在线，否则 offLineShopIdList 为离线门店
 */
public class ShopOnlineCheckEntity implements Serializable {
    public int isAllOnline;
    public List<String> offLineShopIdList = new ArrayList<>();
}
