/*
 * Keeps a list of order id strings in BaseStorage under one key and passes the model back to
 * setData after each change. The constructor loads the stored model or starts an empty one, and
 * every method then works on that one in-memory model, whose list it reaches through the static
 * getLaterOrderIdRecords. The nested model is Parcelable and writes and reads its single list in
 * the same order.
 */
package com.garmetro.didi.global.merchant.business.order.storage;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.didi.foundation.sdk.storage.BaseStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录后补订单
 */
@Deprecated
public class OrderRefundStorage extends BaseStorage<OrderRefundStorage.OrderRefundModel> {

    public static final String TAG = "OrderRefundStorage";
    public OrderRefundModel orderRefundModel;
    
    public OrderRefundStorage() {
        super("cache.order_refund.record.v2", OrderRefundModel.class, false);
        // getData may give null, so the fallback below means the methods never see a null model.
        orderRefundModel = getData();
        if (orderRefundModel == null) {
            orderRefundModel = new OrderRefundModel();
        }
    }

    /**
     * 添加订单id
     */
    public void addOrderId(String orderId) {
        // There is no duplicate check, so adding the same id twice stores it twice.
        OrderRefundModel.getLaterOrderIdRecords(orderRefundModel).add(orderId);
        setData(orderRefundModel);
    }

    /**
     * 是否包含订单id
     */
    public boolean containsOrderId(String orderId) {
        return OrderRefundModel.getLaterOrderIdRecords(orderRefundModel).contains(orderId);
    }

    /**
     * 只保留目标集合内的数据，其他数据全部清除
     */
    public void retainOrderIds(List<String> filterOrderId) {
        List<String> allOrderId = OrderRefundModel.getLaterOrderIdRecords(orderRefundModel);
        // retainAll returns true only when something was removed, so an unchanged list is not
        // saved again. An empty filter clears every id.
        boolean isChanged = allOrderId.retainAll(filterOrderId);
        if (isChanged) {
            setData(orderRefundModel);
        }
    }

    public List<String> getOrderIds() {
        // This returns the live list, so edits made by the caller change the model without calling
        // setData.
        return OrderRefundModel.getLaterOrderIdRecords(orderRefundModel);
    }

    /**
     * 移除订单数据
     */
    public void removeOrderId(String orderId) {
        // remove(Object) drops only the first matching entry. setData runs even when no entry
        // matched.
        OrderRefundModel.getLaterOrderIdRecords(orderRefundModel).remove(orderId);
        setData(orderRefundModel);
    }

    @SuppressLint({"MemberName", "DeclarationOrder"})
    public static class OrderRefundModel implements Parcelable {

        public OrderRefundModel() {
            laterOrderIdRecords = new ArrayList<>();
        }

        public OrderRefundModel(Parcel in) {
            laterOrderIdRecords = in.createStringArrayList();
        }

        public static final Creator<OrderRefundModel> CREATOR = new Creator<OrderRefundModel>() {
            @Override
            public OrderRefundModel createFromParcel(Parcel in) {
                return new OrderRefundModel(in);
            }
    
            @Override
            public OrderRefundModel[] newArray(int size) {
                return new OrderRefundModel[size];
            }
        };

        public static List getLaterOrderIdRecords(OrderRefundModel model) {
            return model.laterOrderIdRecords;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(laterOrderIdRecords);
        }

        private List<String> laterOrderIdRecords;
    }
}
