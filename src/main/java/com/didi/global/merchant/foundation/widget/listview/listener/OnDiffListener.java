package com.didi.global.merchant.foundation.widget.listview.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Content and payload checks used when diffing old and new list data. Returning a non-null payload
 * allows a partial rebind.
 */
public interface OnDiffListener<T> {

    /**
     * Called to check whether {@code oldItem} and {@code newItem} have the same content.
     *
     * @param oldItem The item in the old data.
     * @param newItem The item in the new data.
     * @return True if the content is the same or False if they are different.
     */
    boolean areContentsTheSame(T oldItem, T newItem);

    /**
     * Returns the payload describing the change from {@code oldItem} to {@code newItem}.
     */
    @Nullable
    Object getChangePayload(@NonNull T oldItem, @NonNull T newItem);
}
