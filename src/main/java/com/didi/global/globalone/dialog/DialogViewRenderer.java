/*
 * Builds the common dialog view from a GORealUsedModel. The constructor inflates
 * go_dialog_common_layout once, and getView runs renderAll, which looks up the child views and
 * then binds the title, buttons, head image and subtitle. Each bind step makes its section visible
 * only when the model has data for it. The renderer keeps the context and model it was given and
 * reads the model without changing it.
 */
package com.didi.global.globalone.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.didi.theme.DidiThemeManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.didi.global.globalone.R;
import com.didi.global.globalone.button.GOButton;
import com.didi.global.globalone.font.size_adapter.CustomFontSizeTextView;
import com.didi.global.globaluikit.widget.RoundCornerRelativeLayout;

import app.util3.DensityUtils;

/**
 * 渲染类：将 GORealUsedModel 的数据绑定到通用弹窗布局上
 */
public class DialogViewRenderer {

    public Context context;
    public GORealUsedModel model;

    public View rootView;

    public RoundCornerRelativeLayout rootLayout;
    /**
     * Container rows whose visibility is switched by the bind steps. The fields after them are the
     * views inside those rows.
     */
    public View headImageInclude; // 头图
    public View titleInclude; // title
    public View subtitleInclude; // subtitle
    public View buttonInclude;

    public GORoundImageView headImage;
    public TextView titleView;
    public TextView subtitleView;
    public GOButton mainButton;
    public GOButton otherButton1;
    public GOButton otherButton2;

    /**
     * The layout is inflated here, but no child view is looked up until getView.
     */
    public DialogViewRenderer(Context context, GORealUsedModel model) {
        this.context = context;
        this.model = model;
        inflateRoot();
    }

    /**
     * Every call re-runs renderAll against the same root view, so the bindings are applied again
     * each time.
     */
    public View getView() {
        renderAll();
        return rootView;
    }

    public final void bindViews() {
        rootLayout = findView(R.id.go_dialog_bg_layout);
        // The background is rounded to 20 dp, converted to pixels.
        rootLayout.setRadius(DensityUtils.dpToPx(this.context, 20f));
        headImageInclude = findView(R.id.go_dialog_head_image_include);
        titleInclude = findView(R.id.go_dialog_title_include);
        subtitleInclude = findView(R.id.go_dialog_subtitle_include);
        buttonInclude = findView(R.id.go_dialog_btn_include);
        headImage = findView(R.id.go_dialog_head_image);
        titleView = findView(R.id.go_dialog_title);
        subtitleView = findView(R.id.go_dialog_subtitle);
        mainButton = findView(R.id.go_dialog_btn_main);
        otherButton1 = findView(R.id.go_dialog_btn_other1);
        otherButton2 = findView(R.id.go_dialog_btn_other2);
    }

