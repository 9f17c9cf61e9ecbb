/*
 * Callback that receives an AuthenticationChangeEvent for authentication state changes.
 */
package app.service;

import com.didichuxing.swarm.toolkit.AuthenticationChangeEvent;

public interface AuthenticationListener {
    void onAuthenticationStateChanged(AuthenticationChangeEvent event);
}
