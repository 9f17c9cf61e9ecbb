/*
 * Builds the popup's views from a StatusPopupBuilder and then switches among three areas: the
 * primary button bar, the secondary button bar, and a progress area with a title. bind must run
 * before the show methods, which use the views it creates; before then the header and footer
 * setters do nothing. Each show method hides the other two areas and shows its own.
 */
package ui.statuspopup;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.didi.app.nova.support.util.ViewUtils;

import popup.view.PopupBinder;
import popup.view.PopupViewFactory;

import rui.widget.popup.PopupView;

public class StatusPopupView implements PopupBinder<StatusPopupBuilder>, StatusDisplay {
    /**
     * Sentinel percentage that leaves the progress bar unchanged; showTitle uses it to update only
     * the title text.
     */
    public static final int NO_PROGRESS = Integer.MIN_VALUE;
    public TextView headerView;
    public TextView footerView;
    public LinearLayout primaryButtons;
    public LinearLayout secondaryButtons;
    public FrameLayout progressLayout;

    @Override
    public void showProgress(int percentage, String text) {
        if (percentage != NO_PROGRESS) {
            // Children are looked up by tag, so the factory's progress layout must contain views
            // tagged "progress" and "title"; if either is missing, a NullPointerException follows.
            ProgressBar progressView = (ProgressBar) progressLayout.findViewWithTag("progress");
            progressView.setProgress(percentage);
        }
        TextView titleView = (TextView) progressLayout.findViewWithTag("title");
        titleView.setText(text);

        ViewUtils.hide(primaryButtons);
        ViewUtils.hide(secondaryButtons);
        ViewUtils.show(progressLayout);
    }

    @Override
    public void setFooterText(String text) {
        if (footerView != null) {
            footerView.setText(text);
        }
    }

    @Override
    public void showPrimaryButtons() {
        ViewUtils.hide(progressLayout);
        ViewUtils.hide(secondaryButtons);
        ViewUtils.show(primaryButtons);
    }

    @Override
    public void showTitle(String text) {
        showProgress(NO_PROGRESS, text);
    }

    @Override
    public void showSecondaryButtons() {
        ViewUtils.hide(primaryButtons);
        ViewUtils.hide(progressLayout);
        ViewUtils.show(secondaryButtons);
    }

    @Override
    public void setHeaderText(String text) {
        if (headerView != null) {
            headerView.setText(text);
        }
    }

    @Override
    public void bind(PopupView rootView, StatusPopupBuilder modelBuilder) {
        Context context = rootView.getContext();
        headerView = PopupViewFactory.createBrandTitle(context, modelBuilder.headerText);
        rootView.addView(headerView);

        footerView = PopupViewFactory.createDescriptionText(context, modelBuilder.footerText);
        rootView.addView(footerView);

        primaryButtons = PopupViewFactory.createButtonBar(context);
        secondaryButtons = PopupViewFactory.createButtonBar(context);
        PopupViewFactory.addItems(context, primaryButtons, modelBuilder.getPrimaryButtons());
        PopupViewFactory.addItems(context, secondaryButtons, modelBuilder.getSecondaryButtons());

        progressLayout = PopupViewFactory.createProgressTitle(context, modelBuilder.iconRes);
        if (modelBuilder.clickListener != null) {
            progressLayout.setOnClickListener(modelBuilder.clickListener);
        }
        // Primary buttons start visible, and the progress area and secondary bar start hidden.
        showPrimaryButtons();

        // Views are added in this order: header, footer, progress area, secondary bar, and primary
        // bar last.
        rootView.addView(progressLayout);
        rootView.addView(secondaryButtons);
        rootView.addView(primaryButtons);
    }
}
