package com.garmetro.didi.global.merchant.common.sunmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.MerchantApplication;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo;
import com.garmetro.didi.global.merchant.business.setting.storage.SettingConfig;
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory;
import com.garmetro.didi.global.merchant.common.newprinter.provider.BluetoothApplication;
import com.garmetro.didi.global.merchant.flutter.FlutterInitialisation;
import com.garmetro.didi.global.merchant.flutter.business.printer.PrinterServiceImplTest;
import com.sunmi.printerx.PrinterSdk;
import com.sunmi.printerx.api.LineApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.print.entity.OrderItem;
import app.print.entity.TicketInstruction;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;
import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * On the vendor's terminal, Dart's submitSunmiInnerPrint prints the ticket the server renders
 * for the order on the built-in printer, once per copy set in the shop's print settings, as wide as
 * its 58 mm roll. The helper
 * looks for the built-in printer once per process (the app's start already asks it), so the app runs
 * as on such a terminal from its first step, in a sandbox of its own (its own instrumentation config)
 * where no earlier test has touched the helper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SunMiPrinterHelperTest.TerminalApplication.class, instrumentedPackages = "com.sunmi.printerx",
        qualifiers = "w360dp-h760dp-xxhdpi")
public class SunMiPrinterHelperTest {

    public static class TerminalApplication extends MerchantApplication {
        @Override
        protected void attachBaseContext(Context base) {
            ShadowBuild.setManufacturer("SUNMI");
            ShadowBuild.setBrand("SUNMI");
            super.attachBaseContext(base);
        }
    }

    @Test
    public void orderPrintedFromDartComesOutOfTheTerminalsBuiltInPrinter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MerchantBackend own = ownBackendIfNoneRuns();
        String orderId = signInWithAnOrder(app, 2);
        // what the main activity does once its Bluetooth permission is answered (granted or not)
        BluetoothApplication.INSTANCE.initBluetooth(app);
        // the order's own note
        BackendState state = own != null ? own.state() : BackendState.seed();
        state.orders.get(orderId).remark = "Ring the bell twice";
        Map<Integer, List<TextView>> receiptTexts = PrinterServiceImplTest.keepTextViews(app);

        FlutterEngine engine = new FlutterEngine(app);
        FlutterInitialisation.configureEngine(engine);
        Map<String, Object> ask = new HashMap<>();
        ask.put("orderId", orderId);
        ask.put("printType", 1);
        engine.getDartExecutor().dispatchMessageFromDart("com.didi.flutter.uni_api.PrinterService.submitSunmiInnerPrint",
                StandardMessageCodec.INSTANCE.encodeMessage(ask), reply -> { });

        LineApi paper = builtInPrinter(app).lineApi();
        // the ticket that the receipt is drawn from
        TicketInstruction[] ticket = new TicketInstruction[1];
        try {
            idleUntil(() -> paper.printedPages().size() >= 2);
            Thread fetch = new Thread(() -> ticket[0] = NetServiceFactory.getOrderService().printOrder(orderId, 1, 1, "", "", "", 58, "5001", "", ""));
            fetch.start();
            fetch.join(10_000);
        } finally {
            if (own != null) {
                own.stop();
            }
        }
        List<List<Bitmap>> pages = paper.printedPages();
        assertEquals(2, pages.size());
        assertEquals(1, pages.get(0).size());
        assertTrue(pages.get(0).get(0).getHeight() > 0);
        assertEquals(384, pages.get(0).get(0).getWidth());
        // the order number and the note on the roll, as tall as its dish lines
        PrinterServiceImplTest.assertLaidOut(receiptTexts, R.id.merchant_go_tv_order, "#" + state.orders.get(orderId).index);
        PrinterServiceImplTest.assertLaidOut(receiptTexts, R.id.merchant_go_tv_note_content, "Ring the bell twice");

        // it holds the order's own dishes, counts, note and total
        List<String> ordered = new ArrayList<>();
        for (BackendState.OrderItem item : state.orders.get(orderId).items) {
            ordered.add(item.count + " " + state.dishes.get(item.dishId).name);
        }
        List<String> printed = new ArrayList<>();
        for (OrderItem item : ticket[0].ticketData.itemList) {
            printed.add(item.count.replace("x", "") + " " + item.name);
        }
        assertEquals(ordered, printed);
        assertEquals("Ring the bell twice", ticket[0].ticketData.remarkDisplay.remark);
        assertEquals(String.format(java.util.Locale.US, "$%d.%02d", state.total(state.orders.get(orderId)) / 100,
                state.total(state.orders.get(orderId)) % 100), ticket[0].ticketData.priceList.get(0).display);
    }

    private static PrinterSdk.Printer builtInPrinter(Application app) {
        PrinterSdk.Printer[] found = new PrinterSdk.Printer[1];
        PrinterSdk.getInstance().getPrinter(app, new PrinterSdk.PrinterListen() {
            @Override
            public void onDefPrinter(PrinterSdk.Printer printer) {
                found[0] = printer;
            }

            @Override
            public void onPrinters(List<PrinterSdk.Printer> printers) {
            }
        });
        return found[0];
    }

    /**
     * The shop's first order of the seed state; every sandbox's backend stand-in starts from the same
     * seed, so the id is the same in whichever one answers.
     */
    private static String signInWithAnOrder(Application app, int copies) {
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
        config.printAmount = copies;
        configRepo.setSettingConfig(config);
        for (BackendState.Order o : BackendState.seed().orders.values()) {
            if ("5001".equals(o.shopId)) {
                return o.id;
            }
        }
        throw new AssertionError("the backend stand-in has no order of shop 5001");
    }

    /**
     * The backend stand-in of the other tests' sandbox answers at the app's address once it runs;
     * before that, this sandbox starts its own there and stops it afterwards, so that theirs can
     * take the port.
     */
    private static MerchantBackend ownBackendIfNoneRuns() throws IOException {
        URI host = URI.create(System.getProperty("merchant.api.host"));
        try (ServerSocket probe = new ServerSocket(host.getPort(), 1, InetAddress.getByName(host.getHost()))) {
            probe.close();
        } catch (IOException taken) {
            return null;
        }
        return MerchantBackend.shared();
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
