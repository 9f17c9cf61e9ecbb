/*
 * Abstract dialog that inflates rf_dialog with a banner, a title, subclass-supplied content, up to
 * three action buttons and a close button. Until the view exists (viewCreated false), the setters
 * only write into params. makeView calls initViews, which binds the views, adds the content view,
 * sets viewCreated and then runs applyParams. applyParams replays params through those same
 * setters, which now update views directly. Actions live in actionModels keyed by ACTION_*, and
 * the whole button row is rebuilt on every setAction. Button clicks and the close button end in
 * close(), and onDismissed hands the listener any bundle stored by dismissWithBundle.
 */
package com.didi.rfusion.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.dialog.Dialog;
import com.didi.app.nova.skeleton.dialog.TransformAnimation;
import com.didi.rfusion.R;
import com.didi.rfusion.utils.Preconditions;
import com.didi.rfusion.utils.ResourceUtils;
import com.didi.rfusion.widget.RFIconView;
import com.didi.rfusion.widget.RFTextView;
import com.didi.rfusion.widget.layout.RFSuperFrameLayout;

import keyboard.KeyBoardUtils;

public abstract class RFDialog extends Dialog {
    public static final String TAG = "RFDialog";

    /**
     * 最多3个按钮
     */
    public static final int MAX_ACTIONS = 3;
    /**
     * These values are keys into actionModels and the indices 0..MAX_ACTIONS-1 scanned by
     * refreshActions. A key outside that range would never be drawn.
     */
    public static final int ACTION_POSITIVE = 0;
    public static final int ACTION_NEGATIVE = 1;
    public static final int ACTION_NEUTRAL = 2;

    public ViewGroup rootView;
    public RFSuperFrameLayout frameLayout;
    public ImageView bannerView;
    public TextView titleView;
    /**
     * 内容区域 content
     */
    public ViewGroup contentContainer;
    public View contentView;
    /**
     * 操作按钮区域 actions
     */
    public LinearLayout actionsContainer;
    public RFIconView closeButton;

    /**
     * Entries are only put, never removed, so a button stays in the row until its slot is
     * overwritten. The map also survives view re-creation.
     */
    public SparseArray<ActionModel> actionModels;

    /**
     * Null while no dismiss listener is set. Otherwise it pairs the listener with the bundle given
     * to dismissWithBundle.
     */
    public DismissListenerWrapper dismissWrapper;
    /**
     * 视图是否已经创建
     */
    public boolean viewCreated;
    /**
     * Read by RFDialogFrameLayout to count cancelable dialogs and choose the backdrop colour. It
     * is independent of params.touchCancelable.
     */
    public boolean cancelable = true;
    /** 参数 */
    public DialogParams params;

    public RFDialog() {
        this.actionModels = new SparseArray<>(MAX_ACTIONS);
        this.params = new DialogParams();
    }

    public RFDialog(DialogParams params) {
        this.actionModels = new SparseArray<>(MAX_ACTIONS);
        // Kept by reference, so later changes to the caller's object are seen here, for example
        // dismissOnAction at click time. It must not be null by makeView time.
        this.params = params;
    }

    public abstract View createContentView(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup container);

    /**
     * Inflates rf_dialog, binds views and replays params. setTouchCancelable(false) runs before
     * applyParams calls it again with params.isTouchCancelable(). onViewCreated runs last, after params
     * are applied.
     */
    @NonNull
    @Override
    public final View makeView(@NonNull LayoutInflater inflater, @NonNull ViewGroup group) {
        setTouchCancelable(false);
        // 加载布局
        rootView = (ViewGroup) inflater.inflate(R.layout.rf_dialog, group, false);
        // 绑定视图
        initViews();
        onViewCreated();
        return rootView;
    }

