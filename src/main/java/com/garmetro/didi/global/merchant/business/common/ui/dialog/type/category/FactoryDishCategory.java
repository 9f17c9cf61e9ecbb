/*
 * Draws a category choice dialog from DishCategoryDialogData into the page's LinearLayout. It adds
 * a title, a list of the categories and, when the data holds button entries, a divider and a row
 * of buttons. The list uses a StoreCategoryChooseBinder built over the data's names array. A tap
 * records the choice in the data, marks the tapped category as selected and redraws the list.
 */
package com.garmetro.didi.global.merchant.business.common.ui.dialog.type.category;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.didi.app.nova.support.view.recyclerview.adapter.SimpleRecyclerAdapter;
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView;
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity;
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.binder.StoreCategoryChooseBinder;

import com.didi.app.nova.support.util.ViewUtils;

import app.dialog.page.DialogPageRenderer;
import dialog.DialogViews;

import java.util.List;

public class FactoryDishCategory extends DialogPageRenderer<DishCategoryDialogData> {

    /**
     * Reassigned on every create; the click handler reads this field when it redraws.
     */
    private SimpleRecyclerAdapter<CategoryItemEntity, StoreCategoryChooseBinder> adapter;

    @Override
    public void create(DialogPage.DialogPageAbilities abilities, LinearLayout container, DishCategoryDialogData data) {
        Context context = container.getContext();

        // title
        container.addView(DialogViews.createTitleOnly(context,
                container, data.getTitle(), data.isChecked()));

        adapter = new SimpleRecyclerAdapter<>(new StoreCategoryChooseBinder(data.getNames()) {
            @Override
            public void onItemClick(CategoryItemEntity item) {
                // Stores item.id under the key item.index in the shared names array that the
                // binder was given.
                data.putName(item.index, item.id);
                List<CategoryItemEntity> entityList = data.getCategories();
                if (entityList != null && entityList.size() > 0) {
                    CategoryItemEntity itemEntity;
                    // Marks each entity whose id equals the tapped one and clears the rest; with
                    // ids a, b and c, tapping b leaves only b selected.
                    for (int i = 0; i < entityList.size(); i++) {
                        itemEntity = entityList.get(i);
                        itemEntity.selected = item.id.equals(itemEntity.id);
                    }

                    // Redraws only when there are categories to update; the selected category is
                    // recorded either way.
                    adapter.notifyDataSetChanged();
                }

                data.setSelectedCategory(item);
            }
        });
        adapter.addData(data.getCategories());

        // inflate recycler view
        NovaRecyclerView recyclerView = new NovaRecyclerView(context);
        recyclerView.setLayoutManager(new NovaLinearLayoutManager(context));
        recyclerView.setBackgroundColor(context.getResources().getColor(2131101637));
        recyclerView.setAdapter(adapter);
        // The list is at least 100 dp high, converted to pixels for the current screen.
        recyclerView.setMinimumHeight((int) ViewUtils.dp2px(context, 100.0F));
        // add to layout
        container.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));

        // The divider and button row are added only when the data holds button entries.
        if (!data.getButtons().isEmpty()) {
            container.addView(DialogViews.createHorizontalDivider(context));

            FrameLayout btnContainer = DialogViews.createContainerLayout(context);
            LinearLayout buttonContainer = (LinearLayout) btnContainer.findViewWithTag("container");
            DialogViews.addButtons(context, buttonContainer, data.getButtons());
            container.addView(btnContainer);
        }
    }
}
