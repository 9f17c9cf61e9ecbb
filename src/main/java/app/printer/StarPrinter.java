/*
 * Stores per-device Star printer data and chooses how to connect a printer. Saved models and Star
 * connection info use fixed storage key prefixes plus a suffix from the device address with colons
 * removed; model lookups fall back to a suffix from the device name with slashes removed, and to
 * the bare prefix when there is no device address. updateConnect reads the saved model for the
 * current device and then either quietly drops the BleManager link and runs connectStar, or hands
 * the device to PrinterManager2. connectStar searches StarIO Bluetooth ports, builds a ConnectInfo
 * and saves it under the address key. The static lastResult is shared state that decides which
 * message getPrintErrorMessage returns.
 */
package app.printer;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.didi.global.merchant.foundation.ability.bluetooth.BleManager;
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity;
import com.didi.global.merchant.foundation.ability.printer.util.StarPrinterType;
import com.didi.global.merchant.foundation.ability.printer.util.PrinterLogger;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;
import com.starmicronics.stario.PortInfo;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.PrintResult;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.ConnectInfo;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import java.util.ArrayList;
import java.util.List;

import printer.PrinterManager2;

@SuppressLint("StaticVariableName")
public final class StarPrinter {

    /**
     * Shared by all static methods for diagnostic logging.
     */
    public static PrinterLogger logger = PrinterLogger.create();

    /**
     * Null until setLastResult is called; getPrintErrorMessage then returns the default
     * suggestion.
     */
    public static PrintResult lastResult;

    //设置最后一次打印结果
    public static void setLastResult(PrintResult lastResult) {
        StarPrinter.lastResult = lastResult;
    }

    //根据打印结果获取提示信息
    public static String getPrintErrorMessage() {
        // Codes 8, 9 and 12 each select their own string and every other code the fallback; a null
        // result and code 12 give the same text. lastResult is read into a local once, so the
        // switch sees one value.
        Context context = AppContextHolder.getAppContext();
        String print_suggestion = context.getString(R.string.FoodOpB_Suggestion_Small_ticket_QDDX);
        PrintResult result = lastResult;
        if (result == null) return print_suggestion;
        switch (result.resultCode) {
            case 8:
                print_suggestion = context.getString(R.string.FoodOpB_Suggestion_The_small_DNSs);
                break;
            case 9:
                print_suggestion = context.getString(R.string.FoodOpB_Suggestion_Failed_to_RlqF);
                break;
            case 12:
                print_suggestion = context.getString(R.string.FoodOpB_Suggestion_Small_ticket_QDDX);
                break;
            default:
                print_suggestion = context.getString(R.string.FoodOpB_Suggestion_The_small_yBaS);
                break;
        }
        return print_suggestion;
    }

    /**
     * For ports whose name starts with "BT:", the model is the rest of the name and the port is
     * rebuilt from the MAC, e.g. "BT:TSP100" with MAC "00:11:22:33:44:55" gives model "TSP100" and
     * port "BT:00:11:22:33:44:55". Port settings come from the saved model id, or -1 when none is
     * saved.
     */
    public static ConnectInfo createConnectInfo(PortInfo info, String deviceName, String address) {
        String modelName;
        String portName;
        if (info.getPortName().startsWith("BT:")) {
            modelName = info.getPortName().substring(3);
            portName = "BT:" + info.getMacAddress();
        } else {
            modelName = info.getModelName();
            portName = info.getPortName();
        }
        return new ConnectInfo(modelName, portName, info.getMacAddress(),
                StarPrinterType.INSTANCE.getDefaultPortSettingsById(getModelCapability()), toDeviceNameKey(deviceName), address);
    }


