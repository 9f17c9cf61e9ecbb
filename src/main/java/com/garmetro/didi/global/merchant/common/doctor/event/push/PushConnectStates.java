/*
 * A three-state machine that tracks whether each incoming ModeCondition is in default mode. After
 * reset it sits in PushStateInited, and the first condition sends it to PushStateSuccess when
 * isDefaultMode() is true or to PushStateFail otherwise. From then on it moves only between
 * Success and Fail: it switches when the mode flag no longer matches the current state and
 * otherwise stays put. Every state logs its creation and destruction through the shared LOGGER,
 * and callers watch transitions through callbacks registered on the machine.
 */
package com.garmetro.didi.global.merchant.common.doctor.event.push;

import com.didi.app.nova.support.statemachine.BaseState;
import com.didi.app.nova.support.statemachine.BaseStateMachine;

import logging.Logger2;
import ui.mode.ModeCondition;

public final class PushConnectStates {
    /**
     * One logger shared by the states of every machine instance, read through getLogger().
     */
    public static Logger2 LOGGER = Logger2.getLogger("PushConnectStates");

    public static class PushStateSuccess extends BaseState<ModeCondition, PushConnectStateMachine> {
        @Override
        public void onCreate(PushConnectStateMachine param) {
            super.onCreate(param);
            getLogger().log("PushStateSuccess onCreate");
        }

        @Override
        public void onDestroy(PushConnectStateMachine param) {
            super.onDestroy(param);
            getLogger().log("PushStateSuccess onDestroy");
        }

        @Override
        public void update(PushConnectStateMachine param, ModeCondition condition) {
            // Leaving default mode is the only way out of this state; a condition still in default
            // mode keeps the current state.
            if (!condition.isDefaultMode()) {
                param.switchTo(PushStateFail.class);
            }
        }
    }

    public static class PushStateFail extends BaseState<ModeCondition, PushConnectStateMachine> {
        @Override
        public void onCreate(PushConnectStateMachine param) {
            super.onCreate(param);
            getLogger().log("PushStateFail onCreate");
        }

        @Override
        public void onDestroy(PushConnectStateMachine param) {
            super.onDestroy(param);
            getLogger().log("PushStateFail onDestroy");
        }

        @Override
        public void update(PushConnectStateMachine param, ModeCondition condition) {
            // The mirror of PushStateSuccess: only a return to default mode leaves this state.
            if (condition.isDefaultMode()) {
                param.switchTo(PushStateSuccess.class);
            }
        }
    }

    public static class PushStateInited extends BaseState<ModeCondition, PushConnectStateMachine> {
        @Override
        public void onCreate(PushConnectStateMachine param) {
            super.onCreate(param);
            getLogger().log("PushStateInited onCreate");
        }

        @Override
        public void onDestroy(PushConnectStateMachine param) {
            super.onDestroy(param);
            getLogger().log("PushStateInited onDestroy");
        }

        @Override
        public void update(PushConnectStateMachine param, ModeCondition condition) {
            // Inited never survives an update, because every condition picks one of the two steady
            // states, so after the first update the machine is in Success or Fail.
            if (condition.isDefaultMode()) {
                param.switchTo(PushStateSuccess.class);
            } else {
                param.switchTo(PushStateFail.class);
            }
        }

    }

    public static class PushConnectStateMachine extends BaseStateMachine<ModeCondition> {
        @Override
        public void reset() {
            // Puts the machine in its starting state; trackers call this after registering their
            // callbacks.
            this.switchTo(PushStateInited.class);
        }
    }

    public static Logger2 getLogger() {
        return LOGGER;
    }
}
