/*
 * Keeps one shared notification state, a count and a text, and broadcasts changes through two
 * RxJava PublishProcessors. setText stores the text and emits it on the text stream. updateCount
 * stores the count and emits the whole state object on the state stream, but only once a non-empty
 * text is set. Callers subscribe with a ScopeContext whose lifecycle handler disposes the
 * subscription. Each emission carries the same mutable NotificationState instance, and neither
 * processor replays earlier values to late subscribers.
 */
package com.garmetro.didi.global.merchant.common.notification;

import android.annotation.SuppressLint;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.sdk.util.StringUtils;

import functions.Consumer2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

@SuppressLint("FinalClass")
public class MerchantNtfManager {


    public static final String NOTIFICATION_CHANNEL = "MerchantInternalNotification";

    /**
     * Initialization-on-demand holder: INSTANCE is built when Holder is first loaded, which
     * happens on the first getInstance call, and JVM class initialization runs only once.
     */
    public static final class Holder {
        private static final MerchantNtfManager INSTANCE = new MerchantNtfManager(null);

        private Holder() {
        }

        public static MerchantNtfManager getInstance() {
            return INSTANCE;
        }
    }

    public static MerchantNtfManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * Source retention means the compiler discards this annotation, and it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotificationType {
    }


    public static final String NEW_ORDER_TYPE = "new_order";

    public static final String CLOSE_NOTIFICATION_TYPE = "close_notification";

    public static final String SEARCH_ACTIVE_TYPE = "search_active";

    public static final String SEARCH_INACTIVE_TYPE = "search_inactive";


    /**
     * A single instance that is mutated in place and emitted as is, so a subscriber holding it
     * later sees newer count and text values.
     */
    public NotificationState state = new NotificationState();
    /**
     * A PublishProcessor delivers only values emitted after a subscriber joins, so a subscriber
     * added after setText does not receive the current text.
     */
    public PublishProcessor<String> textProcessor = PublishProcessor.create();
    public PublishProcessor<NotificationState> stateProcessor = PublishProcessor.create();

    /**
     * The marker argument is never read; construction is the same as with the no-arg constructor.
     */
    public MerchantNtfManager(PrivateConstructorMarker marker) {
        this();
    }

    public MerchantNtfManager() {
    }

    /**
     * The count is stored even when nothing is emitted. For example, updateCount(3) before any
     * setText stores 3 but emits nothing, and a later updateCount emits the stored state with the
     * new count.
     */
    public void updateCount(int count) {
        state.count = count;
        // only emit once a text has been set
        if (!StringUtils.isEmpty(state.text)) {
            stateProcessor.onNext(state);
        }
    }

    public String getText() {
        return state.text;
    }
    /**
     * Every call emits on textProcessor, including an empty text. Setting a non-empty text is what
     * lets later updateCount calls emit.
     */
    public synchronized void setText(String text) {
        state.text = text;
        textProcessor.onNext(text);
    }




    /**
     * With a null scope nothing is subscribed. Only the last state in each one-second window is
     * delivered, at the end of that window. For example, counts 1, 2 and 3 within 300 ms deliver
     * one emission carrying the latest state.
     */
    public void subscribeState(ScopeContext scopeContext, Consumer2<NotificationState> subscriber) {
        if (scopeContext == null) {
            return;
        }
        // Delivery and the subscription both run on the Android main thread, so subscriber code
        // may touch views.
        final Disposable subscription = stateProcessor
                .throttleLast(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        // The dispose action is tied to the scope, so the subscription ends when the scope's
        // lifecycle handler runs its dispose actions.
        scopeContext.getLifecycleHandler().addDisposeAction(subscription::dispose);
    }
    /**
     * Unlike subscribeState, there is no throttling: every setText value reaches the subscriber on
     * the main thread.
     */
    public void subscribeText(ScopeContext scopeContext, Consumer2<String> subscriber) {
        if (scopeContext == null) {
            return;
        }
        final Disposable subscription = textProcessor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        scopeContext.getLifecycleHandler().addDisposeAction(subscription::dispose);
    }

}
