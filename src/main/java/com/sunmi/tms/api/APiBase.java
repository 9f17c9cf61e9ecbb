/*
 * Holds client handles to a remote TMS device service and hands them out, one handle per manager
 * interface. buildBinders turns the service binder into an IDeviceService proxy and fetches each
 * manager from it; resetBinders clears them all again. Each getter throws
 * TmsServiceDisconnectedException while its handle is null: before buildBinders has run, after
 * resetBinders, or when fetching that handle failed. Connection events are forwarded to an
 * optional TMSServiceConnection listener. TMSApi drives these calls from Android service binding.
 */
package com.sunmi.tms.api;

import android.os.IBinder;
import android.os.IInterface;

import com.sunmi.tms.exception.TmsServiceDisconnectedException;
import com.sunmi.tmsmaster.aidl.IDeviceService;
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

class APiBase implements ITmsBinder {

    private static final String TAG = "TMSApi > ";

    /**
     * The root proxy from which every other handle is fetched; no getter returns this proxy
     * itself.
     */
    private IDeviceService iDeviceService;
    private IDeviceInfo iDeviceInfo;
    private IDeviceManager iDeviceManager;
    private ICertificateManager iCertificateManager;
    private INetworkManager iNetworkManager;
    private ISoftwareManager iSoftwareManager;
    private IDeviceRunningInfo iDeviceRunningInfo;
    private IKioskManager iKioskManager;
    private IServicePreference iServicePreference;
    private ISystemManager iSystemManager;
    private ISystemUIManager iSystemUIManager;
    private ITelephoneManager iTelephoneManager;
    private IPackageCTPA iPackageCTPA;
    private IIotInfo iIotInfo;
    private IHostManager hostManager;
    private ISettingsUIManager iSettingsUIManager;

    /**
     * This listener is optional, and while it is null, connection events are dropped. A subclass
     * may also clear it directly.
     */
    protected TMSServiceConnection tmsServiceConnection = null;

    /**
     * Declared volatile so that a change made on one thread is seen by isLoggable on other
     * threads.
     */
    private volatile boolean loggable = false;


    public APiBase() {
    }

    /**
     * A null handle counts as a disconnected service, because handles are null until buildBinders
     * fills them and again after resetBinders.
     */
    private void checkTmsServiceDisconnectedException(IInterface iInterface)
            throws TmsServiceDisconnectedException {
        if (iInterface == null){
            throw new TmsServiceDisconnectedException("TMSService is Disconnected ... ");
        }
    }

    /**
     * All fetches run in order inside one try block. If one throws, the handles fetched earlier
     * are set, while that handle and every later one keep their previous values, which are null
     * after a reset. Their getters then report a disconnected service.
     */
    public void buildBinders(IBinder service) {
        iDeviceService = IDeviceService.Stub.asInterface(service);
        try {
            iCertificateManager = iDeviceService.getCertificateManagerBinder();
            iDeviceInfo = iDeviceService.getDeviceInfoBinder();
            iDeviceManager = iDeviceService.getDeviceManagerBinder();
            iNetworkManager = iDeviceService.getNetworkManagerBinder();
            iSoftwareManager = iDeviceService.getSoftwareManagerBinder();
            iDeviceRunningInfo = iDeviceService.getDeviceRunningInfoBinder();
            iKioskManager = iDeviceService.getKioskManagerBinder();
            iServicePreference = iDeviceService.getPreference();
            iSystemManager = iDeviceService.getSystemManagerBinder();
            iSystemUIManager = iDeviceService.getSystemUIManagerBinder();
            iTelephoneManager = iDeviceService.getTelephoneManager();
            iPackageCTPA = iDeviceService.getAllPackageInfo();
            iIotInfo = iDeviceService.getIotInfoBinder();
            hostManager = iDeviceService.getHostManager();
            iSettingsUIManager = iDeviceService.getSettingsUIManagerBinder();
        } catch (Exception e) {
            // logError has an empty body in this class, so the failure is not recorded anywhere
            // here.
            logError(e);
        }
    }

    @Override
    public ICertificateManager getCertificateManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iCertificateManager);
        return iCertificateManager;
    }

    @Override
    public IDeviceInfo getDeviceInfo() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iDeviceInfo);
        return iDeviceInfo;
    }

    @Override
    public IDeviceManager getDeviceManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iDeviceManager);
        return iDeviceManager;
    }

    @Override
    public IDeviceRunningInfo getDeviceRunningInfo() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iDeviceRunningInfo);
        return iDeviceRunningInfo;
    }

    public IHostManager getHostManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(hostManager);
        return hostManager;
    }

    @Override
    public IIotInfo getIotInfo() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iIotInfo);
        return iIotInfo;
    }

    @Override
    public IKioskManager getKioskManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iKioskManager);
        return iKioskManager;
    }

    @Override
    public INetworkManager getNetworkManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iNetworkManager);
        return iNetworkManager;
    }

    @Override
    public IPackageCTPA getPackageCTPA() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iPackageCTPA);
        return iPackageCTPA;
    }

    @Override
    public IServicePreference getServicePreference() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iServicePreference);
        return iServicePreference;
    }

    @Override
    public ISettingsUIManager getSettingsUIManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iSettingsUIManager);
        return iSettingsUIManager;
    }

    @Override
    public ISoftwareManager getSoftwareManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iSoftwareManager);
        return iSoftwareManager;
    }

    @Override
    public ISystemManager getSystemManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iSystemManager);
        return iSystemManager;
    }

    @Override
    public ISystemUIManager getSystemUIManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iSystemUIManager);
        return iSystemUIManager;
    }

    @Override
    public ITelephoneManager getTelephoneManager() throws TmsServiceDisconnectedException {
        checkTmsServiceDisconnectedException(iTelephoneManager);
        return iTelephoneManager;
    }

    public boolean isLoggable(){
        return loggable;
    }

    /**
     * Has an empty body, so log messages in this class and in TMSApi produce no output whatever
     * loggable is set to.
     */
    public void log(String msg){
    }

    public void logError(Exception e) {
    }

    /**
     * If no listener is set, the notification is skipped.
     */
    public void onTmsServiceConnected() {
        if (tmsServiceConnection != null)
            tmsServiceConnection.onServiceConnected();
    }

    public void onTmsServiceDisconnected() {
        if (tmsServiceConnection != null)
            tmsServiceConnection.onServiceDisconnected();
    }


    /**
     * Clears every handle, including the root proxy, so all getters throw until the next
     * buildBinders. The listener is kept.
     */
    public void resetBinders() {
        iDeviceService = null;
        iDeviceInfo = null;
        iDeviceManager = null;
        iNetworkManager = null;
        iCertificateManager = null;
        iSoftwareManager = null;
        iDeviceRunningInfo = null;
        iKioskManager = null;
        iServicePreference = null;
        iSystemManager = null;
        iSystemUIManager = null;
        iTelephoneManager = null;
        iPackageCTPA = null;
        iIotInfo = null;
        hostManager = null;
        iSettingsUIManager = null;
        log("resetBinders finish");
    }

    public void setLoggable(boolean enable){
        this.loggable = enable;
        log("set loggable " + enable);
    }

    public void setTMSServiceConnection(TMSServiceConnection tmsServiceConnection) {
        this.tmsServiceConnection = tmsServiceConnection;
    }
}
