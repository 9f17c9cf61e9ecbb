/*
 * Callback contract taking an action name and a bundle of string parameters.
 */
package app.action;

import java.util.Map;

public interface ActionHandler {

    void handle(String action, Map<String, String> bundle);
}
