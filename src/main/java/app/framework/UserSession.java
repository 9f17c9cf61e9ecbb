/*
 * Contract for the current user's id, token, phone and logged-in state.
 */
package app.framework;

public interface UserSession {
    String getUid();

    String getToken();

    String getPhone();

    boolean isLoggedIn();
}
