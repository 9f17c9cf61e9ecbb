package com.garmetro.didi.global.merchant.business.settings.ui.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.common.newprinter.provider.BluetoothApplication;
import com.garmetro.didi.global.merchant.common.printer.LEDeviceRepo;
import com.garmetro.didi.global.merchant.flutter.business.printer.PrinterServiceImplTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

/**
 * Job 26 on a phone: the printer settings page (what /printer's dispatcher creates) opens the scan
 * page, which lists the paired Bluetooth printer; picked there, it connects and is kept among the
 * saved devices; back on the settings page, the paper size and the auto-print switch chosen there
 * are kept in the shop's settings and shown again, and the test page is drawn as wide as that paper.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterSetupTest {

    private final com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager mem =
            com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager.Companion.getInstance();
    private Object[] kept;

    /** The shop state the tests before this one left, given back after it (this JVM runs them all). */
    @Before
    public void keepShop() {
        kept = new Object[] {mem.getContractor(), mem.getShop(), mem.getShopId(),
                com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager.getInstance().getStringForType(1, "storage.account.shop.id"),
                com.didi.global.merchant.foundation.utility.utils.LocalizationUtils.countryId, null};
    }

    @After
    public void giveShopBack() {
        BluetoothServiceHolder.INSTANCE.disconnect();
        RepoFactory.getRepo(LEDeviceRepo.class).storage.setData(null);
        // ButterKnife's clicks re-enable themselves in a post: run it, or every later test's clicks are dropped
        shadowOf(Looper.getMainLooper()).idle();
        // the paper size and auto-print chosen here go back to what the shop had
        if (kept[5] != null) {
            com.didi.global.merchant.foundation.repo.RepoFactory.getRepo(com.garmetro.didi.global.merchant.business.setting.ConfigRepo.class)
                    .setSettingConfig((com.garmetro.didi.global.merchant.business.setting.storage.SettingConfig) kept[5]);
        }
        mem.setContractor((Contractor) kept[0], false);
        mem.setShop((Shop) kept[1], false);
        mem.setShopId((String) kept[2], false);
        com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager.getInstance().setStringForType(1, "storage.account.shop.id", (String) kept[3]);
        com.didi.global.merchant.foundation.utility.utils.LocalizationUtils.countryId = (String) kept[4];
    }

    @Test
    public void scanListsThePairedPrinterAndPaperSizeAndAutoPrintAreKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        signIn(app);
        kept[5] = com.didi.global.merchant.foundation.repo.RepoFactory.getRepo(com.garmetro.didi.global.merchant.business.setting.ConfigRepo.class).getSettingConfig();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(printer).setName("TM-m30");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        // on a device the platform hides this non-SDK field from reflection, so the JSON storage never sees it;
        // on the JVM it holds a binder that cannot be read back
        Field attribution = BluetoothDevice.class.getDeclaredField("mAttributionSource");
        attribution.setAccessible(true);
        attribution.set(printer, null);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(printer)));
        BluetoothApplication.INSTANCE.initBluetooth(app);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        PageInstrumentImpl instrument = new PageInstrumentImpl(activity, root);
        instrument.push(new PrinterSettingPageDispatcher().createAppDelegate());
        shadowOf(Looper.getMainLooper()).idle();

        root.findViewById(R.id.merchant_cl_settings_printer_bt_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> rowAction(root, "TM-m30") != null);

        // picked on the scan page: the printer connects and is kept among the saved devices, read back from storage
        rowAction(root, "TM-m30").performClick();
        idleUntil(() -> BluetoothServiceHolder.INSTANCE.isConnected() && savedAddresses().contains("00:11:22:33:44:66"));

        instrument.pop();
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.merchant_custom_settings_printer_size_58).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(58, SettingsDomain.getConfig().printSize);

        // printing switched on, the test page asked for on the settings page (its ticket from the backend)
        // reaches the connected printer
        standin.backend.MerchantBackend.shared();
        java.io.PipedInputStream sink = shadowOf(connectedSocket()).getOutputStreamSink();
        java.util.Map<Integer, List<TextView>> ticketTexts = PrinterServiceImplTest.keepTextViews(app);
        ((android.widget.CompoundButton) root.findViewById(R.id.merchant_custom_settings_printer_switch)).setChecked(true);
        root.findViewById(R.id.merchant_btn_settings_printer_test_app).performClick();
        java.io.ByteArrayOutputStream received = new java.io.ByteArrayOutputStream();
        idleUntil(() -> drain(sink, received) > 0);
        // a raster (GS v 0) as wide as the 58 mm paper: 384 dots, 48 bytes a row
        byte[] raster = received.toByteArray();
        assertEquals(0x1D, raster[0]);
        assertEquals('v', raster[1]);
        assertEquals(48, raster[4]);
        // the sample ticket's order number has its room on the page
        PrinterServiceImplTest.assertLaidOut(ticketTexts, R.id.merchant_go_tv_order, "#0");

        PrinterSettingPresenter presenter = new PrinterSettingPresenter();
        presenter.setAutoPrintEnable(true);
        assertTrue(presenter.isAutoPrint());
        presenter.setAutoPrintEnable(false);
        assertFalse(presenter.isAutoPrint());
    }

    private static android.bluetooth.BluetoothSocket connectedSocket() throws Exception {
        Field operator = com.didi.global.merchant.foundation.ability.tooth.BluetoothManager.class.getDeclaredField("connectOperator");
        operator.setAccessible(true);
        Object connect = operator.get(com.didi.global.merchant.foundation.ability.tooth.BluetoothManager.INSTANCE);
        Field socket = connect.getClass().getDeclaredField("socket");
        socket.setAccessible(true);
        return (android.bluetooth.BluetoothSocket) socket.get(connect);
    }

    /** What the printer has received so far (read only while bytes wait, so the writer's end never blocks). */
    private static int drain(java.io.InputStream sink, java.io.ByteArrayOutputStream into) {
        try {
            while (sink.available() > 0) {
                into.write(sink.read());
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return into.size();
    }

    private static List<String> savedAddresses() {
        List<String> addresses = new ArrayList<>();
        for (BluetoothDevice device : RepoFactory.getRepo(LEDeviceRepo.class).getConnectedDevices()) {
            addresses.add(device.getAddress());
        }
        return addresses;
    }

    private static View rowAction(View root, String deviceName) {
        RecyclerView list = root.findViewById(R.id.merchant_custom_bluetooth_device);
        if (list == null) {
            return null;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView info = row.findViewById(R.id.merchant_tv_printer_info);
            View go = row.findViewById(R.id.merchant_tv_printer_go_connect);
            if (info != null && go != null && info.getText().toString().contains(deviceName)
                    && go.getVisibility() == View.VISIBLE) {
                return go;
            }
        }
        return null;
    }

    private static void signIn(Application app) {
        SwarmLauncher.d().c().getBundleContext().registerService(Application.class, app, null);
        Shop shop = new Shop();
        shop.shopId = "5001";
        shop.countryCode = "MX";
        Contractor contractor = new Contractor();
        contractor.contractorId = "5000";
        contractor.shops = Collections.singletonList(shop);
        RepoFactory.getRepo(MerchantRepo.class).restoreShop(contractor, shop);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
