/*
 * Contract a host supplies: its name, Android Context, app id, and Boolean checks for online,
 * debug, login and function permission.
 */
package app.layoutfactory;

import android.content.Context;

public interface HostEnvironment {
    public String getHostName();
    public Context getContext();
    public String getAppId();
    public Boolean isOnline();
    public Boolean isDebugMode();
    public Boolean isLoggedIn();
    public Boolean isPermitted(String funcId);
}
