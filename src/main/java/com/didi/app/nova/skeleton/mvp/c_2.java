package com.didi.app.nova.skeleton.mvp;

/**
 * Base of the views of the app's screens.
 */
public abstract class c_2<P extends b_2> extends MvpView<P> {
}
