package discountactivity;

import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;

import java.io.Serializable;

/**
 * 折扣活动中的一个商品
 */
public class DiscountActivityItemEntity implements Serializable {
    public String actName;
    public String actImg;
    public String disCountRate;
    public String actId;
    public String itemID;
    public String shopID;
    public long price;
    public long origPrice;
    public int stock;
    public int platformSubsidyType;
    public int customerSubsidyType;
    public int platformSubsidy;
    public int status;
    public TimeOffsetInfoEntity startTimeOffsetInfo;
    public TimeOffsetInfoEntity endTimeOffsetInfo;
    public TimeOffsetInfoEntity createTimeOffsetInfo;
    public int dayStock;
    public int maxOrderSale;
}
