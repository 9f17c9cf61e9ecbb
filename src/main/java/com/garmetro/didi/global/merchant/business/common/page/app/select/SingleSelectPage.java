/*
 * A full page that lists keyed values as rows where one choice is kept, and hands that choice to a
 * listener on confirm. onCreate finds the views, wires the button, sets the texts, builds one
 * CheckItemView per KeyedValue, and then ticks the row matching the default. A tap records the
 * row's data in selectedData and makes that row the only ticked one. selectedData, not the row
 * states, is what confirm submits, and the listener's boolean decides whether the page finishes.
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
 * 单选页面
 */
public class SingleSelectPage extends BasePage {

    @Override
    @NonNull
    public View inflateLayout(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup container) {
        return layoutInflater.inflate(R.layout.merchant_common_page_selection_single_app, container, false);
    }

    public TextView tvTitle;

    public LinearLayout llContainer;

    public Button btnConfirm;

    /** 当前选中的数据 */
    public Object selectedData;

    public List<CheckItemView> checkItemViewList = new ArrayList<>();

    public String title;

    public String okText;

    public List<KeyedValue> rawDataList;

    public SubmitListener submitListener;

    /** 默认选中的数据 */
    public Object checkedData;

    /**
     * checkedData is only the starting choice. selectedData holds the current one, which taps or a
     * matching default set.
     */
    public SingleSelectPage(String title, String okText, List<KeyedValue> rawDataList, SubmitListener submitListener, Object checkedData) {
        this.title = title;
        this.okText = okText;
        this.rawDataList = rawDataList;
        this.submitListener = submitListener;
        this.checkedData = checkedData;
    }

    /**
     * The data is stored first, then every row is unticked, then the tapped row is ticked. Ticking
     * before clearing would be undone, so after a tap exactly that one row shows as ticked.
     */
    private void selectItem(CheckItemView checkItemView, Object data) {
        // 更新数据
        this.selectedData = data;

        // 更改UI
        clearSelection();
        checkItemView.setChecked(true);
    }

    /** 清理选择 */
    public final void clearSelection() {
        // Only the visible ticks are cleared; selectedData is left unchanged.
        for (CheckItemView checkedView : checkItemViewList) {
            checkedView.setChecked(false);
        }
    }

    private void setTitleText(String text) {
        tvTitle.setText(text);
    }

    private void setButtonText(String text) {
        btnConfirm.setText(text);
    }

    private void populateItems(List<KeyedValue> rawDataList) {
        llContainer.removeAllViews();
        for (KeyedValue data : rawDataList) {
            // Rows are added to the layout and to checkItemViewList in the same order. Their
            // select listener routes every tap through selectItem.
            final CheckItemView checkItemView = new CheckItemView(getApplicationContext());
            checkItemView.bind(data);
            checkItemView.setSelectListener((Object data1) -> selectItem(checkItemView, data1));
            llContainer.addView(checkItemView);
            checkItemViewList.add(checkItemView);
        }
    }

    /** 同步选中状态 */
    private void syncSelection() {
        // 若没有默认选中
        if (checkedData == null) {
            return;
        }

        // 通过数据匹配
        for (CheckItemView checkItemView : checkItemViewList) {
            Object data = checkItemView.getData();
            // Matching uses checkedData.equals. When no row matches, selectedData keeps its
            // previous value. When several rows are equal to the default, each of them is ticked.
            if (checkedData.equals(data)) {
                this.selectedData = checkedData;
                checkItemView.setChecked(true);
            }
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
            if (submitListener == null) {
                return;
            }
            // selectedData is passed as it stands and is null when no row was tapped or matched.
            // True closes the page, and false keeps it open.
            boolean isOK = submitListener.onSubmit(selectedData);
            if (isOK) {
                finish();
            }
        });

        // syncSelection must come after populateItems, because it only looks at rows already in
        // checkItemViewList.
        setTitleText(title);

        setButtonText(okText);

        // 填充数据
        populateItems(rawDataList);

        // 同步选中状态
        syncSelection();
    }

    public interface SubmitListener  {
        /**
         * @return Boolean 是否关闭页面
         */
        boolean onSubmit(Object selection);
    }

}
