package openclose;

import com.garmetro.didi.global.merchant.business.account.shop.openclose.model.ShopOpenDialogEntity;

import java.io.Serializable;

/**
 * 门店开店/闭店结果；popContent 为开店后需要弹出的提示
 */
public class ShopOpenCloseEntity implements Serializable {
    public String shopId;
    public int bizStatus;
    public long suspendTime;
    public ShopOpenDialogEntity popContent;
}
