package com.didi.app.nova.skeleton.internal.page;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class PageInstrumentImpl extends InternalPageInstrument {

    public PageInstrumentImpl(@NonNull Activity activity, @NonNull ViewGroup container) {
        super(activity, container);
    }
}
