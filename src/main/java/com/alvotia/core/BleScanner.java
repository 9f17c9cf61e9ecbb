/*
 * Runs a low-power Bluetooth LE scan, collects the latest result per device address, and on demand
 * turns the collected results into SignalRecord values. Beacon identifiers parsed from the
 * advertisement bytes are added to those records. initAdapter fetches the adapter and scanner,
 * startScan and stopScan toggle the scanning flag, and drainDevices returns and clears what the
 * scan callback gathered in between. Errors from setup or from the scan itself reach the error
 * listener as a system-service location error with code 10.
 */
package com.alvotia.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RequiresApi(android.os.Build.VERSION_CODES.LOLLIPOP)
public class BleScanner {

    private static final String TAG = LogTags.tagFor(BleScanner.class);

    private final ResultListener4 errorListener;

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    @VisibleForTesting
    public BluetoothAdapter adapter;

    @VisibleForTesting
    public BluetoothLeScanner leScanner;

    @VisibleForTesting
    public ScanSettings scanSettings;

    /**
     * Keyed by device address, so repeated sightings of one device keep only the most recent
     * ScanResult.
     */
    @VisibleForTesting
    public Map<String, ScanResult> results;

    private final DelegatingScanCallback scanCallback;

    @VisibleForTesting
    public boolean scanning;

    public BleScanner(DelegatingScanCallback scanCallback, final ResultListener4 errorListener) {
        this.scanCallback = scanCallback;
        results = new HashMap<>();
        this.errorListener = errorListener;

        // The shared callback forwards to this delegate; results lacking a device or an address
        // are skipped because the address is the map key.
        scanCallback.setDelegate(new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {

                if (result.getDevice() == null || result.getDevice().getAddress() == null) {
                    return;
                }
                results.put(result.getDevice().getAddress(), result);
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) {
                    if (result.getDevice() == null || result.getDevice().getAddress() == null) {
                        continue;
                    }
                    BleScanner.this.results.put(result.getDevice().getAddress(), result);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                // A failure because a scan is already running leaves the scanning flag set; any
                // other code reports an error and clears the flag so startScan can try again.
                if (errorCode != SCAN_FAILED_ALREADY_STARTED) {
                    errorListener.onResult(LocationError.forSystemService(10));
                    scanning = false;
                }
            }
        });
    }

    /**
     * Maps each byte to two uppercase hex digits, high nibble first; for example the array {0x01,
     * 0xAB} gives "01AB".
     */
    private String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_DIGITS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(hexChars);
    }

    public void initAdapter() {
        BluetoothManager bluetoothManager = (BluetoothManager) AppContextHolder.getAppContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            adapter = bluetoothManager.getAdapter();
        }
        // Without an adapter, scanSettings and leScanner stay null, and startScan then reports an
        // error instead of scanning.
        if (adapter == null) {
            return;
        }
        scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build();
        leScanner = adapter.getBluetoothLeScanner();
    }

    /**
     * Builds one record per device seen since the last drain, with the RSSI passed to setType,
     * then clears the map so the next call returns only newer sightings.
     */
    public Set<SignalRecord> drainDevices() {
        Set<SignalRecord> result = new HashSet<>();
        for (ScanResult scanResult : results.values()) {
            SignalRecord.SignalRecordBuilder record = new SignalRecord.SignalRecordBuilder()
                            .setLabel(scanResult.getDevice().getName())
                            .setId(scanResult.getDevice().getAddress())
                            .setType(scanResult.getRssi());
            ScanRecord scanRecord = scanResult.getScanRecord();
            if (scanRecord != null) {
                parseIBeacon(scanRecord.getBytes(), record);
            }
            result.add(record.build());
        }
        results.clear();
        return result;
    }

    /**
     * Returns true only when a new scan was started; a call while already scanning returns false
     * without reporting an error. A scanner not obtained by initAdapter is fetched from the
     * adapter here.
     */
    public boolean startScan() {
        if (!scanning) {
            if (leScanner == null) {
                if (adapter == null) {
                    errorListener.onResult(LocationError.forSystemService(10));
                    return false;
                }
                leScanner = adapter.getBluetoothLeScanner();
            }
            if (isBluetoothReady()) {
                // Earlier results are discarded so that a drain after this point reflects only
                // this scan.
                results.clear();
                scanning = true;
                leScanner.startScan(new ArrayList<>(), scanSettings, scanCallback);
                return true;
            } else {
                errorListener.onResult(LocationError.forSystemService(10));
            }
        }
        return false;
    }

    public void stopScan() {
        if (scanning) {
            // The platform stop call is made only while Bluetooth is ready, but the flag is
            // cleared either way.
            if (isBluetoothReady()) {
                leScanner.stopScan(scanCallback);
            }
            scanning = false;
        }
    }

    private void parseIBeacon(byte[] scanRecord, SignalRecord.SignalRecordBuilder record) {
        if (scanRecord == null) {
            return;
        }
        // Tries start offsets 2 to 5 for the marker bytes 0x02 0x15 at i+2 and i+3; the length
        // check keeps the last read, i+23, inside the array. With i = 2 the marker sits at 4 and
        // 5, the 16 identifier bytes at 6 to 21, major at 22 and 23, minor at 24 and 25.
        for (int i = 2; i <= 5 && i + 23 < scanRecord.length; i++) {
            if ((scanRecord[i + 2] & 0xff) == 0x02 && (scanRecord[i + 3] & 0xff) == 0x15) {
                byte[] proximityUuidBytes = new byte[16];
                System.arraycopy(scanRecord, i + 4, proximityUuidBytes, 0, 16);

                String proximityUUID = bytesToHex(proximityUuidBytes);
                // Groups the 32 hex digits as 8-4-4-4-12 with hyphens, the usual UUID text layout.
                proximityUUID = proximityUUID.substring(0, 8) + "-" + proximityUUID.substring(8, 12) + "-" + proximityUUID.substring(12, 16) + "-"
                        + proximityUUID.substring(16, 20) + "-" + proximityUUID.substring(20, 32);

                // Big-endian 16-bit values: bytes 0x01 and 0x02 give 1 * 256 + 2 = 258.
                int major = (scanRecord[i + 20] & 0xff) * 0x100 + (scanRecord[i + 21] & 0xff);
                int minor = (scanRecord[i + 22] & 0xff) * 0x100 + (scanRecord[i + 23] & 0xff);
                record
                        .setValue(proximityUUID)
                        .setMinVersion(major)
                        .setMaxVersion(minor);
                // Only the first matching offset is used.
                break;
            }
        }
    }

    private boolean isBluetoothReady() {
        return adapter != null
                && leScanner != null
                && adapter.isEnabled()
                && adapter.getState() == BluetoothAdapter.STATE_ON;
    }
}
