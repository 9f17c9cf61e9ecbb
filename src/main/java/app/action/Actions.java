/*
 * String constants naming the login, logout and language-change actions.
 */
package app.action;

public class Actions {

    public static final String LOGIN = "action_login";
    public static final String LOGOUT = "action_logout";
    public static final String LANGUAGE_CHANGE = "action_language_change";
}
