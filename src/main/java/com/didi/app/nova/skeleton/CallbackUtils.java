package com.didi.app.nova.skeleton;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * A component of a page, as the page's DSL and the home page's parts declare it.
 */
public abstract class CallbackUtils extends Component {

    public CallbackUtils(@NonNull ViewGroup container) {
        super(container);
    }
}