    /**
     * 视图创建完毕后回调
     */
    public void onViewCreated() {
        // do nothing
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        // 找到所有要操作的视图
        frameLayout = findView(R.id.rf_sfl_frame);
        bannerView = findView(R.id.rf_iv_banner);
        titleView = findView(R.id.rf_tv_title);
        contentContainer = findView(R.id.rf_fl_content_container);
        actionsContainer = findView(R.id.rf_ll_actions);
        closeButton = findView(R.id.rf_icon_close);

        // 创建内容区域视图
        View contentView = createContentView(LayoutInflater.from(getContext()), contentContainer);
        // createContentView must return a view that has no parent yet (for example, inflated with
        // attachToRoot false), because addView throws IllegalStateException for a child that is
        // already attached.
        contentContainer.addView(contentView);
        this.contentView = contentView;

        // Set before applyParams so that the replayed setters take their view branch instead of
        // writing back into params.
        viewCreated = true;

        applyParams();
    }

    private void applyParams() {
        // Called even for a null title, so that an empty title hides titleView.
        setTitle(params.getTitle());
        // banner
        if (params.getIconResource() > 0) {
            setBannerResource(params.getIconResource());
        }
        if (!TextUtils.isEmpty(params.getMessage())) {
            setBannerUrl(params.getMessage());
        }
        if (params.getPositiveAction() != null) {
            setAction(ACTION_POSITIVE, params.getPositiveAction());
        }
        if (params.getNegativeAction() != null) {
            setAction(ACTION_NEGATIVE, params.getNegativeAction());
        }
        if (params.getNeutralAction() != null) {
            setAction(ACTION_NEUTRAL, params.getNeutralAction());
        }
        // Replays the listener. A null listener leaves dismissWrapper null, so onDismissed does
        // nothing.
        setOnDismissListener(params.getDismissListener());
        setTouchCancelable(params.isTouchCancelable());

        // A null close model leaves the close button as the layout defines it.
        setupCloseButton(params.getCloseModel());
    }

    /**
     * 返回过场动画
     *
     * @return 固定返回null
     */
    @Nullable
    @Override
    public TransformAnimation getShowAnimation() {
        return null;
    }

    /**
     * 返回过场动画
     *
     * @return 固定返回null
     */
    @Nullable
    @Override
    public TransformAnimation getDismissAnimation() {
        return null;
    }

    /**
     * 重置视图创建状态
     */
    @Override
    public void onViewRemoved() {
        // After this, the setters write to params again. Values set on the views while the dialog
        // was shown (title, banner, listener, actions set directly) were not written into params,
        // so a re-inflated view replays the older params. actionModels is kept, though.
        viewCreated = false;
    }

    @Override
    public void onDismissed() {
        // The bundle is null unless dismissWithBundle stored one.
        if (dismissWrapper != null) {
            dismissWrapper.listener.onDismiss(this, dismissWrapper.bundle);
        }
    }

    @Override
    public void onDismissStart() {
        // Hides the soft keyboard as soon as dismissal begins, so it does not stay on screen over
        // the closing dialog.
        KeyBoardUtils.hideKeyBoard();
    }

    /**
     * 带返回数据的关闭
     *
     * @param bundle 返回数据
     */
    public void dismissWithBundle(Bundle bundle) {
        // The bundle is attached to the wrapper for onDismissed to pass on. With no dismiss
        // listener there is no wrapper, and the bundle is dropped.
        close();
        if (dismissWrapper != null) {
            dismissWrapper.bundle = bundle;
        }
    }

    /**
     * 根据 id 绑定视图
     *
     * @param id id
     * @param <T> 视图类型
     * @return 指定类型的视图
     */
    @Nullable
    public <T> T findView(@IdRes int id) {
        // Unchecked cast: a wrong T fails with ClassCastException where the result is used. Needs
        // rootView, so it is valid only after makeView has inflated the layout.
        return (T) rootView.findViewById(id);
    }

    public View getContentView() {
        return contentView;
    }

    public Context getContext() {
        // Depends on rootView, so this is valid only after makeView. The same holds for every
        // view-branch method that uses it.
        return rootView.getContext();
    }

