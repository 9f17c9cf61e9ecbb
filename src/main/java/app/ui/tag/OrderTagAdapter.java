/*
 * Turns each order tag model into a new TextView for a flow layout, showing the model's title and
 * letting OrderTagUtils style the view by the model's level.
 */
package app.ui.tag;

import android.view.View;
import android.widget.TextView;

import com.didi.nova.assembly.ui.flowlayout.NovaFlowLayout;
import com.garmetro.didi.global.merchant.business.order.model.OrderTagModel2;
import com.garmetro.didi.global.merchant.business.order.util.OrderTagUtils;

import java.util.List;

public class OrderTagAdapter extends TagAdapter2<OrderTagModel2> {

    public OrderTagAdapter(List<OrderTagModel2> tagModels) {
        super(tagModels);
    }

    @Override
    public View getView(NovaFlowLayout flowLayout, int position, OrderTagModel2 model) {
        // A new view is built on every call, using the flow layout's context, and nothing is
        // recycled.
        TextView tagView = new TextView(flowLayout.getContext());
        tagView.setText(model.title);
        OrderTagUtils.applyTagStyle(tagView, model.level);

        return tagView;
    }
}
