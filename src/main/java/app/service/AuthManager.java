/*
 * Reports whether the user is authenticated and the current token, and adds or removes
 * authentication listeners.
 */
package app.service;

public interface AuthManager {

    boolean isAuthenticated();

    String getToken();

    void addAuthenticationListener(AuthenticationListener listener);

    void removeAuthenticationListener(AuthenticationListener listener);

}
