package merchant.shop.address;

import java.io.Serializable;

/**
 * 提交的店铺所在商场位置
 */
public class MallLocation implements Serializable {

    private boolean inMall;
    private String mallName = "";
    private String layer = "";
    private String houseNum = "";

    public boolean isInMall() {
        return inMall;
    }

    public void setInMall(boolean inMall) {
        this.inMall = inMall;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }
}
