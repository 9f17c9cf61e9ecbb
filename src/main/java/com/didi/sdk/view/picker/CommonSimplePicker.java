/*
 * A bottom popup picker whose middle wheel column is built from plain strings. That column can
 * have one fixed read-only entry beside it on the left, the right, or both. The popup has a title
 * bar with a title, subtitle, close icon and optional right button, plus a confirm button. Each
 * setter stores its value in a public field and pushes it to the matching view only if that view
 * already exists; setupViews finds the views and then replays every stored value, so setters work
 * before or after the views are built. setItems must follow setLeftItems/setRightItems, because it
 * reads them when it builds the columns.
 */
package com.didi.sdk.view.picker;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.util.StringUtils;
import com.didi.sdk.view.SimpleWheelPopup;
import util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的简单选择框，选项数量和内容不固定
 */
public class CommonSimplePicker extends PickerBaseSimple {
    /**
     * Each side holds one item when set through setLeftItems/setRightItems; a null or empty list
     * leaves that side's column out of setItems.
     */
    public List<TextItem> leftItems, rightItems;// 左右选项
    public String title, rightText, subtitle, confirmText;// 标题、右边按钮、副标题、确认按钮文本
    public Drawable confirmBackground, background;// 确认按钮背景、整个弹窗背景
    public boolean confirmEnabled = true;// 确认键是否可点击
    public View.OnClickListener rightClickListener;// 点击右边按钮的监听器
    public ViewGroup customViewContainer;
    public TextView titleView, subtitleView, rightTextView, confirmView;
    /**
     * Set by setItems: 0 when there is no left item and 1 when there is, because the left column
     * is placed first.
     */
    public int selectedIndex;// 中间列在所有列中的索引
    public View customView;
    public CloseListener closeListener;// 点击关闭按钮的监听器

