package com.didi.app.nova.support.view.recyclerview.binder;

/**
 * An item model shown in a NovaRecyclerView.
 */
public interface RecyclerModel {
}
