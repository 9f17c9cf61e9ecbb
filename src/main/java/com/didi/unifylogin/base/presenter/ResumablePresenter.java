/*
 * Login presenter that can continue the action flow.
 */
package com.didi.unifylogin.base.presenter;

public interface ResumablePresenter extends LoginPresenterContract {
    void resume();
}
