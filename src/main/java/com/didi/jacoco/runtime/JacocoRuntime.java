/*
 * Builds a JacocoRuntime from a chained Builder whose setters ignore their arguments and return
 * the same builder. The constructor stores nothing, and start, submit and setFloatButtonShown have
 * empty bodies.
 */
package com.didi.jacoco.runtime;

import android.app.Application;

public class JacocoRuntime {


    public JacocoRuntime(Builder builder) {

    }

    public void start() {

    }

    public void submit() {

    }

    @Deprecated
    public void setFloatButtonShown(boolean isShown) {

    }

    public static class Builder {

        public JacocoRuntime build() {
            return new JacocoRuntime(this);
        }

        public Builder context(Application application) {
            return this;
        }

        public Builder showFloatButton(boolean b) {
            return this;
        }
    }
}
