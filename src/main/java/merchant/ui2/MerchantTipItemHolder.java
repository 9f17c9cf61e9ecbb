package merchant.ui2;

import android.view.View;
import android.widget.TextView;

import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder;
import com.garmetro.didi.global.merchant.R;

/**
 * Views of a select row that also shows a tip under its text.
 */
public class MerchantTipItemHolder<T> extends ItemViewHolder<T> {

    public final View rootLayout;

    public final TextView contentView;

    public final View checkedIcon;

    public final TextView tipView;

    public MerchantTipItemHolder(View itemView) {
        super(itemView);
        rootLayout = itemView.findViewById(R.id.merchant_cl_root);
        contentView = itemView.findViewById(com.didi.global.merchant.R.id.merchant_tv_content);
        checkedIcon = itemView.findViewById(R.id.merchant_custom_rfiv_selected);
        tipView = itemView.findViewById(R.id.merchant_tv_tip);
    }
}
