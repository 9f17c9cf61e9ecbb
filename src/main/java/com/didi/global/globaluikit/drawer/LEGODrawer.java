/*
 * Builds a bottom drawer dialog entirely from a LEGODrawerModel. canShow looks up the views of the
 * fixed layout and applies the global LegoConfigHolder settings. It then binds the header, custom
 * views, selection row, link row, checkbox and a button group picked by how many actions the model
 * carries. Each bind method hides its block when the model lacks the fields it needs, so the model
 * alone decides what appears. Button loading swaps the main button for a looping Lottie animation
 * and disables its sibling buttons. When the model has an editAction, the drawer is marked hidden,
 * and display, loading and dismissal are forwarded to a LEGOBottomSheet created in onHidden.
 */
package com.didi.global.globaluikit.drawer;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.android.didi.theme.DidiThemeManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.didi.global.globaluikit.button.R;
import com.didi.global.globaluikit.config.LEGOUIConfig;
import com.didi.global.globaluikit.widget.RoundCornerRelativeLayout;
import app.util3.DensityUtils;
import ui.drawer.AntiShakeClickListener;
import ui.drawer.DrawerClickAction;
import ui.factory.LegoConfigHolder;

/**
 * LEGODrawer 底部弹出对话框布局
 *
 */
public final class LEGODrawer extends LEGOAbsDrawer {

    /**
     * 上部分自定义
     */
    public FrameLayout extendedUpView;

    /**
     * 副标题
     */
    public TextView subTitleView;

    /**
     * 底部自定义
     */
    public FrameLayout extendedBottomView;


    /**
     * 选择按钮include
     */
    public View selectedInclude;

    /**
     * 标题include
     */
    public View titleInclude;

    /**
     * checkbox include
     */
    public View checkboxInclude;
    /**
     * 标题大图
     */
    public ImageView upImage;
    /**
     * 默认:标题名
     */
    public TextView titleView;
    /**
     * 自定义视图
     */
    public FrameLayout extendedView;

    /**
     * Rounded container whose corner radius and outer margins can be overridden by the global
     * config in applyConfig; its layout params must be MarginLayoutParams for that cast.
     */
    public RoundCornerRelativeLayout borderLayout;

    /**
     * 关闭图标
     */
    public ImageView closeImage;

    /**
     * 底部按钮组合（水平）
     */
    public View horizontalButtonInclude;

    /**
     * 底部按钮组合（垂直）
     */
    public View verticalButtonInclude;


    /**
     * 链接按钮include
     */
    public View linkInclude;
    /**
     * LEGODrawer 通用对话框model
     */
    public LEGODrawerModel model;

    /**
     * 右按钮
     */
    public TextView rightButton;
    /**
     * 左侧文案
     */
    public TextView leftTextView;
    /**
     * 链接文案按钮
     */
    public TextView linkTextView;
    /**
     * 默认:checkbox
     */
    public CheckBox cb;
    /**
     * 默认:checkbox文案
     */
    public TextView cbDesc;

    /**
     * 按钮组合（水平） 取消按钮
     */
    public TextView cancelButton;

    /**
     * 按钮组合（水平） 确认按钮
     */
    public TextView okButton;

    /**
     * 确认按钮上的加载动画
     */
    public LottieAnimationView okLottie;

    /**
     * 按钮组合（垂直） 第一个按钮
     */
    public TextView v1;

    /**
     * 按钮组合（垂直） 第一个按钮动画
     */
    public LottieAnimationView v1Lottie;

    /**
     * 按钮组合（垂直） 第二个按钮
     */
    public TextView v2;

    /**
     * 按钮组合（垂直） 第三个按钮
     */
    public TextView v3;

    /**
     * Sheet that takes over display when hidden is set. It stays null until onHidden runs with a
     * FragmentActivity context, and showLoading, hideLoading, isShowing and dismiss forward to it
     * only while it is non-null.
     */
    public LEGOBottomSheet bottomSheet;
    public boolean pendingOpen;

    /**
     * 底部间隔视图
     */
    public View intervalView;

    /**
     * hidden is decided once here from model.editAction; changing editAction on the model after
     * construction no longer changes where the drawer is shown.
     */
    public LEGODrawer(Context context, @NonNull LEGODrawerModel model) {
        super(context);
        this.model = model;
        // 有 editAction 时改由 LEGOBottomSheet 展示
        if (this.model.editAction != null) {
            hidden = true;
        }
        setLoadingEnabled(this.model.highlighted);
    }

