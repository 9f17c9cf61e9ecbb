/*
 * Central hub for app status and error reports, built on three RxJava processors whose emissions
 * reach ordered callback lists on the Android main thread. statusProcessor carries a bitmask in
 * the subcode, one bit per flag; connectivityProcessor carries the count of false entries in
 * statusFlags; rpcErrorProcessor carries RPC failures. setFlagAlert, setFlagBadge, setFlagSound
 * and setEnabledState read the latest mask, change one bit and emit a new ErrorInfo whose code
 * names the changed flag. onCreate must run before any other method, since it creates the
 * processors, lists and map and seeds the initial values.
 */
package com.didi.global.merchant.foundation.repo;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.repo.Repo;
import com.didi.app.nova.skeleton.repo.RepoObserver;
import com.didi.app.nova.skeleton.repo.Subscription;
import com.didi.app.nova.skeleton.tools.Unsubscriber;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.model.ErrorInfo;
import com.didi.global.merchant.foundation.utility.support.ErrorLogConsumer;
import com.didi.global.merchant.foundation.utility.support.ItemPredicate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ErrorRepo extends Repo<Void> {

    /**
     * Single-bit masks combined in the status subcode; they also serve as ErrorInfo codes naming
     * which flag an emission changed.
     */
    public static final int FLAG_MAIN = 0x1;
    public static final int FLAG_ALERT = 0x10;
    public static final int FLAG_WIFI = 0x100;

    /**
     * Code given to ErrorInfo built from an MRpcException; the exception's own code goes into the
     * subcode.
     */
    public static final int CODE_RPC_ERROR = 0x1000;
    public static final int FLAG_BADGE = 0x10000;
    public static final int FLAG_NOTIFICATION = 0x100000;

    public static final int FLAG_SOUND = FLAG_MAIN;
    public static final int FLAG_ALERT_ALT = FLAG_ALERT;
    public static final int FLAG_WIFI_ALT = FLAG_WIFI;
    public static final int FLAG_BADGE_ALT = FLAG_BADGE;
    /**
     * Keys of statusFlags, whose false entries countDisabledFlags counts.
     */
    public static final String WIFI_STATUS_KEY = "wifi_status_key";
    public static final String NOTIFICATION_STATUS_KEY = "notification_status_key";
    public static final String STORAGE_NET_ERROR_TIMESTAMP_KEY = "storage_net_error_timestamp";

    /**
     * Only stored and read back through setMuted and isMuted; no emission depends on it.
     */
    public boolean muted = false;
    // 为false时，setEnabledState不会清除FLAG_MAIN
    public boolean enabled = true;
    /**
     * PublishProcessor created in onCreate: no replay, so only errors sent after its subscription
     * are handled.
     */
    public FlowableProcessor<ErrorDataWrapper> rpcErrorProcessor;
    /**
     * BehaviorProcessor holding the latest status mask; the setters and the is* queries read it
     * through getValue().
     */
    public BehaviorProcessor<ErrorDataWrapper> statusProcessor;
    public BehaviorProcessor<ErrorDataWrapper> connectivityProcessor;
    /**
     * Called for every RPC error in insertion order, return values ignored, before the error
     * reaches errorCallbacks.
     */
    public List<ItemPredicate<MRpcException>> rpcErrorCallbacks;
    /**
     * Front-inserted lists: the newest callback is tried first, and the first one returning true
     * stops delivery of that emission.
     */
    public List<ItemPredicate<ErrorInfo>> errorCallbacks;
    public List<ItemPredicate<ErrorInfo>> statusCallbacks;
    public List<ItemPredicate<ErrorInfo>> connectivityCallbacks;
    // 记录wifi和通知的状态
    public LinkedHashMap<String, Boolean> statusFlags;
    /**
     * Last count of false entries in statusFlags, overwritten by each countDisabledFlags call.
     */
    public int pendingCount;

    /**
     * Message is a fixed placeholder; code and subcode carry the information.
     */
    public static ErrorInfo createErrorInfo(int code, int subCode) {
        return new ErrorInfo(code, subCode, "NULL");
    }

    public static ErrorInfo fromRpcException(MRpcException rpcException) {
        return new ErrorInfo(CODE_RPC_ERROR, rpcException.getCode(), rpcException.getMessage(), rpcException.getTraceId());
    }

    /**
     * Subcode 0 means no bit set, so an OK record clears every flag in the mask.
     */
    public static ErrorInfo createOkInfo(int code) {
        return new ErrorInfo(code, 0, "OK");
    }

    /**
     * Stops at the first callback returning true; the flag lives on the wrapper, so each emission
     * starts unhandled.
     */
    public final void handleStatusChange(ErrorDataWrapper errorDataWrapper) {
        for (ItemPredicate<ErrorInfo> callback : statusCallbacks) {
            if (errorDataWrapper.mIsHandled) {
                break;
            }
            errorDataWrapper.mIsHandled = callback.test(errorDataWrapper.mData);
        }
    }

    public final void handleConnectivityChange(ErrorDataWrapper errorDataWrapper) {
        for (ItemPredicate<ErrorInfo> callback : connectivityCallbacks) {
            if (errorDataWrapper.mIsHandled) {
                break;
            }
            errorDataWrapper.mIsHandled = callback.test(errorDataWrapper.mData);
        }
    }

    public final void handleErrorChange(ErrorDataWrapper errorDataWrapper) {
        for (ItemPredicate<ErrorInfo> callback : errorCallbacks) {
            if (errorDataWrapper.mIsHandled) {
                break;
            }
            errorDataWrapper.mIsHandled = callback.test(errorDataWrapper.mData);
        }
    }

    /**
     * rpcErrorCallbacks run on the caller's thread, whereas errorCallbacks see the error later on
     * the main thread.
     */
    public void onRpcError(MRpcException rpcException) {
        for (ItemPredicate<MRpcException> callback : rpcErrorCallbacks) {
            callback.test(rpcException);
        }

        ErrorDataWrapper errorDataWrapper = new ErrorDataWrapper(fromRpcException(rpcException));
        rpcErrorProcessor.onNext(errorDataWrapper);
    }

    /**
     * 修改FLAG_WIFI状态
     */
    public void setFlagAlert(boolean enabled) {
        // Relies on statusProcessor already holding a value, which onCreate's seed emission
        // provides.
        int value = statusProcessor.getValue().mData.getSubCode();
        if (enabled) {
            // enabled clears the FLAG_WIFI bit and disabled sets it; e.g. mask 0x0 with enabled
            // false becomes 0x100.
            value &= (~FLAG_WIFI_ALT);
        } else {
            value |= FLAG_WIFI_ALT;
        }
        statusProcessor.onNext(new ErrorDataWrapper(createErrorInfo(FLAG_WIFI, value)));
    }

    public void setMuted(boolean mute) {
        muted = mute;
    }

    public void setEnabledState(boolean enableState) {
        int value = statusProcessor.getValue().mData.getSubCode();
        int enabledValue = enableState && enabled ? 1 : 0;
        // oldValue is 1 when FLAG_MAIN is clear, i.e. enabled; e.g. mask 0x0 with a disabling call
        // gives 1 vs 0, so the bit is set and mask 0x1 is emitted. Equal values emit nothing.
        int oldValue = ((value & (FLAG_MAIN)) == 0 ? 1 : 0);
        if (oldValue == enabledValue) {
            return;
        }
        if (enabledValue == 1) {
            value &= ~FLAG_MAIN;
        } else {
            value |= FLAG_MAIN;
        }
        statusProcessor.onNext(new ErrorDataWrapper(createErrorInfo(FLAG_MAIN, value)));
    }

    /**
     * 设置通知状态
     */
    public void setNotificationEnabled(boolean enabled) {
        statusFlags.put(NOTIFICATION_STATUS_KEY, enabled);
        // Subcode is the number of false entries in statusFlags, e.g. notification true and wifi
        // false give 1.
        connectivityProcessor.onNext(new ErrorDataWrapper(createErrorInfo(FLAG_NOTIFICATION, countDisabledFlags(statusFlags))));
    }

    /**
     * 修改启用状态
     */
    public void setEnabled(boolean enabled) {
        // The field is set first so setEnabledState sees it; false therefore always leaves
        // FLAG_MAIN set.
        this.enabled = enabled;
        setEnabledState(enabled);
    }

    /**
     * 修改FLAG_BADGE状态
     */
    public void setFlagBadge(boolean need) {
        int value = statusProcessor.getValue().mData.getSubCode();
        if (need) {
            // Unlike the other setters, true sets the bit here and false clears it.
            value |= FLAG_BADGE;
        } else {
            value &= ~FLAG_BADGE;
        }
        statusProcessor.onNext(new ErrorDataWrapper(createErrorInfo(FLAG_BADGE, value)));
    }

    /**
     * 修改FLAG_ALERT状态
     */
    public void setFlagSound(boolean enabled) {
        int value = statusProcessor.getValue().mData.getSubCode();
        if (enabled) {
            value &= ~FLAG_ALERT;
        } else {
            value |= FLAG_ALERT;
        }
        statusProcessor.onNext(new ErrorDataWrapper(createErrorInfo(FLAG_ALERT, value)));
    }

    /**
     * 设置wifi状态
     */
    public void setWifiEnabled(boolean connected) {
        statusFlags.put(WIFI_STATUS_KEY, connected);
        connectivityProcessor.onNext(new ErrorDataWrapper(createErrorInfo(FLAG_WIFI, countDisabledFlags(statusFlags))));
    }

    /**
     * 添加状态变化观察，在scope被dispose后，自动取消订阅
     */
    public Unsubscriber addStatusCallback(ScopeContext scopeContext, ItemPredicate<ErrorInfo> callback) {
        // 后来者的优先级更高
        statusCallbacks.add(0, callback);
        // When scopeContext is null nothing else removes the callback, so the caller must keep and
        // call this Unsubscriber.
        Unsubscriber unSubscribe = () -> removeStatusCallback(callback);
        if (scopeContext != null) {
            bindToScope(scopeContext, unSubscribe);
        }
        return unSubscribe;
    }

    /**
     * 连接状态和通知状态变化观察，都可以使用这个方法，在scope被dispose后，自动取消订阅
     */
    public Unsubscriber addConnectivityCallback(ScopeContext scopeContext, ItemPredicate<ErrorInfo> callback) {
        // 后来者的优先级更高
        connectivityCallbacks.add(0, callback);
        Unsubscriber unSubscribe = () -> removeConnectivityCallback(callback);
        if (scopeContext != null) {
            bindToScope(scopeContext, unSubscribe);
        }
        return unSubscribe;
    }

    public Unsubscriber addErrorCallback(ScopeContext scopeContext, ItemPredicate<ErrorInfo> callback) {
        // 后来者的优先级更高
        errorCallbacks.add(0, callback);
        Unsubscriber unSubscribe = () -> removeErrorCallback(callback);
        if (scopeContext != null) {
            bindToScope(scopeContext, unSubscribe);
        }
        return unSubscribe;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every field the other methods use is created here, so no other method may run first.
        rpcErrorProcessor = PublishProcessor.create();
        statusProcessor = BehaviorProcessor.create();
        connectivityProcessor = BehaviorProcessor.create();
        rpcErrorCallbacks = new LinkedList<>();
        errorCallbacks = new LinkedList<>();
        statusCallbacks = new LinkedList<>();
        connectivityCallbacks = new LinkedList<>();
        statusFlags = new LinkedHashMap<String, Boolean>() {
            {
                put(WIFI_STATUS_KEY, false);
                put(NOTIFICATION_STATUS_KEY, false);
            }
        };

        // observeOn moves callback execution to the main thread; a throwing callback ends that
        // subscription and its error goes to ErrorLogConsumer.
        rpcErrorProcessor.observeOn(AndroidSchedulers.mainThread())
                .subscribe((err) -> handleErrorChange(err), new ErrorLogConsumer());

        statusProcessor.observeOn(AndroidSchedulers.mainThread())
                .subscribe((err) -> handleStatusChange(err), new ErrorLogConsumer());

        connectivityProcessor.observeOn(AndroidSchedulers.mainThread())
                .subscribe((err) -> handleConnectivityChange(err), new ErrorLogConsumer());

        // 初始化,默认都没问题
        statusProcessor.onNext(new ErrorDataWrapper(createOkInfo(FLAG_ALERT | FLAG_MAIN | FLAG_BADGE)));
        // Connectivity starts at subcode 0, while countDisabledFlags on the initial map would give
        // 2; the first wifi or notification setter emits the counted value.
        connectivityProcessor.onNext(new ErrorDataWrapper(createOkInfo(FLAG_NOTIFICATION)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Completes all three processors after clearing, ending their main-thread subscriptions.
        rpcErrorCallbacks.clear();
        errorCallbacks.clear();
        statusCallbacks.clear();
        connectivityCallbacks.clear();
        statusFlags.clear();
        statusProcessor.onComplete();
        connectivityProcessor.onComplete();
        rpcErrorProcessor.onComplete();
    }

    @Override
    @Deprecated
    public Void getData() {
        // The generic Repo data channel is unsupported here; state is delivered only through the
        // callback lists.
        throw new UnsupportedOperationException();
    }

    /**
     * Also stores the result in pendingCount as a side effect, read later by getPendingCount.
     */
    public final int countDisabledFlags(Map<String, Boolean> flags) {
        Collection<Boolean> booleans = flags.values();
        pendingCount = 0;
        for (boolean it : booleans) {
            if (!it) {
                pendingCount += 1;
            }
        }
        return pendingCount;
    }

    @Deprecated
    @Override
    public Subscription subscribe(ScopeContext scopeContext, RepoObserver<Void> observer) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public void dispatch(Void args) {
        throw new UnsupportedOperationException();
    }

    public void addRpcErrorCallback(ItemPredicate<MRpcException> callback) {
        rpcErrorCallbacks.add(callback);
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isFlagOneClear() {
        // True when FLAG_MAIN is clear, the enabled state set by setEnabledState.
        return (statusProcessor.getValue().mData.getSubCode() & FLAG_MAIN) == 0;
    }

    public boolean isFlagBadgeSet() {
        return (statusProcessor.getValue().mData.getSubCode() & FLAG_BADGE) != 0;
    }

    public boolean isFlagAlertClear() {
        return (statusProcessor.getValue().mData.getSubCode() & FLAG_ALERT) == 0;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public final void removeStatusCallback(ItemPredicate callback) {
        // Removes only the first equal entry, so a callback added twice needs two removals.
        statusCallbacks.remove(callback);
    }

    public final void removeConnectivityCallback(ItemPredicate callback) {
        connectivityCallbacks.remove(callback);
    }

    public final void removeErrorCallback(ItemPredicate callback) {
        errorCallbacks.remove(callback);
    }

    public static class ErrorDataWrapper {
        /**
         * Shared by all callbacks for one emission; mIsHandled turns true once a callback claims
         * it.
         */
        ErrorInfo mData;
        boolean mIsHandled;

        public ErrorDataWrapper(ErrorInfo content) {
            mData = content;
            mIsHandled = false;
        }
    }
}
