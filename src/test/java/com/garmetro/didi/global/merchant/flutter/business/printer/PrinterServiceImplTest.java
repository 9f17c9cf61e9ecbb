package com.garmetro.didi.global.merchant.flutter.business.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder;
import com.didi.global.merchant.foundation.ability.tooth.util.BluetoothUtils;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo;
import com.garmetro.didi.global.merchant.business.setting.storage.SettingConfig;
import com.garmetro.didi.global.merchant.common.newprinter.MerchantPrinterManager;
import com.garmetro.didi.global.merchant.common.newprinter.provider.BluetoothApplication;
import com.garmetro.didi.global.merchant.flutter.FlutterInitialisation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;
import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * From Dart: the order page asks the native printer service for a receipt. With an Epson
 * printer paired, the ticket the server renders is printed and acknowledged; with printing switched
 * off in the shop's settings the ticket is refused and Dart hears "fail" on its callback. The phone
 * has a density of 3, which the receipt, drawn in the paper's dots, does not follow; its texts are
 * measured as drawn (native graphics), so that a line too long for the paper wraps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterServiceImplTest {

    @Test
    public void ticketAskedForFromDartIsPrintedOnThePairedEpsonPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Order order = signInWithAnOrder(app, true);
        order.remark = "No onions";
        Map<Integer, List<TextView>> receiptTexts = keepTextViews(app);
        // the Epson model list comes from the app's built-in defaults while its remote toggle is off
        Files.write(new File(app.getFilesDir(), Apollo.SETTINGS_FILE).toPath(),
                "{\"B_Android_Printer_Epson_Device\": {\"allow\": false}}".getBytes(StandardCharsets.UTF_8));
        Apollo.init(app);
        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("TM-m30");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        BluetoothServiceHolder.INSTANCE.connect(app, printer, BluetoothUtils.getPrinterKind(BluetoothUtils.getTrimmedDeviceName(printer)),
                MerchantPrinterManager.INSTANCE.getPrinterTypeName(), null);
        idleUntil(() -> BluetoothServiceHolder.INSTANCE.isConnected());

        FlutterEngine engine = new FlutterEngine(app);
        FlutterInitialisation.configureEngine(engine);
        Map<String, Object> ask = new HashMap<>();
        ask.put("orderId", order.id);
        ask.put("callback", "ticket" + order.id);
        engine.getDartExecutor().dispatchMessageFromDart("com.didi.flutter.uni_api.PrinterService.printTicket",
                StandardMessageCodec.INSTANCE.encodeMessage(ask), reply -> { });

        idleUntil(() -> !order.acks.isEmpty() && !order.acks.containsValue(0));
        assertEquals(1, order.printed);
        // the receipt drawn for the printer has the order number and the customer's note, their text about as tall as
        // a dish line's
        assertLaidOut(receiptTexts, R.id.merchant_go_tv_order, "#" + order.index);
        assertLaidOut(receiptTexts, R.id.merchant_go_tv_note, "Note");
        assertLaidOut(receiptTexts, R.id.merchant_go_tv_note_content, "No onions");
        // a dish's count, name and price on one line (one baseline), the name between them
        int[] count = at(receiptTexts.get(R.id.merchant_go_tv_item_count).get(0));
        int[] name = at(receiptTexts.get(R.id.merchant_go_tv_item_name).get(0));
        int[] price = at(receiptTexts.get(R.id.merchant_go_tv_item_real_price).get(0));
        assertTrue("count, name, price at " + Arrays.toString(count) + Arrays.toString(name) + Arrays.toString(price),
                count[1] == name[1] && name[1] == price[1] && count[0] < name[0] && name[0] < price[0]);
        // the total with its label
        assertLaidOut(receiptTexts, R.id.merchant_go_tv_price_left, "Total");
        // and no blank line where the order has nothing to print (no pick-up code, delivery time, cutlery, dish remark)
        for (List<TextView> views : receiptTexts.values()) {
            for (TextView view : views) {
                assertFalse(app.getResources().getResourceEntryName(view.getId()) + " printed blank",
                        view.getVisibility() == View.VISIBLE && view.getHeight() > 0 && view.length() == 0);
            }
        }
    }

    /** Where the text's line starts in its tree (the receipt's is drawn to a bitmap, in no window): x and baseline. */
    private static int[] at(TextView view) {
        int[] xy = {0, view.getBaseline()};
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            xy[0] += v.getLeft();
            xy[1] += v.getTop();
        }
        return xy;
    }

    /** The TextViews that the app's inflater makes from now on, by their id. */
    public static Map<Integer, List<TextView>> keepTextViews(Application app) {
        Map<Integer, List<TextView>> byId = new HashMap<>();
        LayoutInflater.from(app).setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                if (!"TextView".equals(name) && !"android.widget.TextView".equals(name)) {
                    return null;
                }
                TextView view = new TextView(context, attrs);
                byId.computeIfAbsent(view.getId(), id -> new ArrayList<>()).add(view);
                return view;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
        return byId;
    }

    /**
     * Shown with its room on the receipt, on one line (the paper's dots are the bitmap's pixels, whatever the phone's
     * density), its text as tall as a dish line's (within a third) where the receipt has one.
     */
    public static void assertLaidOut(Map<Integer, List<TextView>> byId, int id, String text) {
        List<TextView> dishes = byId.get(R.id.merchant_go_tv_item_name);
        float dish = dishes == null ? 0 : dishes.get(0).getTextSize();
        List<String> seen = new ArrayList<>();
        for (TextView view : byId.getOrDefault(id, Collections.emptyList())) {
            if (text.contentEquals(view.getText()) && view.getVisibility() == View.VISIBLE && view.getWidth() > 0 && view.getHeight() > 0
                    && view.getLineCount() == 1 && view.getTextSize() >= dish * 3 / 4 && (dish == 0 || view.getTextSize() <= dish * 4 / 3)) {
                return;
            }
            seen.add("'" + view.getText() + "' " + view.getWidth() + " x " + view.getHeight() + " px, " + view.getLineCount()
                    + " lines, text " + view.getTextSize() + " px");
        }
        throw new AssertionError(text + " not laid out on one line as tall as a dish line (text " + dish + " px): " + seen);
    }

    @Test
    public void ticketAskedForWhilePrintingIsOffReportsFailToDart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signInWithAnOrder(app, false);

        FlutterEngine engine = new FlutterEngine(app);
        FlutterInitialisation.configureEngine(engine);
        Object[] heard = new Object[1];
        engine.getDartExecutor().setDartMessageListener("com.didi.flutter.uni_api.UniCallbackManager.callback_channel.mto",
                (message, reply) -> heard[0] = StandardMessageCodec.INSTANCE.decodeMessage(message));
        Map<String, Object> ask = new HashMap<>();
        ask.put("orderId", "9001");
        ask.put("callback", "ticket9001");
        engine.getDartExecutor().dispatchMessageFromDart("com.didi.flutter.uni_api.PrinterService.printTicket",
                StandardMessageCodec.INSTANCE.encodeMessage(ask), reply -> { });

        assertNotNull(heard[0]);
        assertEquals("ticket9001", ((Map<?, ?>) heard[0]).get("callbackName"));
        assertEquals("fail", ((Map<?, ?>) heard[0]).get("data"));
    }

    private static BackendState.Order signInWithAnOrder(Application app, boolean printing) throws Exception {
        BackendState state = MerchantBackend.shared().state();
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, app, null);
        Shop shop = new Shop();
        shop.shopId = "5001";
        shop.countryCode = "MX";
        Contractor contractor = new Contractor();
        contractor.contractorId = "5000";
        contractor.shops = Collections.singletonList(shop);
        RepoFactory.getRepo(MerchantRepo.class).restoreShop(contractor, shop);
        ConfigRepo configRepo = RepoFactory.getRepo(ConfigRepo.class);
        SettingConfig config = configRepo.getSettingConfig();
        config.printerEnable = printing;
        configRepo.setSettingConfig(config);
        BluetoothApplication.INSTANCE.initBluetooth(app);
        for (BackendState.Order o : state.orders.values()) {
            if ("5001".equals(o.shopId)) {
                // not printed yet: tests before (the SUNMI terminal's, on this same backend) print this order too
                o.acks.clear();
                o.printed = 0;
                return o;
            }
        }
        throw new AssertionError("the backend stand-in has no order of shop 5001");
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