    @Override
    public int getLayoutResId() {
        // The layout must contain every id looked up in initViews, because findViewById returns
        // null for a missing id and the bind methods use the results without null checks.
        return R.layout.lego_drawer_common_layout;
    }

    /**
     * Caches every child view into the public fields. It must run before any bind method,
     * showLoading/hideLoading or setButtonTopMargin, since all of them use these fields unguarded.
     */
    public final void initViews() {
        this.titleInclude = findViewById(R.id.lego_drawer_title_include);
        this.selectedInclude = findViewById(R.id.lego_drawer_selected_include);
        this.linkInclude = findViewById(R.id.lego_drawer_link_include);
        this.checkboxInclude = findViewById(R.id.lego_drawer_checkbox_include);
        this.horizontalButtonInclude = findViewById(R.id.lego_drawer_btn_horizontal_include);
        this.verticalButtonInclude = findViewById(R.id.lego_drawer_btn_vertical_include);
        this.closeImage = (ImageView) findViewById(R.id.lego_drawer_close_img);
        this.intervalView = findViewById(R.id.g_bottom_pop_interval_view);

        this.upImage = (ImageView) findViewById(R.id.lego_drawer_up_img);
        this.titleView = (TextView) findViewById(R.id.lego_drawer_title);
        this.subTitleView = (TextView) findViewById(R.id.lego_drawer_sub_title);

        this.extendedUpView = (FrameLayout) findViewById(R.id.lego_drawer_extended_up_view);
        this.extendedBottomView = (FrameLayout) findViewById(R.id.lego_drawer_extended_bottom_view);
        this.extendedView = (FrameLayout) findViewById(R.id.lego_drawer_extended_view);
        this.borderLayout = (RoundCornerRelativeLayout) findViewById(R.id.border_layout);

        this.rightButton = (TextView) findViewById(R.id.lego_drawer_right_btn);
        this.leftTextView = (TextView) findViewById(R.id.ggk_drawer_left_tv);
        this.linkTextView = (TextView) findViewById(R.id.lego_drawer_link_tv);

        //checkbox
        this.cb = (CheckBox) findViewById(R.id.lego_drawer_cb);
        this.cbDesc = (TextView) findViewById(R.id.lego_drawer_cb_desc);

        //底部水平按钮
        this.cancelButton = (TextView) findViewById(R.id.ggk_drawer_btn_cancel);
        this.okButton = (TextView) findViewById(R.id.ggk_drawer_btn_ok);
        this.okLottie = (LottieAnimationView) findViewById(R.id.ggk_drawer_btn_ok_lottie);

        //底部垂直按钮
        this.v1 = (TextView) findViewById(R.id.ggk_drawer_btn_v1);
        this.v1Lottie = (LottieAnimationView) findViewById(R.id.ggk_drawer_btn_v1_lottie);
        this.v2 = (TextView) findViewById(R.id.ggk_drawer_btn_v2);
        this.v3 = (TextView) findViewById(R.id.ggk_drawer_btn_v3);

        // Runs after all lookups because it touches borderLayout, intervalView, both button
        // includes and v2/v3. It also runs before bindButtons, so the top margin it gives the
        // visible button include is later replaced by setButtonTopMargin (22 or 40 dp); left,
        // right and bottom margins survive.
        applyConfig();
    }

    /**
     * Fragment tag under which onHidden adds the bottom sheet to the support FragmentManager.
     */
    private static final String p_lego = "LegoDrawer";

    // 底部弹窗显示前，解析出所有的数据
    @Override public boolean canShow() {

        // Order matters: bindHeader makes titleInclude visible, and bindCustomViews may then hide
        // it again for a bodyView. Swapping the two would leave the title block shown above a
        // bodyView.
        initViews();
        bindHeader();
        bindCustomViews();
        bindSelectedView();
        bindLinkView();
        bindCheckBox();
        bindButtons();
        // The dismiss listener is installed in every case, independent of the flags checked below.
        setListener(model.dismissListener);

        // model.visible enables closing by tapping the background and installs rightClickListener
        // through setClickListener; when false, neither is set here and the base-class defaults
        // stay.
        if (model.visible) {
            setCloseOnBgClick(true);
            setClickListener(model.rightClickListener);
        }

        // model.animated can only switch dimming on; false leaves whatever the base class had.
        if (model.animated) {
            setDimmed(true);
        }

        // model.checkable shows the close icon. A tap first requests dismiss and only then calls
        // leftClickListener, so that listener runs after the drawer began closing; a null listener
        // is skipped.
        if (model.checkable) {
            closeImage.setVisibility(View.VISIBLE);
            closeImage.setOnClickListener(new AntiShakeClickListener() {
                @Override public void onAntiShakeClick(View v) {
                    LEGODrawer.this.dismiss();

                    if (model.leftClickListener != null) {
                        model.leftClickListener.onClick(v);
                    }
                }
            });
        } else {
            // Clearing the listener removes any close handler an earlier canShow call on this
            // instance installed.
            closeImage.setVisibility(View.GONE);
            closeImage.setOnClickListener(null);
        }
        // Always true, so nothing in the binding vetoes the show.
        return true;
    }

