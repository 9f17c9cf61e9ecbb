/*
 * Runs the business-hours check that comes before opening a shop, and shows the dialogs around it.
 * checkBizTime shows a loading indicator and asks MerchantRepo for a DialogConfig. When inBizTime
 * is 1, the Callback fires at once. Otherwise a confirm dialog built from the config's tips and
 * button texts fires it, but only when its main action is tapped. showNotInBizTimeDialog and
 * showContentDialog are separate notices that callers show after an open request; the content
 * dialog can route to a path. All members are static, and the only shared state is the logger and
 * the two dialog tags.
 */
package com.garmetro.didi.global.merchant.business.shop.services;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.go_design.widget.dialog.GODialog;
import com.didi.rfusion.widget.dialog.RFCommonDialog;
import com.didi.rfusion.widget.dialog.RFDialog;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import app.ui.attr.TextAttr2;

import logging.Logger2;

import shopcheck.DialogConfig;

/**
 * 处理开店时的营业时间检查逻辑
 */
public final class OpenShopBizTimeCheckService {

    private static Logger2 logger = Logger2.getLogger("OpenShopBizTimeCheckService");

    /**
     * Each dialog kind is passed to showIn under its own tag: one for the manual-open notice, one
     * for the business-time confirm dialog.
     */
    private static String manualOpenDialogTag = "manual_open_dialog_tag";
    private static String bizTimeCheckDialogTag = "biz_time_check_dialog_tag";

    /**
     * 开店回调
     */
    public interface Callback {

        /**
         * 后续的开店操作
         *
         * @param inBizTime 返回一个是否在营业时间的信息
         */
        void onOpenConfirm(int inBizTime);
    }

    /**
     * 手动开店弹窗确定
     */
    private static void onManualOpenDialogOk(RFDialog rfDialog) {
        // Tapping OK on the manual-open notice only writes a log line; it starts no further open
        // step.
        logger.info("ManualOpenDialog click OK ");
    }

    /**
     * 营业时间弹窗确认
     */
    private static void onBizDialogConfirm(Callback callback, DialogConfig entity, RFDialog rfDialog) {
        // This is reached only from the confirm dialog, which is shown when inBizTime was not 1.
        // The callback therefore gets that value, for example 0, not 1.
        callback.onOpenConfirm(entity.inBizTime);
    }

    /**
     * 展示手动开店提示弹窗
     */
    public static void showNotInBizTimeDialog(Context context, ScopeContext containerScopeBundle) {
        // The dialog is not closeable, so its single "known it" action is the only way to dismiss
        // it.
        RFCommonDialog dialog = new RFCommonDialog.Builder()
                .setTitle(context.getString(com.garmetro.didi.global.merchant.R.string.FoodB_notification_AzZB_reGT))
                .setMessage(context.getString(com.garmetro.didi.global.merchant.R.string.FoodB_notification_lUiO_ehsE))
                .setCloseable(false)
                .setMainAction(
                        context.getString(R.string.merchant_common_known_it),
                        (RFDialog rfDialog) -> {
                            onManualOpenDialogOk(rfDialog);
                        })
                .create();
        dialog.showIn(containerScopeBundle, manualOpenDialogTag);
    }

    private static void showBizTimeDialog(ScopeContext containerScopeBundle, Callback callback, DialogConfig dialogConfig) {
        showConfirmDialog(containerScopeBundle, callback, dialogConfig);
    }

    public interface OnJumpActionListener {
        void beforeJumpAction();
    }

    /**
     * 展示内容弹窗
     *
     * @param context        Context
     * @param content        弹窗内容
     * @param mainBtnContent 主按钮文案
     * @param subBtnContent  子按钮文案
     * @param jumpPath       跳转路由
     * @param listener       跳转前的回调(可空)
     */
    public static void showContentDialog(
            Context context,
            String content,
            String mainBtnContent,
            String subBtnContent,
            String jumpPath,
            OnJumpActionListener listener) {
        GODialog.Builder builder = new GODialog.Builder(context)
                .setContent(content);
        // The main button is added only when its text is non-empty. With blank text the dialog has
        // no main button and so offers no jump.
        if (!TextUtils.isEmpty(mainBtnContent)) {
            builder.setMainButton(new TextAttr2(mainBtnContent,
                    null,
                    (v) -> {
                        jumpToPath(jumpPath, listener, v);
                    }));
        }
        if (!TextUtils.isEmpty(subBtnContent)) {
            // The sub button has no click handler attached here.
            builder.setSubButton(new TextAttr2(subBtnContent, null, null));
        }
        GODialog dialog = builder.build();
        dialog.show();
    }

    /**
     * 跳转
     */
    private static void jumpToPath(String jumpPath, OnJumpActionListener listener, View v) {
        // With an empty path the click does nothing and the listener is not called. Otherwise the
        // listener runs before the route opens.
        if (!TextUtils.isEmpty(jumpPath)) {
            if (listener != null) {
                listener.beforeJumpAction();
            }
            Router2.getInstance().path(jumpPath).open();
        }
    }


    /**
     * 营业时间check
     */
    public static void checkBizTime(ScopeContext containerScopeBundle, Callback onConfirm) {
        MerchantLoading.showDefault();
        RepoFactory.getRepo(MerchantRepo.class).checkShopOpenTime(containerScopeBundle, new BaseRpcCallback<DialogConfig>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                // On failure the loading indicator is hidden but the callback is not invoked, so
                // the open flow stops here.
                super.onRpcFailure(exception);
                MerchantLoading.hide();
            }

            @Override
            public void onRpcSuccess(DialogConfig dialogConfig) {
                MerchantLoading.hide();
                // For example, inBizTime 1 calls onOpenConfirm(1) with no dialog. A value of 0
                // leads to the confirm dialog instead.
                if (dialogConfig.inBizTime == 1) {
                    logger.info("in biz time");
                    onConfirm.onOpenConfirm(dialogConfig.inBizTime);
                    return;
                }
                logger.info("not in biz time");
                showBizTimeDialog(containerScopeBundle, onConfirm, dialogConfig);
            }
        });
    }

    /**
     * 二次确认弹窗
     */
    private static void showConfirmDialog(ScopeContext containerScopeBundle, Callback callback, DialogConfig dialogConfig) {
        // The cancel action is given no handler, so cancelling leaves the callback uncalled and
        // the shop is not opened through this path.
        RFCommonDialog dialog = new RFCommonDialog.Builder()
                .setMessage(dialogConfig.tips)
                .setMainAction(dialogConfig.sureText, (RFDialog rfDialog) -> {
                    onBizDialogConfirm(callback, dialogConfig, rfDialog);
                })
                .setSubAction1(dialogConfig.cancelText, null)
                .create();
        dialog.showIn(containerScopeBundle, bizTimeCheckDialogTag);
    }
}
