package app.bridge3;

/**
 * Refreshes the main page when Flutter asks for it.
 */
public interface RefreshBridge {
    void refreshMainPage();
}
