package merchant.shop.address;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 按名称搜索到的商场列表
 */
public class AddressSuggestInfo implements Serializable {

    private List<MallInfo> addrsList = new ArrayList<>();

    public List<MallInfo> getAddrsList() {
        return addrsList;
    }

    public void setAddrsList(List<MallInfo> addrsList) {
        this.addrsList = addrsList;
    }
}
