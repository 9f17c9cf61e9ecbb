/*
 * Lets a page host expose its container view, its readiness and its toggle listener.
 */
package com.didi.soda.web;

import android.view.ViewGroup;

public interface WebHost {

    ViewGroup getContainerView();

    boolean isReady();

    ToggleListener getToggleListener();

}
