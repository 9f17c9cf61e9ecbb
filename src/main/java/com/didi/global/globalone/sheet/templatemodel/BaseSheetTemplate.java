/*
 * Holds the settings of one bottom sheet in public fields, mostly set through chainable setters,
 * and turns them into a GOSheetModel. build() creates a fresh model and lets the final fillModel
 * copy the shared settings into it. It then hands the model to the subclass's decorate(), which
 * adds or overrides template-specific fields, and build() returns whatever decorate returns.
 * Because decorate runs last, a subclass can change anything fillModel wrote. Several fields land
 * under other names in the model; for example, enabled becomes showTitle and gravity becomes
 * height.
 */
package com.didi.global.globalone.sheet.templatemodel;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.global.globalone.sheet.ButtonModel;
import com.didi.global.globalone.sheet.DismissListener;
import com.didi.global.globalone.sheet.GOSheetModel;
import com.didi.global.globalone.sheet.GOSheetModel.WidgetModel;

import java.util.ArrayList;
import java.util.List;

import sheet.AntiShakeClickListener;
import sheet.SheetItemStyle;
import sheet.SheetOption;

public abstract class BaseSheetTemplate {
    public String title;
    public String subtitle;
    public SheetOption detail;
    /**
     * Each entry becomes one button in model.buttons, in insertion order. The list starts empty,
     * so addItem can be called straight away, even from a constructor.
     */
    public List<SheetOption> items = new ArrayList<>();
    public SheetItemStyle badge;
    public boolean checkable;
    public AntiShakeClickListener secondaryListener;
    public AntiShakeClickListener primaryListener;
    /**
     * Starts true, so fillModel sets model.showTitle to true unless setEnabled(false) is called.
     */
    public boolean enabled = true;
    public boolean expanded = false;
    /**
     * Starts true and is copied into model.showButtons.
     */
    public boolean visible = true;
    public String tag;
    /**
     * Passed unchanged to model.dismissListener.
     */
    public DismissListener style;
    public View topView;
    public View bottomView;
    public View startView;
    public View endView;
    /**
     * Copied into model.height and stays 0 unless setGravity is called.
     */
    public int gravity;

    /**
     * Leaves title and detail null. fillModel still emits a title model and an extra button, both
     * with null text and a null listener.
     */
    public BaseSheetTemplate() {
    }

    public BaseSheetTemplate setEndView(View endView) {
        this.endView = endView;
        return this;
    }

    public BaseSheetTemplate setStartView(View startView) {
        this.startView = startView;
        return this;
    }

    public BaseSheetTemplate setBadge(SheetItemStyle style) {
        this.badge = style;
        return this;
    }

    /**
     * Default value is false
     */
    public final BaseSheetTemplate setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public BaseSheetTemplate setCheckable(boolean checkable) {
        this.checkable = checkable;
        return this;
    }

    public BaseSheetTemplate setSecondaryListener(AntiShakeClickListener secondaryListener) {
        this.secondaryListener = secondaryListener;
        return this;
    }

    public BaseSheetTemplate setPrimaryListener(AntiShakeClickListener primaryListener) {
        this.primaryListener = primaryListener;
        return this;
    }