    /**
     * In the horizontal group okButton holds the link action, and in the vertical group v1 does;
     * the chosen one is replaced by its Lottie view looping without end. The main button is GONE
     * and cannot be tapped, and setButtonEnabled disables the remaining buttons so no other action
     * fires meanwhile.
     */
    public final void showButtonLoading(boolean horizontal) {
        if (horizontal) {
            okLottie.setVisibility(View.VISIBLE);
            okLottie.setRepeatCount(ValueAnimator.INFINITE);
            okLottie.playAnimation();
            okButton.setVisibility(View.GONE);
        } else {
            v1Lottie.setVisibility(View.VISIBLE);
            v1Lottie.setRepeatCount(ValueAnimator.INFINITE);
            v1Lottie.playAnimation();
            v1.setVisibility(View.GONE);
        }
        setButtonEnabled(horizontal, false);
    }

    /**
     * Reverses showButtonLoading. v1Lottie is made INVISIBLE, keeping its layout space, while
     * okLottie is made GONE; hideLoading only tests for VISIBLE, so both count as not loading
     * afterwards.
     */
    public final void hideButtonLoading(boolean horizontal) {
        if (horizontal) {
            okButton.setVisibility(View.VISIBLE);
            okLottie.setVisibility(View.GONE);
            okLottie.cancelAnimation();
        } else {
            v1.setVisibility(View.VISIBLE);
            v1Lottie.setVisibility(View.INVISIBLE);
            v1Lottie.cancelAnimation();
        }
        setButtonEnabled(horizontal, true);
    }

    /**
     * Horizontal touches only cancelButton, vertical only v2 and v3. okButton and v1 are never
     * enabled or disabled here; their state comes from the visibility swap in
     * show/hideButtonLoading.
     */
    public final void setButtonEnabled(boolean horizontal, boolean enabled) {
        if (horizontal) {
            cancelButton.setEnabled(enabled);
        } else {
            v2.setEnabled(enabled);
            v3.setEnabled(enabled);
        }
    }

    @Override
    public void showLoading() {
        // Once the bottom sheet has taken over, the in-drawer buttons are not shown, so loading is
        // delegated entirely.
        if (hidden && bottomSheet != null) {
            bottomSheet.showLoading();
            return;
        }
        // layoutType 2 is the case where bindButtons restyles okButton and v1 with the secondary
        // selector; no loading animation is shown for it.
        if (model != null && model.layoutType == 2) {
            return;
        }
        // With autoDismiss, a linkAction whose style is 1 was bound with the secondary selector by
        // bindButton, and it gets no animation either. Example: autoDismiss true,
        // linkAction.textModel.style 1 returns here with nothing changed.
        if (model != null && model.autoDismiss && model.linkAction != null && model.linkAction.textModel != null && model.linkAction.textModel.style == 1) {
            return;
        }
        // The group is chosen by current visibility, horizontal first. If both are GONE, for
        // example because a bodyView hid them, nothing happens.
        if (horizontalButtonInclude.getVisibility() == View.VISIBLE) {
            showButtonLoading(true);
        } else if (verticalButtonInclude.getVisibility() == View.VISIBLE) {
            showButtonLoading(false);
        }
    }

    @Override
    public void hideLoading() {
        if (hidden && bottomSheet != null) {
            // The sheet resets its own ok button instead of tracking a Lottie view here.
            bottomSheet.resetOkButton();
            return;
        }
        // Whichever Lottie view is VISIBLE tells which group is loading, v1 checked first. If
        // neither is visible, calling hideLoading without a prior showLoading changes nothing.
        if (v1Lottie.getVisibility() == View.VISIBLE) {
            hideButtonLoading(false);
        } else if (okLottie.getVisibility() == View.VISIBLE) {
            hideButtonLoading(true);
        }
    }

