/*
 * Provides a view manager and an activity to draw into, plus show and hide calls.
 */
package app.service;

import android.app.Activity;
import android.view.ViewManager;

public interface OverlayHost {

    ViewManager getViewManager();

    Activity getActivity();

    void show();

    void hide();

}