    public BaseSheetTemplate setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /**
     * Final, so subclasses can shape the output only through decorate. The title model and extra
     * button are always assigned, even when their text is null. The subtitle, buttons, badge,
     * image and custom views are written only when present, so otherwise the model keeps what it
     * already held.
     */
    public final void fillModel(@NonNull GOSheetModel model) {
        // fill title
        WidgetModel titleTextModel = new WidgetModel();
        titleTextModel.text = getTitle();
        model.titleModel = titleTextModel;

        //fill subtitle
        if (!TextUtils.isEmpty(getSubtitle())) {
            // Null and empty subtitles are both skipped, leaving subtitleModel unassigned.
            WidgetModel subTitleTextModel = new WidgetModel();
            subTitleTextModel.text = getSubtitle();
            model.subtitleModel = subTitleTextModel;
        }

        // fill detail button
        ButtonModel detailButtonModel = new ButtonModel();
        WidgetModel detailButtonTextModel = new WidgetModel();
        // A null detail still yields an extraButton, with null text and a null listener, rather
        // than no button.
        detailButtonTextModel.text = getDetail() == null ? null : getDetail().getTitle();
        detailButtonModel.textModel = detailButtonTextModel;
        detailButtonModel.clickListener = getDetail() == null ? null : getDetail().getListener();
        model.extraButton = detailButtonModel;

        // fill buttons
        if (this.getItems().size() > 0) {
            // The list is created only when there is at least one item; with none, model.buttons
            // is not assigned.
            model.buttons = new ArrayList<>();
            for (SheetOption item : this.getItems()) {
                ButtonModel buttonModel = new ButtonModel();
                WidgetModel buttonTextModel = new WidgetModel();
                buttonTextModel.text = item.getTitle();
                buttonTextModel.style = 1;
                buttonModel.textModel = buttonTextModel;
                buttonModel.clickListener = item.getListener();

                model.buttons.add(buttonModel);
            }
        }

        // fill badge text or icon
        SheetItemStyle itemStyle = getBadge();
        // The title takes precedence over the icon. A badge titled "New" with a non-zero iconRes
        // writes only titleText. An empty title with a non-zero iconRes writes only iconRes. A
        // null badge, or one with neither, writes nothing.
        if (itemStyle == null || (TextUtils.isEmpty(
                itemStyle.getTitle()) && itemStyle.getIconRes() == 0) ) {
            // nothing
        } else {
            if (!TextUtils.isEmpty(itemStyle.getTitle())) {
                model.titleText = itemStyle.getTitle();
            } else if (itemStyle.getIconRes() != 0) {
                model.iconRes = itemStyle.getIconRes();
            }
        }

        // if imageRes is set, show it
        if (itemStyle != null && itemStyle.getSelectedIconRes() != 0) {
            // Checked apart from the branch above, so a selected icon is copied even when the
            // badge has no title or icon.
            model.imageRes = itemStyle.getSelectedIconRes();
        }

        // fill visibility flags
        model.showTitle = isEnabled();
        model.showButtons = isVisible();
        model.showDivider = isExpanded();

        // fill custom view
        if (getEndView() != null) {
            model.headerView = getEndView();
        }
        if (getBottomView() != null) {
            model.bottomView = getBottomView();
        }
        if (getStartView() != null) {
            model.footerView = getStartView();
        }
        if (getTopView() != null) {
            model.customView = getTopView();
        }

        // checkable drives showClose. primaryListener becomes closeListener and secondaryListener
        // becomes confirmListener.
        model.showClose = isCheckable();
        model.closeListener = getPrimaryListener();
        model.confirmListener = getSecondaryListener();

        model.dismissListener = getStyle();
        // gravity goes into height unchanged; for example, TwoItemSheetTemplate's 5 arrives as
        // height 5.
        model.height = getGravity();
    }

    /**
     * Called by build() after fillModel on the same model, and its return value is what build()
     * returns. Subclasses here return the model they receive.
     */
    public abstract GOSheetModel decorate(GOSheetModel model);

    /**
     * Sets only the title and the detail. Subclasses add their list buttons through addItem after
     * this call.
     */
    public BaseSheetTemplate(@NonNull String title, @NonNull SheetOption detail) {
        this.title = title;
        this.detail = detail;
    }

    /**
     * Returns void like setVisible, setStyle and setGravity, unlike most setters here, so it ends
     * a setter chain.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Appends without checking for null or duplicates. A null item would throw inside fillModel
     * when its title is read.
     */
    public BaseSheetTemplate addItem(SheetOption item) {
        this.items.add(item);
        return this;
    }

    /**
     * Each call makes a new model. Repeated builds share no model object, but they do share the
     * template's listeners and views.
     */
    public GOSheetModel build() {
        GOSheetModel model = new GOSheetModel();

        fillModel(model);
        return decorate(model);
    }


    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public SheetOption getDetail() {
        return detail;
    }

    /**
     * Returns the live list, so changes made through it alter later builds.
     */
    public List<SheetOption> getItems() {
        return items;
    }

    public SheetItemStyle getBadge() {
        return badge;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public AntiShakeClickListener getSecondaryListener() {
        return secondaryListener;
    }

    public AntiShakeClickListener getPrimaryListener() {
        return primaryListener;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public String getTag() {
        return tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public BaseSheetTemplate setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public void setStyle(DismissListener style) {
        this.style = style;
    }

    public DismissListener getStyle() {
        return style;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    public View getTopView() {
        return topView;
    }

    public BaseSheetTemplate setTopView(View topView) {
        this.topView = topView;
        return this;
    }

    public View getBottomView() {
        return bottomView;
    }

    public BaseSheetTemplate setBottomView(View bottomView) {
        this.bottomView = bottomView;
        return this;
    }

    public View getEndView() {
        return endView;
    }

    public View getStartView() {
        return startView;
    }

}
