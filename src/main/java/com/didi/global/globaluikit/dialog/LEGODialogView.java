/*
 * Inflates the shared dialog layout and fills its sections from one LEGORealUsedModel: title,
 * content, checkbox or footer hint, up to three buttons, a clickable description, a head image, a
 * subtitle and up to three subcontent lines. The constructor only inflates; createView runs
 * bindAll, which looks up every widget first and then calls each section binder in a fixed order.
 * Binders mostly just switch a section to visible when its data exists, so other sections keep the
 * visibility set in the layout file.
 */
package com.didi.global.globaluikit.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.didi.theme.DidiThemeManager;
import com.bumptech.glide.Glide;
import com.didi.global.globaluikit.button.R;
import com.didi.global.globaluikit.widget.RoundCornerRelativeLayout;

import java.util.List;

import app.util3.DensityUtils;

/**
 * 根据 {@link LEGORealUsedModel} 生成通用弹窗布局
 */
public class LEGODialogView {

    public Context context;
    public View dialogView;
    /**
     * Root container of the layout; bindViews rounds its corners to 20dp.
     */
    public RoundCornerRelativeLayout bgLayout;

    // include
    public View titleInclude;
    public View contentInclude;
    public View checkboxInclude;
    public View btnInclude;
    public View descriptionInclude;
    public View headImageInclude;
    public View subtitleInclude;
    public View subcontentInclude;

    // widget
    public TextView titleView;
    public TextView contentView;
    public CheckBox checkBox;
    public TextView checkboxContent;
    public TextView btnMain;
    public TextView btnOther1;
    public View line2;
    public TextView btnOther2;
    public View line3;
    public TextView descriptionContent;
    public LEGORoundImageView headImage;
    public TextView subtitleView;
    public TextView subcontentOne;
    public TextView subcontentTwo;
    public TextView subcontentThree;

    /**
     * 展示的数据
     */
    public LEGORealUsedModel model;


    /**
     * Inflates right away so findView has a root, but binds nothing until createView is called.
     */
    public LEGODialogView(Context context, LEGORealUsedModel model) {
        this.context = context;
        this.model = model;
        inflateView();
    }

    /**
     * Each call binds again onto the same inflated tree and returns it, so repeated calls reuse
     * one view.
     */
    public View createView() {
        bindAll();
        return dialogView;
    }

    public final void bindViews() {
        bgLayout = findView(R.id.lego_dialog_bg_layout);
        bgLayout.setRadius(DensityUtils.dp2px(context, 20.0F));

        titleInclude = findView(R.id.lego_dialog_title_include);
        contentInclude = findView(R.id.lego_dialog_content_include);
        checkboxInclude = findView(R.id.lego_dialog_checkbox_include);
        btnInclude = findView(R.id.lego_dialog_btn_include);
        descriptionInclude = findView(R.id.lego_dialog_description_include);
        headImageInclude = findView(R.id.lego_dialog_head_image_include);
        subtitleInclude = findView(R.id.lego_dialog_subtitle_include);
        subcontentInclude = findView(R.id.lego_dialog_subcontent_include);

        titleView = findView(R.id.lego_dialog_title);
        contentView = findView(R.id.lego_dialog_content);
        checkBox = findView(R.id.lego_dialog_checkbox);
        checkboxContent = findView(R.id.lego_dialog_checkbox_content);
        btnMain = findView(R.id.lego_dialog_btn_main);
        btnOther1 = findView(R.id.lego_dialog_btn_other1);
        line2 = findView(R.id.dialog_line2);
        btnOther2 = findView(R.id.lego_dialog_btn_other2);
        line3 = findView(R.id.dialog_line3);
        descriptionContent = findView(R.id.lego_dialog_description_content);
        headImage = findView(R.id.lego_dialog_head_image);
        subtitleView = findView(R.id.lego_dialog_subtitle);
        subcontentOne = findView(R.id.lego_dialog_subcontent_one);
        subcontentTwo = findView(R.id.lego_dialog_subcontent_two);
        subcontentThree = findView(R.id.lego_dialog_subcontent_three);
    }

    /**
     * Generic lookup that casts to the type of the receiving field, so an id paired with the wrong
     * type fails at the assignment. Returns null when nothing has been inflated.
     */
    public final <T extends View> T findView(int id) {
        if (dialogView == null) {
            return null;
        }
        return dialogView.findViewById(id);
    }

