/*
 * Reads shopId and orderId from the scope's bundle, then subscribes to that order through
 * OrderDomain so each update reaches onModelUpdated.
 */
package order.bottom;

import android.os.BaseBundle;

import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.bottom.OrderBottomPresenter;

public class OrderBottomActionPresenter extends OrderBottomPresenter {

  public String shopId;
  public String orderId;


  private void readArguments() {
    BaseBundle bundle = getScopeContext().getBundle();
    this.shopId = bundle.getString("shopId");
    this.orderId = bundle.getString("orderId");
  }

  @Override public void initViewLogic() {
    // Arguments must be read first, because observeOrder receives the current values of these
    // fields when it is called.
    readArguments();
    OrderDomain.observeOrder(getScopeContext(),
        orderId,
        shopId,
        this::onModelUpdated
    );

  }

}
