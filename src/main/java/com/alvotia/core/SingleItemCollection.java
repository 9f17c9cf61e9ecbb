/*
 * A QueuedEvent holding exactly one EventRecord2, passed up as a one-element list together with
 * its callback.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Collections;

public class SingleItemCollection extends QueuedEvent {
    public SingleItemCollection(@NonNull final EventRecord2 item, final Callback2 callback) {
        super(Collections.singletonList(item), callback);
    }
}
