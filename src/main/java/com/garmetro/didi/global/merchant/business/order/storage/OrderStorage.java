/*
 * Holds two lists of order id strings, new orders and orders that need no printing, in one model
 * saved through BaseStorage. The model loaded in the constructor may be null. For a null model or
 * an empty list the readers return a fresh empty list, and the setters create the model before
 * replacing a list and saving it. The readers pass the stored list through trimRecords, which cuts
 * it in place down to its last entries once it grows past a limit.
 */
package com.garmetro.didi.global.merchant.business.order.storage;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.didi.foundation.sdk.storage.BaseStorage;
import com.garmetro.didi.global.merchant.business.order.storage.OrderStorage.OrderStorageModel;

import java.util.ArrayList;
import java.util.List;

import util.CollectionUtils;

@Deprecated
public class OrderStorage extends BaseStorage<OrderStorageModel> {

    public OrderStorageModel orderStorageModel;

    /**
     * Above this size, trimRecords cuts a list down to KEEP_RECORD_COUNT entries.
     */
    public static final int MAX_RECORD_COUNT = 1000;
    public static final int KEEP_RECORD_COUNT = 100;

    public OrderStorage() {
        super("cache.order.record.v2", OrderStorageModel.class,false);
        // getData may give null here, and each method below checks for that.
        orderStorageModel = getData();
    }

    public void clearNewOrderIds() {
        if (orderStorageModel == null) {
            return;
        }

        // The save is skipped when there is nothing to clear, so a missing or empty list is left
        // as it is.
        if (CollectionUtils.isEmpty(OrderStorageModel.getNewOrderIdRecords(orderStorageModel))) {
            return;
        }

        setNewOrderIds(new ArrayList<String>());
    }

    public List<String> getNewOrderIds() {
        if (orderStorageModel == null || CollectionUtils.isEmpty(OrderStorageModel.getNewOrderIdRecords(orderStorageModel))) {
            return new ArrayList<>();
        }

        // The trim edits the stored list in place but does not call setData, so only the in-memory
        // copy shrinks until the next setter saves the model.
        return trimRecords(OrderStorageModel.getNewOrderIdRecords(orderStorageModel));
    }

    public List<String> getNoNeedPrintOrderIds() {
        if (orderStorageModel == null || CollectionUtils.isEmpty(OrderStorageModel.getNoNeedPrintOrderIdRecords(orderStorageModel))) {
            return new ArrayList<>();
        }

        return trimRecords(OrderStorageModel.getNoNeedPrintOrderIdRecords(orderStorageModel));
    }

    public void setNewOrderIds(List<String> list){
        if (orderStorageModel == null){
            orderStorageModel = new OrderStorageModel();
        }
        // The caller's own list is stored, so later edits to it change the model.
        OrderStorageModel.setNewOrderIdRecords(orderStorageModel, list);
        setData(orderStorageModel);
    }

    public void setNoNeedPrintOrderIds(List<String> list){
        if (orderStorageModel == null){
            orderStorageModel = new OrderStorageModel();
        }
        OrderStorageModel.setNoNeedPrintOrderIdRecords(orderStorageModel, list);
        setData(orderStorageModel);
    }

    /**
     * 超过 MAX_RECORD_COUNT 条时只保留最后 KEEP_RECORD_COUNT 条
     */
    public final List<String> trimRecords(List<String> records){
        try {
            if (records != null && records.size() > MAX_RECORD_COUNT) {
                // For example, with 1001 records the range 0 to 901 is cleared, which leaves the
                // last 100. With exactly 1000 records nothing is removed.
                records.subList(0, records.size() - KEEP_RECORD_COUNT).clear();
            }
        }catch (Exception e) {
            // A list that cannot be changed, such as an unmodifiable one, throws here and is
            // returned untrimmed.
            e.printStackTrace();
        }
        return records;
    }

    @SuppressLint({"MemberName", "DeclarationOrder"})
    public static class OrderStorageModel implements Parcelable{

        private List<String> newOrderIdRecords;
        private List<String> noNeedPrintOrderIdRecords;

        public OrderStorageModel() { }

        // The two lists are read in the order writeToParcel writes them. Swapping either side
        // would mix up the lists.
        public OrderStorageModel(Parcel in) {
            newOrderIdRecords = in.createStringArrayList();
            noNeedPrintOrderIdRecords = in.createStringArrayList();
        }

        public static final Creator<OrderStorageModel> CREATOR = new Creator<OrderStorageModel>() {
            @Override
            public OrderStorageModel createFromParcel(Parcel in) {
                return new OrderStorageModel(in);
            }

            @Override
            public OrderStorageModel[] newArray(int size) {
                return new OrderStorageModel[size];
            }
        };

        public static List getNewOrderIdRecords(OrderStorageModel model) {
            return model.newOrderIdRecords;
        }

        public static List getNoNeedPrintOrderIdRecords(OrderStorageModel model) {
            return model.noNeedPrintOrderIdRecords;
        }

        public static void setNewOrderIdRecords(OrderStorageModel model, List newOrderIdRecords) {
            model.newOrderIdRecords = newOrderIdRecords;
        }

        public static void setNoNeedPrintOrderIdRecords(OrderStorageModel model, List noNeedPrintOrderIdRecords) {
            model.noNeedPrintOrderIdRecords = noNeedPrintOrderIdRecords;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(newOrderIdRecords);
            dest.writeStringList(noNeedPrintOrderIdRecords);
        }
    }
}
