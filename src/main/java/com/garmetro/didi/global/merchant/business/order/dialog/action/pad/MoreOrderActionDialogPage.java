/*
 * Shows a large dialog page that lists order actions as buttons, one per OrderActionItem, and
 * reports which action was tapped. The constructor stores the items and the listener, and onCreate
 * builds the buttons into the bound container. Each tap passes the item's type back through
 * IActionClick.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.action.pad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.BaseLargeDialogPage;
import com.garmetro.didi.global.merchant.business.order.model.OrderActionItem;

import orderaction.OrderActionButton;

import java.util.List;

public class MoreOrderActionDialogPage extends BaseLargeDialogPage {
    @BindView(R.id.merchant_ll_container)
    LinearLayout mContainer;

    /**
     * Must be non-null when onCreate runs, because bindActions iterates it directly.
     */
    public List<OrderActionItem> actions;
    public IActionClick clickListener;

    public MoreOrderActionDialogPage(List<OrderActionItem> actions, IActionClick listener) {
        this.actions = actions;
        this.clickListener = listener;
    }

    @Override
    public String getTitleStr() {
        return getString(R.string.FoodB_Pickup_Management_JNVJ);
    }

    @Override
    public View inflateContent(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is true, so the layout is added to parent and parent itself is returned.
        return inflater.inflate(R.layout.merchant_dialog_order_more_action_pad, parent, true);
    }

    @Override
    public void onCreate(@NonNull View rootView) {
        super.onCreate(rootView);
        bindActions();
    }

    private void bindActions() {
        // Clearing first keeps buttons from being duplicated if binding runs again.
        mContainer.removeAllViews();
        for (OrderActionItem item: actions) {
            OrderActionButton button = new OrderActionButton(getBaseContext());
            button.setActionName(item.name);
            // The tag carries the action type, so one shared click handler can tell the buttons
            // apart.
            button.setTag(item.type);
            button.setOnClickListener(this::onClick);
            mContainer.addView(button);
        }
    }

    private void onClick(View v) {
        if (clickListener != null) {
            // Unboxes the Integer tag set in bindActions; a tap with no listener set is ignored.
            clickListener.onClick((int) v.getTag());
        }
    }

    public interface IActionClick {
        void onClick(int type);
    }
}
