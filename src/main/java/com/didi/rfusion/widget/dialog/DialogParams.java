/*
 * Holds the settings an RFDialog is built from: title, banner source, up to three action models,
 * close model, dismiss listener and behaviour flags. RFDialog writes into it while its view does
 * not yet exist, and replays it once in applyParams after inflating. The setters keep the banner
 * to one source: an icon resource id or the message string, which RFDialog loads as a banner URL.
 * setCloseModel keeps closeable in step with the model's isCloseable.
 */
package com.didi.rfusion.widget.dialog;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * 弹框的基础参数配置模型
 */
public class DialogParams {

    /** 标题 */
    public String title;
    /** 顶部图标url */
    public String message;
    /** 顶部图标资源id */
    @DrawableRes
    public int iconResource;
    /** 关闭模型, 决定是否显示关闭按钮 */
    public RFDialog.CloseModel closeModel;
    /** 积极的操作按钮 */
    public RFDialog.ActionModel positiveAction;
    /** 消极的操作按钮 */
    public RFDialog.ActionModel negativeAction;
    /** 中性的按钮 */
    public RFDialog.ActionModel neutralAction;
    /** 弹框关闭监听器 */
    public RFDialogInterface.OnDismissListener dismissListener;
    /** 是否可以取消 */
    public boolean touchCancelable;
    /** 点击按钮后是否关闭弹框, 默认关闭 */
    public boolean dismissOnAction = true;
    /** 是否显示关闭按钮 */
    public boolean closeable;
    /** 按钮样式类型 */
    public int style = 0;

    public DialogParams() {

    }

    /**
     * Copies all twelve fields by plain assignment, so action models, close model and listeners
     * end up shared between both objects. A later change to one of those models shows through
     * both. A null argument throws NullPointerException.
     */
    public void copyFrom(DialogParams params) {
        this.title = params.title;
        this.iconResource = params.iconResource;
        this.message = params.message;
        this.positiveAction = params.positiveAction;
        this.negativeAction = params.negativeAction;
        this.neutralAction = params.neutralAction;
        this.dismissListener = params.dismissListener;
        this.touchCancelable = params.touchCancelable;
        this.dismissOnAction = params.dismissOnAction;
        this.closeable = params.closeable;
        this.closeModel = params.closeModel;
        this.style = params.style;
    }

    public int getStyle() {
        return style;
    }

    public int getIconResource() {
        return iconResource;
    }

    public String getMessage() {
        return message;
    }

    public RFDialog.CloseModel getCloseModel() {
        return closeModel;
    }

    public RFDialog.ActionModel getPositiveAction() {
        return positiveAction;
    }

    public RFDialogInterface.OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public RFDialog.ActionModel getNegativeAction() {
        return negativeAction;
    }

    public RFDialog.ActionModel getNeutralAction() {
        return neutralAction;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDismissOnAction() {
        return dismissOnAction;
    }

    public boolean isTouchCancelable() {
        return touchCancelable;
    }

    public boolean isCloseable() {
        return closeable;
    }

    /**
     * Read by RFDialog.isVerticalLayout on each action refresh: 1 forces a vertical button column,
     * 2 a horizontal row, and any other value decides by action count.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * RFDialog reads this at click time, so a change made after the dialog is shown applies to the
     * next button click.
     */
    public void setDismissOnAction(boolean dismissOnAction) {
        this.dismissOnAction = dismissOnAction;
    }

    /**
     * Clearing message keeps only one banner source for applyParams. For example, setMessage(url)
     * then setIconResource(5) leaves message null and iconResource 5.
     */
    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
        this.message = null;
    }

    public void setMessage(String message) {
        this.message = message;
        // Zero fails applyParams' "> 0" test, so the icon branch is skipped and only the URL is
        // loaded.
        this.iconResource = 0;
    }

    /**
     * Applied by RFDialog.applyParams through the dialog's setTouchCancelable. It is separate from
     * RFDialog.cancelable.
     */
    public void setTouchCancelable(boolean touchCancelable) {
        this.touchCancelable = touchCancelable;
    }

    /**
     * closeModel must be non-null, because isCloseable is read before anything else. closeable is
     * copied so it always matches the stored model.
     */
    public void setCloseModel(@NonNull RFDialog.CloseModel closeModel) {
        this.closeable = closeModel.isCloseable;
        this.closeModel = closeModel;
    }

    /**
     * Builds a fresh model with a null listener, replacing any close model set before and dropping
     * its click listener.
     */
    public void setCloseable(boolean canClose) {
        // 显示关闭按钮
        setCloseModel(new RFDialog.CloseModel(canClose, null));
    }

    public void setPositiveAction(RFDialog.ActionModel action) {
        this.positiveAction = action;
    }

    public void setDismissListener(RFDialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setNegativeAction(RFDialog.ActionModel action) {
        this.negativeAction = action;
    }

    public void setNeutralAction(RFDialog.ActionModel action) {
        this.neutralAction = action;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