    public static void connectStar(BluetoothDevice device) {
        // Recorded before the null check, so a null device still logs a start.
        MerchantTrackHelper.trackBizMonitorSimple("bluetooth_connect_start", 0, "star connect begin");
        if (device == null) {
            return;
        }
        ConnectInfo connectInfo = null;
        List<PortInfo> portInfoList;
        try {
            portInfoList = StarIOPort.searchPrinter("BT:", AppContextHolder.getAppContext());
        } catch (StarIOPortException e) {
            logger.error("StarIOPortException:" + e.getMessage());
            // A failed search is treated like an empty result and also reported as a connect
            // error.
            portInfoList = new ArrayList<>();
            trackConnectError("star:" + e.getMessage());
        }

        // Nothing is saved when no Star port is found.
        if (portInfoList.size() <= 0) {
            logger.error("portInfoList is null");
            trackConnectError("star:print device is not star model");
            return;
        }

        String deviceName;
        // A port whose MAC equals the device address is taken and ends the loop; otherwise each
        // port overwrites connectInfo, so with ports A then B and no match, B is used.
        for (PortInfo info : portInfoList) {
            deviceName = device.getName();

            if (!TextUtils.isEmpty(info.getMacAddress()) && (!TextUtils.isEmpty(device.getAddress())) && (info.getMacAddress().equals(device.getAddress()))) {
                logger.error("hit the target device");
                connectInfo = createConnectInfo(info, deviceName, device.getAddress());
                break;
            }
            logger.error("read the last device");
            connectInfo = createConnectInfo(info, deviceName, device.getAddress());
        }
        // The list is non-empty here, so connectInfo is set before it is saved.
        saveStarConnectInfo(connectInfo);
    }

    //获取连接信息
    public static ConnectInfo getSavedConnectInfo() {
        // Tries the address key first; with no current device the key is the bare prefix and there
        // is no name fallback.
        ConnectInfo connectInfo = null;
        BluetoothDevice device = BleManager.getInstance().currentDevice(false);
        String key = "storage.common.printer.info";
        if (device != null) {
            key += toAddressKey(device.getAddress());
        }
        connectInfo = MerchantStorageManager.getInstance().getDataForType(0, key, ConnectInfo.class);
        if (connectInfo != null || device == null) {
            return connectInfo;
        }
        // The name key is tried only when a device exists and the address lookup found nothing.
        key = "storage.common.printer.info" + toDeviceNameKey(device.getName());
        connectInfo = MerchantStorageManager.getInstance().getDataForType(0, key, ConnectInfo.class);
        return connectInfo;
    }

    //保存连接信息
    public static void saveStarConnectInfo(ConnectInfo connectInfo) {
        // connectInfo must be non-null because toString is called on it.
        logger.error("saveStarConnectInfo: " + connectInfo.toString());
        String key = "storage.common.printer.info" + toAddressKey(connectInfo.deviceAddress);
        MerchantStorageManager.getInstance().setDataForType(0, key, connectInfo);

    }

    /**
     * For example "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF"; null or empty gives "", which leaves
     * a key as its bare prefix.
     */
    public static String toAddressKey(String address) {
        String addressKey = "";
        if (!TextUtils.isEmpty(address)) {
            addressKey = address.replace(":", "").trim();
        }
        logger.error("address key is " + addressKey);
        return addressKey;
    }

    /**
     * Slashes are removed before trimming, e.g. "TSP/100 " becomes "TSP100".
     */
    public static String toDeviceNameKey(String deviceName) {
        String deviceNameKey = "";
        if (!TextUtils.isEmpty(deviceName)) {
            deviceNameKey = deviceName.replace("/", "").trim();
        }
        logger.error("deviceName key is " + deviceNameKey);
        return deviceNameKey;
    }

    public static PrinterModelEntity getModel() {
        return getModelForDevice(BleManager.getInstance().currentDevice(false));
    }

