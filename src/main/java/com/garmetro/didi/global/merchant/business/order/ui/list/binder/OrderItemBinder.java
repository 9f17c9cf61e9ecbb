package com.garmetro.didi.global.merchant.business.order.ui.list.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.didi.global.merchant.foundation.widget.listview.BaseBinder;
import com.didi.global.merchant.foundation.widget.listview.BaseHolder;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.model.OrderItemModel;
import com.garmetro.didi.global.merchant.business.order.widget.OrderStatusView2;

/**
 * An order row of the home lists: its number, tag, remark and status; a tap goes to the click listener.
 */
public class OrderItemBinder extends BaseBinder<OrderItemModel> {

    public OnItemClickListener itemClickListener;

    /**
     * Read when a holder binds, so it reaches holders made before it was set.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public Class<OrderItemModel> bindDataType() {
        return OrderItemModel.class;
    }

    @Override
    public BaseHolder<OrderItemModel> createItemHolder() {
        return new OrderItemHolder(this);
    }

    public static class OrderItemHolder extends BaseHolder<OrderItemModel> {
        private final OrderItemBinder binder;
        private TextView mTvOrderNumber;
        private TextView mTvTag;
        private TextView mTvRemark;
        private OrderStatusView2 mStatus;

        public OrderItemHolder(OrderItemBinder binder) {
            this.binder = binder;
        }

        @Override
        public int getLayoutId() {
            return R.layout.merchant_item_order_list;
        }

        @Override
        public void initView(View itemView) {
            mTvOrderNumber = findViewById(R.id.merchant_tv_order_number);
            mTvTag = findViewById(R.id.merchant_tv_tag);
            mTvRemark = findViewById(R.id.merchant_tv_order_remark);
            mStatus = findViewById(R.id.merchant_custom_status_list);
        }

        @Override
        public void setData(OrderItemModel order) {
            mTvOrderNumber.setText(order.orderName);
            mTvTag.setText(order.tagText);
            mTvTag.setVisibility(TextUtils.isEmpty(order.tagText) ? View.GONE : View.VISIBLE);
            mTvRemark.setText(order.remark);
            mTvRemark.setVisibility(TextUtils.isEmpty(order.remark) ? View.GONE : View.VISIBLE);
            boolean hasStatus = order.statusList != null && !order.statusList.isEmpty();
            mStatus.setVisibility(hasStatus ? View.VISIBLE : View.GONE);
            if (hasStatus) {
                mStatus.setData(order.statusList.get(0));
            }
            mItemView.setSelected(order.hasGift);
            mItemView.setOnClickListener(v -> {
                if (binder.itemClickListener != null) {
                    binder.itemClickListener.onItemClick(order);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(OrderItemModel order);
    }
}