    /**
     * 获取标题
     *
     * @return 标题, 当还未创建完成时, 返回初始设置的标题
     */
    public String getTitle() {
        // Once the view exists, the text comes from titleView, so a title that was hidden with
        // null or "" comes back as "", because TextView stores null text as empty.
        if (!viewCreated) {
            return params.getTitle();
        }
        return titleView.getText().toString();
    }

    /**
     * 判断视图是否已经创建完毕
     *
     * @return true 创建完毕, false 未创建
     */
    public boolean isViewCreated() {
        return viewCreated;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * 设置弹框图标
     *
     * @param resId 图标资源 id
     */
    public void setBannerResource(@DrawableRes int resId) {
        // Before creation, this goes through params.setIconResource, which also clears any stored
        // URL. After creation, only the view changes and params keeps its old values.
        if (!viewCreated) {
            params.setIconResource(resId);
            return;
        }
        bannerView.setImageResource(resId);
        bannerView.setVisibility(View.VISIBLE);
        updateBannerHeight();
    }

    /**
     * 设置弹框图标
     * 使用url远程加载方式
     *
     * @param url 远程图标url
     */
    public void setBannerUrl(String url) {
        if (!viewCreated) {
            params.setMessage(url);
            return;
        }
        bannerView.setVisibility(View.VISIBLE);
        // Glide shows rf_img_banner_default while the URL loads, and keeps showing it if the load
        // fails.
        Glide.with(getContext())
                .load(url)
                .placeholder(R.drawable.rf_img_banner_default)
                .into(bannerView);
        updateBannerHeight();
    }

    /**
     * 设置标题
     *
     * @param title 新标题
     */
    public void setTitle(String title) {
        if (!viewCreated) {
            params.setTitle(title);
            return;
        }
        // Null or empty text sets the title to GONE, so it takes no space in the layout.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
            titleView.setText(null);
        }
    }

    /**
     * 设置是否可关闭 Dialog
     *
     * @param cancelable 是否可关闭
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * 设置肯定按钮事件监听
     *
     * @param text 显示文本
     * @param listener 监听
     */
    public void setPositiveAction(CharSequence text, RFDialogInterface.OnClickListener listener) {
        // After creation, the model goes only into actionModels, not into params.positiveAction.
        if (!viewCreated) {
            params.setPositiveAction(new ActionModel(text, listener));
            return;
        }
        setAction(ACTION_POSITIVE, new ActionModel(text, listener));
    }

    /**
     * 设置弹框关闭事件监听器
     *
     * @param listener 监听器
     */
    public void setOnDismissListener(RFDialogInterface.OnDismissListener listener) {
        if (!viewCreated) {
            params.setDismissListener(listener);
            return;
        }
        // A null listener removes the wrapper, so onDismissed() then calls nothing.
        if (listener == null) {
            dismissWrapper = null;
            return;
        }

        // A fresh wrapper each time, so any bundle stored on the previous wrapper is discarded.
        dismissWrapper = new DismissListenerWrapper();
        dismissWrapper.listener = listener;
    }

    /**
     * 设置否定按钮点击事件监听
     *
     * @param text 显示文本
     * @param listener 按钮点击事件监听
     */
    public void setNegativeAction(CharSequence text, RFDialogInterface.OnClickListener listener) {
        if (!viewCreated) {
            params.setNegativeAction(new ActionModel(text, listener));
            return;
        }
        setAction(ACTION_NEGATIVE, new ActionModel(text, listener));
    }

    /**
     * 设置中性按钮点击事件监听
     *
     * @param text 显示文本
     * @param listener 按钮点击事件监听
     */
    public void setNeutralAction(CharSequence text, RFDialogInterface.OnClickListener listener) {
        if (!viewCreated) {
            params.setNeutralAction(new ActionModel(text, listener));
            return;
        }
        setAction(ACTION_NEUTRAL, new ActionModel(text, listener));
    }

