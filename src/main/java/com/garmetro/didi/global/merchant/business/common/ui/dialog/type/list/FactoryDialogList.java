/*
 * Builds the views of a list dialog from a DialogList and tracks what the user picks. create picks
 * a DataMulti or DataSingle strategy from the model's multiSelect flag and seeds it with the
 * starting selection. It then adds a title, a scrolling column with one view per item, and a
 * button row if the model has buttons. Each item view is registered with the strategy, which
 * attaches a click handler. That handler flips the view's checkbox, updates the selection, enables
 * or disables a related button and reports the new selection to the select listener.
 */
package com.garmetro.didi.global.merchant.business.common.ui.dialog.type.list;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.dialog.page.DialogPageRenderer;

import dialog.DialogViews;

public class FactoryDialogList extends DialogPageRenderer<DialogList> {
    public DialogList.OnSelectListener selectListener;
    public DialogList.OnItemViewCreateListener itemViewCreateListener;
    /**
     * Null until create runs. Each create call replaces it, so every build starts from the model's
     * starting selection.
     */
    public ISelectData                      selectData;

    public FactoryDialogList() {
    }

    @Override
    public void create(DialogPage.DialogPageAbilities delegate, LinearLayout vgRoot, DialogList model) {
        // This wrapper looks up selectListener at click time. A listener set after the dialog is
        // built is still called, and nothing is called while it is null.
        DialogList.OnSelectListener onSelectListener = new DialogList.OnSelectListener() {
            @Override
            public void onSelect(List<DialogList.Item> select) {
                if (getSelectListener(FactoryDialogList.this)!=null)
                    getSelectListener(FactoryDialogList.this).onSelect(select);
            }
        };

        selectData = model.getMultiSelect() ? new DataMulti(model.getAllowEmpty(), onSelectListener) : new DataSingle(model.getAllowEmpty(), onSelectListener);
        // Must come before the item loop. Each item's starting check state comes from getSelect,
        // which stays empty until it is seeded here.
        selectData.defaultSelect(model.getSelectedItems());



        final Context context = vgRoot.getContext();
        vgRoot.addView(DialogViews.createDialogTitleWithSubtitle(context, vgRoot, model.getTitle(), model.getMessage(),model.isChecked()));
        NestedScrollView scrollView = new NestedScrollView(context);
        scrollView.setBackgroundColor(context.getResources().getColor(2131101637));
        scrollView.setFillViewport(true);
        LinearLayout itemRootContainer = new LinearLayout(context);
        itemRootContainer.setOrientation(LinearLayout.VERTICAL);

        scrollView.addView(itemRootContainer, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 lets the scroll area grow into the height the title and button row leave free.
        vgRoot.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        for (DialogList.Item item : model.getItems()) {
            View child;

            // Without a custom factory each item gets the standard check row showing its title.
            // Either way, the view is then registered with the selection strategy.
            if (itemViewCreateListener == null) {
                child = DialogViews.createCheckListItem(context, itemRootContainer, item.title(), selectData.getSelect().contains(item));
            } else {
                child=itemViewCreateListener.onItemViewCreate(itemRootContainer,item,selectData.getSelect().contains(item));
            }

            // Registration is what attaches the click handler, so an item view that skips add does
            // not react to taps.
            selectData.add(item, child);
            itemRootContainer.addView(child);
        }
        if (!model.getButtons().isEmpty()) {
            FrameLayout container = DialogViews.createContainerLayout(context);
            // Buttons go into the child tagged "container" inside the wrapper layout.
            LinearLayout buttonContainer = (LinearLayout) container.findViewWithTag("container");
            DialogViews.addButtons(context, buttonContainer, model.getButtons());
            vgRoot.addView(container);
        }
    }
    public void setItemViewCreateListener(DialogList.OnItemViewCreateListener itemViewCreateListener) {
            this.itemViewCreateListener = itemViewCreateListener;
    }
    public void setSelectListener(DialogList.OnSelectListener listener){
        this.selectListener=listener;
    }
    /**
     * Multi-choice strategy. mCurrentSelected keeps items in the order they were picked. getSelect
     * returns this same list instance and it is also passed to the listener, so its contents
     * change with later clicks.
     */
    public static class DataMulti implements ISelectData {
        private List<DialogList.Item> mCurrentSelected = new ArrayList<>();
        private boolean                   mAllowEmpty      = false;
        private Button button;
        private DialogList.OnSelectListener      mOnSelectListener;

        public DataMulti(boolean mAllowEmpty, DialogList.OnSelectListener listener) {
            this.mAllowEmpty = mAllowEmpty;
            mOnSelectListener = listener;
        }

        @Override
        public void add(DialogList.Item item, View view) {
            final CheckBox checkBox = view.findViewById(R.id.merchant_cb_check);

            view.setOnClickListener(v -> {
                // Tapping a selected item unselects it, and tapping any other item selects it.
                // With allowEmpty false, removing the last item disables the related button: [A],
                // tap A, [], button disabled.
                if (mCurrentSelected.contains(item)) {
                    checkBox.setChecked(false);
                    mCurrentSelected.remove(item);
                } else {
                    checkBox.setChecked(true);
                    mCurrentSelected.add(item);
                }
                if(button!=null)button.setEnabled((mAllowEmpty || !mCurrentSelected.isEmpty()));
                mOnSelectListener.onSelect(mCurrentSelected);
            });
        }

        @Override
        public void defaultSelect(List<DialogList.Item> items) {
            // A null list leaves the selection empty.
            if (items!=null)
                mCurrentSelected.addAll(items);
        }

        @Override
        public List<DialogList.Item> getSelect() {
            return mCurrentSelected;
        }

        @Override
        public void relateToButton(Button button) {
            this.button=button;
            button.setEnabled(mAllowEmpty || !mCurrentSelected.isEmpty());
        }
    }

    /**
     * Single-choice strategy. It keeps one item and maps each registered item to its checkbox, so
     * the previous choice can be unchecked when another item is tapped.
     */
    public static class DataSingle implements ISelectData {
        private HashMap<DialogList.Item, CheckBox> mMap             = new HashMap<>();
        private DialogList.Item                    mCurrentSelected = null;
        private DialogList.OnSelectListener       mOnSelectListener;
        private boolean                   mAllowEmpty;
        private Button button;
        public DataSingle(boolean mAllowEmpty, DialogList.OnSelectListener listener) {
            this.mAllowEmpty = mAllowEmpty;
            mOnSelectListener = listener;
        }

        @Override
        public void add(DialogList.Item item, View view) {
            final CheckBox checkBox = view.findViewById(R.id.merchant_cb_check);
            mMap.put(item, checkBox);
            view.setOnClickListener(v -> {
                // Tapping the current item again keeps it selected, so clicks can never empty the
                // selection. That is why the button is enabled without checking allowEmpty.
                if (mCurrentSelected != null) mMap.get(mCurrentSelected).setChecked(false);
                mCurrentSelected = item;
                checkBox.setChecked(true);
                if(button!=null)button.setEnabled(true);
                // Reports a fresh one-element list on each tap.
                mOnSelectListener.onSelect(Collections.singletonList(mCurrentSelected));
            });
        }

        @Override
        public void defaultSelect(List<DialogList.Item> items) {
            // Only the first given item is taken. An empty or null list leaves nothing selected.
            if (items!=null && items.size()>0) {
                mCurrentSelected = items.get(0);
            }
        }

        @Override
        public List<DialogList.Item> getSelect() {
            // Builds a new list on every call, holding zero or one item.
            List<DialogList.Item> selected =new ArrayList<>();
            if (mCurrentSelected!=null) selected.add(mCurrentSelected);
            return selected;
        }

        @Override
        public void relateToButton(Button button) {
            this.button=button;
            button.setEnabled(mAllowEmpty||mCurrentSelected!=null);
        }
    }

    public ISelectData getSelectData() {
        return selectData;
    }
    public interface ISelectData {
        void add(DialogList.Item item, View view);

        void defaultSelect(List<DialogList.Item> items);

        List<DialogList.Item> getSelect();

        void relateToButton(Button button);
    }
    /**
     * Static accessor that the click wrapper in create calls.
     */
    public static DialogList.OnSelectListener getSelectListener(FactoryDialogList factoryDialogList){
        return factoryDialogList.selectListener;
    }
}
