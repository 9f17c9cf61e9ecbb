/*
 * Collects a title, its image resource id, a colour and an ordered list of buttons, then turns
 * them into a LEGORealUsedModel; subclasses add the rest through fillModel. build puts the buttons
 * on the model, then runs applyTitle, then fillModel, so a subclass sees the title style already
 * set and may replace it. Setters and addButton return the builder so calls can be chained.
 */
package com.didi.global.globaluikit.dialog;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ui.drawer.ItemBuilder;
import ui.drawer.ItemEntry;

/**
 * 创建样式Model的Builder
 */
public abstract class DialogModelBuilder {

    public String title;
    public int    titleResId;
    public int    titleColor;

    public List<ItemEntry> buttons = new ArrayList<>();

    /**
     * Copies the given buttons in order; a null array leaves the list empty, while null elements
     * are added as they are.
     */
    public DialogModelBuilder(ItemEntry... buttons) {
        if (buttons != null) {
            for (ItemEntry button : buttons) {
                this.buttons.add(button);
            }
        }
    }

    public DialogModelBuilder(List<ItemEntry> buttons) {
        if (buttons != null) {
            for (ItemEntry button : buttons) {
                this.buttons.add(button);
            }
        }
    }

    public DialogModelBuilder addButton(ItemEntry button) {
        buttons.add(button);
        return this;
    }

    public LEGORealUsedModel build() {
        LEGORealUsedModel model = new LEGORealUsedModel();
        // The model gets this builder's own list, not a copy, so buttons added after build also
        // appear on that model.
        model.buttons = buttons;

        applyTitle(model);

        fillModel(model);

        return model;
    }

    /**
     * 填充必要的数据
     *
     * @param model
     */
    public abstract void fillModel(LEGORealUsedModel model);

    public List<ItemEntry> getButtons() {
        return buttons;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * A title style is built only when there is non-empty title text or a non-zero resource id.
     * Text wins over the id: with title "A" and id 5, only setTitle runs. A non-zero colour goes
     * into the badge icon slot, which LEGODialogView loads as a drawable resource for the head
     * image placeholder.
     */
    public void applyTitle(LEGORealUsedModel model) {
        if (!TextUtils.isEmpty(getTitle()) ||
            getTitleResId() != 0) {
            model.titleStyle = new ItemBuilder();
            if (getTitle() != null) {
                model.titleStyle.setTitle(getTitle());
            } else if (getTitleResId() != 0) {
                model.titleStyle.setIconRes(getTitleResId());
            }

            if (getTitleColor() != 0) {
                model.titleStyle.setBadgeIconRes(getTitleColor());
            }
        }
    }

    public DialogModelBuilder setTitleResId(int titleResId) {
        this.titleResId = titleResId;
        return this;
    }

    public DialogModelBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogModelBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }
}
