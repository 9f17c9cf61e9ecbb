package com.didi.app.nova.skeleton.conductor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One entry of a router's back stack: the controller with its tag and the handlers that push and pop it.
 */
public class RouterTransaction {

    public final Controller controller;
    public String tag;
    public ControllerChangeHandler pushChangeHandler;
    public ControllerChangeHandler popChangeHandler;

    public RouterTransaction(@NonNull Controller controller) {
        this.controller = controller;
    }

    @NonNull
    public static RouterTransaction with(@NonNull Controller controller) {
        return new RouterTransaction(controller);
    }

    public Controller getController() {
        return controller;
    }

    public Controller controller() {
        return controller;
    }

    public String getTag() {
        return tag;
    }

    public RouterTransaction tag(@Nullable String tag) {
        this.tag = tag;
        return this;
    }

    public RouterTransaction pushChangeHandler(@Nullable ControllerChangeHandler handler) {
        this.pushChangeHandler = handler;
        return this;
    }

    public RouterTransaction popChangeHandler(@Nullable ControllerChangeHandler handler) {
        this.popChangeHandler = handler;
        return this;
    }

    public ControllerChangeHandler pushChangeHandler() {
        return pushChangeHandler != null ? pushChangeHandler : controller.getOverriddenPushHandler();
    }

    public ControllerChangeHandler popChangeHandler() {
        return popChangeHandler != null ? popChangeHandler : controller.getOverriddenPopHandler();
    }
}
