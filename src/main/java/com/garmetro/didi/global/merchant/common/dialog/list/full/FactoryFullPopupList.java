/*
 * Builds the content of a popup list: a title, a subtitle, a scrolling column of selectable rows,
 * a confirm button and a close icon. Selection state lives in an ISelectData chosen per build.
 * DataSingle keeps one pick and DataMulti keeps a set of picks. Default picks are applied before
 * the rows are made, and the confirm button is linked after them, so both the initial check marks
 * and the button's enabled state reflect the defaults. Confirming passes the current picks to the
 * PopupList's listener, and the close icon calls the closeListener given to the constructor.
 */
package com.garmetro.didi.global.merchant.common.dialog.list.full;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import textstyle.TextStyles;

import com.didi.go_design.widget.button.GOButton;
import com.didi.rfusion.widget.RFIconView;
import com.didi.rfusion.widget.selector.RFRadio;
import com.didi.rfusion.widget.selector.RFSelectorButton;
import com.garmetro.didi.global.merchant.R;

import com.didi.app.nova.support.util.ViewUtils;

import popup.view.PopupViewFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rui.widget.popup.PopupView;
import rui.widget.popup.type.list.FactoryPopupList;
import rui.widget.popup.type.list.PopupList;

@SuppressLint("MemberName")
public class FactoryFullPopupList extends FactoryPopupList {

    /**
     * Strategy for selection state. add wires a row's click to the state, defaultSelect seeds it,
     * getSelect reads it, and relateToButton keeps the confirm button's enabled flag in step with
     * it.
     */
    public interface ISelectData {

        void add(Object item, View itemView);

        void defaultSelect(List<Object> items);

        List<Object> getSelect();

        void relateToButton(GOButton button);
    }

    /**
     * At most one selected item. It keeps a map from each item to its row so the previous row can
     * be unchecked when another is picked.
     */
    public static class DataSingle implements ISelectData {

        private Object currentSelected;
        /**
         * Keyed by item equality, so when two equal items are added, the later row replaces the
         * earlier one in the map.
         */
        private HashMap<Object, View> map;
        private GOButton confirmButton;

        private FullPopupListModel.OnItemSelectedListener listener;


        private boolean allowEmpty;

        public DataSingle(boolean allowEmpty, FullPopupListModel.OnItemSelectedListener listener) {
            map = new HashMap<>();
            currentSelected = null;
            this.allowEmpty = allowEmpty;
            this.listener = listener;
        }

        @Override
        public void add(Object item, View itemView) {
            RFRadio rb = itemView.findViewById(R.id.merchant_cb_check);
            map.put(item, itemView);

            // Only the check control itself is clickable here, while DataMulti listens on the
            // whole row. Clicking the already selected item unchecks and rechecks it, and the
            // listener fires again.
            rb.setOnClickListener(view -> {
                if (currentSelected != null) {
                    RFRadio rf = map.get(currentSelected).findViewById(R.id.merchant_cb_check);
                    rf.setChecked(false);
                    // The previously selected row loses its tips text, so tips stay visible only
                    // on the current pick.
                    rf.setTips("");
                }
                currentSelected = item;
                rb.setChecked(true);
                if (currentSelected instanceof TipItem) {
                    rb.setTips(((TipItem)currentSelected).getTips());
                }
                if (confirmButton != null) {
                    confirmButton.setEnabled(true);
                }
                if (listener != null) {
                    listener.onItemSelected((PopupList.Item) item);
                }
            });
        }

        @Override
        public void defaultSelect(List<Object> items) {
            // Only the first default is used. A null or empty list leaves nothing selected, so a
            // disallowed-empty confirm button starts disabled.
            if (items != null && items.size() > 0) {
                currentSelected = items.get(0);
            }
        }

        @Override
        public List<Object> getSelect() {
            // Returns a fresh list holding zero or one item.
            List<Object> result = new ArrayList<>();
            if (currentSelected != null) {
                result.add(currentSelected);
            }

            return result;
        }

