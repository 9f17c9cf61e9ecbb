package merchant.shop.address;

import java.io.Serializable;

/**
 * 商场候选信息
 */
public class MallInfo implements Serializable {

    private String displayName = "";
    private String addressAll = "";
    private String distance = "";

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAddressAll() {
        return addressAll;
    }

    public void setAddressAll(String addressAll) {
        this.addressAll = addressAll;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