    /**
     * 几个功能按钮
     */
    public final void bindButtons() {
        // Only lists of exactly one, two or three entries change the buttons; an empty list or one
        // with four or more leaves the button area as inflated.
        if (model.buttons != null) {
            int btnSize = model.buttons.size();
            // When footer hint text is shown, the button block's top margin drops to 0 so no gap
            // is added above the buttons.
            if (null != model.footerHint && !TextUtils.isEmpty(model.footerHint.text)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnInclude.getLayoutParams();
                layoutParams.topMargin = DensityUtils.dp2px(context, 0.0F);
                btnInclude.setLayoutParams(layoutParams);
            }
            // Entry i goes to btnMain, btnOther1 and btnOther2 in order, and unused buttons and
            // their divider lines are hidden. Only the last shown button gets the last-button
            // background; with two entries that is btnOther1.
            if (btnSize == 1) {
                btnInclude.setVisibility(View.VISIBLE);
                btnOther1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);

                btnOther2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);

                btnMain.setText(model.buttons.get(0).getName());
                btnMain.setBackground(context.getResources().getDrawable(R.drawable.lego_dialog_last_btn_selector));
                btnMain.setOnClickListener(model.buttons.get(0).getListener());
            } else if (btnSize == 2) {
                btnInclude.setVisibility(View.VISIBLE);
                btnOther2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);

                btnMain.setText(model.buttons.get(0).getName());

                btnOther1.setText(model.buttons.get(1).getName());
                btnOther1.setBackground(context.getResources().getDrawable(R.drawable.lego_dialog_last_btn_selector));

