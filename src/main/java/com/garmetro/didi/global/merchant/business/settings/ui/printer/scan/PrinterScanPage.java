/*
 * Builds the Bluetooth printer scan screen in one of two shapes, a full page with a title header
 * or a fixed-size centered dialog, and hosts the scan component inside whichever is chosen.
 * ChannelSwitch.selectByAppFlag picks the branch both when building the layout and when sizing it
 * in onCreate. The shared contentContainer ties the steps together: inflateLayout creates it, the
 * chosen builder adds it under the title, onCreate gives it layout params, and setupComponents
 * hands it to PrinterSettingScanComponent. inflateLayout must therefore run before onCreate and
 * setupComponents.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.scan;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.global.merchant.foundation.ability.tooth.util.BluetoothUtils;
import com.didi.global.merchant.foundation.skeleton.page.BasePage;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.scan.component.PrinterSettingScanComponent;

import dialog.DialogViews;

public class PrinterScanPage extends BasePage {

    /**
     * Set in inflateLayout before either builder runs, because both builders read it for the title
     * text.
     */
    public String mPageTitle;
    /**
     * Root that the scan component draws into. It is created fresh on each inflateLayout call and
     * added as the last child of the chosen layout.
     */
    public FrameLayout contentContainer;

    @NonNull
    @Override
    public View inflateLayout(@NonNull final LayoutInflater layoutInflater, @NonNull final ViewGroup viewGroup) {
        mPageTitle = getString(R.string.merchant_bluetooth_printer);
        contentContainer = new FrameLayout(getBaseContext());
        contentContainer.setBackgroundColor(getResources().getColor(R.color.merchant_menu_bg));

        // First callback builds the dialog layout, second one the full page layout
        return ChannelSwitch.selectByAppFlag(null,
                o -> createDialogContent(layoutInflater, viewGroup, o),
                o -> createPageView(layoutInflater, viewGroup, o));
    }

    public final View createPageView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Object o) {
        View view = createTitleView(layoutInflater, viewGroup);
        view.setBackgroundColor(getResources().getColor(R.color.merchant_bg));
        return view;
    }

    public final View createDialogContent(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Object o) {
        return createDialogView(layoutInflater, viewGroup);
    }

    @Override
    public void onCreate(@NonNull final View view) {
        super.onCreate(view);

        // LinearLayout params are used because contentContainer's parent is a LinearLayout in both
        // shapes. In the page shape it is the vertical container from createTitleView, and in the
        // dialog shape it is merchant_ll_content.
        final LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The callbacks follow the same order as in inflateLayout. The first one looks up
        // merchant_ll_content, which only the dialog layout from createDialogView provides.
        ChannelSwitch.selectByAppFlag(null,
                o -> applyFullSizeLayout(view, o),
                o -> applyTopMargin(contentLayoutParams, o));
        // This gravity applies as the child's placement inside its LinearLayout parent. It is set
        // after the branch so that it sits alongside any top margin added there.
        contentLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        contentContainer.setLayoutParams(contentLayoutParams);
    }

    /**
     * Stretches the dialog's content column to fill the dialog root. It returns null only because
     * the selector callback must return an Object.
     */
    public static Object applyFullSizeLayout(final View view, final Object o) {
        FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        view.findViewById(R.id.merchant_ll_content).setLayoutParams(rootLayoutParams);

        return null;
    }

    public final Object applyTopMargin(LinearLayout.LayoutParams contentLayoutParams, Object o) {
        // getDimension returns pixels as a float, and the cast truncates them. Only the top margin
        // is set, which pushes the content below the page title.
        contentLayoutParams.setMargins(0,
                (int) getResources().getDimension(com.didi.global.merchant.R.dimen.merchant_space_item_same_v), 0, 0);

        return null;
    }

    @Override
    public void setupComponents(View view) {
        // Uses the contentContainer created in inflateLayout, so this must not run before
        // inflateLayout.
        addComponent(new PrinterSettingScanComponent(contentContainer));
    }

    public final View createTitleView(final LayoutInflater inflater, final ViewGroup parent) {
        final LinearLayout container = new LinearLayout(getBaseContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(lp);
        container.setOrientation(LinearLayout.VERTICAL);
        View commonTitleContainer = inflater.inflate(R.layout.merchant_layout_common_page_title_v2, container, false);
        ((TextView) commonTitleContainer.findViewById(R.id.merchant_tv_page_title)).setText(mPageTitle);
        ((TextView) commonTitleContainer.findViewById(R.id.merchant_tv_page_sub_title)).setText(
                getString(R.string.FoodB_0722_EUki_nTGm, String.valueOf(BluetoothUtils.getMultiCount())));
        ViewGroup subContainer = commonTitleContainer.findViewById(R.id.merchant_sub_container);
        // The count subtitle row is shown only when multiple printers are allowed. The summary row
        // below it is always shown.
        if (BluetoothUtils.isMultiAllowed()) {
            subContainer.setVisibility(View.VISIBLE);
        } else {
            subContainer.setVisibility(View.GONE);
        }
        ((TextView) commonTitleContainer.findViewById(R.id.merchant_tv_page_sub_sub_title)).setText(
                getString(R.string.merchant_setting_printer_summary));
        ViewGroup subSubContainer = commonTitleContainer.findViewById(R.id.merchant_sub_sub_container);
        subSubContainer.setVisibility(View.VISIBLE);
        // The title goes in first and the content second, so in this vertical layout the scan list
        // sits under the header.
        container.addView(commonTitleContainer);
        container.addView(contentContainer);

        return container;
    }

    public final View createDialogView(final LayoutInflater inflater, final ViewGroup parent) {
        // The layout is inflated without attaching to parent, so explicit layout params are set on
        // root just below.
        final View root = inflater.inflate(R.layout.merchant_dialog_base, parent, false);
        // The dialog gets a fixed size taken from two dimension resources and is centered in its
        // parent.
        FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams((int) getResources().getDimension(
                com.didi.global.merchant.R.dimen.merchant_540px), (int) getResources().getDimension(
                com.didi.global.merchant.R.dimen.merchant_600px));
        rootLayoutParams.gravity = Gravity.CENTER;
        root.setLayoutParams(rootLayoutParams);

        final LinearLayout container = root.findViewById(R.id.merchant_ll_content);
        container.addView(DialogViews.createTitleOnly(getBaseContext(), container, mPageTitle, true));
        container.addView(contentContainer);
        // The close button is looked up inside the content container, which holds the title row
        // created above.
        container.findViewById(R.id.merchant_custom_close).setOnClickListener(v -> PrinterScanPage.this.dismissDialog(v));

        return root;
    }

    public final void dismissDialog(View v) {
        // The clicked view is ignored. Closing always goes through the page's dialog controller.
        getDialogController().close();
    }
}
