/*
 * Base for a filter panel shown inside a DropDownMenu popup. The constructor inflates a wrapper,
 * puts the subclass's createView result into its content frame, and registers itself as a pop
 * listener so subclasses can override the show and dismiss callbacks. createView runs during the
 * base constructor, before subclass fields are set, so it must not depend on them.
 */
package com.garmetro.didi.global.merchant.common.widget.dropdownmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.model.ListItem;

import com.garmetro.didi.global.merchant.R;

public abstract class DropDownMenuFilter<T extends ListItem> implements DropDownMenu.IOnPopListener {
    public Context context;
    public DropDownMenu dropDownMenu;
    public View contentView;

    /**
     * Tab index this filter belongs to, set through setup or setPosition.
     */
    public int position;

    public DropDownMenuFilter(Context context, DropDownMenu dropDownMenu) {
        this.context = context;
        this.dropDownMenu = dropDownMenu;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.merchant_layout_dropdownmenu_filter_view, null);
        FrameLayout flContent = contentView.findViewById(R.id.merchant_fl_content);
        flContent.addView(createView(context, flContent), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dropDownMenu.addPopListener(this);
    }

    public abstract View createView(Context context, ViewGroup parent);

    public abstract void clearSelection();

    public abstract void setSelectedItem(T item);

    public DropDownMenu getDropDownMenu() {
        return dropDownMenu;
    }

    public int getPosition() {
        return position;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * The position is set first, so setSelectedItem() can already read getPosition().
     */
    public void setup(int position, T item) {
        setPosition(position);
        setSelectedItem(item);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void doPopShow() {
    }

    @Override
    public void doPopDismiss() {
    }
}
