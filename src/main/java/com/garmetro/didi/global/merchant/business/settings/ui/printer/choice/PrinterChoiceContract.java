/*
 * Defines the view and presenter pair for the printer model picker page. The presenter builds Star
 * or Epson selection dialogs and hands them to the view through showDialog, then pushes the chosen
 * model name back with updateStarModel or updateEpsonModel. getCacheModel lets the view read the
 * stored model when it restores its rows.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.choice;

import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.list.DialogList;

/**
 * 选择打印机型号契约
 *
 */
public interface PrinterChoiceContract {

    abstract static class View extends MerchantPage<PrinterChoiceContract.Presenter> {

        /**
         * 更新选中的Star型号
         */
        public abstract void updateStarModel(String model);

        /**
         * 更新选中的Epson型号
         */
        public abstract void updateEpsonModel(String model);

        /**
         * 显示Selector
         */
        public abstract void showDialog(DialogList dialog);
    }

    /**
     * updateSelectedModel receives the state of the page's 'other brand' radio when the page's
     * confirm button is pressed. The implementation then decides whether to store a generic model
     * and close the page.
     */
    abstract static class Presenter extends HostPagePresenter<PrinterChoiceContract.View> {

        /**
         * 更新已选中打印机型号（isOther = true，则表示选中其他型号）
         */
        public abstract void updateSelectedModel(boolean isOther);

        /**
         * 显示Star型号选择弹窗
         */
        public abstract void buildStarModel();

        /**
         * 显示Epson型号选择弹窗
         */
        public abstract void buildEpsonModel();

        /**
         * 获取本地缓存的型号
         */
        public abstract PrinterModelEntity getCacheModel();

    }

}
