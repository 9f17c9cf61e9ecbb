package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多门店操作中选中的门店 id
 */
public class SelectedMultiShopListEntity implements Serializable {
    private List<String> shopIdList = new ArrayList<>();

    public List<String> getShopIdList() {
        return shopIdList;
    }

    public void setShopIdList(List<String> shopIdList) {
        this.shopIdList = shopIdList;
    }
}
