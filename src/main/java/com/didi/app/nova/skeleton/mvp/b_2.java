package com.didi.app.nova.skeleton.mvp;

/**
 * Base of the presenters of the app's screens.
 */
public abstract class b_2<V> extends MvpPresenter<V> {
}
