/*
 * Fills a vertical LinearLayout with a dialog page built from a DialogPageModel. The order is a
 * header made from the model's message and checked state, then a white scrolling body, then a
 * divider and a row of buttons. The divider and buttons are added only when the model has at least
 * one button. The body holds the custom view when one is set, otherwise the title text with
 * margins, and it stays empty when both are null.
 */
package app.dialog.page2;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;

import com.didi.app.nova.support.util.ViewUtils;

import dialog.DialogViews;

public class DialogPageRenderer extends app.dialog.page.DialogPageRenderer<DialogPageModel> {

    @Override
    public void create(DialogPage.DialogPageAbilities dialogPageAbilities, LinearLayout layout, DialogPageModel model) {
        Context context = layout.getContext();

        // The header is added first so it sits above the body in the vertical layout.
        layout.addView(createHeaderView(context, layout, model));

        NestedScrollView scrollView = new NestedScrollView(context);
        scrollView.setBackgroundColor(context.getResources().getColor(R.color.white));
        // fillViewport stretches short content to the visible height of the scroll view.
        scrollView.setFillViewport(true);

        // The custom view takes priority, so a non-null title is not shown in the body whenever a
        // custom view is set.
        if (model.getCustomView() != null) {
            scrollView.addView(model.getCustomView(), new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        } else if (model.getTitle() != null) {
            View content = createTitleView(context, model);
            scrollView.addView(content, new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        }
        // Weight 1 gives the body whatever height the header and button row leave over.
        layout.addView(scrollView, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1));

        if (!model.getButtons().isEmpty()) {
            View divider = DialogViews.createHorizontalDivider(context);
            layout.addView(divider);

            FrameLayout container = DialogViews.createContainerLayout(context);
            // This lookup needs createContainerLayout to supply a child tagged "container" to hold
            // the buttons.
            LinearLayout buttonsContainer = container.findViewWithTag("container");
            DialogViews.addButtons(context, buttonsContainer, model.getButtons());
            layout.addView(container);
        }

    }

    /**
     * Wraps the title TextView in a white FrameLayout so that margins read from dimension
     * resources pad the text inside the scroll body. The int casts drop any fractional pixel from
     * each margin.
     */
    public View createTitleView(Context context, DialogPageModel model) {
        TextView textView = DialogViews.createTextView(context);
        textView.setText(model.getTitle());

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);

        layoutParams.leftMargin = (int) ViewUtils.getDimension(context, R.dimen.merchant_pad_48_app_32_px);
        layoutParams.rightMargin = (int) ViewUtils.getDimension(context, R.dimen.merchant_pad_48_app_32_px);
        layoutParams.topMargin = (int) ViewUtils.getDimension(context, R.dimen.merchant_48px);
        layoutParams.bottomMargin = (int) ViewUtils.getDimension(context, R.dimen.merchant_48px);

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(context.getResources().getColor(R.color.white));

        frameLayout.addView(textView, layoutParams);
        return frameLayout;
    }

    /**
     * The header takes the model's message, not its title, along with the model's checked state.
     */
    public View createHeaderView(Context context, LinearLayout contentView, DialogPageModel model) {
        return DialogViews.createTitleOnly(context, contentView, model.getMessage(), model.isChecked());
    }

}
