/*
 * Holds string constants that name event notifications: login, logout, and a common kind for
 * everything else.
 */
package util2;

public final class LoginEvents {
    /**
     * 登录的事件通知
     */
    public static final String LOGIN = "login";

    public static final String LOGOUT = "logout";


    /**
     * 登录之外的通知
     */
    public static final String COMMON = "common";

}
