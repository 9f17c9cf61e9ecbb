package com.didi.app.nova.support.statemachine;

/**
 * One state of a {@link BaseStateMachine}: created when the machine switches to it, destroyed
 * when it switches away, and asked to handle each condition fed to the machine meanwhile.
 *
 * @param <C> the condition the machine is updated with
 * @param <M> the machine holding this state
 */
public abstract class BaseState<C, M extends BaseStateMachine<C>> {

    public void onCreate(M machine) {
    }

    public void onDestroy(M machine) {
    }

    public abstract void update(M machine, C condition);
}