                btnMain.setOnClickListener(model.buttons.get(0).getListener());
                btnOther1.setOnClickListener(model.buttons.get(1).getListener());
            } else if (btnSize == 3) {
                btnInclude.setVisibility(View.VISIBLE);

                btnMain.setText(model.buttons.get(0).getName());
                btnOther1.setText(model.buttons.get(1).getName());
                btnOther2.setText(model.buttons.get(2).getName());

                btnMain.setOnClickListener(model.buttons.get(0).getListener());
                btnOther1.setOnClickListener(model.buttons.get(1).getListener());
                btnOther2.setOnClickListener(model.buttons.get(2).getListener());

                btnOther2.setBackground(context.getResources().getDrawable(R.drawable.lego_dialog_last_btn_selector));
            }
        }
    }

    public final void bindCheckbox() {
        // The checkbox row needs both rich text and a listener. Each toggle writes the new state
        // back to model.checked before telling the listener.
        if (model.checkboxRich != null && model.checkChangeListener != null) {
            checkboxInclude.setVisibility(View.VISIBLE);
            model.checkboxRich.bindView(checkboxContent);
            checkBox.setChecked(model.checked);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    model.checked = checked;
                    model.checkChangeListener.onCheckedChanged(checked);
                }
            });
        } else {
            checkboxInclude.setVisibility(View.GONE);
        }

        // Runs after the branch above, so a footer hint shows the row even without checkbox text,
        // rebinds checkboxContent with the hint's text and style, and replaces the toggle listener
        // with model.checkListener.
        if (null != model.footerHint) {
            checkboxInclude.setVisibility(View.VISIBLE);
            model.footerHint.bind(checkboxContent);
            checkBox.setOnCheckedChangeListener(model.checkListener);
        }
    }

    /**
     * 正文
     */
    public final void bindContent() {
        // Rich content takes precedence over plain content. When there is no title text, the
        // content view gets a 16dp top margin.
        if (model.contentRich != null) {
            contentInclude.setVisibility(View.VISIBLE);
            // Here the title counts as missing only when both the rich and the plain title are
            // absent or empty; the plain branch below checks only the plain title.
            if((model.titleRich == null || TextUtils.isEmpty(model.titleRich.getText()))
                    && (model.title == null || TextUtils.isEmpty(model.title.text))){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                layoutParams.topMargin = DensityUtils.dp2px(context, 16.0F);
                contentView.setLayoutParams(layoutParams);
            }
            model.contentRich.bindView(contentView);
        } else if (model.content != null) {
            contentInclude.setVisibility(View.VISIBLE);
            if(model.title == null || TextUtils.isEmpty(model.title.text)){
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                layoutParams.topMargin = DensityUtils.dp2px(context, 16.0F);
                contentView.setLayoutParams(layoutParams);
            }
            model.content.bind(contentView);
        }
    }

    /**
     * 文字描述，整个描述区域可点击
     */
    public final void bindDescription() {
        // The click listener is set on the whole description include, not just the text, so the
        // full area responds.
        if (model.descriptionModel != null) {
            descriptionInclude.setVisibility(View.VISIBLE);
            model.descriptionModel.bind(descriptionContent);
            descriptionInclude.setOnClickListener(model.descriptionClickListener);
        }
    }

    /**
     * 展示标题头像
     */
    public final void bindHeadImage() {
        // Shows whenever the model has a title style, which DialogModelBuilder creates only from
        // title text or a resource id.
        if (model.titleStyle != null) {
            headImageInclude.setVisibility(View.VISIBLE);
            Drawable drawable = null;
            // The placeholder is the badge resource when it is set, otherwise the theme's default
            // dialog header drawable.
            if (model.titleStyle.getBadgeIconRes() != 0) {
                drawable = context.getResources().getDrawable(model.titleStyle.getBadgeIconRes());
            } else {
                drawable = DidiThemeManager.getInstance().getResolver(context).getDrawable(R.attr.ggk_default_dialog_up_bg);
            }
            boolean valid;
            // Glide refuses loads for a destroyed activity, so binding stops here and the visible
            // section gets no image. Any context that is not an activity is treated as usable.
            if(context instanceof FragmentActivity) {
                valid = !((FragmentActivity) context).isDestroyed();
            }else if(context instanceof Activity){
                valid = !((Activity)context).isDestroyed();
            }else{
                valid = true;
            }
            if (!valid) {
                return;
            }
            // The title string is the load source when non-empty, otherwise the icon resource.
            // With neither, no load starts and the image view keeps what it had. The placeholder
            // drawable shows while the load runs.
            if (!TextUtils.isEmpty(model.titleStyle.getTitle()) || model.titleStyle.getIconRes() != 0) {
                Glide.with(context).load(!TextUtils.isEmpty(model.titleStyle.getTitle()) ? model.titleStyle.getTitle() : (model.titleStyle.getIconRes() != 0 ? model.titleStyle.getIconRes() : drawable)).placeholder(drawable).into(headImage);
            }
        }
    }

    /**
     * 最多三行子内容
     */
    public final void bindSubcontents() {
        // Entries map by index to the three text rows. Entries past the third are ignored, and
        // rows without an entry keep their state from the layout.
        if (model.subcontents != null) {
            subcontentInclude.setVisibility(View.VISIBLE);
            List<LEGORealUsedModel.TextWidgetModel> fontModels = model.subcontents;
            for (int i = 0; i < fontModels.size(); i++) {
                if (i == 0) {
                    fontModels.get(0).bind(subcontentOne);
                } else if (i == 1) {
                    fontModels.get(1).bind(subcontentTwo);
                } else if (i == 2) {
                    fontModels.get(2).bind(subcontentThree);
                }
            }
        }
    }

    /**
     * 副标题
     */
    public final void bindSubtitle() {
        if (model.subtitleModel != null) {
            subtitleInclude.setVisibility(View.VISIBLE);
            model.subtitleModel.bind(subtitleView);
        }
    }

    public final void bindTitle() {
        // A rich title takes precedence over the plain one; with neither, the title include is
        // left as inflated.
        if (model.titleRich != null) {
            titleInclude.setVisibility(View.VISIBLE);
            model.titleRich.bindView(titleView);
        } else if (model.title != null) {
            titleInclude.setVisibility(View.VISIBLE);
            model.title.bind(titleView);
        }
    }

    public final void inflateView() {
        if (dialogView == null) {
            // Inflated without a parent, so the layout_ attributes on the XML root are ignored
            // until the view is attached somewhere.
            dialogView = LayoutInflater.from(context).inflate(R.layout.lego_dialog_common_layout, null);
        }
    }

    /**
     * bindViews fills every widget field, so it must run first; the binders after it each read the
     * model and touch their own section, and none depends on another's result.
     */
    public final void bindAll() {
        bindViews();
        bindTitle();
        bindContent();
        bindCheckbox();
        bindButtons();
        bindDescription();
        bindHeadImage();
        bindSubtitle();
        bindSubcontents();
    }

}
