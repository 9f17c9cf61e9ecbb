package com.didi.app.nova.support.view.recyclerview.adapter;

import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder;
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager;

import java.util.List;

/**
 * Adapter of one list of items shown by one binder.
 */
public class SimpleRecyclerAdapter<T, B extends ItemBinder<T, ?>> extends NovaRecyclerAdapter {

    public final ChildDataListManager<T> listManager = new ChildDataListManager<>(this);

    public SimpleRecyclerAdapter() {
        addDataManager(listManager);
    }

    public SimpleRecyclerAdapter(B binder) {
        this();
        registerBinder(binder);
    }

    public void setData(List<T> data) {
        listManager.set(data);
    }

    public void addData(List<T> data) {
        listManager.addAll(data);
    }

    public List<T> getItems() {
        return listManager.getItems();
    }
}
