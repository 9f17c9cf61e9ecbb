package multipleshop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多门店操作的门店列表：shopInfo 为当前门店，contractors 为各商家下的门店
 */
public class MultipleShopListEntity implements Serializable {
    public List<MultipleContractorsEntity> contractors = new ArrayList<>();
    public MultipleShopEntity shopInfo;
}
