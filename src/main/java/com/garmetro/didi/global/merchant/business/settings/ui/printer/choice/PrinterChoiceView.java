/*
 * Shows the printer model page with a Star row, an Epson row and an 'other brand' radio, and
 * forwards taps to the presenter. On creation it sets titles and restores the stored model into
 * the matching row or the radio. Later the presenter pushes names back through updateStarModel or
 * updateEpsonModel, each of which fills one row and clears the other row and the radio. Dialogs
 * arrive through showDialog and are pushed as pages on the dialog controller.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.choice;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.list.DialogList;
import com.garmetro.didi.global.merchant.business.common.ui.widget.common.MerchantRadioView;
import com.garmetro.didi.global.merchant.business.operation.ui.delivery.widget.DeliveryLineView;

import app.printer.util.PrinterErrorMessages;

public class PrinterChoiceView extends PrinterChoiceContract.View {

    @BindView(R.id.merchant_tv_page_title)
    TextView mTvTitle;

    @BindView(R.id.merchant_custom_model_star)
    DeliveryLineView mRlModelStar;

    @BindView(R.id.merchant_custom_model_epson)
    DeliveryLineView mDlModelEpson;

    @BindView(R.id.merchant_custom_radio_other_brand)
    MerchantRadioView mOtherModel;

    /**
     * Called with the radio's current state, this stores the opposite value, shows the radio when
     * the passed value is false and hides it when true. Example: passing true sets the state to
     * false and hides the radio.
     */
    private void setOtherModelVisible(boolean visible) {
        mOtherModel.setState(!visible);
        if (!visible) {
            ViewUtils.show(mOtherModel);
        } else {
            ViewUtils.hide(mOtherModel);
        }
    }

    /**
     * 恢复本地缓存的选中型号
     */
    public final void showCachedModel() {
        PrinterModelEntity cache = getPresenter().getCacheModel();
        // Nothing is restored when no model is stored or its name is empty, so the rows stay
        // blank.
        if (cache == null || TextUtils.isEmpty(cache.getModelNameValue())) {
            return;
        }
        // 1：Star，2：Epson，其他：其他型号
        int modelType = PrinterErrorMessages.INSTANCE.getPrinterType(cache);
        if (modelType == 1) {
            mRlModelStar.setContent(cache.getModelNameValue());
        } else if (modelType == 2) {
            mDlModelEpson.setContent(cache.getModelNameValue());
        } else {
            // A stored model that maps to neither type turns the radio on instead of filling a
            // row.
            mOtherModel.setState(true);
        }
    }

    @OnClick({R.id.merchant_custom_model_star, R.id.merchant_custom_model_epson,
            R.id.merchant_cl_model_other, R.id.merchant_btn_confirm})
    public void click(android.view.View view) {
        switch (view.getId()) {
            case R.id.merchant_custom_model_star:
                //  Star型号
                getPresenter().buildStarModel();
                break;
            case R.id.merchant_custom_model_epson:
                //  Epson型号
                getPresenter().buildEpsonModel();
                break;
            case R.id.merchant_cl_model_other:
                // A tap on the 'other' row flips the radio through setOtherModelVisible, using the
                // radio's current boolean state.
                setOtherModelVisible((boolean) mOtherModel.getState().getValue());
                break;
            case R.id.merchant_btn_confirm:
                //  确认
                boolean isOther = mOtherModel.getState().getValue();
                getPresenter().updateSelectedModel(isOther);
                break;
            default:
                break;
        }
    }

    @Override
    public android.view.View inflateLayout(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // attachToRoot is false, so the layout root is returned without being added to parent.
        android.view.View root = inflater
                .inflate(R.layout.merchant_layout_printer_model_choice, parent, false);
        return root;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 操作栏标题
        mTvTitle.setText(getString(R.string.merchant_setting_printer_model_title));

        // star
        mRlModelStar.setTitle(getString(R.string.merchant_setting_printer_model_star));
        mRlModelStar.hideLine();

        // epson
        mDlModelEpson.setTitle(getString(R.string.merchant_setting_printer_model_epson));
        mDlModelEpson.hideLine();

        // 显示缓存数据
        showCachedModel();

    }

    @Override
    public void showDialog(DialogList dialog) {
        // 显示Dialog
        DialogPage page = new DialogPage();
        page.init(dialog);
        getDialogController().pushPage(page);
    }

    @Override
    public void updateEpsonModel(String model) {
        // An empty name is ignored, leaving both rows and the radio unchanged.
        if (!TextUtils.isEmpty(model)) {
            mOtherModel.setState(false);
            // Clearing the Star row and turning the radio off leaves the Epson row as the only
            // visible choice.
            mRlModelStar.setContent(null);
            mDlModelEpson.setContent(model);
        }
    }

    @Override
    public void updateStarModel(String model) {
        if (!TextUtils.isEmpty(model)) {
            mOtherModel.setState(false);
            mDlModelEpson.setContent(null);
            mRlModelStar.setContent(model);
        }
    }
}