        @Override
        public void relateToButton(GOButton button) {
            confirmButton = button;
            // A single selection can only move and never clear, so once enabled the button stays
            // enabled.
            button.setEnabled(allowEmpty || currentSelected != null);
        }
    }

    /**
     * Any number of selected items, toggled by row clicks. Membership and removal use item
     * equality.
     */
    public static class DataMulti implements ISelectData {

        private List<Object> currentSelected;
        private GOButton confirmButton;

        private FullPopupListModel.OnItemSelectedListener listener;

        private boolean allowEmpty;

        public DataMulti(boolean allowEmpty, FullPopupListModel.OnItemSelectedListener listener) {
            currentSelected = new ArrayList<>();
            this.allowEmpty = allowEmpty;
            this.listener = listener;
        }

        @Override
        public void add(Object choice, View itemView) {

            RFRadio rb = itemView.findViewById(R.id.merchant_cb_check);

            // The listener fires only when an item becomes selected, not when it is deselected.
            itemView.setOnClickListener(view -> {
                if (currentSelected.contains(choice)) {
                    rb.setChecked(false);
                    rb.setTips("");
                    currentSelected.remove(choice);
                } else {
                    if (choice instanceof TipItem) {
                        rb.setTips(((TipItem)choice).getTips());
                    }
                    rb.setChecked(true);
                    currentSelected.add(choice);
                    if (listener != null) {
                        listener.onItemSelected((PopupList.Item) choice);
                    }
                }
                if (confirmButton != null) {
                    // For example, with allowEmpty false and one item picked, clicking that item
                    // empties the list and disables the button.
                    confirmButton.setEnabled(allowEmpty || !currentSelected.isEmpty());
                }
            });
        }

        @Override
        public void defaultSelect(List<Object> items) {
            if (items != null) {
                // Defaults are appended as given, with no check for duplicates.
                currentSelected.addAll(items);
            }
        }

        @Override
        public List<Object> getSelect() {
            // Returns the live list, not a copy, so a caller that modifies it changes the
            // selection state.
            return currentSelected;
        }

        @Override
        public void relateToButton(GOButton button) {
            confirmButton = button;
            confirmButton.setEnabled(allowEmpty || !currentSelected.isEmpty());
        }
    }

    /**
     * Sentinel for textColorRes meaning the subtitle uses the standard section-title view instead
     * of a colored TextView.
     */
    public static final int NO_COLOR = -1;

    /**
     * Replaced on every buildContent call, so confirm clicks read the state of the latest build.
     */
    public ISelectData selectData;

    public FullPopupListModel.OnCloseListener closeListener;

    @Override
    public void buildContent(PopupView popupView, PopupList data) {

        if (data.multiSelect) {
            selectData = new DataMulti(data.allowEmpty, itemSelectedListener);
        } else {
            selectData = new DataSingle(data.allowEmpty, itemSelectedListener);
        }

        // This must run before the row loop, because each row's initial check mark comes from
        // getSelect().contains(item).
        selectData.defaultSelect(data.defaultSelected);

        Context context = popupView.getContext();

        popupView.addView(PopupViewFactory.createBrandTitle(context, data.title));
        if (textColorRes == NO_COLOR) {
            popupView.addView(PopupViewFactory.createSectionTitle(context, data.subTitle));
        } else {
            TextView textView = createTextView(context, data.subTitle, textColorRes);
            popupView.addView(textView);
        }

        ScrollView scrollView = PopupViewFactory.createScrollContainer(context);
        ViewGroup linearLayout = PopupViewFactory.createVerticalLayout(context);
        scrollView.addView(linearLayout);
        // The no-op click listener keeps scroll-area clicks from reaching views behind it.
        scrollView.setOnClickListener(FactoryFullPopupList::onScrollClick);
        // Every item must be a PopupList.Item, because the title is read through that cast.
        // TipItems also show their tips text.
        for (Object item : data.items) {
            View viewItem;
            if (item instanceof TipItem) {
                viewItem = createItemView(context, ((PopupList.Item) item).title(), ((TipItem)item).getTips(), selectData.getSelect().contains(item));
            } else {
                viewItem = createItemView(context, ((PopupList.Item) item).title(), "", selectData.getSelect().contains(item));
            }
            selectData.add(item, viewItem);
            linearLayout.addView(viewItem);
        }
        popupView.addView(scrollView);

        ViewGroup footBar = PopupViewFactory.createButtonBar(context);

        GOButton confirmButton = new GOButton(context);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        confirmButton.setLayoutParams(params);
        confirmButton.setText(TextUtils.isEmpty(data.confirmText) ? context.getString(R.string.merchant_common_confirm) : (String) data.confirmText);
        confirmButton.setOnClickListener(view -> onConfirmClick(data, view));
        // Linked after the rows and defaults, so the button starts enabled exactly when allowEmpty
        // holds or a default is selected.
        selectData.relateToButton(confirmButton);
        footBar.addView(confirmButton);

        popupView.addView(footBar);

        // add close button on popup view
        RFIconView reset2DefaultImageAction = createIconView(context, context.getString(R.string.merchant_common_popup_close));
        reset2DefaultImageAction.setOnClickListener(FactoryFullPopupList.this::onCloseClick);
        // Inserted at index 0, so the close icon sits above the title.
        popupView.addView(reset2DefaultImageAction, 0);
    }

