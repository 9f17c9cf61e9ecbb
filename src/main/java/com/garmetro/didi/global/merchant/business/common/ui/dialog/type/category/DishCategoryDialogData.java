/*
 * Holds the state of a category choice dialog and names FactoryDishCategory as the renderer that
 * draws it. The state is a title, button entries, the categories to list, a SparseArray of strings
 * keyed by int and the category picked last. The renderer reads all of it, and on each tap writes
 * a name and the selected category back and sets the selected flag on the listed entities.
 */
package com.garmetro.didi.global.merchant.business.common.ui.dialog.type.category;

import android.util.SparseArray;
import android.view.View;

import com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity;

import java.util.ArrayList;
import java.util.List;

import widget.ItemModel;
import widget.MenuEntry;

/**
 * 商品类型
 */
public class DishCategoryDialogData extends ItemModel<FactoryDishCategory> {

    public static final int NONE = Integer.MIN_VALUE;
    private String title;
    private List<MenuEntry> buttons;
    private SparseArray<String> names;
    private List<CategoryItemEntity> categories;
    private CategoryItemEntity selectedCategory;

    public DishCategoryDialogData() {
        buttons = new ArrayList<>();
        names = new SparseArray<>();
        categories = new ArrayList<>();
        this.payload = new FactoryDishCategory();
    }

    /**
     * Entries keep the order they were added in; NONE fills the third MenuEntry argument.
     */
    public void addButton(String text, String colorStyle, View.OnClickListener listener) {
        buttons.add(new MenuEntry(text, colorStyle, NONE, listener));
    }

    public List<MenuEntry> getButtons() {
        return buttons;
    }

    public void putName(int id, String selectedName) {
        names.put(id, selectedName);
    }

    /**
     * Copies each pair into the existing array, overwriting equal keys and keeping the others; the
     * argument itself is not kept.
     */
    public void putNames(SparseArray<String> names) {
        for (int index = 0; index < names.size(); ++index) {
            this.names.put(names.keyAt(index), names.valueAt(index));
        }
    }

    /**
     * Returns the live array; the renderer hands it to its binder and adds to it on taps.
     */
    public SparseArray<String> getNames() {
        return names;
    }

    /**
     * Keeps the caller's list itself, and the renderer changes the selected flag of its entities.
     */
    public void setCategories(List<CategoryItemEntity> categories) {
        this.categories = categories;
    }

    public List<CategoryItemEntity> getCategories() {
        return categories;
    }

    public void setSelectedCategory(CategoryItemEntity selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    public CategoryItemEntity getSelectedCategory() {
        return selectedCategory;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
