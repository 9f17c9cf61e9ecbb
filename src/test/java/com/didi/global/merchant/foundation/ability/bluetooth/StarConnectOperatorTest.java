package com.didi.global.merchant.foundation.ability.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StarConnectOperatorTest {

    @Test
    public void bondedDeviceConnectsWithoutAFailure() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        List<Integer> states = new ArrayList<>();
        List<String> failures = new ArrayList<>();

        new StarConnectOperator(app, states::add, (needOpenGps, errMsg) -> failures.add(errMsg)).connect(device);

        assertEquals(Arrays.asList(BtConnectStatus.STATE_CONNECTING, BtConnectStatus.STATE_CONNECTED), states);
        assertEquals(0, failures.size());
    }
}
