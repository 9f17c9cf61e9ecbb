package com.didi.unifylogin.base.manager;

import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.utils.LoginState;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The steps the server asked for after a sign-in, in order. Each action's state names a LoginState
 * without its STATE_ prefix.
 */
public class LoginActionManager {
    private static final List<ActionResponse.Action> actions = new ArrayList<>();

    public static synchronized void saveActions(List<ActionResponse.Action> list) {
        actions.clear();
        if (list != null) actions.addAll(list);
    }

    /** The state after currState, the first one when currState is null, or null when none is left. */
    public static synchronized LoginState getNextState(LoginState currState) {
        boolean found = currState == null;
        for (ActionResponse.Action action : actions) {
            LoginState state = toState(action);
            if (found && state != null) return state;
            if (state == currState) found = true;
        }
        return null;
    }

    public static synchronized ActionResponse.Action findAction(LoginState state) {
        for (ActionResponse.Action action : actions) {
            if (toState(action) == state) return action;
        }
        return null;
    }

    private static LoginState toState(ActionResponse.Action action) {
        if (action.state == null) return null;
        try {
            return LoginState.valueOf("STATE_" + action.state.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
