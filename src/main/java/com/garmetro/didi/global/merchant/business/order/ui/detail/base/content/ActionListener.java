/*
 * Callback that list items use to report a user action by integer type code.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content;

public interface ActionListener {

    void onAction(int actionType);
}