    /**
     * An empty title keeps whatever text the view already shows instead of clearing it.
     */
    private void updateTitle() {
        if (titleView != null && !StringUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * 设置确认键背景
     *
     * @param drawable 背景
     */
    public void setConfirmBackground(Drawable drawable) {
        confirmBackground = drawable;
        // A null drawable leaves the current background in place, so null cannot be used to clear
        // it.
        if (confirmView != null && drawable != null) {
            confirmView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 设置确认键是否可点击
     *
     * @param enable 是否可点击
     */
    public void setConfirmEnabled(boolean enable) {
        confirmEnabled = enable;
        // Only clickability is changed, not the view's enabled state.
        if (confirmView != null) {
            confirmView.setClickable(enable);
        }
    }

    public final void updateConfirmText() {
        if (confirmView != null && !StringUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
    }

    /**
     * 设置确认键文本
     *
     * @param text 文本
     */
    public void setConfirmText(String text) {
        confirmText = text;
        updateConfirmText();
    }

    /**
     * 设置自定义布局，会替换选项转轮的位置
     *
     * @param view 自定义布局
     */
    public void setCustomView(View view) {
        customView = view;
        // Before setupViews the view is only remembered; setupViews calls this method again with
        // the stored view.
        if (customViewContainer == null) {
            return;
        }
        // Clearing first keeps at most one custom view in the container across repeated calls; a
        // null view brings the wheels back.
        customViewContainer.removeAllViews();
        if (view != null) {
            customViewContainer.addView(view);
            customViewContainer.setVisibility(View.VISIBLE);
            wheelContainer.setVisibility(View.GONE);
        } else {
            customViewContainer.setVisibility(View.GONE);
            wheelContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置左侧的单一只读选项
     *
     * @param text 文本
     */
    public void setLeftItems(String text) {
        // Empty text is a no-op, so an earlier left item stays in place rather than being removed.
        if (!StringUtils.isEmpty(text)) {
            leftItems = new ArrayList<>(1);
            leftItems.add(new TextItem(text));
        }
    }

    /**
     * Unlike the title, an empty subtitle hides the view entirely.
     */
    public final void updateSubtitle() {
        if (subtitleView != null) {
            if (!StringUtils.isEmpty(subtitle)) {
                subtitleView.setText(subtitle);
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                subtitleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置副标题
     *
     * @param text 文本
     */
    public void setSubtitle(String text) {
        subtitle = text;
        updateSubtitle();
    }

    /**
     * 设置关闭监听器
     *
     * @param listener 监听器
     */
    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    /**
     * 设置选择监听器
     *
     * @param onSelectListener 监听器
     */
    public void setOnSelectListener(final SimpleWheelPopup.OnSelectListener onSelectListener) {
        setCallback(new ResultCallback<TextItem>() {
            @Override
            public void onResult(List<TextItem> selectedItems, int[] selectedIndices) {
                // Both arrays are read at selectedIndex, so the listener gets the position and
                // name from the string column only, ignoring the side columns. For example, with a
                // left item and the third string picked, it receives 2 and that string.
                onSelectListener.onSelect(selectedIndices[selectedIndex],
                        selectedItems.get(selectedIndex).getName());
            }
        });
    }

    /**
     * 设置右侧的单一只读选项
     *
     * @param text 文本
     */
    public void setRightItems(String text) {
        if (!StringUtils.isEmpty(text)) {
            rightItems = new ArrayList<>(1);
            rightItems.add(new TextItem(text));
        }
    }

    /**
     * 设置背景
     *
     * @param drawable 背景
     */
    public void setBackground(Drawable drawable) {
        background = drawable;
        // rootView may still be null before the views exist; setupViews applies the stored
        // drawable afterwards.
        if (rootView != null && drawable != null) {
            rootView.setBackground(drawable);
        }
    }

    /**
     * 设置各个文本
     *
     * @param title       标题
     * @param subTitle    副标题
     * @param confirmText 确认按钮文本
     */
    public void setTexts(String title, String subTitle, String confirmText) {
        // Only stores the values, with no view refresh; they reach the views when setupViews
        // replays them.
        this.title = title;
        this.subtitle = subTitle;
        this.confirmText = confirmText;
    }

    /**
     * 设置标题
     *
     * @param text 文本
     */
    public void setTitle(String text) {
        title = text;
        updateTitle();
    }

    /**
     * 设置标题右侧按钮
     *
     * @param text          文本
     * @param clickListener 点击监听器
     */
    public void setRightButton(String text, View.OnClickListener clickListener) {
        rightText = text;
        rightClickListener = clickListener;
        // Empty text skips both the text and the listener, so the button keeps its layout text and
        // gets no handler from this call.
        if (rightTextView != null && !StringUtils.isEmpty(text)) {
            rightTextView.setText(text);
            rightTextView.setOnClickListener(clickListener);
        }
    }

    public void setItems(List<String> columnTexts) {
        // A null or empty list leaves the columns and selectedIndex unchanged.
        if (!CollectionUtils.isEmpty(columnTexts)) {
            List<TextItem> columnItems = new ArrayList<>(columnTexts.size());
            for (String text : columnTexts) {
                columnItems.add(new TextItem(text));
            }
            List<List<TextItem>> columns = new ArrayList<>();
            // Resetting before counting keeps a second call from carrying over the earlier offset.
            selectedIndex = 0;
            if (!CollectionUtils.isEmpty(leftItems)) {
                columns.add(leftItems);
                selectedIndex++;
            }
            // Column order is left, strings, right, which is what selectedIndex and the select
            // listener rely on.
            columns.add(columnItems);
            if (!CollectionUtils.isEmpty(rightItems)) {
                columns.add(rightItems);
            }
            setColumns(columns);
            initWheels();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the custom view lets the same view be added to a new container if the views
        // are built again.
        customViewContainer.removeAllViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_simple_picker;
    }

    @Override
    public void setupViews() {
        // Both bars are handed to the base before super.setupViews runs.
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.v_unified_popup_titlebar, null);
        setCustomViewLayout(titleView);
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.v_unified_popup_bottom, null);
        setBottomLayout(bottomView);

        this.titleView = (TextView) titleView.findViewById(R.id.tv_dialog_title);
        this.subtitleView = (TextView) titleView.findViewById(R.id.tv_dialog_subtitle);
        this.rightTextView = (TextView) titleView.findViewById(R.id.tv_dialog_title_2);
        this.confirmView = (TextView) bottomView.findViewById(R.id.tv_dialog_confirm);
        // Found in rootView, not in the title bar inflated above.
        this.customViewContainer = (ViewGroup) rootView.findViewById(R.id.custom_view);

        titleView.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the close listener is notified.
                dismiss();
                if (closeListener != null) {
                    closeListener.onCloseClick();
                }
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
                dismiss();
            }
        });
        // Base setup runs after the click handlers are attached and before the stored values are
        // replayed below.
        super.setupViews();

        updateTitle();
        setRightButton(rightText, rightClickListener);
        updateSubtitle();
        updateConfirmText();
        setConfirmBackground(confirmBackground);
        setConfirmEnabled(confirmEnabled);
        // Runs after super.setupViews, so wheelContainer can be hidden when a custom view is
        // present.
        setCustomView(customView);// 有自定义布局时自动隐藏选项转轮
        setBackground(background);
    }
}