    /**
     * applyParams replays params only inside initViews. After that, the new object is still read
     * for dismissOnAction on clicks and for style on action refreshes.
     */
    public void setParams(DialogParams params) {
        this.params = params;
    }

    public void showIn(ScopeContext context, String tag) {
        if (context != null) {
            // With a null context, nothing is shown and no error is raised.
            context.getPageNavigator().showDialog(this, tag);
        }
    }

    /**
     * 设置action按钮模型
     *
     * @param actionType 按钮类型, 取值在 RFDialog.ACTION_XXX 以内
     * @param model 按钮模型
     */
    public final void setAction(int actionType, ActionModel model) {
        // put replaces any model already held for this type. It needs actionsContainer, so it is
        // callable only after initViews.
        actionModels.put(actionType, model);
        refreshActions();
    }

    /**
     * 刷新按钮显示
     */
    public final void refreshActions() {
        // 移除所有的按钮
        actionsContainer.removeAllViews();
        // 根据按钮数量切换布局样式
        boolean verticalLayout = isVerticalLayout(actionModels.size());
        // The orientation is chosen from the total model count before the loop. In vertical mode,
        // buttons are appended top to bottom in key order. In horizontal mode, each button is
        // inserted at index 0, so the order reverses. With positive and negative set, the row
        // reads negative, divider, positive.
        actionsContainer.setOrientation(verticalLayout ? LinearLayout.VERTICAL :
                                                         LinearLayout.HORIZONTAL);
        int drawnCount = 0;
        for (int i = 0; i < MAX_ACTIONS; i++) {
            ActionModel model = actionModels.get(i);
            if (model == null) {
                continue;
            }

            // 创建按钮
            View actionTextView = createActionView(verticalLayout, i == ACTION_POSITIVE, model);
            if (verticalLayout) {
                actionsContainer.addView(actionTextView);
            } else {
                // 水平布局时插入到最前面
                actionsContainer.addView(actionTextView, 0);
            }

            // 分隔线
            if (++drawnCount < actionModels.size()) {
                if (verticalLayout) {
                    actionsContainer.addView(createDividerView(verticalLayout));
                } else {
                    actionsContainer.addView(createDividerView(verticalLayout), 0);
                }
            }
        }
    }

    /**
     * 创建按钮视图
     *
     * @param isPositive 是否是肯定按钮
     */
    public final View createActionView(boolean isVertical, boolean isPositive, ActionModel model) {
        // Inflated with actionsContainer only to resolve layout params. The caller attaches it.
        RFTextView textView = (RFTextView) LayoutInflater.from(getContext())
                .inflate(R.layout.rf_layout_dialog_action, actionsContainer, false);
        // 设置布局属性
        int buttonHeight = (int) ResourceUtils.getDimension(R.dimen.rf_dialog_action_height);
        // 两按钮均分剩余空间
        LinearLayout.LayoutParams layoutParams = !isVertical ?
                new LinearLayout.LayoutParams(0, buttonHeight) :
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
        // Horizontally, a width of 0 with weight 1 makes the buttons share the row equally.
        if (!isVertical) {
            layoutParams.weight = 1;
        }
        textView.setLayoutParams(layoutParams);
        // 设置样式
        textView.setTypeface(isPositive ? 1 : 3);
        // Only the positive key gets the brand colour. The negative and neutral buttons share the
        // grey one.
        textView.setTextColor(ResourceUtils.getColor(isPositive ? R.color.rf_color_v2_brand1_1_a100 :
                R.color.rf_color_v2_grey1_3_a60));
        // 设置文本
        textView.setText(model.text);
        // 设置回调
        textView.setOnClickListener(v -> onActionClicked(model, v));
        return textView;
    }

    /**
     * 动作按钮点击事件分发
     *
     * @param model 数据模型
     * @param v 视图
     */
    public final void onActionClicked(ActionModel model, View v) {
        // 执行回调
        if (model.listener != null) {
            // The listener runs first and receives this dialog. It may change
            // params.dismissOnAction before the check below reads it.
            model.listener.onClick(this);
        }
        // 点击关闭对话框
        if (params.isDismissOnAction()) {
            close();
        }
    }

