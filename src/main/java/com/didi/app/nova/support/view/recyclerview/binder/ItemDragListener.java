package com.didi.app.nova.support.view.recyclerview.binder;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragListener {

    void startDrag(RecyclerView.ViewHolder holder);
}
