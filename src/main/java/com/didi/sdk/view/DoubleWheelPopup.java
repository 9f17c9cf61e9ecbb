/*
 * Shows two linked wheels in a popup, where the second column's list depends on the item chosen in
 * the first. Callers set the first items, a map from each raw first item to its second list,
 * preset indices, title and listeners before initViews runs. firstItems holds the raw values used
 * for map lookups and callbacks, displayItems the texts the first wheel shows, and secondItems
 * whatever list the second wheel holds now. On confirm the listener gets both indices and raw
 * items, then the popup closes.
 */
package com.didi.sdk.view;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.util.StringUtils;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;
import com.didi.sdk.view.wheel.Wheel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 二级选择器
 */
public class DoubleWheelPopup extends BasePopup {

    /**
     * 默认选中position
     */
    public int firstSelectedIndex = -1;
    /**
     * -1 means no preset; it is applied only when it falls inside the second list of the preset
     * first item.
     */
    public int secondSelectedIndex = -1;
    public String title;
    public Wheel firstWheel;
    public Wheel secondWheel;
    // 要显示的内容
    public List<String> firstItems;
    /**
     * Replaced each time the first wheel moves; may be null when the map has no entry at initial
     * load.
     */
    public List<String> secondItems;
    public List<String> displayItems;
    public CommonPopupTitleBar titleBar;
    public OnDoubleWheelSelectListener selectListener;
    public String message;
    public View.OnClickListener leftClickListener;
    public View.OnClickListener rightClickListener;
    /**
     * Keyed by the raw first item, not by its display text with affixes.
     */
    public HashMap<String, List<String>> secondItemsMap;
    public SimpleWheelPopup.SimpleWheelAdapter adapter;

