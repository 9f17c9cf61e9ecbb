package scanitem;

import android.bluetooth.BluetoothDevice;

import com.didi.global.merchant.foundation.ability.tooth.util.BluetoothUtils;

/**
 * One printer row of the Bluetooth scan list: the device, its shown name and its connection
 * status (1 not connected, 2 connecting, 3 connected). Rows are the same when their devices have
 * the same address, whatever their status.
 */
public class ScanDeviceItem {

    public final BluetoothDevice device;
    public final String name;
    public final int status;

    public ScanDeviceItem(BluetoothDevice device, int status) {
        this.device = device;
        this.name = BluetoothUtils.getTrimmedDeviceName(device);
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScanDeviceItem)) {
            return false;
        }
        return device.getAddress().equals(((ScanDeviceItem) o).device.getAddress());
    }

    @Override
    public int hashCode() {
        return device.getAddress().hashCode();
    }
}
