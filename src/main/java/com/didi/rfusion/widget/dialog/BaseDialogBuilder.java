/*
 * Collects dialog settings through chained setters into one shared DialogParams and turns them
 * into a concrete model on build. Subclasses bind B to their own type, so each setter's unchecked
 * cast of this returns the subclass and chaining keeps its extra setters. Subclasses also supply
 * createModel, which build fills from params through copyFrom.
 */
package com.didi.rfusion.widget.dialog;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public abstract class BaseDialogBuilder<B extends BaseDialogBuilder, M extends DialogParams> {

    /**
     * RFDialog-数据模型
     */
    public final DialogParams params = new DialogParams();

    /**
     * 创建DialogModel
     */
    @NonNull
    public abstract M createModel();

    /**
     * 生成Model
     */
    @NonNull
    public M build() {
        // Every call asks the subclass for a new model and then fills it from the accumulated
        // params. The builder keeps its params, so a second build starts from every value set so
        // far.
        M model = createModel();
        model.copyFrom(params);
        return model;
    }

    /**
     * 设置dialog是否可被取消
     *
     * @param cancelable
     */
    public B setCancelable(boolean cancelable) {
        // The cancelable flag is stored as dismiss-on-action. The touch-outside flag is separate
        // and is set only by setCanceledOnTouchOutside.
        params.setDismissOnAction(cancelable);
        return (B) this;
    }

    /**
     * 设置icon资源图片id
     *
     * @param resourceId
     */
    @NonNull
    public B setIconRes(@DrawableRes int resourceId) {
        params.setIconResource(resourceId);
        return (B) this;
    }

    /**
     * 设置dialog的标题
     * @param message
     */
    @NonNull
    public B setTitle(String message) {
        params.setTitle(message);
        return (B) this;
    }


    /**
     * 设置点击dialog外部是否取消
     * @param cancel
     */
    @NonNull
    public B setCanceledOnTouchOutside(boolean cancel) {
        params.setTouchCancelable(cancel);
        return (B) this;
    }

    /**
     * 设置dialog是否占满全屏
     * @param fullScreen
     */
    @NonNull
    public B setFullScreen(boolean fullScreen) {
        // The full-screen flag is stored through setCloseable.
        params.setCloseable(fullScreen);
        return (B) this;
    }

    /**
     * 设置dialog右上角的close按钮
     * @param showable
     * @param listener
     */
    @NonNull
    public B setCloseButton(boolean showable, @NonNull RFDialogInterface.OnClickListener listener) {
        // The visibility flag and the listener are wrapped together in one CloseModel.
        params.setCloseModel(new RFDialog.CloseModel(showable, listener));
        return (B) this;
    }


    /**
     * 设置确定文案和确定点击回调
     */
    @NonNull
    public B addPositiveAction(String text, @NonNull RFDialogInterface.OnClickListener listener) {
        // The text and the listener travel together as one ActionModel. The negative and neutral
        // actions below are built the same way.
        params.setPositiveAction(new RFDialog.ActionModel(text, listener));
        return (B) this;
    }

    /**
     * 设置取消文案和取消点击回调
     */
    @NonNull
    public B addNegativeAction(String text, @NonNull RFDialogInterface.OnClickListener listener) {
        params.setNegativeAction(new RFDialog.ActionModel(text, listener));
        return (B) this;
    }

    /**
     * 设置搁置文案和搁置点击回调
     */
    @NonNull
    public B addNeutralAction(String text, @NonNull RFDialogInterface.OnClickListener listener) {
        params.setNeutralAction(new RFDialog.ActionModel(text, listener));
        return (B) this;
    }

    @NonNull
    public B setMessage(String title) {
        // The value passed here is stored as the message, while setTitle fills the title.
        params.setMessage(title);
        return (B) this;
    }
}
