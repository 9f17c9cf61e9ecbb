/*
 * Declares the native Bluetooth printer operations: lifecycle, settings, scanning, pairing,
 * connecting, printing and state checks. Queries hand back their answers through a Result callback
 * rather than a return value, so an implementation can reply after asynchronous work. Printers are
 * addressed by string ids, and orders use PrintOrderModel.
 */
package com.didi.flutter.uni_bluetooth_printer;

import androidx.annotation.NonNull;

import java.util.List;

import print.model.PrintOrderModel;
import print.model.PrintStatusModel;

public interface UniBluetoothPrinterService {
    void initialize();
    void release();
    void openBluetoothSettings();
    void isBluetoothPoweredOn(@NonNull Result<Boolean> result);
    void startScan(long scanTime);
    void stopScan();
    void getScannedPrinters(@NonNull Result<List<PrintStatusModel>> result);
    void getPairedPrinters(@NonNull Result<List<PrintStatusModel>> result);
    void connectPrinter(@NonNull String peripheralId, @NonNull Result<Boolean> result);
    void disconnectPrinter(@NonNull String peripheralId);
    void removePrinter(@NonNull String peripheralId);
    void print(@NonNull PrintOrderModel order);
    void getPrinterState(@NonNull String printerId, @NonNull Result<Long> result);
    void checkBluetoothState(@NonNull Result<Boolean> result);
    void checkPermissions(@NonNull Result<Boolean> result);
    /**
     * Single-method callback that carries an operation's answer once it is ready.
     */
    interface Result<T> {
        void success(T result);
    }
}
