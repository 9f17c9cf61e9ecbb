/*
 * Reads the item's order number, name, image URL, price and count text from the scope bundle on
 * creation, then pushes the text to the view in one call and the image URL in another. Any key
 * missing from the bundle becomes an empty string, which the view treats as "hide this field".
 */
package com.garmetro.didi.global.merchant.business.qr.page.component;

import android.os.BaseBundle;

public class BarCodePhotoPresenterImpl extends Contract.BarCodePhotoPresenter {

    public String orderNum;
    public String countDesc;
    public String goodsName;
    public String priceDesc;
    public String headImageUrl;

    public final void readArguments() {
        final BaseBundle bundle = getScopeContext().getBundle();
        orderNum = bundle.getString("orderNum", "");
        goodsName = bundle.getString("name", "");
        headImageUrl = bundle.getString("headImg", "");
        priceDesc = bundle.getString("priceDesc", "");
        countDesc = bundle.getString("countDesc", "");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the view calls below, which would otherwise receive null fields.
        readArguments();
        getLogicView().setOrderInfo(goodsName, orderNum, priceDesc, countDesc);
        getLogicView().setImageView(headImageUrl);
    }
}
