// Stand-in for the view monitoring SDK's window list: it takes the place of the system's list of window views and keeps them.
package com.xiaojuchefu.prism.monitor.core;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WindowObserver extends ArrayList<View> {

    /** Takes note of the windows already attached before the list took the system's place. */
    public void noteExistingViews(List views) {
    }
}
