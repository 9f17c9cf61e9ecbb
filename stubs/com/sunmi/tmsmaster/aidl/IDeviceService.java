// Stands in for the device-management service's entry interface; off the device nothing answers it.
package com.sunmi.tmsmaster.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.sunmi.tmsmaster.aidl.certificatemanager.ICertificateManager;
import com.sunmi.tmsmaster.aidl.deviceinfo.IDeviceInfo;
import com.sunmi.tmsmaster.aidl.devicemanager.IDeviceManager;
import com.sunmi.tmsmaster.aidl.devicerunninginfo.IDeviceRunningInfo;
import com.sunmi.tmsmaster.aidl.host.IHostManager;
import com.sunmi.tmsmaster.aidl.iot.IIotInfo;
import com.sunmi.tmsmaster.aidl.kioskmanager.IKioskManager;
import com.sunmi.tmsmaster.aidl.networkmanager.INetworkManager;
import com.sunmi.tmsmaster.aidl.pm.IPackageCTPA;
import com.sunmi.tmsmaster.aidl.pm.IServicePreference;
import com.sunmi.tmsmaster.aidl.settingsuimanager.ISettingsUIManager;
import com.sunmi.tmsmaster.aidl.softwaremanager.ISoftwareManager;
import com.sunmi.tmsmaster.aidl.systemmanager.ISystemManager;
import com.sunmi.tmsmaster.aidl.systemuimanager.ISystemUIManager;
import com.sunmi.tmsmaster.aidl.telephonemanager.ITelephoneManager;

public interface IDeviceService extends IInterface {

    String DESCRIPTOR = "com.sunmi.tmsmaster.aidl.IDeviceService";

    ICertificateManager getCertificateManagerBinder() throws RemoteException;

    IDeviceInfo getDeviceInfoBinder() throws RemoteException;

    IDeviceManager getDeviceManagerBinder() throws RemoteException;

    INetworkManager getNetworkManagerBinder() throws RemoteException;

    ISoftwareManager getSoftwareManagerBinder() throws RemoteException;

    IDeviceRunningInfo getDeviceRunningInfoBinder() throws RemoteException;

    IKioskManager getKioskManagerBinder() throws RemoteException;

    IServicePreference getPreference() throws RemoteException;

    ISystemManager getSystemManagerBinder() throws RemoteException;

    ISystemUIManager getSystemUIManagerBinder() throws RemoteException;

    ITelephoneManager getTelephoneManager() throws RemoteException;

    IPackageCTPA getAllPackageInfo() throws RemoteException;

    IIotInfo getIotInfoBinder() throws RemoteException;

    IHostManager getHostManager() throws RemoteException;

    ISettingsUIManager getSettingsUIManagerBinder() throws RemoteException;

    abstract class Stub {

        /**
         * The service object when it lives in this process; there is no remote proxy, so a binder
         * of another process gives null.
         */
        public static IDeviceService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDeviceService ? (IDeviceService) local : null;
        }
    }
}