    /**
     * A null device means the current one; if there is none or it has no address, the bare prefix
     * key is read, which is what saveModel writes in that same case.
     */
    public static PrinterModelEntity getModelForDevice(BluetoothDevice device) {
        if (device == null) {
            device = BleManager.getInstance().currentDevice(false);
        }
        //如果上一次连接的设备不为空，就用上一次的设备的AdapterAddress
        if (device != null && !TextUtils.isEmpty(device.getAddress())) {
            logger.error("getModel as device");
            //根据上一次成功连接的设备的地址查询已保存的打印机型号
            PrinterModelEntity modelEntity = MerchantStorageManager.getInstance().getDataForType(0, "storage.common.printer.model" + toAddressKey(device.getAddress()), PrinterModelEntity.class);
            //如果存在查询的型号，直接返回相关的型号
            if (modelEntity != null) {
                return modelEntity;
            }

            // The second lookup uses the model key plus the cleaned device name.
            return MerchantStorageManager.getInstance().getDataForType(0, "storage.common.printer.model" + toDeviceNameKey(device.getName()), PrinterModelEntity.class);
        } else {
            logger.error("getModel as default");
            return MerchantStorageManager.getInstance().getDataForType(0, "storage.common.printer.model", PrinterModelEntity.class);
        }
    }

    /**
     * -1 means no model is saved for the current device.
     */
    public static int getModelCapability() {
        PrinterModelEntity model = getModel();
        return model == null ? -1 : model.getModelIdValue();
    }

    public static int getStarCapability() {
        return getStarCapabilityForDevice(BleManager.getInstance().currentDevice(false));
    }

    /**
     * Returns 1 only in Japan and only when a saved model is recognized as a Star device; in every
     * other case it returns 0.
     */
    public static int getStarCapabilityForDevice(BluetoothDevice device) {
        if (!LocalizationUtils.CountryUtils.isJapan()) {
            return 0;
        }
        final PrinterModelEntity model = getModelForDevice(device);
        return model == null ? 0 : StarPrinterType.INSTANCE.isStarDevice(model) ? 1 : 0;
    }

    //保存打印机型号信息
    public static void saveModelAndRefresh(final PrinterModelEntity modelEntity) {
        // A null model is ignored. Saving comes first because updateConnect reads the saved model
        // back through getModel.
        if (modelEntity != null) {
            saveModel(modelEntity);
            updateConnect();
        }
    }

    /**
     * A null entity skips the log but is still passed to storage. Only one key is written: the
     * address key when the current device has an address, otherwise the bare prefix.
     */
    public static void saveModel(PrinterModelEntity modelEntity) {
        if (modelEntity != null) {
            logger.error("saveModel(): " + modelEntity.toString());
        }
        String key = "storage.common.printer.model";
        BluetoothDevice device = BleManager.getInstance().currentDevice(false);
        if (device != null) {
            if (!TextUtils.isEmpty(device.getAddress())) {
                logger.error("saveModel as device");
                key += toAddressKey(device.getAddress());
                MerchantStorageManager.getInstance().setDataForType(0, key, modelEntity);
                return;
            }
        }
        logger.error("saveModel as default");
        MerchantStorageManager.getInstance().setDataForType(0, key, modelEntity);
    }

    //根据打印机的型号连接大类的型号
    public static void updateConnect() {
        // Returns when no device is connected, so a newly saved model takes effect at the next
        // call made while connected.
        BluetoothDevice device = BleManager.getInstance().connectedDevice();
        if (device == null) {
            logger.error("updateConnect(): curDevice == null");
            return;
        }
        // A capable model switches to the StarIO path. Any other model connects through
        // PrinterManager2.
        PrinterModelEntity model = getModel();
        if (model != null && StarPrinterType.INSTANCE.isStarDevice(model)) {
            logger.error("common switch star");
            BleManager.getInstance().disconnectQuietly();
            connectStar(device);
        } else {
            logger.error("star switch common");
            PrinterManager2.connectDevice(device, true);
        }
    }

    public static void trackConnectError(String errorMsg) {
        MerchantTrackHelper.trackBizMonitorSimple("bluetooth_connect_error", 0, errorMsg);
    }

}
