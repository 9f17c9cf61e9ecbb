package phonemanager;

import com.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店电话列表
 */
public class ShopPhoneEntity implements Serializable {
    public List<ShopPhoneItemEntity> shopPhone = new ArrayList<>();
}
