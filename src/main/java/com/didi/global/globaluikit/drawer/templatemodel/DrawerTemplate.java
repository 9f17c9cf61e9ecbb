/*
 * Base builder that turns a template's settings into a LEGODrawerModel. Callers set fields through
 * the setters and then call build. build creates an empty model, runs the final fillModel to copy
 * the shared settings (title, subtitle, link action, extra actions, icon, views, flags and
 * listeners), and then passes the model to the subclass's configure. Because configure runs last,
 * any field it writes overrides what fillModel set, and the model it returns is what build
 * returns. sourceTag stays on the template and is not copied into the model.
 */
package com.didi.global.globaluikit.drawer.templatemodel;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.global.globaluikit.drawer.DismissListener;
import com.didi.global.globaluikit.drawer.DrawerAction;
import com.didi.global.globaluikit.drawer.LEGODrawerModel;

import java.util.ArrayList;
import java.util.List;

import ui.drawer.AntiShakeClickListener;
import ui.drawer.ItemBuilder;
import ui.drawer.ItemEntry;

public abstract class DrawerTemplate {

    public String sourceTag;                    // source Tag

    public View headerView;
    public View contentView;
    public View bodyView;
    public View footerView;

    public AntiShakeClickListener leftClickListener;
    public AntiShakeClickListener rightClickListener;
    public DismissListener dismissListener;

    public String title;
    public String subtitle;

    public ItemBuilder titleStyle;
    public int layoutType;
    public ItemEntry primaryAction;
    /**
     * Extra buttons in insertion order; addAction appends without checking for duplicates, and
     * fillModel turns each entry into a DrawerAction.
     */
    public List<ItemEntry> actions = new ArrayList<>();

    public boolean visible = true;
    public boolean animated = true;
    public boolean checkable;
    public boolean highlighted = false;

    /**
     * The link action is stored as primaryAction, but fillModel copies it into model.linkAction,
     * not model.primaryAction.
     */
    public DrawerTemplate(@NonNull String title, @NonNull ItemEntry linkAction) {
        this.title = title;
        primaryAction = linkAction;
    }

    /**
     * Leaves title and primaryAction null; fillModel then produces a title model with null text
     * and a link action with no text or listener.
     */
    public DrawerTemplate() {

    }

    /**
     * Setters that return this can be chained; setSourceTag, setAnimated, setDismissListener and
     * setLayoutType return void, so they must end a chain or stand alone.
     */
    public DrawerTemplate setHeaderView(View headerView) {
        this.headerView = headerView;
        return this;
    }

    public DrawerTemplate setContentView(View headerView) {
        this.contentView = headerView;
        return this;
    }

    public DrawerTemplate setTitleStyle(ItemBuilder titleStyle) {
        this.titleStyle = titleStyle;
        return this;
    }

