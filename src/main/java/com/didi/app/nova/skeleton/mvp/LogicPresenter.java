package com.didi.app.nova.skeleton.mvp;

/**
 * Base of the presenters of the app's screens.
 */
public abstract class LogicPresenter<V> extends MvpPresenter<V> {
}
