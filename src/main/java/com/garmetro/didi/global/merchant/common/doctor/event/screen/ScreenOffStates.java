/*
 * A state machine driven by the value string of each ThemeOption. From ScreenInited, "light" moves
 * to ScreenLight and "off" moves to ScreenOff, while any other value leaves it in ScreenInited.
 * ScreenLight moves only on "off" and ScreenOff only on "light", so a repeated or unrecognised
 * value causes no transition. Every state logs its creation and destruction through the shared
 * LOGGER, and reset() returns the machine to ScreenInited.
 */
package com.garmetro.didi.global.merchant.common.doctor.event.screen;

import com.didi.app.nova.support.statemachine.BaseState;
import com.didi.app.nova.support.statemachine.BaseStateMachine;

import logging.Logger2;
import ui.theme.ThemeOption;

public final class ScreenOffStates {

    public static final String LIGHT = "light";
    public static final String OFF = "off";
    public static Logger2 LOGGER = Logger2.getLogger("ScreenOffStates");

    public static class ScreenInited extends BaseState<ThemeOption, ScreenOffStateMachine> {
        @Override
        public void onCreate(ScreenOffStateMachine param) {
            super.onCreate(param);
            getLogger().log("ScreenInited onCreate");
        }

        @Override
        public void onDestroy(ScreenOffStateMachine param) {
            super.onDestroy(param);
            getLogger().log("ScreenInited onDestroy");
        }

        @Override
        public void update(ScreenOffStateMachine param, ThemeOption condition) {
            // Calling equals on the constant means a null value throws nothing and simply matches
            // neither branch, so the machine stays in ScreenInited.
            if (LIGHT.equals(condition.getValue())) {
                param.switchTo(ScreenLight.class);
            } else if (OFF.equals(condition.getValue())) {
                param.switchTo(ScreenOff.class);
            }
        }
    }

    public static class ScreenOffStateMachine extends BaseStateMachine<ThemeOption> {
        @Override
        public void reset() {
            // Trackers call this after registering callbacks, so the creation of the starting
            // state can reach them.
            this.switchTo(ScreenInited.class);
        }
    }

    public static class ScreenLight extends BaseState<ThemeOption, ScreenOffStateMachine> {
        @Override
        public void onCreate(ScreenOffStateMachine param) {
            super.onCreate(param);
            getLogger().log("ScreenLight onCreate");
        }

        @Override
        public void onDestroy(ScreenOffStateMachine param) {
            super.onDestroy(param);
            getLogger().log("ScreenLight onDestroy");
        }

        @Override
        public void update(ScreenOffStateMachine param, ThemeOption condition) {
            // Only "off" leaves this state; "light" again or any other value is ignored.
            if (OFF.equals(condition.getValue())) {
                param.switchTo(ScreenOff.class);
            }
        }

    }

    public static class ScreenOff extends BaseState<ThemeOption, ScreenOffStateMachine> {
        @Override
        public void onCreate(ScreenOffStateMachine param) {
            super.onCreate(param);
            getLogger().log("ScreenOff onCreate");
        }

        @Override
        public void onDestroy(ScreenOffStateMachine param) {
            super.onDestroy(param);
            getLogger().log("ScreenOff onDestroy");
        }

        @Override
        public void update(ScreenOffStateMachine param, ThemeOption condition) {
            // Only "light" leaves this state; "off" again or any other value is ignored.
            if (LIGHT.equals(condition.getValue())) {
                param.switchTo(ScreenLight.class);
            }
        }

    }

    public static Logger2 getLogger() {
        return LOGGER;
    }
}
