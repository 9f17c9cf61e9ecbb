/*
 * Relays navigation open and close commands from any caller to one subscriber on the main thread.
 * The four NavigationActions methods push fixed action strings into a PublishProcessor, and
 * subscribeActions attaches the consumer that receives them, replacing any earlier consumer. A
 * PublishProcessor keeps no history, so actions sent while nobody is subscribed are lost. The
 * listener and the enabled flag are only stored here for other code to read.
 */
package com.didi.global.merchant.foundation.utility.support;

import functions.Consumer2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;

public class MerchantNavigationController implements NavigationActions {

    /**
     * These are the strings subscribers receive; consumers compare each emission against them to
     * pick the action.
     */
    public static final String OPEN_ACTION = "navigation_open";
    public static final String CLOSE_ACTION = "navigation_close";
    public static final String CLOSE_RIGHT_ACTION = "navigation_close_right";
    public static final String OPEN_RIGHT_ACTION = "navigation_open_right";

    public static MerchantNavigationController getInstance() {
        return MerchantNavigationController.SingletonHolder.getInstance();
    }

    public interface OnNavigationActionListener {
        void onNavigationOpen();

        void onNavigationClose();
    }

    private PublishProcessor<String> actionSubject = PublishProcessor.create();
    private OnNavigationActionListener listener;
    /**
     * unsubscribe clears this, and in this class only the getter reads it.
     */
    private boolean navigationEnabled = false;
    private Disposable subscription;

    @Override
    public void open() {
        if (actionSubject != null) {
            actionSubject.onNext(OPEN_ACTION);
        }
    }

    @Override
    public void openRight() {
        if (actionSubject != null) {
            actionSubject.onNext(OPEN_RIGHT_ACTION);
        }
    }

    @Override
    public void close() {
        if (actionSubject != null) {
            actionSubject.onNext(CLOSE_ACTION);
        }
    }

    @Override
    public void closeRight() {
        if (actionSubject != null) {
            actionSubject.onNext(CLOSE_RIGHT_ACTION);
        }
    }

    public void setListener(OnNavigationActionListener listener) {
        this.listener = listener;
    }

    public OnNavigationActionListener getListener() {
        return listener;
    }

    public boolean isNavigationEnabled() {
        return navigationEnabled;
    }

    public void setNavigationEnabled(boolean navigationEnabled) {
        this.navigationEnabled = navigationEnabled;
    }

    public void subscribeActions(Consumer2<String> consumer2) {
        // Disposing the old subscription first means an earlier consumer stops receiving actions
        // once a new one subscribes.
        if (subscription != null) {
            subscription.dispose();
        }
        subscription = actionSubject.observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(consumer2);
    }

    public void unsubscribe() {
        setNavigationEnabled(false);
        if (subscription != null) {
            subscription.dispose();
        }
    }

    private static class SingletonHolder {
        private static MerchantNavigationController sInstance = new MerchantNavigationController();

        public static MerchantNavigationController getInstance() {
            return sInstance;
        }
    }

    private MerchantNavigationController() {
    }
}
