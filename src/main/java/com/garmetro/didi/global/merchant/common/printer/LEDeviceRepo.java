/*
 * Keeps the list of connected Bluetooth printers in persistent storage and publishes its size. Add
 * and remove each read the stored config, or a fresh empty one, change it, write it back, and then
 * push the new count to connectedCountProcessor, which subscribers observe on the main thread. The
 * base Repo's getData, setData and subscribe throw, so state goes only through these methods and
 * the storage. onCreate must run before any add, remove or subscribe, because the processor is
 * null until then.
 */
package com.garmetro.didi.global.merchant.common.printer;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.repo.Repo;
import com.didi.app.nova.skeleton.repo.RepoObserver;
import com.didi.app.nova.skeleton.repo.RepoSubscription;
import com.didi.foundation.sdk.storage.BaseStorage;
import com.didi.global.merchant.foundation.utility.support.DisposableCancellable;

import functions.Consumer2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;

import java.util.List;

public class LEDeviceRepo extends Repo<LEPrinterConfig> {

    public static class LEDeviceStorage extends BaseStorage<LEPrinterConfig> {
        public LEDeviceStorage() {
            super("cache.bluetooth.connect.device", LEPrinterConfig.class, false);
        }
    }

    public LEDeviceStorage storage = new LEDeviceStorage();

    /**
     * A null scope leaves the subscription unbound, so it lasts until it is disposed elsewhere or
     * the processor completes.
     */
    private void addSubscription(ScopeContext scopeContext, Disposable disposable) {
        if (scopeContext != null) {
            bindToScope(scopeContext, new DisposableCancellable(disposable));
        }
    }

    public void addConnectedDevice(@NonNull BluetoothDevice device) {
        LEPrinterConfig target = getConfig();
        target.addConnectedDevice(device);
        storage.setData(target);
        // The count is emitted after the write, so observers never see a count that storage does
        // not yet hold.
        connectedCountProcessor.onNext(target.getConnectedList().size());
    }

    public void removeDisconnectedDevice(@NonNull BluetoothDevice device) {
        LEPrinterConfig target = getConfig();
        target.delDisConnectedDevice(device);
        storage.setData(target);
        connectedCountProcessor.onNext(target.getConnectedList().size());
    }

    public LEPrinterConfig getConfig() {
        // Empty storage yields a new config on each call, and it is not saved until add or remove
        // writes it.
        if (storage.getData() == null) {
            return new LEPrinterConfig();
        } else {
            return storage.getData();
        }
    }

    @NonNull
    public List<BluetoothDevice> getConnectedDevices() {
        return getConfig().getConnectedList();
    }

    @Deprecated
    @Override
    public LEPrinterConfig getData() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public void setData(LEPrinterConfig config) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public RepoSubscription subscribe(ScopeContext scopeContext, RepoObserver<LEPrinterConfig> observer) {
        throw new UnsupportedOperationException();
    }

    /**
     * A PublishProcessor delivers only to current subscribers, so a late subscriber gets no count
     * until the next change.
     */
    public PublishProcessor<Integer> connectedCountProcessor;

    @Override
    public void onCreate() {
        connectedCountProcessor = PublishProcessor.create();
    }

    @Override
    public void onDestroy() {
        // Completing the processor ends every subscription made through subscribeConnectedCount.
        connectedCountProcessor.onComplete();
    }

    public void subscribeConnectedCount(ScopeContext scopeContext, final Consumer2<Integer> consumer) {
        addSubscription(scopeContext, connectedCountProcessor.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer));
    }
}
