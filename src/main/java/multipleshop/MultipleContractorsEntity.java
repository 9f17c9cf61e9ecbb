package multipleshop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多门店操作中的一个商家及其门店
 */
public class MultipleContractorsEntity implements Serializable {
    public String logo;
    public int status;
    public String url;
    public List<MultipleShopEntity> shops = new ArrayList<>();
}
