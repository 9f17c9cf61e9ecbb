package com.didi.app.nova.support.statemachine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one current state at a time. switchTo destroys the current state and creates a new
 * instance of the given state class (it needs a public no-argument constructor); callbacks
 * registered for a state class hear its "state_create" and "state_destroy" events.
 *
 * @param <C> the condition the machine is updated with
 */
public abstract class BaseStateMachine<C> {

    public static final String EVENT_CREATE = "state_create";
    public static final String EVENT_DESTROY = "state_destroy";

    private final Map<Class<?>, List<StateCallback>> callbacks = new HashMap<>();
    private BaseState<C, ? extends BaseStateMachine<C>> currentState;

    /**
     * Puts the machine back in its starting state.
     */
    public abstract void reset();

    public void registerStateCallback(Class<?> stateClass, StateCallback callback) {
        List<StateCallback> list = callbacks.get(stateClass);
        if (list == null) {
            list = new ArrayList<>();
            callbacks.put(stateClass, list);
        }
        list.add(callback);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void switchTo(Class<? extends BaseState> stateClass) {
        BaseState<C, ? extends BaseStateMachine<C>> next;
        try {
            next = stateClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create state " + stateClass.getName(), e);
        }
        BaseState old = currentState;
        if (old != null) {
            old.onDestroy(this);
            notifyCallbacks(old.getClass(), EVENT_DESTROY);
        }
        currentState = next;
        ((BaseState) next).onCreate(this);
        notifyCallbacks(stateClass, EVENT_CREATE);
    }

    /**
     * Hands the condition to the current state, which may switch the machine; nothing happens
     * before the first switchTo.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void update(C condition) {
        BaseState state = currentState;
        if (state != null) {
            state.update(this, condition);
        }
    }

    public BaseState<C, ? extends BaseStateMachine<C>> getCurrentState() {
        return currentState;
    }

    private void notifyCallbacks(Class<?> stateClass, String event) {
        List<StateCallback> list = callbacks.get(stateClass);
        if (list == null) {
            return;
        }
        for (StateCallback callback : new ArrayList<>(list)) {
            callback.onStateChanged(stateClass, event);
        }
    }

    public interface StateCallback {
        void onStateChanged(Class stateClass, String event);
    }
}
