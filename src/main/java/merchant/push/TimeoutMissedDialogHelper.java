/*
 * Shows a one-button dialog in the scope it is given and reports the dialog to tracking under
 * order_timeout_offline: action 1 when it is shown and action 2 when it is confirmed. Callers
 * supply a Context to resolve the strings and the ScopeContext that hosts the dialog.
 */
package merchant.push;

import android.content.Context;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.R;
import com.didi.rfusion.widget.dialog.RFCommonDialog;
import com.didi.rfusion.widget.dialog.RFDialog;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

/**
 * 显示接单超时下线弹框
 */
public final class TimeoutMissedDialogHelper {

    public static final String TRACK_EVENT_KEY = "order_timeout_offline";
    public static final String DIALOG_TAG = "timeout_missed_dialog_tag";

    /**
     * 显示接单超时下线弹框
     *
     * @param context 上下文
     * @param scope 弹框显示的 ScopeContext
     */
    public static void showTimeoutMissedDialog(Context context, ScopeContext scope) {
        // Tracking runs before the dialog is built, so a failure while building still counts as
        // shown.
        MerchantTrackHelper.trackDialogAction(1, TRACK_EVENT_KEY);
        // The title and message come from one R class and the confirm label from
        // com.didi.global.merchant.R, so each string must exist in its own module.
        final RFCommonDialog dialog = new RFCommonDialog.Builder()
                .setTitle(context.getString(com.garmetro.didi.global.merchant.R.string.merchant_order_time_out_missed_dialog_title))
                .setMessage(context.getString(com.garmetro.didi.global.merchant.R.string.merchant_order_time_out_missed_dialog_message))
                .setCloseable(false)
                .setMainAction(context.getString(R.string.merchant_common_confirm), TimeoutMissedDialogHelper::onDialogConfirmed)
                .create();
        dialog.showIn(scope, DIALOG_TAG);
    }

    public static void onDialogConfirmed(RFDialog dialog) {
        MerchantTrackHelper.trackDialogAction(2, TRACK_EVENT_KEY);
    }
}
