package com.garmetro.didi.global.merchant.business.settings.ui.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.app.nova.skeleton.Page;
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity;
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;
import com.didi.soda.router.Router2;
import com.didiglobal.privacy.disclosure.PrivacyDisclosureBaseDialog;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo;
import com.garmetro.didi.global.merchant.business.setting.storage.SettingConfig;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.choice.PrinterChoiceModelDispatcher;
import com.garmetro.didi.global.merchant.common.printer.LEDeviceRepo;
import com.garmetro.didi.global.merchant.flutter.business.printer.PrinterServiceImplTest;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

/**
 * On a small phone, signed in from the start: /printer opens the printer settings page, where the
 * merchant taps the printing switch, the Bluetooth printer row (its scan page lists the paired
 * printer; picked there, it connects and is kept among the saved devices), the auto-print switch and
 * the paper sizes, which the shop's settings keep, and the test print, drawn as wide as that paper; an Epson
 * printer connected there is offered its model; a shop in Japan sees the model row greyed out until a printer
 * connects, and picks the printer's model on the model page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h640dp-mdpi")
public class PrinterSetupTest {

    /** The shop's paper size and auto-print, and the backend's shop hours, given back after the test. */
    private SettingConfig kept;
    private JsonElement hours;

    @After
    public void giveBack() throws Exception {
        BluetoothServiceHolder.INSTANCE.setModel(null);
        BluetoothServiceHolder.INSTANCE.disconnect();
        RepoFactory.getRepo(LEDeviceRepo.class).storage.setData(null);
        if (kept != null) {
            RepoFactory.getRepo(ConfigRepo.class).setSettingConfig(kept);
        }
        SignedInMain.signOut();
        MerchantBackend.shared().state().shops.get("5001").bizDayTime = hours;
    }

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    @Test
    public void scanListsThePairedPrinterAndPaperSizeAndAutoPrintAreKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(printer).setName("POS-80");
        BluetoothDevice epson = adapter.getRemoteDevice("00:11:22:33:44:77");
        shadowOf(epson).setName("TM-m30");
        // on a device the platform hides this non-SDK field from reflection, so the JSON storage never sees it;
        // on the JVM it holds a binder that cannot be read back
        Field attribution = BluetoothDevice.class.getDeclaredField("mAttributionSource");
        attribution.setAccessible(true);
        for (BluetoothDevice paired : new BluetoothDevice[] {printer, epson}) {
            shadowOf(paired).setBondState(BluetoothDevice.BOND_BONDED);
            attribution.set(paired, null);
        }
        shadowOf(adapter).setBondedDevices(new HashSet<>(java.util.Arrays.asList(printer, epson)));
        // a merchant who has set the shop's hours and let the app draw over other apps before (signInToShop
        // accepts the agreements): none of the start's prompts comes up over the pages
        BackendState state = MerchantBackend.shared().state();
        hours = state.shops.get("5001").bizDayTime;
        state.shops.get("5001").bizDayTime = new JsonArray();
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = SignedInMain.signInToShop("5001");
        // the start tells what the phone's state is used for: the merchant agrees
        agreeToDisclosures(main);
        kept = RepoFactory.getRepo(ConfigRepo.class).getSettingConfig();

        // opened for a shop in Japan, printing switched on, before a printer connects: the model row is greyed out
        String country = LocalizationUtils.countryId;
        LocalizationUtils.countryId = "JP";
        Router2.build().path("/printer").open();
        SignedInMain.idle();
        Page page = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(page), page instanceof PrinterSettingPageDispatcher);
        View root = page.getView();

        // printing switched on through the switch's frame (the switch itself leaves taps to it), once the merchant
        // has agreed to what Bluetooth is used for
        SignedInMain.tap(root.findViewById(R.id.merchant_fl_settings_printer_switch_container));
        agreeToDisclosures(main);
        assertTrue(((CompoundButton) root.findViewById(R.id.merchant_custom_settings_printer_switch)).isChecked());
        TextView model = root.findViewById(R.id.merchant_tv_settings_printer_model);
        SignedInMain.read(model);
        int unconnected = model.getCurrentTextColor();
        LocalizationUtils.countryId = country;

        SignedInMain.tap(root.findViewById(R.id.merchant_cl_settings_printer_bt_container));
        idleUntil(() -> rowAction(main, "POS-80") != null);

        // picked on the scan page, its connect on the small phone's screen: the printer connects and is kept among
        // the saved devices, read back from storage
        onScreen(rowAction(main, "POS-80"));
        SignedInMain.tap(rowAction(main, "POS-80"));
        idleUntil(() -> BluetoothServiceHolder.INSTANCE.isConnected() && savedAddresses().contains("00:11:22:33:44:66"));

        main.getPageInstrument().pop();
        SignedInMain.idle();
        boolean autoPrint = SettingsDomain.getConfig().autoPrintReceipt;
        tapScrolledTo(root.findViewById(R.id.merchant_custom_settings_printer_auto_switch));
        assertEquals(!autoPrint, SettingsDomain.getConfig().autoPrintReceipt);
        tapScrolledTo(root.findViewById(R.id.merchant_custom_settings_printer_size_58));
        assertEquals(58, SettingsDomain.getConfig().printSize);
        tapScrolledTo(root.findViewById(R.id.merchant_custom_settings_printer_size_80));
        assertEquals(80, SettingsDomain.getConfig().printSize);
        // the size picked shows apart from the other: a fill of its own
        int fill58 = fill(root.findViewById(R.id.merchant_custom_settings_printer_size_58));
        int fill80 = fill(root.findViewById(R.id.merchant_custom_settings_printer_size_80));
        assertTrue(Integer.toHexString(fill80) + " picked, " + Integer.toHexString(fill58) + " not", fill80 != 0 && fill80 != fill58);

        // the test page asked for on the settings page (its ticket from the backend) reaches the connected printer
        java.io.PipedInputStream sink = shadowOf(connectedSocket()).getOutputStreamSink();
        java.util.Map<Integer, List<TextView>> ticketTexts = PrinterServiceImplTest.keepTextViews(app);
        tapScrolledTo(root.findViewById(R.id.merchant_btn_settings_printer_test_app));
        java.io.ByteArrayOutputStream received = new java.io.ByteArrayOutputStream();
        idleUntil(() -> drain(sink, received) > 0);
        // a raster (GS v 0) as wide as the 80 mm paper: 576 dots, 72 bytes a row
        byte[] raster = received.toByteArray();
        assertEquals(0x1D, raster[0]);
        assertEquals('v', raster[1]);
        assertEquals(72, raster[4]);
        // the sample ticket's order number has its room on the page
        PrinterServiceImplTest.assertLaidOut(ticketTexts, R.id.merchant_go_tv_order, "#0");

        // the Epson printer picked on the scan page: a moment after it connects the app suggests the model its name
        // gives, in words without a placeholder; the merchant leaves it by its cancel
        tapScrolledTo(root.findViewById(R.id.merchant_cl_settings_printer_bt_container));
        idleUntil(() -> rowAction(main, "TM-m30") != null);
        SignedInMain.tap(rowAction(main, "TM-m30"));
        idleUntil(() -> savedAddresses().contains("00:11:22:33:44:77"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View window = main.getWindow().getDecorView();
        String suggestion = SignedInMain.read((TextView) SignedInMain.shown(window,
                app.getString(R.string.FoodOpB_Suggestion_Make_sure_sYLV)));
        assertTrue(suggestion, !suggestion.contains("%s"));
        SignedInMain.tap(SignedInMain.shown(window, app.getString(R.string.merchant_common_cancel)));
        main.getPageInstrument().pop();
        SignedInMain.idle();

        // for a shop in Japan the page has a model row, no longer greyed out now that the printer is connected: its
        // page keeps the model picked there, another brand
        LocalizationUtils.countryId = "JP";
        Router2.build().path("/printer").open();
        SignedInMain.idle();
        Page japan = main.getPageInstrument().getTopPage();
        TextView connected = japan.getView().findViewById(R.id.merchant_tv_settings_printer_model);
        SignedInMain.read(connected);
        assertNotEquals(unconnected, connected.getCurrentTextColor());
        tapScrolledTo(japan.getView().findViewById(R.id.merchant_cl_settings_printer_model));
        Page models = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(models), models instanceof PrinterChoiceModelDispatcher);
        // the Epson row lists the Epson models (the merchant leaves the list by its cancel)
        SignedInMain.tap(models.getView().findViewById(R.id.merchant_custom_model_epson));
        SignedInMain.read((TextView) SignedInMain.shown(window, "TM-T82"));
        SignedInMain.tap(SignedInMain.shown(window, app.getString(R.string.merchant_common_cancel)));
        // the other brand's row, named, and its radio; the confirm button, named
        assertShowsAWord(models.getView().findViewById(R.id.merchant_cl_model_other));
        SignedInMain.tap(models.getView().findViewById(R.id.merchant_custom_radio_other_brand));
        assertShowsAWord(models.getView().findViewById(R.id.merchant_btn_confirm));
        SignedInMain.tap(models.getView().findViewById(R.id.merchant_btn_confirm));
        assertEquals(Integer.valueOf(0), BluetoothServiceHolder.INSTANCE.getModel().getModelIdValue());
        assertEquals(japan, main.getPageInstrument().getTopPage());

        // back on the model page, TM-T82 scrolled to in the Epson list (below the list's fold on the small phone),
        // picked and confirmed there and on the page: the print path and the settings page's model row hold TM-T82
        tapScrolledTo(japan.getView().findViewById(R.id.merchant_cl_settings_printer_model));
        Page again = main.getPageInstrument().getTopPage();
        SignedInMain.tap(again.getView().findViewById(R.id.merchant_custom_model_epson));
        tapScrolledTo(SignedInMain.shown(window, "TM-T82"));
        SignedInMain.tap(SignedInMain.shown(window, app.getString(R.string.merchant_common_confirm)));
        SignedInMain.tap(again.getView().findViewById(R.id.merchant_btn_confirm));
        PrinterModelEntity picked = BluetoothServiceHolder.INSTANCE.getModel();
        assertEquals("TM-T82", picked == null ? null : picked.getModelNameValue());
        assertEquals("TM-T82", SignedInMain.read((TextView) japan.getView().findViewById(
                R.id.merchant_tv_settings_printer_model_value)));
    }

    /** The colour of the fill that the view's background shows in its state; 0 where it shows no one colour. */
    private static int fill(View view) {
        Drawable shown = view.getBackground() == null ? null : view.getBackground().getCurrent();
        return shown instanceof GradientDrawable && ((GradientDrawable) shown).getColor() != null
                ? ((GradientDrawable) shown).getColor().getDefaultColor() : 0;
    }

    /** The view's centre lies on the phone's screen, not cut off by its parents or the screen's edge. */
    private static void onScreen(View view) {
        Rect shown = new Rect();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(view + " is not on the screen: " + shown, view.getGlobalVisibleRect(shown)
                && shown.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2));
    }

    /** The view shows a word: its own text, or a text inside it. */
    private static void assertShowsAWord(View view) {
        List<View> texts = new ArrayList<>();
        collectTexts(view, texts);
        for (View text : texts) {
            if (text.isShown() && ((TextView) text).getText().toString().trim().length() > 0) {
                return;
            }
        }
        throw new AssertionError(view + " shows no word");
    }

    private static void collectTexts(View view, List<View> into) {
        if (view instanceof TextView) {
            into.add(view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), into);
            }
        }
    }

    /** The merchant scrolls the page to the view and taps it. */
    private static void tapScrolledTo(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        SignedInMain.tap(view);
    }

    /** The merchant agrees to the disclosures shown (each tells what a permission is used for). */
    private static void agreeToDisclosures(MainActivity main) {
        for (Fragment shown : main.getSupportFragmentManager().getFragments()) {
            if (shown instanceof PrivacyDisclosureBaseDialog) {
                SignedInMain.tap(((PrivacyDisclosureBaseDialog) shown).positiveButton);
            }
        }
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

    private static View rowAction(MainActivity main, String deviceName) {
        RecyclerView list = main.findViewById(R.id.merchant_custom_bluetooth_device);
        if (list == null) {
            return null;
        }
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

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
