package com.didi.app.nova.support.view.recyclerview.adapter;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder;
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder;
import com.didi.app.nova.support.view.recyclerview.data.ChildDataItemManager;
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NovaRecyclerAdapterTest {

    static class TextBinder<T> extends ItemBinder<T, ItemViewHolder<T>> {
        final Class<T> type;
        final int columns;

        TextBinder(Class<T> type, int columns) {
            this.type = type;
            this.columns = columns;
        }

        @Override
        public Class<T> bindDataType() {
            return type;
        }

        @Override
        public ItemViewHolder<T> create(LayoutInflater inflater, ViewGroup parent) {
            return new ItemViewHolder<>(new TextView(parent.getContext()));
        }

        @Override
        public void bind(ItemViewHolder<T> holder, T item) {
            ((TextView) holder.itemView).setText(String.valueOf(item));
        }

        @Override
        public int getColumnCount() {
            return columns;
        }
    }

    @Test
    public void sectionsFollowEachOtherAndPickTheirBinder() {
        NovaRecyclerAdapter adapter = new NovaRecyclerAdapter();
        adapter.registerBinder(new TextBinder<>(String.class, 1));
        adapter.registerBinder(new TextBinder<>(Integer.class, 3));
        ChildDataItemManager<String> header = new ChildDataItemManager<>(adapter);
        ChildDataListManager<Integer> list = new ChildDataListManager<>(adapter, Arrays.asList(1, 2));
        ChildDataItemManager<String> foot = new ChildDataItemManager<>(adapter, "end");
        adapter.addDataManager(header);
        adapter.addDataManager(list);
        adapter.addFootDataManager(foot);

        header.setItem("title");
        list.add(3);
        list.remove(Integer.valueOf(1));

        assertEquals(4, adapter.getItemCount());
        assertEquals("title", adapter.getItem(0));
        assertEquals(2, adapter.getItem(1));
        assertEquals("end", adapter.getItem(3));
        assertEquals(1, adapter.getItemViewType(2));
        assertEquals(0, adapter.getItemViewType(3));
        assertEquals(3, adapter.getItemPositionForItem("end"));
        assertEquals(3, adapter.getSpanCount());
        assertEquals(3, adapter.getSpanSize(0));
        assertEquals(1, adapter.getSpanSize(1));
    }
}
