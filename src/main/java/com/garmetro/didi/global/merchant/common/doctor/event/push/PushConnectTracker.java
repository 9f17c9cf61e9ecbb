/*
 * Measures the time spent outside default mode. Each ModeCondition is fed into a
 * PushConnectStateMachine, and the state-creation callbacks record startTime when Fail is entered
 * and endTime when Success is entered. Once both times form a positive span, the pair is reported
 * as a socket disconnection and both are cleared; creating Inited also clears them.
 */
package com.garmetro.didi.global.merchant.common.doctor.event.push;

import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import app.event.handler.EventHandler;
import ui.mode.ModeCondition;

public class PushConnectTracker implements EventHandler<ModeCondition> {

    public long endTime;
    public PushConnectStates.PushConnectStateMachine machine;
    public long startTime;

    public PushConnectTracker() {
        this.machine = new PushConnectStates.PushConnectStateMachine();
        this.machine.registerStateCallback(PushConnectStates.PushStateInited.class, (aClass, s) -> this.onInitedState(aClass, s));
        this.machine.registerStateCallback(PushConnectStates.PushStateFail.class, (aClass, s) -> this.onFailState(aClass, s));
        this.machine.registerStateCallback(PushConnectStates.PushStateSuccess.class, (aClass, s) -> this.onSuccessState(aClass, s));
        // Callbacks are registered before reset so the Inited creation can reach onInitedState;
        // otherwise both fields keep their default 0, which passes the >= 0 check and could report
        // a span starting at 0.
        this.machine.reset();
    }

    @Override
    public void handle(ModeCondition condition) {
        this.machine.update(condition);
    }

    public boolean hasValidDuration() {
        // Long.MIN_VALUE marks an unset time and fails this check. For example, start 1000 and end
        // 4000 is valid, while an unset start, or an end equal to the start within one
        // millisecond, is not.
        if (this.startTime >= 0 && this.endTime >= 0) {
            return this.startTime < this.endTime;
        }
        return false;
    }

    public final void onInitedState(Class aClass, String event) {
        if (event.equals("state_create")) {
            this.resetTimes();
        }
    }

    public final void onSuccessState(Class aClass, String event) {
        if (event.equals("state_create")) {
            this.endTime = System.currentTimeMillis();
            // A Success reached straight from Inited has no start, so nothing is reported; the
            // leftover endTime is overwritten at the next Success.
            if (this.hasValidDuration()) {
                MerchantTrackHelper.trackSocketDisconnected(this.startTime, this.endTime);
                this.resetTimes();
            }
        }
    }

    public final void onFailState(Class aClass, String event) {
        if (event.equals("state_create")) {
            this.startTime = System.currentTimeMillis();
        }
    }

    public final void resetTimes() {
        this.startTime = Long.MIN_VALUE;
        this.endTime = Long.MIN_VALUE;
    }
}
