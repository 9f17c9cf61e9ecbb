/*
 * Large dialog page that hosts the order history export flow. show creates the page, pushes it
 * onto the given DialogController and records a click event. The layout is inflated into the
 * content parent, and setComponent attaches an OrderHistoryExportComponent, which supplies the
 * view and presenter.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.export;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.global.merchant.foundation.skeleton.dialog.BaseBiClientLargeDialogPage;
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

public class OrderHistoryExportDialog extends BaseBiClientLargeDialogPage {

    public static void show(DialogController controller) {
        OrderHistoryExportDialog dialog = new OrderHistoryExportDialog();
        controller.pushPage(dialog);
        MerchantTrackHelper.trackHistoryOrderExportClick();
    }

    @Override
    public String getTitleStr() {
        return getBaseContext().getString(R.string.merchant_order_history_export_title);
    }

    @Override
    public View inflateContent(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null parent and no attachToRoot argument, inflate attaches the layout to
        // parent and returns parent.
        return inflater.inflate(R.layout.merchant_dialog_order_history_export, parent);
    }

    @Override
    public void onCreate(@NonNull View rootView) {
        super.onCreate(rootView);
    }

    @Override
    public void setComponent(ViewGroup parent) {
        super.setComponent(parent);
        // The base setup runs first, then the export component is added on the same parent.
        addComponent(new OrderHistoryExportComponent(parent));
    }

}
