package merchant.ui2;

import android.view.View;
import android.widget.TextView;

import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder;
import com.garmetro.didi.global.merchant.R;

/**
 * Views of a select row: the row itself, its text and its check mark.
 */
public class MerchantItemHolder extends ItemViewHolder<MerchantItemModel> {

    public final View rootLayout;

    public final TextView contentView;

    public final View checkedIcon;

    public MerchantItemHolder(View itemView) {
        super(itemView);
        rootLayout = itemView.findViewById(R.id.merchant_cl_root);
        contentView = itemView.findViewById(com.didi.global.merchant.R.id.merchant_tv_content);
        checkedIcon = itemView.findViewById(R.id.merchant_custom_rfiv_selected);
    }
}
