/*
 * Declares the two MVP contracts: the scanner presenter takes decode results and unable-to-scan
 * requests, and its view can be told to recover or turn the torch on. The item panel view takes a
 * photo URL and four text fields, and its presenter adds nothing to the base class.
 */
package com.garmetro.didi.global.merchant.business.qr.page.component;

import com.didi.app.nova.skeleton.mvp.LogicPresenter;
import com.didi.app.nova.skeleton.mvp.LogicView;
import com.didi.zxing.barcodescanner.BarcodeResult;

public interface Contract {

    abstract class BarCodePresenter extends LogicPresenter<BarCodeView> {

        public abstract void onBarCodeResultGot(final BarcodeResult bc);

        public abstract void unableToScan();
    }

    abstract class BarCodeView extends LogicView<BarCodePresenter> {

        /**
         * BarCodeViewImpl implements this as a pause followed by a resume of capture.
         */
        public abstract void recover();

        public abstract void torchOn();

    }

    abstract class BarCodePhotoView extends LogicView<BarCodePhotoPresenter> {

        public abstract void setImageView(String photoUrl);

        public abstract void setOrderInfo(String goodsTitle, String orderId,String priceStr,
                                                 String goodsCount);

    }

    abstract class BarCodePhotoPresenter extends LogicPresenter<BarCodePhotoView> {

    }
}
