/*
 * Presenter for an order detail page that reads the order and shop ids from its scope bundle,
 * subscribes to that order in OrderDomain and forwards each OrderModel2 to updateState.
 */
package app.order;

import android.annotation.SuppressLint;
import android.os.BaseBundle;

import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.loading.OrderLoadingPresenter;

@SuppressLint("TypeName")
public class OrderDetailLoader extends OrderLoadingPresenter{
    public String orderId;
    public String shopId;

    /**
     * readArguments must run first, since observeOrder and loadOrder both use the orderId and
     * shopId fields it fills.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // 1，读取参数
        readArguments();
        // 2，监听订单详情数据
        OrderDomain.observeOrder(getScopeContext(),orderId,shopId,this::loadModel);
        loadOrder();
    }

    @Override
    public void loadOrder() {
        OrderDomain.removeOrderById(orderId);

    }

    private void readArguments(){
        BaseBundle args=getScopeContext().getBundle();
        orderId=args.getString("orderId");
        shopId=args.getString("shopId");
    }

    private void loadModel(OrderModel2 rawModel){
        updateState(rawModel);
    }
}
