/*
 * Shows a list of MenuModel entries in a popup window sized to its content. The constructor
 * inflates the menu layout and then calls initRecyclerView. That method wires MenuBinder and a
 * data list manager into an adapter on the layout's recycler view. setItems then hands new entries
 * to the data manager.
 */
package com.garmetro.didi.global.merchant.common.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter;
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager;
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView;
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager;
import com.garmetro.didi.global.merchant.R;

import java.util.ArrayList;
import java.util.List;

public class MenuPopupWindow extends PopupWindow {

    public Context context;
    public ViewGroup contentView;
    public NovaRecyclerView recyclerView;
    public ChildDataListManager<MenuModel> dataManager;
    public NovaRecyclerAdapter adapter;
    public MenuBinder binder;

    public MenuPopupWindow(Context context) {
        super(context);
        this.context = context;
        // Inflated with no parent, because the popup window, not a view tree, hosts it.
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.merchant_popup_menu, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Making the popup outside-touchable and focusable lets a tap outside it or the back key
        // dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.merchant_bg_popup_menu));
        initRecyclerView();
    }

    /**
     * Must run after contentView is set, because it looks up the recycler view inside it. The data
     * manager and binder are registered with the adapter before the adapter is attached.
     */
    public final void initRecyclerView() {
        binder = new MenuBinder(context);
        adapter = new NovaRecyclerAdapter();
        dataManager = new ChildDataListManager<>(adapter, new ArrayList<>());

        adapter.addDataManager(dataManager);
        adapter.registerBinder(binder);

        recyclerView = contentView.findViewById(R.id.merchant_custom_rv_container);
        recyclerView.setLayoutManager(new NovaLinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemDecorationEnable(true);
    }

    public void setItems(List<MenuModel> models) {
        dataManager.set(models);
    }
}
