package com.didi.app.nova.skeleton;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;

public final class PageInstrumentFactory {

    private PageInstrumentFactory() {
    }

    @NonNull
    public static PageInstrument create(@NonNull Activity activity, @NonNull ViewGroup container,
                                        @Nullable Bundle savedInstanceState) {
        return new PageInstrumentImpl(activity, container);
    }
}