    /**
     * 解析自定义视图
     */
    public final void bindCustomViews() {
        // A bodyView replaces the standard content: it goes into extendedView, the title block is
        // hidden, and headerView, footerView and contentView are ignored. Each added view must not
        // already have a parent, because ViewGroup.addView throws IllegalStateException for such a
        // view.
        if (model.bodyView != null) {
            extendedView.setVisibility(View.VISIBLE);
            extendedView.addView(model.bodyView);
            // bindHeader ran earlier and made titleInclude visible; this undoes it for the
            // bodyView case.
            titleInclude.setVisibility(View.GONE);
        } else {
            extendedView.setVisibility(View.GONE);
            // Without a bodyView, header, footer and content are handled independently, and any
            // combination of them may appear.
            if (model.headerView != null) {
                extendedUpView.setVisibility(View.VISIBLE);
                extendedUpView.addView(model.headerView);
            } else {
                extendedUpView.setVisibility(View.GONE);
            }
            if (model.footerView != null) {
                extendedBottomView.setVisibility(View.VISIBLE);
                extendedBottomView.addView(model.footerView);
            } else {
                extendedBottomView.setVisibility(View.GONE);
            }

            if (model.contentView != null) {
                extendedView.setVisibility(View.VISIBLE);
                extendedView.addView(model.contentView);
                // contentView keeps titleInclude visible but hides the title and subtitle texts
                // bound by bindHeader, so only the other children of titleInclude remain.
                titleInclude.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
                subTitleView.setVisibility(View.GONE);
            } else {
                extendedView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 解析 按钮/选择 布局view
     */
    public final void bindSelectedView() {
        // The rich-info variant wins when all four parts are present; otherwise the code falls
        // through to the primaryModel/primaryAction variant. Both bind leftTextView and
        // rightButton and route the tap through handleAction.
        if (model.confirmRichInfo != null && model.confirmAction != null && model.confirmAction.textModel != null && model.confirmAction.clickListener != null) {
            selectedInclude.setVisibility(View.VISIBLE);

            model.confirmRichInfo.bindView(leftTextView);
            model.confirmAction.textModel.bind(rightButton);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    handleAction(model.confirmAction, v);
                }
            });
            // The cast needs the include's parent to be a LinearLayout; 30 dp is converted to
            // pixels for the screen density.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) selectedInclude.getLayoutParams();
            params.topMargin = DensityUtils.dp2px(context, 30f);
            selectedInclude.setLayoutParams(params);
            return;
        }
        // Hidden first, so the row stays hidden unless the fallback variant qualifies.
        selectedInclude.setVisibility(View.GONE);
        // Only primaryModel and primaryAction are checked, yet primaryAction.textModel is used at
        // once and its clickListener on tap, so both must be set whenever primaryAction is.
        if (model.primaryModel != null && model.primaryAction != null) {
            selectedInclude.setVisibility(View.VISIBLE);

            model.primaryModel.bind(leftTextView);
            model.primaryAction.textModel.bind(rightButton);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    handleAction(model.primaryAction, v);
                }
            });
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) selectedInclude.getLayoutParams();
            params.topMargin = DensityUtils.dp2px(context, 30f);
            selectedInclude.setLayoutParams(params);
        } else {
            selectedInclude.setVisibility(View.GONE);
        }
    }

    public final void bindLinkView() {
        // Same precedence as the selection row: linkRichInfo with linkClickListener wins,
        // otherwise textAction. The listener is attached directly rather than through
        // handleAction, so the DrawerClickAction dispatch does not apply to this row.
        if (model.linkRichInfo != null && model.linkClickListener != null) {
            linkInclude.setVisibility(View.VISIBLE);
            this.model.linkRichInfo.bindView(this.linkTextView);
            this.linkTextView.setOnClickListener(this.model.linkClickListener);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linkInclude.getLayoutParams();
            // 40 dp gap above the link row, in pixels for the device density.
            params.topMargin = DensityUtils.dp2px(context, 40f);
            linkInclude.setLayoutParams(params);
            return;
        }
        linkInclude.setVisibility(View.GONE);
        if (model.textAction != null && model.textAction.textModel != null && model.textAction.clickListener != null) {
            linkInclude.setVisibility(View.VISIBLE);
            this.model.textAction.textModel.bind(this.linkTextView);
            this.linkTextView.setOnClickListener(this.model.textAction.clickListener);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linkInclude.getLayoutParams();
            params.topMargin = DensityUtils.dp2px(context, 40f);
            linkInclude.setLayoutParams(params);
        } else {
            linkInclude.setVisibility(View.GONE);
        }
    }

    /**
     * 解析checkBox
     */
    public final void bindCheckBox() {
        // The rich-info path writes each new state back to model.enabled before notifying
        // checkedListener, so the model tracks the box. setChecked runs before the listener is
        // attached, so on a first bind the initial state does not fire the callback.
        if (model.checkRichInfo != null && model.checkedListener != null) {
            checkboxInclude.setVisibility(View.VISIBLE);
            model.checkRichInfo.bindView(cbDesc);
            cb.setChecked(model.enabled);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    model.enabled = isChecked;
                    model.checkedListener.onCheckedChanged(isChecked);
                }
            });
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) checkboxInclude.getLayoutParams();
            // 22 dp gap above the checkbox row.
            params.topMargin = DensityUtils.dp2px(context, 22f);
            checkboxInclude.setLayoutParams(params);
            return;
        }
        checkboxInclude.setVisibility(View.GONE);
        // The action path only notifies checkListener; checkAction.checked keeps the value it had
        // at bind time.
        if (model.checkAction != null && model.checkAction.textModel != null && model.checkAction.checkListener != null) {
            checkboxInclude.setVisibility(View.VISIBLE);
            model.checkAction.textModel.bind(cbDesc);
            cb.setChecked(model.checkAction.checked);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    model.checkAction.checkListener.onCheckedChanged(isChecked);
                }
            });
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) checkboxInclude.getLayoutParams();
            params.topMargin = DensityUtils.dp2px(context, 22f);
            checkboxInclude.setLayoutParams(params);
        } else {
            checkboxInclude.setVisibility(View.GONE);
        }
    }


    /**
     * 1.只有link按钮且按钮列表为空，处理垂直按钮
     * 2.如果按钮列表只有一条数据，根据interactive判断是垂直还是水平
     * 3.如果按钮列表有两条数据，处理垂直按钮
     * 4.其他情况不展示底部按钮
     */
    public final void bindButtons() {
        // When actions is null or empty, this first branch catches every non-null linkAction, so
        // the later branches can call actions.size() safely. Example: linkAction set, actions =
        // [A], interactive false → third branch: v1 = link, v2 = A, and v3 is not bound and keeps
        // its layout visibility. A null linkAction shows no buttons whatever actions holds.
        if (model.linkAction != null && (model.actions == null || model.actions.size() == 0)) {
            // setButtonVisibility takes the vertical group first and the horizontal group second.
            setButtonVisibility(View.VISIBLE, View.GONE);
            bindButton(v1, model.autoDismiss, model.linkAction);
        } else if (model.linkAction != null && model.actions.size() == 1 && model.interactive) {
            //如果有按钮列表且列表只有一条数据，根据interactive判断是垂直还是水平
            setButtonVisibility(View.GONE, View.VISIBLE);
            // In the horizontal pair, okButton carries the link action and cancelButton the single
            // list action.
            bindButton(okButton, model.autoDismiss, model.linkAction);
            bindButton(cancelButton, model.autoDismiss, model.actions.get(0));
        } else if (model.linkAction != null && model.actions.size() == 1) {
            //如果有按钮列表且列表只有一条数据，处理垂直按钮
            setButtonVisibility(View.VISIBLE, View.GONE);
            bindButton(v1, model.autoDismiss, model.linkAction);
            bindButton(v2, model.autoDismiss, model.actions.get(0));
        } else if (model.linkAction != null && model.actions.size() == 2) {
            //如果有按钮列表且列表只有两条数据，处理垂直按钮
            setButtonVisibility(View.VISIBLE, View.GONE);
            bindButton(v1, model.autoDismiss, model.linkAction);
            bindButton(v2, model.autoDismiss, model.actions.get(0));
            bindButton(v3, model.autoDismiss, model.actions.get(1));
        } else {
            setButtonVisibility(View.GONE, View.GONE);
        }

        // Same conditions bindCheckBox uses to show the checkbox row: with it, the buttons sit 22
        // dp below; otherwise 40 dp.
        if ((model.checkAction != null && model.checkAction.textModel != null && model.checkAction.checkListener != null) || (model.checkRichInfo != null && model.checkedListener != null)
        ) {
            setButtonTopMargin(22);
        } else {
            setButtonTopMargin(40);
        }

        // 加载自定义view 不显示底部完成取消按钮
        if (model.bodyView != null) {
            // Runs after the margin step, so the margin was set on an include that is now hidden.
            setButtonVisibility(View.GONE, View.GONE);
        }
        // Restyling applies only when autoDismiss is false, where bindButton left the text model's
        // own styling. Type 1 gives cancelButton, v2 and v3 the main style; 2 gives okButton and
        // v1 the secondary style; 5 gives only v2 the main style; any other positive value changes
        // nothing.
        if (!model.autoDismiss && model.layoutType > 0) {
            switch (model.layoutType) {
                case 1:
                    cancelButton.setBackground(DidiThemeManager.getInstance().getResolver(context).getDrawable(R.attr.global_overall_main_button_selector));
                    cancelButton.setTextColor(DidiThemeManager.getInstance().getResolver(context).getColorStateList(R.attr.global_main_button_text_color_selector));
                    v2.setBackground(DidiThemeManager.getInstance().getResolver(context).getDrawable(R.attr.global_overall_main_button_selector));
                    v2.setTextColor(DidiThemeManager.getInstance().getResolver(context).getColorStateList(R.attr.global_main_button_text_color_selector));
                    v3.setBackground(DidiThemeManager.getInstance().getResolver(context).getDrawable(R.attr.global_overall_main_button_selector));
                    v3.setTextColor(DidiThemeManager.getInstance().getResolver(context).getColorStateList(R.attr.global_main_button_text_color_selector));
                    break;
                case 2:
                    okButton.setBackground(DidiThemeManager.getInstance().getResolver(context).getDrawable(R.attr.global_overall_secondary_button_selector));
                    okButton.setTextColor(DidiThemeManager.getInstance().getResolver(context).getColorStateList(R.attr.global_secondary_button_text_color_selector));
                    v1.setBackground(DidiThemeManager.getInstance().getResolver(context).getDrawable(R.attr.global_overall_secondary_button_selector));
                    v1.setTextColor(DidiThemeManager.getInstance().getResolver(context).getColorStateList(R.attr.global_secondary_button_text_color_selector));
                    break;
                case 5:
                    v2.setBackground(DidiThemeManager.getInstance().getResolver(context).getDrawable(R.attr.global_overall_main_button_selector));
                    v2.setTextColor(DidiThemeManager.getInstance().getResolver(context).getColorStateList(R.attr.global_main_button_text_color_selector));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * top is in dp and goes through dp2px, e.g. 22 becomes 22 dp in pixels. Only the visible
     * include is changed, horizontal first; if both are GONE this does nothing.
     */
    public final void setButtonTopMargin(int top) {

        if (horizontalButtonInclude.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) horizontalButtonInclude.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(context, top);
            horizontalButtonInclude.setLayoutParams(layoutParams);
        } else if (verticalButtonInclude.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) verticalButtonInclude.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(context, top);
            verticalButtonInclude.setLayoutParams(layoutParams);
        }
    }

    public final void setButtonVisibility(int vertical, int horizontal) {
        verticalButtonInclude.setVisibility(vertical);
        horizontalButtonInclude.setVisibility(horizontal);
    }

    /**
     * A null action or textModel leaves the button untouched, so it keeps its earlier visibility
     * and listener. With autoDismiss the theme selector follows the style: 0 main, 1 secondary.
     * Any other style binds nothing, so the button is visible and clickable but its text is not
     * set here. Without autoDismiss the text model applies its own styling.
     */
    public final void bindButton(final TextView button, final boolean autoDismiss, final DrawerAction btnModelAndCallback) {
        if (btnModelAndCallback != null && btnModelAndCallback.textModel != null) {
            button.setVisibility(View.VISIBLE);
            if (autoDismiss) {
                if (btnModelAndCallback.textModel.style == 0) {
                    btnModelAndCallback.textModel.bind(button, DidiThemeManager.getInstance().getResolver(context).getDrawable(R.attr.global_overall_main_button_selector),
                            DidiThemeManager.getInstance().getResolver(context).getColorStateList(R.attr.global_main_button_text_color_selector));
                } else if (btnModelAndCallback.textModel.style == 1) {
                    btnModelAndCallback.textModel.bind(button, DidiThemeManager.getInstance().getResolver(context).getDrawable(R.attr.global_overall_secondary_button_selector),
                            DidiThemeManager.getInstance().getResolver(context).getColorStateList(R.attr.global_secondary_button_text_color_selector));
                }
            } else {
                btnModelAndCallback.textModel.bind(button);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleAction(btnModelAndCallback, v);
                }
            });
        }
    }

    public final void handleAction(DrawerAction action, View view) {
        // A DrawerClickAction receives this drawer instead of the tapped view; any other listener
        // gets the view. clickListener must be non-null, since it is used without a check.
        if (action.clickListener instanceof DrawerClickAction) {
            DrawerClickAction ca = (DrawerClickAction) action.clickListener;
            ca.handleDrawerClick(this);
        } else {
            action.clickListener.onClick(view);
        }
    }


    /**
     * A null config leaves every layout value as inflated. Each setting applies only when
     * positive, so 0 means keep the layout value, and all sizes are in dp. Example: a border
     * radius of 12 becomes setRadius(dp2px(12)).
     */
    public final void applyConfig() {
        //应用全局UI配置
        LEGOUIConfig config = LegoConfigHolder.config;
        if (config != null) {
            if (config.getTitleTextSize() > 0) {
                titleView.setTextSize(config.getTitleTextSize());
            }
            if (config.getSubTitleTextSize() > 0) {
                subTitleView.setTextSize(config.getSubTitleTextSize());
            }
            // Each side of the Rect is applied on its own, so Rect(0, 8, 0, 0) changes only the
            // top margin, to 8 dp.
            Rect margin_info = config.getBorderMargin();
            if (margin_info != null) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) borderLayout.getLayoutParams();
                if (margin_info.top > 0) {
                    params.topMargin = DensityUtils.dp2px(context, margin_info.top);
                }
                if (margin_info.left > 0) {
                    params.leftMargin = DensityUtils.dp2px(context, margin_info.left);
                }
                if (margin_info.right > 0) {
                    params.rightMargin = DensityUtils.dp2px(context, margin_info.right);
                }
                if (margin_info.bottom > 0) {
                    params.bottomMargin = DensityUtils.dp2px(context, margin_info.bottom);
                }
                borderLayout.setLayoutParams(params);
            }
            if (config.getBorderRadius() > 0) {
                borderLayout.setRadius(DensityUtils.dp2px(context, config.getBorderRadius()));
            }
            if (config.getIntervalWidth() > 0) {
                // intervalView and both button includes need LinearLayout params; v2 and v3 below
                // need RelativeLayout params for these casts.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) intervalView.getLayoutParams();
                params.width = DensityUtils.dp2px(context, config.getIntervalWidth());
                intervalView.setLayoutParams(params);
            }
            // One spacing value is applied as the top margin of both v2 and v3.
            if (config.getVerticalButtonSpacing() > 0) {
                RelativeLayout.LayoutParams v2Params = (RelativeLayout.LayoutParams) v2.getLayoutParams();
                RelativeLayout.LayoutParams v3Params = (RelativeLayout.LayoutParams) v3.getLayoutParams();
                v2Params.topMargin = DensityUtils.dp2px(context, config.getVerticalButtonSpacing());
                v3Params.topMargin = DensityUtils.dp2px(context, config.getVerticalButtonSpacing());
                v2.setLayoutParams(v2Params);
                v3.setLayoutParams(v3Params);
            }
            Rect horizontal_margin_info = config.getHorizontalButtonMargin();
            if (horizontal_margin_info != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) horizontalButtonInclude.getLayoutParams();
                if (horizontal_margin_info.top > 0) {
                    params.topMargin = DensityUtils.dp2px(context, horizontal_margin_info.top);
                }
                if (horizontal_margin_info.left > 0) {
                    params.leftMargin = DensityUtils.dp2px(context, horizontal_margin_info.left);
                }
                if (horizontal_margin_info.right > 0) {
                    params.rightMargin = DensityUtils.dp2px(context, horizontal_margin_info.right);
                }
                if (horizontal_margin_info.bottom > 0) {
                    params.bottomMargin = DensityUtils.dp2px(context, horizontal_margin_info.bottom);
                }
                horizontalButtonInclude.setLayoutParams(params);
            }
            Rect vertical_margin_info = config.getVerticalButtonMargin();
            if (vertical_margin_info != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) verticalButtonInclude.getLayoutParams();
                if (vertical_margin_info.top > 0) {
                    params.topMargin = DensityUtils.dp2px(context, vertical_margin_info.top);
                }
                if (vertical_margin_info.left > 0) {
                    params.leftMargin = DensityUtils.dp2px(context, vertical_margin_info.left);
                }
                if (vertical_margin_info.right > 0) {
                    params.rightMargin = DensityUtils.dp2px(context, vertical_margin_info.right);
                }
                if (vertical_margin_info.bottom > 0) {
                    params.bottomMargin = DensityUtils.dp2px(context, vertical_margin_info.bottom);
                }
                verticalButtonInclude.setLayoutParams(params);
            }

        }
    }

    public final void bindHeader() {
        // The title prefers primaryRichInfo, then titleModel, and is hidden when both are null;
        // the subtitle follows the same order with its own fields.
        this.titleInclude.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        if (model.primaryRichInfo != null) {
            model.primaryRichInfo.bindView(titleView);
        } else if (model.titleModel != null) {
            model.titleModel.bind(titleView);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (model.subtitleRichInfo != null) {
            subTitleView.setVisibility(View.VISIBLE);
            model.subtitleRichInfo.bindView(subTitleView);
        } else if (model.subtitleModel != null) {
            subTitleView.setVisibility(View.VISIBLE);
            model.subtitleModel.bind(subTitleView);
        } else {
            subTitleView.setVisibility(View.GONE);
        }
        // The placeholder comes from logoRes when it is non-zero, otherwise from the theme's
        // default big background.
        Drawable defaultDrawable;
        if (model.logoRes != 0) {
            defaultDrawable = context.getResources().getDrawable(model.logoRes);
        } else {
            defaultDrawable = DidiThemeManager.getInstance().getResolver(context).getDrawable(R.attr.ggk_default_big_bg);
        }
        // The image is shown when either a URL name or a resource is given; otherwise upImage
        // keeps whatever visibility the layout gave it.
        if (!TextUtils.isEmpty(model.iconName) || model.iconRes != 0) {
            upImage.setVisibility(View.VISIBLE);

            // Glide refuses to start a load for a destroyed activity, so the method returns early
            // and upImage stays visible with no image. Contexts that are not activities skip this
            // check.
            if (context instanceof FragmentActivity) {
                if (((FragmentActivity) context).isDestroyed()) {
                    return;
                }
            } else if (context instanceof Activity) {
                if (((Activity) context).isDestroyed()) {
                    return;
                }
            }

            // A non-empty iconName takes precedence over iconRes.
            if (!TextUtils.isEmpty(model.iconName)) {
                String imgUrl = model.iconName;
                // Names ending in "webp" add a WebpDrawableTransformation around FitCenter,
                // applied only if the result decodes as a WebpDrawable, so animated WebP frames
                // are scaled like static images.
                if (imgUrl.endsWith("webp")) {
                    FitCenter fitCenter = new FitCenter();
                    Glide.with(context).load(imgUrl).placeholder(defaultDrawable).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(fitCenter)).into(upImage);
                } else {
                    Glide.with(context).load(imgUrl).placeholder(defaultDrawable).into(upImage);
                }
            } else {
                if (model.iconRes !=0){
                    Glide.with(context).load(model.iconRes).placeholder(defaultDrawable).into(upImage);
                } else {
                    Glide.with(context).load(DidiThemeManager.getInstance().getResolver(context).getDrawable(R.attr.ggk_default_big_bg)).placeholder(defaultDrawable).into(upImage);
                }
            }


        }
    }

    @Override
    public void onHidden() {
        // Only a FragmentActivity can host the sheet. With any other context nothing is shown and
        // bottomSheet stays null, so the forwarding methods fall back to the base class.
        if (context instanceof FragmentActivity) {
            bottomSheet = new LEGOBottomSheet(this.model);
            bottomSheet.setBridge(this);
            bottomSheet.show(((FragmentActivity) context).getSupportFragmentManager(), p_lego);
            // showing is set as soon as show is called, while the fragment transaction itself
            // commits later; isShowing therefore also checks bottomSheet.isVisible.
            showing = true;
        }
    }

    @Override public boolean isShowing() {
        // While delegated, the drawer counts as showing only if the showing flag is set and the
        // sheet fragment is visible.
        if (hidden && bottomSheet != null) {
            return showing && bottomSheet.isVisible();
        }
        return super.isShowing();
    }

    @Override public void dismiss() {
        // Dismissal goes to the sheet when it took over, otherwise to the base dialog.
        if (hidden && bottomSheet != null) {
            bottomSheet.dismiss();
        } else {
            super.dismiss();
        }
    }
}
