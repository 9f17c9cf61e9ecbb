/*
 * Host-side operations the app-state channels call: state model, restart, screen type and
 * foreground check.
 */
package app.state.bridge;

import app.state.model.AppStateModel;

public interface AppStateProvider {
    AppStateModel getStateModel();

    void restartApp();

    long getScreenType();

    boolean isForeground();
}
