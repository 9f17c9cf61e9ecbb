/*
 * Callback for the open-for-business confirm request sent from onRiderReportConfirmed. On failure
 * it runs the base handling and then logs the message through the shared logger. On success it
 * only logs.
 */
package com.garmetro.didi.global.merchant.business.home.dialog;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.model.NullData;

class ReachDialogHelper$2 extends BaseRpcCallback<NullData> {
    public ReachDialogHelper$2() {
    }

    @Override
    public void onRpcFailure(MRpcException exception) {
        super.onRpcFailure(exception);
        ReachDialogHelper.getLogger().error("openForBusinessConfirm error:" + exception.getMessage());
    }

    @Override
    public void onRpcSuccess(NullData data) {
        ReachDialogHelper.getLogger().info("openForBusinessConfirm succeed!");
    }
}
