/*
 * Dropdown selector: tapping the widget opens a PopupWindow that lists the items, and the title
 * view shows the current choice. The items live in one list of ItemModel objects, and the adapter
 * holds the same list reference. A tap on a row calls back into this widget as a
 * SpinnerSelectListener. The widget then updates item states according to dataType, refreshes the
 * list and the title, and forwards the item name to the outside listener. setItemsData and
 * setDataType should come before showDropdown or setInitSelectedData, because those read items and
 * dataType as they are at the call.
 */
package com.garmetro.didi.global.merchant.business.common.ui.widget.pad.spinner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.didi.rfusion.widget.RFIconView;
import com.garmetro.didi.global.merchant.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class SpinnerWidget extends LinearLayout implements SpinnerSelectListener{


    /**
     * Choosing an item marks it selected and every other item unselected.
     */
    public static final int TYPE_SINGLE = 1;

    /**
     * Items toggle independently, and the title lists every selected name.
     */
    public static final int TYPE_MULTIPLE = 2;

    /**
     * Multiple selection whose title comes from getWeekDayString, which reads indexes 5 and 6 and
     * so expects at least seven items in a fixed order.
     */
    public static final int TYPE_WEEK_DAY = 3;

    public Context context;

    public int dataType = TYPE_SINGLE;

    /**
     * Null until the first showDropdown and again after dismissDropdown; a popup closed by an
     * outside touch stays assigned but is no longer showing.
     */
    public PopupWindow dropdownWindow = null;

    public TextView titleView;

    public RFIconView arrowIcon;

    public SpinnerWidgetAdapter adapter;

    public SpinnerSelectListener listener;

    /**
     * Replaced, not cleared, by setItemsData; an adapter built earlier keeps the old list.
     */
    public List<ItemModel> items = new ArrayList<>();

    public SpinnerWidget(Context context) {
        this(context, null);
    }

    public SpinnerWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SpinnerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Joins the names of the selected items, each followed by the separator string, then cuts one
     * character off the end to drop the last separator, assuming the separator is one character
     * long. The joined text is replaced when the selection count matches a pattern.
     */
    private String getWeekDayString() {
        StringBuilder sb = new StringBuilder();
        int countSelected = 0;
        for (ItemModel item : items) {
            if (ItemModel.getItemState(item) == ItemModel.STATE_TYPE_SELECTED) {
                countSelected++;
                sb.append(ItemModel.getItemName(item)).append(getContext().getString(R.string.merchant_common_selectlist_week_comma));
            }
        }
        int length = sb.length();
        if (length > 0) {
            sb.setLength(length - 1);
        }
        // With seven items, selecting only indexes 5 and 6 gives count 2 and the weekend string.
        // Selecting indexes 0 to 4 gives count 5 with 5 and 6 unselected, so the title becomes the
        // first and fifth strings joined by a tilde. Selecting all seven gives the everyday
        // string. Cases 2 and 5 call items.get(5) and get(6), so a list shorter than seven throws
        // IndexOutOfBoundsException there.
        switch (countSelected) {
            case 2:
                // 6,7
                if (ItemModel.getItemState(items.get(5)) == ItemModel.STATE_TYPE_SELECTED
                        && ItemModel.getItemState(items.get(6)) == ItemModel.STATE_TYPE_SELECTED) {
                    sb.setLength(0);
                    sb.append(getContext().getString(R.string.merchant_common_selectlist_weekend));
                }
                break;
            case 5:
                if (ItemModel.getItemState(items.get(5)) == ItemModel.STATE_TYPE_UNSELECTED
                        && ItemModel.getItemState(items.get(6)) == ItemModel.STATE_TYPE_UNSELECTED) {
                    sb.setLength(0);
                    sb.append(getContext().getString(R.string.merchant_common_selectlist_week_one));
                    sb.append("~");
                    sb.append(getContext().getString(R.string.merchant_common_selectlist_week_five));
                }
                break;
            case 7:
                sb.setLength(0);
                sb.append(getContext().getString(R.string.merchant_common_selectlist_everyday));
                break;
            default:
                break;
        }
        return sb.toString();
    }

    /**
     * In TYPE_SINGLE every item is rewritten, so the named item ends up the only selected one. The
     * multiple types set only the matching items and leave the others as they were. Names are
     * compared with equals, so every item sharing that name is affected.
     */
    private void setItemSelected(String item) {
        switch (dataType) {
            case TYPE_SINGLE:
                for (ItemModel itemData : items) {
                    if (ItemModel.getItemName(itemData).equals(item)) {
                        ItemModel.setItemState(itemData, ItemModel.STATE_TYPE_SELECTED);
                    } else {
                        ItemModel.setItemState(itemData, ItemModel.STATE_TYPE_UNSELECTED);
                    }
                }
                break;
            case TYPE_WEEK_DAY:
            case TYPE_MULTIPLE:
                for (ItemModel itemData : items) {
                    if (ItemModel.getItemName(itemData).equals(item)) {
                        ItemModel.setItemState(itemData, ItemModel.STATE_TYPE_SELECTED);
                    }
                }
                break;
            default:
        }
    }

    /**
     * In the multiple types, only items with the given name are cleared, and the others keep their
     * state.
     */
    private void setItemUnselected(String item) {
        switch (dataType) {
            case TYPE_SINGLE:
                for (ItemModel itemData : items) {
                    if (ItemModel.getItemName(itemData).equals(item)) {
                        ItemModel.setItemState(itemData, ItemModel.STATE_TYPE_SELECTED);
                    } else {
                        ItemModel.setItemState(itemData, ItemModel.STATE_TYPE_UNSELECTED);
                    }
                }
                break;
            case TYPE_WEEK_DAY:
            case TYPE_MULTIPLE:
                for (ItemModel itemData : items) {
                    if (ItemModel.getItemName(itemData).equals(item)) {
                        ItemModel.setItemState(itemData, ItemModel.STATE_TYPE_UNSELECTED);
                    }
                }
                break;
            default:
        }
    }

    /**
     * Inflates the item layout into this LinearLayout itself, so titleView and arrowIcon come from
     * that layout. The optional spinner_default_text attribute sets the initial title, and the
     * TypedArray is recycled once it has been read. The whole widget is the click target that
     * toggles the dropdown.
     */
    public void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.merchant_widget_common_single_select_spinner_item_pad, this, true);
        titleView = findViewById(R.id.merchant_tv_item_name);
        arrowIcon = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfiv_spinner_change);
        if (attrs != null) {
            TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.SpinnerWidget);
            final String title = tArray.getString(R.styleable.SpinnerWidget_spinner_default_text);
            titleView.setText(title);
            tArray.recycle();
        }
        setOnClickListener(this::onToggleClicked);
    }

    /**
     * A popup that exists and is showing gets closed; otherwise, including after an outside-touch
     * dismissal, a new popup is built.
     */
    public final void onToggleClicked(View v) {
        if (dropdownWindow != null && dropdownWindow.isShowing()) {
            dismissDropdown();
        } else {
            showDropdown();
        }
    }

    public final void resetArrowIcon() {
        arrowIcon.setText(getContext().getString(com.didi.rfusion.R.string.rf_icon_outlined_pickup));
    }

    /**
     * TYPE_SINGLE sets the title to the last selected item found and leaves it untouched when none
     * is selected. TYPE_MULTIPLE appends each selected name plus " ," and deletes the final
     * character: with A and B selected this gives "A ,B ," and then "A ,B ". With nothing
     * selected, the title becomes empty.
     */
    public final void updateTitle() {
        switch (dataType) {
            case TYPE_SINGLE:
                for (ItemModel itemData : items) {
                    if (ItemModel.getItemState(itemData) == ItemModel.STATE_TYPE_SELECTED) {
                        titleView.setText(ItemModel.getItemName(itemData));
                    }
                }
                break;
            case TYPE_MULTIPLE:
                StringBuilder sb = new StringBuilder();
                for (ItemModel itemData : items) {
                    if (ItemModel.getItemState(itemData) == ItemModel.STATE_TYPE_SELECTED) {
                        sb.append(ItemModel.getItemName(itemData)).append(" ,");
                    }
                }
                if (sb.length() > 1) {
                    sb.deleteCharAt(sb.length() - 1);
                    titleView.setText(sb.toString());
                } else {
                    titleView.setText("");
                }
                break;
            case TYPE_WEEK_DAY:
                titleView.setText(getWeekDayString());
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh adapter and PopupWindow on every open, so the rows reflect the current items
     * and their states. The popup is as wide as this widget plus merchant_24px and is shifted
     * horizontally by merchant_n12px. It is focusable and outside-touchable, so a touch outside
     * closes it, and any dismissal restores the collapsed arrow through the dismiss listener.
     */
    public final void showDropdown() {
        View content = LayoutInflater.from(context).inflate(R.layout.merchant_widget_operation_single_select_spinner_dropdown_listview, null, false);
        ListView listView = (ListView)content.findViewById(R.id.listView);
        adapter = new SpinnerWidgetAdapter(getContext(), items, this);
        listView.setAdapter(adapter);
        dropdownWindow = new PopupWindow(content, this.getWidth() + getResources().getDimensionPixelOffset(com.didi.global.merchant.R.dimen.merchant_24px), ViewGroup.LayoutParams.WRAP_CONTENT);
        final Drawable bg = getResources().getDrawable(R.drawable.merchant_bg_shawow);
        dropdownWindow.setBackgroundDrawable(bg);
        dropdownWindow.setOutsideTouchable(true);
        dropdownWindow.setFocusable(true);
        dropdownWindow.setOnDismissListener(() -> {
            resetArrowIcon();
        });
        dropdownWindow.showAsDropDown(SpinnerWidget.this, context.getResources().getDimensionPixelOffset(com.didi.global.merchant.R.dimen.merchant_n12px), 0);
        arrowIcon.setText(getContext().getString(com.didi.rfusion.R.string.rf_icon_outlined_spread));
    }

    /**
     * Returns the names of the selected items in list order; the list is empty when nothing is
     * selected.
     */
    public List<String> getSelectedDataList() {
        List<String> selectedItems = new ArrayList<>();
        for (ItemModel itemData : items) {
            if (ItemModel.getItemState(itemData) == ItemModel.STATE_TYPE_SELECTED) {
                selectedItems.add(ItemModel.getItemName(itemData));
            }
        }
        return selectedItems;
    }

    /**
     * When reached from a row tap the adapter already exists. The order is state change, then list
     * redraw, then title update, then the outside listener.
     */
    @Override
    public void onSpinnerItemCancelSelected(String item) {
        setItemUnselected(item);
        adapter.notifyDataSetChanged();
        updateTitle();
        if (listener != null) {
            listener.onSpinnerItemCancelSelected(item);
        }
    }

    @Override
    public void onSpinnerItemSelected(String item) {
        setItemSelected(item);
        adapter.notifyDataSetChanged();
        updateTitle();
        if (listener != null) {
            listener.onSpinnerItemSelected(item);
        }
    }
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Marks every item whose name matches, without clearing other items and without checking
     * dataType. The title shows the matched name, or the given text itself when no item matches;
     * null or empty input does nothing.
     */
    public void setInitSelectedData(String selectItem) {
        if (TextUtils.isEmpty(selectItem)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (ItemModel itemData : items) {
            if (selectItem.equals(ItemModel.getItemName(itemData))) {
                ItemModel.setItemState(itemData, ItemModel.STATE_TYPE_SELECTED);
                sb.append(ItemModel.getItemName(itemData));
            }
        }
        if (sb.length() == 0) {
            titleView.setText(selectItem);
        } else {
            titleView.setText(sb.toString());
        }
    }

    /**
     * Only TYPE_MULTIPLE and TYPE_WEEK_DAY are handled; TYPE_SINGLE falls to default and nothing
     * changes. Items not in the list keep their current state.
     */
    public void setInitSelectedData(List<String> selectItemList) {
        if (selectItemList == null || selectItemList.size() == 0) {
            return;
        }
        switch (dataType) {
            case TYPE_MULTIPLE:
                StringBuilder sb = new StringBuilder();
                for (ItemModel itemData : items) {
                    if (selectItemList.contains(ItemModel.getItemName(itemData))) {
                        ItemModel.setItemState(itemData, ItemModel.STATE_TYPE_SELECTED);
                        sb.append(ItemModel.getItemName(itemData)).append(" ,");
                    }
                }
                if (sb.length() == 0) {
                    titleView.setText("");
                } else {
                    // Deleting the last character leaves a trailing space after the final name,
                    // the same join that updateTitle produces.
                    titleView.setText(sb.deleteCharAt(sb.length() - 1).toString());
                }
                break;
            case TYPE_WEEK_DAY:
                for (ItemModel itemData : items) {
                    if (selectItemList.contains(ItemModel.getItemName(itemData))) {
                        ItemModel.setItemState(itemData, ItemModel.STATE_TYPE_SELECTED);
                    }
                }
                titleView.setText(getWeekDayString());
                break;
            default:
        }
    }

    public void setItemsData(List<String> itemsData) {
        this.items = toItemModels(itemsData);
    }

    public void setSpinnerOnItemSelectListener(SpinnerSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the title directly and recolors it with merchant_color_666666. Selection state is not
     * touched, and the next updateTitle overwrites this text.
     */
    public void setSpinnerText(String textValue) {
        titleView.setText(textValue);
        titleView.setTextColor(getResources().getColor(com.didi.global.merchant.R.color.merchant_color_666666));
    }

    /**
     * Requires an existing popup, since dropdownWindow is dereferenced without a check. Nulling
     * the field makes the next toggle build a new popup.
     */
    public void dismissDropdown() {
        dropdownWindow.dismiss();
        dropdownWindow = null;
    }

    /**
     * Every name starts unselected, so loading new items drops any earlier selection.
     */
    public final List<ItemModel> toItemModels(List<String> itemsData) {
        List<ItemModel> itemModelList = new ArrayList<>();
        for (String item : itemsData) {
            itemModelList.add(new ItemModel(item, ItemModel.STATE_TYPE_UNSELECTED));
        }
        return itemModelList;
    }

    public void hideArrowIcon() {
        if (arrowIcon != null) {
            arrowIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Stored in each row view's tag so that recycled rows skip findViewById.
     */
    public static class ViewHolder {

        TextView mTv;

        RFIconView mRivSelectState;

        public ViewHolder(View view) {
            mTv =  view.findViewById(R.id.merchant_tv_item_name);
            mRivSelectState = view.findViewById(R.id.merchant_custom_rfiv_select_state);
        }
    }


    /**
     * Presents the widget's ItemModel list as rows. It shows the select-state icon for selected
     * items and turns row taps into select or cancel-select calls.
     */
    public static class SpinnerWidgetAdapter extends BaseAdapter {
        Context mContext;
        LayoutInflater mInflater;
        List<ItemModel> mData;
        SpinnerSelectListener mItemSelectListener;

        public SpinnerWidgetAdapter(Context context, List<ItemModel> data, SpinnerSelectListener itemSelectListener) {
            mContext = context;
            mData = data;
            mInflater = LayoutInflater.from(context);
            mItemSelectListener = itemSelectListener;
        }

        private void initItemData(View view, ViewHolder viewHolder, ItemModel itemModel) {
            viewHolder.mTv.setText(ItemModel.getItemName(itemModel));
            if (ItemModel.getItemState(itemModel) == ItemModel.STATE_TYPE_SELECTED) {
                viewHolder.mRivSelectState.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mRivSelectState.setVisibility(View.GONE);
            }
            // The state is read at tap time, so a selected row reports a cancel and an unselected
            // row reports a select. The icon is flipped here as well, and the widget's
            // notifyDataSetChanged then redraws every row from the updated states.
            view.setOnClickListener(view1 -> {
                boolean isSelected = ItemModel.getItemState(itemModel) == ItemModel.STATE_TYPE_SELECTED;
                if (mItemSelectListener != null) {
                    if (isSelected) {
                        mItemSelectListener.onSpinnerItemCancelSelected(ItemModel.getItemName(itemModel));
                    } else {
                        mItemSelectListener.onSpinnerItemSelected(ItemModel.getItemName(itemModel));
                    }
                }
                if (isSelected) {
                    viewHolder.mRivSelectState.setVisibility(View.GONE);
                } else {
                    viewHolder.mRivSelectState.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled view already carries its ViewHolder in its tag, so only new views are
            // inflated and have their children looked up.
            if(null == convertView) {
                convertView = mInflater.inflate(R.layout.merchant_widget_operation_single_select_spinner_dropdown_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder  = (ViewHolder)convertView.getTag();
            }

            // Each rebind sets a new click listener tied to the item now shown at this position.
            initItemData(convertView, viewHolder, mData.get(position));
            return convertView;
        }
    }

    /**
     * Holds the name and selection state of one row. The state is STATE_TYPE_SELECTED (2) or
     * STATE_TYPE_UNSELECTED (1), and after construction it changes only through setItemState.
     */
    public static class ItemModel {

        static final int STATE_TYPE_SELECTED = 2;

        static final int STATE_TYPE_UNSELECTED = 1;

        private String mItemName;
        private int mItemState;

        public ItemModel(String itemName, int state) {
            mItemName = itemName;
            mItemState = state;
        }

        public static String getItemName(ItemModel item) {
            return item.mItemName;
        }

        public static void setItemState(ItemModel item, int state) {
            item.mItemState = state;
        }

        public static int getItemState(ItemModel item) {
            return item.mItemState;
        }

        /**
         * Two items are equal only when the name is non-empty, the names match and the states
         * match. An item with an empty name is not equal even to itself.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof ItemModel)) {
                return false;
            }
            if (!TextUtils.isEmpty(this.mItemName) && this.mItemName.equals(((ItemModel)obj).mItemName) && this.mItemState == ((ItemModel)obj).mItemState) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Adds the state times 31 to the name hash, so the same name gives hashes 31 apart for
            // states 1 and 2.
            return mItemName.hashCode() + mItemState * 31;
        }
    }

}
