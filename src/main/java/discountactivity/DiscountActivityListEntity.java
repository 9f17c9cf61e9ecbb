package discountactivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 折扣活动商品列表
 */
public class DiscountActivityListEntity implements Serializable {
    public List<DiscountActivityItemEntity> dataContent = new ArrayList<>();
}