    private void setupTitleBar() {
        titleBar = (CommonPopupTitleBar) rootView.findViewById(R.id.title_bar);
        titleBar.setTitle(title);
        // 设置消息内容
        if (!TextUtils.isEmpty(title)&&!TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        }
        // 设置取消回调
        titleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leftClickListener != null) {
                    leftClickListener.onClick(view);
                }
                dismiss();
            }
        });
        // 设置确认回调
        titleBar.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightClickListener != null) {
                    rightClickListener.onClick(view);
                }
                if(selectListener!=null){
                    int firstPosition = firstWheel.getSelectedIndex();
                    int secondPosition = secondWheel.getSelectedIndex();
                    // Positions come from the wheels; with no second list the callback gets 0 and
                    // null for that column, and with no first list no callback runs, though the
                    // popup still closes.
                    if (firstItems != null) {
                        if (secondItems != null) {
                            selectListener.onSelect(firstPosition, firstItems.get(firstPosition), secondPosition, secondItems.get(secondPosition));
                        } else {
                            selectListener.onSelect(firstPosition, firstItems.get(firstPosition), 0, null);
                        }
                    }
                }
                dismiss();
            }
        });
    }

    @Override
    public void initViews() {
        firstWheel = (Wheel) rootView.findViewById(R.id.wheel_first);
        firstWheel.setData(displayItems);

        secondWheel = (Wheel) rootView.findViewById(R.id.wheel_second);

        setupTitleBar();

        // bindWheelListeners loads the second list for item 0, and restoreSelection must follow it
        // so a preset can replace that list.
        bindWheelListeners();

        restoreSelection();


    }

    /**
     * 第一列Wheel设置监听,第二列Wheel设置监听,获取第一列初试时选中的数据，填充第二列数据
     */
    public final void bindWheelListeners() {
        // 当第一列wheel发生选择变化时，加载联动子数据
        firstWheel.setOnItemSelectedListener(new Wheel.OnItemChangedListener() {
            @Override
            public void onItemChanged(int index) {
                // For a missing map entry, a single empty entry keeps the second wheel non-empty
                // and makes getSecondSelectedItem return "".
                String select = firstItems.get(index);
                List<String> datas = secondItemsMap.get(select);
                if (datas == null) {
                    datas=new ArrayList<>();
                    datas.add("");
                }

                secondWheel.setData(datas);
                secondItems=datas;
                firstWheel.setContentDescription(getFirstSelectedItem());
                firstWheel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
            }
        });

        // 加载数据
        String defaultSelect = firstItems.get(0);
        List<String> datas = secondItemsMap.get(defaultSelect);
        secondWheel.setData(datas);
        secondItems=datas;
        secondWheel.setOnItemSelectedListener(new Wheel.OnItemChangedListener() {
            @Override
            public void onItemChanged(int index) {
                secondWheel.setContentDescription(getSecondSelectedItem());
                secondWheel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
            }
        });
    }

    /**
     * 恢复默认选中
     */
    public final void restoreSelection(){
        // Example: firstSelectedIndex 2 with 3 items moves the first wheel to 2 and loads that
        // item's second list; -1 or 3 is ignored and the item-0 list stays.
        if (firstItems != null && firstSelectedIndex >= 0 && firstSelectedIndex < firstItems.size()) {
            firstWheel.setSelectedIndex(firstSelectedIndex);
            String select = firstItems.get(firstSelectedIndex);
            secondItems = secondItemsMap.get(select);
            secondWheel.setData(secondItems);
        }

        // Checked against whichever second list is current after the step above.
        if (secondItems != null && secondSelectedIndex >= 0 && secondSelectedIndex < secondItems.size()) {
            secondWheel.setSelectedIndex(secondSelectedIndex);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.double_wheel_popup;
    }


    /**
     * 第一列数据
     */
    public void setFirstItems(@NonNull List<String> items) {
        // The same list serves lookups and display, with no affixes.
        firstItems=items;
        displayItems=items;
    }

    /**
     * 带前后缀的第一列数据
     */
    public void setItemsWithAffixes(@NonNull List<String> items,String prefix,String suffix){
        firstItems=items;
        if (StringUtils.isEmpty(prefix) && StringUtils.isEmpty(suffix)) {
            displayItems=items;
            return;
        }
        // With null items, displayItems keeps its previous value.
        if (items != null) {
            // Example: items "1","2" with prefix "" and suffix " km" show "1 km" and "2 km", while
            // lookups and callbacks still use "1" and "2"; a null affix counts as "".
            displayItems = new ArrayList<String>(items.size());
            if(prefix==null){
                prefix="";
            }
            if(suffix==null){
                suffix="";
            }
            for (int i = 0; i < items.size(); i++) {
                displayItems.add(i,prefix+items.get(i)+suffix);
            }
        }
    }

    /**
     * 第一列数据的选中项
     */
    public void setFirstSelectedIndex(int indexOfFirst) {
        firstSelectedIndex = indexOfFirst;
    }

    public void setSelectListener(OnDoubleWheelSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 设置标题
     */
    public void setTitle4(String title) {
        this.title = title;
    }

    /**
     * 第一列选中项index
     */
    public int getFirstIndex() {
        return firstWheel.getSelectedIndex();
    }

    /**
     * 第一列选中项值
     */
    public String getFirstSelectedItem(){
        // Returns the raw item, not the affixed display text.
        return firstItems.get(getFirstIndex());
    }
    /**
     * 第二列选中项index
     */
    public int getSecondIndex() {
        return secondWheel.getSelectedIndex();
    }

    /**
     * 第二列选中项值
     */
    public String getSecondSelectedItem(){
        if(secondItems==null){
            return "";
        }
        return secondItems.get(getSecondIndex());
    }

    /**
     * second列表数据
     */
    public void setSecondItemsMap(HashMap<String, List<String>> map) {
        secondItemsMap = map;
    }

    public void setSecondSelectedIndex(int secondSelectedIndex) {
        this.secondSelectedIndex = secondSelectedIndex;
    }

    public void setLeftClickListener(View.OnClickListener clickListener) {
        this.leftClickListener = clickListener;
    }

    public void setRightClickListener(View.OnClickListener clickListener) {
        this.rightClickListener = clickListener;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 采用adapter来设置Wheel的列项
     */
    public void setAdapter(@NonNull SimpleWheelPopup.SimpleWheelAdapter adapter) {
        this.adapter = adapter;
        // Example: count 3 builds first items from getItemForUI(0) to getItemForUI(2); those texts
        // serve as both lookup keys and display.
        int count = adapter.getCount();
        List<String> tmp = new ArrayList<String>(count);
        for (int i = 0; i < count; i++) {
            tmp.add(i, adapter.getItemForUI(i));
        }
        setFirstItems(tmp);
    }

    public interface OnDoubleWheelSelectListener {
        /**
         * secondItem is null when no second list was loaded.
         */
        void onSelect(int firstIndex, Object firstItem, int secondIndex, Object secondItem);
    }
}
