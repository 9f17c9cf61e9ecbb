/*
 * Collects the button list, head image settings and cancelable flag, then builds a GORealUsedModel
 * from them. build fills the buttons, the head, the cancelable flag and finally the content, and
 * subclasses supply the content through applyContent. The setters return the builder, so calls can
 * be chained before build.
 */
package com.didi.global.globalone.dialog;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import sheet.SheetItemStyle;
import sheet.SheetOption;

/**
 * 对话框数据模型构造类
 *
 */
public abstract class DialogModelBuilder {

    public List<SheetOption> buttons = new ArrayList<>();
    public boolean cancelable;
    public int resId;
    public String text;
    public int colorRes;


    /**
     * A null varargs array leaves the list empty. Null elements inside it are still added.
     */
    public DialogModelBuilder(SheetOption... options) {
        if (options != null) {
            for (SheetOption e : options) {
                this.buttons.add(e);
            }
        }
    }

    public DialogModelBuilder(List<SheetOption> buttons) {
        if (buttons != null) {
            for (SheetOption e : buttons) {
                this.buttons.add(e);
            }
        }
    }

    public DialogModelBuilder addButton(SheetOption option) {
        buttons.add(option);
        return this;
    }

    public GORealUsedModel build() {
        GORealUsedModel model = new GORealUsedModel();
        // The model gets the same list instance as the builder. A button added later with
        // addButton also shows up in a model that was already built.
        model.buttons = buttons;
        applyHead(model);
        applyCancelable(model);
        applyContent(model);
        return model;
    }

    public List<SheetOption> getButtons() {
        return buttons;
    }


    public boolean isCancelable() {
        return cancelable;
    }


    public int getResId() {
        return resId;
    }

    public String getText() {
        return text;
    }

    public int getColorRes() {
        return colorRes;
    }

    public DialogModelBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Subclasses fill text fields such as titleModel and subtitleModel here. It runs last, after
     * head and cancelable are set.
     */
    public abstract void applyContent(GORealUsedModel model);

    public void applyCancelable(GORealUsedModel model) {
        model.cancelableOnTouchOutside = isCancelable();
    }

    public void applyHead(GORealUsedModel model) {
        // With no text and resId 0, headImage stays null and the renderer shows no head image.
        if (TextUtils.isEmpty(getText()) && getResId() == 0) {
            return;
        }

        model.headImage = new SheetItemStyle();
        // Non-empty text takes precedence, and resId is then ignored.
        if (!TextUtils.isEmpty(getText())) {
            model.headImage.setTitle(getText());
        } else if (getResId() != 0) {
            model.headImage.setIconRes(getResId());
        }
        // The colour resource goes into the selected icon slot. DialogViewRenderer reads that slot
        // as the placeholder drawable resource.
        if (getColorRes() != 0) {
            model.headImage.setSelectedIconRes(getColorRes());
        }
    }

    public DialogModelBuilder setResId(int resId) {
        this.resId = resId;
        return this;
    }

    public DialogModelBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public DialogModelBuilder setColorRes(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

}