    /**
     * Returns null when no root has been inflated. The bind steps that use these fields would then
     * fail on null.
     */
    public final <T extends View> T findView(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    public final void bindButtons() {
        if (model.buttons != null) {
            // Only counts 1 to 3 are handled. An empty list or one with more than three entries
            // binds no buttons, and extra entries are ignored.
            switch (model.buttons.size()) {
                case 0:
                    break;
                case 1:
                    // With one button, both secondary buttons are hidden. The first option always
                    // goes to mainButton with faction type 1, and later options use type 2.
                    buttonInclude.setVisibility(View.VISIBLE);
                    otherButton1.setVisibility(View.GONE);
                    otherButton2.setVisibility(View.GONE);

                    GOButton.Config oneBtnMainConfig = new GOButton.Config();
                    oneBtnMainConfig.setTitle(model.buttons.get(0).getTitle())
                            .setButtonSizeType(19)
                            .setButtonFactionType(1);
                    mainButton.setConfig(oneBtnMainConfig);
                    mainButton.setOnClickListener(model.buttons.get(0).getListener());
                    break;
                case 2:
                    buttonInclude.setVisibility(View.VISIBLE);
                    // With two buttons, only otherButton2 is hidden and otherButton1 takes the
                    // second option.
                    otherButton2.setVisibility(View.GONE);

                    GOButton.Config twoBtnMainConfig = new GOButton.Config();
                    twoBtnMainConfig.setTitle(model.buttons.get(0).getTitle())
                            .setButtonSizeType(19)
                            .setButtonFactionType(1);
                    mainButton.setConfig(twoBtnMainConfig);
                    mainButton.setOnClickListener(model.buttons.get(0).getListener());

                    GOButton.Config twoBtnOtherConfig = new GOButton.Config();
                    twoBtnOtherConfig.setTitle(model.buttons.get(1).getTitle())
                            .setButtonSizeType(19)
                            .setButtonFactionType(2);
                    otherButton1.setConfig(twoBtnOtherConfig);
                    otherButton1.setOnClickListener(model.buttons.get(1).getListener());

                    break;
                case 3:
                    buttonInclude.setVisibility(View.VISIBLE);

                    GOButton.Config threeBtnMainConfig = new GOButton.Config();
                    threeBtnMainConfig.setTitle(model.buttons.get(0).getTitle())
                            .setButtonSizeType(19)
                            .setButtonFactionType(1);
                    mainButton.setConfig(threeBtnMainConfig);
                    mainButton.setOnClickListener(model.buttons.get(0).getListener());

                    GOButton.Config threeBtnOne = new GOButton.Config();
                    threeBtnOne.setTitle(model.buttons.get(1).getTitle())
                            .setButtonSizeType(19)
                            .setButtonFactionType(2);
                    otherButton1.setConfig(threeBtnOne);
                    otherButton1.setOnClickListener(model.buttons.get(1).getListener());

                    GOButton.Config threeBtnTwo = new GOButton.Config();
                    threeBtnTwo.setTitle(model.buttons.get(2).getTitle())
                            .setButtonSizeType(19)
                            .setButtonFactionType(2);
                    otherButton2.setConfig(threeBtnTwo);
                    otherButton2.setOnClickListener(model.buttons.get(2).getListener());
                    break;
            }
        }
    }

    public final void bindHeadImage() {
        if (model.headImage != null) {
            headImageInclude.setVisibility(View.VISIBLE);
            Drawable defDrawable; // 默认图
            if (model.headImage.getSelectedIconRes() != 0) {
                // A non-zero selected icon resource, which DialogModelBuilder fills from colorRes,
                // overrides the theme's default dialog background as the placeholder.
                defDrawable = context.getResources().getDrawable(model.headImage.getSelectedIconRes());
            } else {
                defDrawable = DidiThemeManager.getInstance().getResolver(context).getDrawable(R.attr.ggk_default_dialog_up_bg);
            }
            // Returns before calling Glide when the hosting activity is destroyed, so no image
            // load starts for a dead activity.
            if (context instanceof FragmentActivity){
                if(((FragmentActivity)context).isDestroyed()){
                    return;
                }
            }else if(context instanceof Activity){
                if(((Activity)context).isDestroyed()){
                    return;
                }
            }
            // The head image title carries the image URL or path. It wins over the icon resource,
            // and the default drawable is used only as the placeholder. For example, a title of ""
            // with iconRes 5 loads resource 5, and both empty loads nothing.
            boolean isValidUrl = !TextUtils.isEmpty(model.headImage.getTitle());
            boolean isValidDrawableId = model.headImage.getIconRes() != 0;
            if (!isValidUrl && !isValidDrawableId) { // 都不存在时不加载图片
            } else if (isValidUrl) { // 优先级：优先取网络图片，其次是本地图片，最后是默认图片
                ((RequestBuilder) Glide.with(context)
                        .load(model.headImage.getTitle())
                        .placeholder(defDrawable))
                        .into(headImage);
            } else if (isValidDrawableId) {
                ((RequestBuilder) Glide.with(context)
                        .load(model.headImage.getIconRes())
                        .placeholder(defDrawable))
                        .into(headImage);
            } else {
                ((RequestBuilder) Glide.with(context)
                        .load(defDrawable)
                        .placeholder(defDrawable))
                        .into(headImage);
            }
        }
    }

    public final void bindSubtitle() {
        // The subtitle is shown only for non-empty text. When fontSize is 0 or less, a default of
        // 16 is passed to setDefaultFontSize.
        if (model.subtitleModel != null && !TextUtils.isEmpty(model.subtitleModel.text)) {
            // 展示描述的TextView
            subtitleInclude.setVisibility(View.VISIBLE);
            // 绑定相关逻辑
            model.subtitleModel.bind(subtitleView);
            if (model.subtitleModel.fontSize > 0) {
                ((CustomFontSizeTextView) subtitleView).setDefaultFontSize(model.subtitleModel.fontSize);
            } else {
                ((CustomFontSizeTextView) subtitleView).setDefaultFontSize(16f);
            }
        }
    }

    public final void bindTitle() {
        // Rich info takes precedence. titleModel is used only when richInfo is null or has empty
        // text, and in that case the default size is 20.
        if (model.richInfo != null && !TextUtils.isEmpty(model.richInfo.text)) {
            titleInclude.setVisibility(View.VISIBLE);
            model.richInfo.bindView(titleView);
        } else if (model.titleModel != null && !TextUtils.isEmpty(model.titleModel.text)) {
            titleInclude.setVisibility(View.VISIBLE);
            model.titleModel.bind(titleView);
            if (model.titleModel.fontSize > 0) {
                ((CustomFontSizeTextView) titleView).setDefaultFontSize(model.titleModel.fontSize);
            } else {
                ((CustomFontSizeTextView) titleView).setDefaultFontSize(20f);
            }
        }
    }

    // create rootView by layout Id
    public final void inflateRoot() {
        // The guard keeps repeated calls from replacing a root that is already built. The root is
        // inflated with no parent, so the caller must attach it.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.go_dialog_common_layout, null);
        }
    }

    /**
     * bindViews must run first, because every later step reads the fields it fills.
     */
    public final void renderAll() {
        bindViews();
        bindTitle();
        bindButtons();
        bindHeadImage();
        bindSubtitle();
    }
}