    public final RFIconView createIconView(Context context, String iconFont) {
        RFIconView iconView = new RFIconView(context);
        iconView.setText(iconFont);
        ViewUtils.setTextColorRes(iconView, com.didi.global.merchant.R.color.merchant_color_000000);
        ViewUtils.setTextSizeRes(iconView, com.didi.global.merchant.R.dimen.merchant_font_36px);
        // 20dp of padding on the left, right and bottom, with none on top.
        int action_popup_close_padding = (int) ViewUtils.dp2px(context, 20.0f);
        iconView.setPadding(action_popup_close_padding, 0, action_popup_close_padding, action_popup_close_padding);
        LinearLayout.LayoutParams fv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iconView.setLayoutParams(fv);
        return iconView;
    }

    public final View createItemView(Context context, String title, String tips, boolean isChecked) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.merchant_item_pop_list_app,null,false);
        // The same view id is later looked up as an RFRadio in DataSingle and DataMulti to wire
        // clicks and toggle the check.
        RFSelectorButton rf = itemView.findViewById(R.id.merchant_cb_check);
        rf.setChecked(isChecked);
        rf.setTitle(title);
        rf.setTips(tips);
        return itemView;
    }

    public final TextView createTextView(Context context, CharSequence title, @ColorRes int color) {
        TextView tvTitle = new TextView(context);
        TextStyles.setNormal(tvTitle);
        tvTitle.setText(title);
        tvTitle.setPadding((int) ViewUtils.dp2px(context, 20), 0, (int) ViewUtils.dp2px(context, 20), 0);
        tvTitle.setTextColor(ResourcesCompat.getColor(context.getResources(), color, null));
        return tvTitle;
    }

    /**
     * This only reports the selection. With no listener set, confirming does nothing.
     */
    public final void onConfirmClick(PopupList data, View view) {
        if (data.listener != null) {
            data.listener.onSelect(selectData.getSelect());
        }
    }

    public static void onScrollClick(View view) {

    }

    public final void onCloseClick(View view) {
        if (closeListener != null) {
            closeListener.onCloseClick();
        }
    }

    /**
     * A color resource for the subtitle, or NO_COLOR to use the default subtitle style.
     */
    public int textColorRes = NO_COLOR;

    /**
     * Read in buildContent, so it must be set before the popup content is built to reach the
     * selection states.
     */
    public FullPopupListModel.OnItemSelectedListener itemSelectedListener;

    public void setOnItemSelectedListener(FullPopupListModel.OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public FactoryFullPopupList(FullPopupListModel.OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public FactoryFullPopupList(@ColorRes int textColorRes, FullPopupListModel.OnCloseListener closeListener) {
        this.textColorRes = textColorRes;
        this.closeListener = closeListener;
    }
}
