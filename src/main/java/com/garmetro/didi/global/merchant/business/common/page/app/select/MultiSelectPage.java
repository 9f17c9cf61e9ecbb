/*
 * A full page that lists keyed values as checkable rows, lets any number of them be ticked, and
 * hands the ticked data to a listener on confirm. onCreate finds the title, container and button
 * views, wires the button, and sets the texts. It then builds one CheckItemView per KeyedValue and
 * ticks the rows whose data appears in the preselected list. Each tap flips only the tapped row.
 * The row list is the shared state that confirm reads, and the listener's boolean decides whether
 * the page finishes.
 */
package com.garmetro.didi.global.merchant.business.common.page.app.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.global.merchant.foundation.skeleton.page.BasePage;
import com.garmetro.didi.global.merchant.R;

import java.util.ArrayList;
import java.util.List;

import app.tag.KeyedValue;

import ui.select.CheckItemView;

/**
 * 多选页面
 */
public class MultiSelectPage extends BasePage {

    @Override
    @NonNull
    public View inflateLayout(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup container) {
        return layoutInflater.inflate(R.layout.merchant_common_page_selection_single_app, container, false);
    }

    public TextView tvTitle;

    public LinearLayout llContainer;

    public Button btnConfirm;

    /**
     * Row views in display order. getCheckedData and syncCheckedState only see rows that
     * populateItems has already appended here.
     */
    public List<CheckItemView> checkItemViewList = new ArrayList<>();

    public String title;

    public String okText;

    public List<KeyedValue> rawDataList;

    public SubmitListener submitListener;

    /**
     * Preselected data, matched with indexOf, so each element's equals decides the match. Null
     * means nothing is preselected.
     */
    public List mCheckedDataList;

    public MultiSelectPage(String title, String okText, List<KeyedValue> rawDataList, SubmitListener submitListener, List checkedItemList) {
        this.title = title;
        this.okText = okText;
        this.rawDataList = rawDataList;
        this.submitListener = submitListener;
        this.mCheckedDataList = checkedItemList;
    }

    /**
     * Flips this row alone, leaving every other row as it was. The data argument is not used.
     */
    public static void toggleItem(CheckItemView checkItemView, Object data) {
        checkItemView.setChecked(!checkItemView.isChecked());
    }

    /** 点击确认后读取已选择项目的数据 */
    public final List<Object> getCheckedData() {
        // Collects the data of every ticked row in row order, and returns an empty list, not null,
        // when nothing is ticked. For rows A, B and C with A and C ticked, the result is [A's
        // data, C's data].
        List<Object> checkedList = new ArrayList<>();
        for (CheckItemView checkItemView : checkItemViewList) {
            if (checkItemView.isChecked()) {
                Object data = checkItemView.getData();
                checkedList.add(data);
            }
        }
        return checkedList;

    }

    private void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public final void setButtonText(String text) {
        btnConfirm.setText(text);
    }

    public final void populateItems(List<KeyedValue> rawDataList) {
        // Each row is created with the application context, bound to its KeyedValue, and added
        // both to the layout and to checkItemViewList. The view order and the list order therefore
        // match.
        llContainer.removeAllViews();
        for (KeyedValue data : rawDataList) {
            final CheckItemView checkItemView = new CheckItemView(getApplicationContext());

            // 绑定数据
            checkItemView.bind(data);

            // 选中事件
            checkItemView.setSelectListener((Object data1) -> toggleItem(checkItemView, data1));

            // 加到视图
            llContainer.addView(checkItemView);
            // 加到列表
            checkItemViewList.add(checkItemView);
        }
    }

    /** 同步选中状态 */
    public final void syncCheckedState() {
        // 若没有默认选中
        if (mCheckedDataList == null) {
            return;
        }

        // 通过数据匹配
        for (CheckItemView checkItemView : checkItemViewList) {
            Object data = checkItemView.getData();
            // A row is ticked when its data is found anywhere in the preselected list and is
            // unticked otherwise, so this overwrites any earlier state of every row.
            int index = mCheckedDataList.indexOf(data);
            boolean isChecked = index != -1;
            checkItemView.setChecked(isChecked);
        }
    }

    @Override
    public void onCreate(@NonNull View containerView) {
        super.onCreate(containerView);

        // 解析视图
        tvTitle = containerView.findViewById(R.id.merchant_tv_page_title);
        llContainer = containerView.findViewById(R.id.merchant_ll_container);
        btnConfirm = containerView.findViewById(R.id.merchant_btn_confirm);

        // 确认
        btnConfirm.setOnClickListener(v -> {
            // With no listener the button does nothing and the page stays open.
            if (submitListener == null) {
                return;
            }

            List<Object> checkedList = getCheckedData();
            // True closes the page. False keeps it open with the current ticks, so the caller can
            // reject a selection and let the user change it.
            boolean isOK = submitListener.onSubmit(checkedList);
            if (isOK) {
                finish();
            }
        });

        // The texts can be set in any order, but syncCheckedState has to follow populateItems, or
        // it would find no rows to tick.
        setTitleText(title);

        setButtonText(okText);

        // 填充数据
        populateItems(rawDataList);

        // 同步选中状态
        syncCheckedState();
    }

    public interface SubmitListener  {
        /**
         * @return Boolean 是否关闭页面
         */
        boolean onSubmit(List<Object> checkedList);
    }

}
