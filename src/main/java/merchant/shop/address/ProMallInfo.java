package merchant.shop.address;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺地址默认推荐的商场列表
 */
public class ProMallInfo implements Serializable {

    private List<MallInfo> proMallList = new ArrayList<>();

    public List<MallInfo> getProMallList() {
        return proMallList;
    }

    public void setProMallList(List<MallInfo> proMallList) {
        this.proMallList = proMallList;
    }
}
