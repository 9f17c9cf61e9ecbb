package com.didi.app.nova.skeleton.internal.page;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Instrument of pages inside a container of another page.
 */
public class SubPageInstrument extends PageInstrumentImpl {

    public SubPageInstrument(@NonNull Activity activity, @NonNull ViewGroup container) {
        super(activity, container);
    }
}