    /**
     * 设置关闭按钮
     *
     */
    public final void setupCloseButton(CloseModel model) {
        // A null model leaves the close button's visibility and click handler untouched.
        if (model == null) {
            return;
        }
        closeButton.setVisibility(model.isCloseable ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(v -> onCloseClicked(model, v));
    }

    public final void onCloseClicked(CloseModel model, View v) {
        // Unlike action buttons, close() runs before the close listener.
        close();
        // The listener is called only after close() has been requested.
        if (model.listener != null) {
            model.listener.onClick(this);
        }
    }

    /**
     * 创建分割线
     *
     * @param isVertical 是否水平分割线
     */
    public final View createDividerView(boolean isVertical) {
        View dividerView = new View(getContext());
        int width = (int) ResourceUtils.getDimension(getContext(), R.dimen.rf_dimen_1);
        int height = (int) ResourceUtils.getDimension(getContext(), R.dimen.rf_dialog_action_height);
        // The local params shadows the field. A vertical layout gets a full-width line rf_dimen_1
        // tall. A horizontal layout gets a bar rf_dimen_1 wide and one button height tall.
        LinearLayout.LayoutParams params = isVertical ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , width) : new LinearLayout.LayoutParams(width, height);
        dividerView.setLayoutParams(params);
        dividerView.setBackgroundColor(ResourceUtils.getColor(getContext(), R.color.rf_color_v2_grey1_7_a8));
        return dividerView;
    }

    public final void updateBannerHeight() {
        // A no-op until the view exists. It applies a fixed max height that does not depend on the
        // banner image.
        if (!viewCreated) {
            return;
        }
        // 调整最大高度
        frameLayout.setMaxHeight((int) ResourceUtils.getDimension(getContext(), R.dimen.rf_dialog_max_height));
    }

    /**
     * 判断弹框布局是否要垂直布局
     *
     * @param actionCount 操作按钮数量
     * @return true 垂直, false 水平
     */
    public final boolean isVerticalLayout(int actionCount) {
        // 样式 1 固定垂直, 样式 2 固定水平
        if (params.getStyle() == 1) {
            return true;
        }

        if (params.getStyle() == 2) {
            return false;
        }
        // With any other style, only three or more actions give a vertical column, and only while
        // Preconditions.isEnabled() is false. For example, two actions always lay out in a row.
        return actionCount >= MAX_ACTIONS && !Preconditions.isEnabled();
    }

    /**
     * The fields are package-private. The public constructor requires a DialogAccessTag and
     * ignores it, while RFDialog itself uses the private no-argument constructor.
     */
    public static class DismissListenerWrapper {
        /** 弹框关闭监听器 */
        RFDialogInterface.OnDismissListener listener;
        /** 关闭参数 */
        Bundle bundle;

        public DismissListenerWrapper(DialogAccessTag tag) {
            this();
        }

        private DismissListenerWrapper() {
        }
    }

    public static class ActionModel implements Cloneable {
        /** 按钮显示文本 */
        public CharSequence text;
        /** 点击事件监听 */
        public RFDialogInterface.OnClickListener listener;
        /**
         * text is shown on the button. A null listener means a click only closes the dialog, and
         * only when dismissOnAction is set.
         */
        public ActionModel(CharSequence text, RFDialogInterface.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }

    /**
     * 关闭按钮模型
     */
    public static class CloseModel implements Cloneable {
        /**
         * isCloseable decides the close button's visibility in setupCloseButton. The listener runs
         * after close() in onCloseClicked.
         */
        public boolean isCloseable;
        public RFDialogInterface.OnClickListener listener;

        public CloseModel(boolean isCloseable, RFDialogInterface.OnClickListener listener) {
            this.isCloseable = isCloseable;
            this.listener = listener;
        }
    }
}
