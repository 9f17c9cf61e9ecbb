package com.didi.app.nova.support.view.recyclerview.util;

public interface PayloadProvider<T> {

    boolean areContentsTheSame(T oldItem, T newItem);

    Object getChangePayload(T oldItem, T newItem);
}