    /**
     * 是否突出显示
     */
    final public DrawerTemplate setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        return this;
    }

    public DrawerTemplate setCheckable(boolean checkable) {
        this.checkable = checkable;
        return this;
    }

    public DrawerTemplate setRightClickListener(AntiShakeClickListener listener) {
        this.rightClickListener = listener;
        return this;
    }

    public DrawerTemplate setLeftClickListener(AntiShakeClickListener listener) {
        this.leftClickListener = listener;
        return this;
    }

    public DrawerTemplate setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public final void fillModel(LEGODrawerModel model) {
        // fill title text
        LEGODrawerModel.WidgetModel titleModel = new LEGODrawerModel.WidgetModel();
        // The title model is always created, even for a null title; WidgetModel.bind later skips
        // empty text.
        titleModel.text = getTitle();
        model.titleModel = titleModel;

        // fill subtitle text
        if (!TextUtils.isEmpty(getSubtitle())) {
            // Only a non-null, non-empty subtitle gets a model; otherwise model.subtitleModel
            // stays as it was, which is null on a fresh model.
            LEGODrawerModel.WidgetModel subtitleModel = new LEGODrawerModel.WidgetModel();
            subtitleModel.text = getSubtitle();
            model.subtitleModel = subtitleModel;
        }

        // A link action is always set; without a primary action, its text model has null text and
        // it has no click listener.
        DrawerAction linkAction = new DrawerAction();
        LEGODrawerModel.WidgetModel actionModel = new LEGODrawerModel.WidgetModel();
        if (getPrimaryAction() != null) {
            actionModel.text = getPrimaryAction().getName();
            linkAction.clickListener = getPrimaryAction().getListener();
        }
        linkAction.textModel = actionModel;
        model.linkAction = linkAction;

        // With no extra actions model.actions stays null rather than becoming an empty list, so
        // code that reads it must handle null.
        if (getActions().size() > 0) {
            model.actions = new ArrayList<>();
            for (ItemEntry itemEntry : getActions()) {
                DrawerAction action = new DrawerAction();
                LEGODrawerModel.WidgetModel btnModel = new LEGODrawerModel.WidgetModel();
                btnModel.text = itemEntry.getName();
                action.textModel = btnModel;
                action.clickListener = itemEntry.getListener();
                model.actions.add(action);
            }
        }

        ItemBuilder builder = getTitleStyle();

        if (builder != null) {
            // A non-empty style title wins over an icon resource. For example, title "x" with an
            // icon id set stores only iconName. iconRes is used only when the title is null or
            // empty and the id is non-zero.
            if (!TextUtils.isEmpty(builder.getTitle()) || builder.getIconRes() != 0) {
                if (!TextUtils.isEmpty(builder.getTitle())) {
                    model.iconName = builder.getTitle();
                } else {
                    if (builder.getIconRes() != 0) {
                        model.iconRes = builder.getIconRes();
                    }
                }
            }

            // The badge id is copied whenever it is non-zero, whichever of title or icon was
            // chosen above.
            if (builder.getBadgeIconRes() != 0) {
                model.logoRes = builder.getBadgeIconRes();
            }
        }
        // These flags are copied unconditionally, so the template's defaults (visible and animated
        // true, highlighted false) always replace the model's.
        model.visible = isVisible();
        model.animated = isAnimated();
        model.highlighted = isHighlighted();

        // Views are copied only when non-null, so a null view never overwrites a value already in
        // the model.
        if (getHeaderView() != null) {
            model.headerView = getHeaderView();
        }
        if (getFooterView() != null) {
            model.footerView = getFooterView();
        }
        if (getContentView() != null) {
            model.contentView = getContentView();
        }
        if (getBodyView() != null) {
            model.bodyView = getBodyView();
        }

        model.checkable = isCheckable();
        model.leftClickListener = getLeftClickListener();
        model.rightClickListener = getRightClickListener();
        model.dismissListener = getDismissListener();
        model.layoutType = getLayoutType();
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    /**
     * abstract method, must be implemented by sub class
     */
    public abstract LEGODrawerModel configure(@NonNull LEGODrawerModel model);


    /**
     * add an extra action
     */
    public DrawerTemplate addAction(ItemEntry action) {
        actions.add(action);
        return this;
    }

    /**
     * Each call builds a fresh model, so template changes, such as a checkbox state saved by an
     * earlier model, show up in the next build.
     */
    public LEGODrawerModel build() {
        LEGODrawerModel result = new LEGODrawerModel();
        fillModel(result);
        return configure(result);
    }

    public View getBodyView() {
        return bodyView;
    }

    public boolean isVisible() {
        return visible;
    }

    public AntiShakeClickListener getLeftClickListener() {
        return leftClickListener;
    }

    public DismissListener getDismissListener() {
        return dismissListener;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public View getFooterView() {
        return footerView;
    }

    public View getHeaderView() {
        return headerView;
    }

    public View getContentView() {
        return contentView;
    }

    public ItemBuilder getTitleStyle() {
        return titleStyle;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public ItemEntry getPrimaryAction() {
        return primaryAction;
    }

    /**
     * Returns the live list, so changes made through it affect later builds.
     */
    public List<ItemEntry> getActions() {
        return actions;
    }

    public AntiShakeClickListener getRightClickListener() {
        return rightClickListener;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isAnimated() {
        return animated;
    }

    public DrawerTemplate setBodyView(View bodyView) {
        this.bodyView = bodyView;
        return this;
    }

    public DrawerTemplate setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public DrawerTemplate setFooterView(View footerView) {
        this.footerView = footerView;
        return this;
    }

}
