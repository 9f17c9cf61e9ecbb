/*
 * Measures how long the screen stays off. Each ThemeOption goes to a ScreenOffStateMachine, and
 * creating ScreenOff records startTime. Creating ScreenLight records endTime and, when the pair
 * forms a positive span, reports it through trackKeepAliveScreenOff and clears both times.
 * Creating ScreenInited also clears them.
 */
package com.garmetro.didi.global.merchant.common.doctor.event.screen;

import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import app.event.handler.EventHandler;
import ui.theme.ThemeOption;

public class ScreenOffTracker implements EventHandler<ThemeOption> {

    public long endTime;
    public ScreenOffStates.ScreenOffStateMachine machine;
    public long startTime;

    public ScreenOffTracker() {
        this.machine = new ScreenOffStates.ScreenOffStateMachine();
        this.machine.registerStateCallback(ScreenOffStates.ScreenInited.class, (aClass, s) -> this.onInitedState(aClass, s));
        this.machine.registerStateCallback(ScreenOffStates.ScreenOff.class, (aClass, s) -> this.onOffState(aClass, s));
        this.machine.registerStateCallback(ScreenOffStates.ScreenLight.class, (aClass, s) -> this.onLightState(aClass, s));
        // Registration comes first so the initial state's creation can reach onInitedState;
        // without that reset the fields keep their default 0, which would count as a valid start.
        this.machine.reset();
    }

    public boolean hasValidDuration() {
        // Long.MIN_VALUE marks an unset time. For example, off at 5000 and light at 9000 gives a
        // 4000 ms span, while a Light reached straight from Inited has no start and reports
        // nothing.
        if (this.startTime >= 0 && this.endTime >= 0) {
            return this.startTime < this.endTime;
        }
        return false;
    }

    private void onInitedState(Class aClass, String event) {
        if (event.equals("state_create")) {
            this.resetTimes();
        }
    }

    private void onOffState(Class aClass, String event) {
        if (event.equals("state_create")) {
            this.startTime = System.currentTimeMillis();
        }
    }

    private void onLightState(Class aClass, String event) {
        if (event.equals("state_create")) {
            this.endTime = System.currentTimeMillis();
            if (this.hasValidDuration()) {
                MerchantTrackHelper.trackKeepAliveScreenOff(this.startTime, this.endTime);
                this.resetTimes();
            }
        }
    }

    private void resetTimes() {
        this.startTime = Long.MIN_VALUE;
        this.endTime = Long.MIN_VALUE;
    }

    @Override
    public void handle(ThemeOption condition) {
        this.machine.update(condition);
    }
}
