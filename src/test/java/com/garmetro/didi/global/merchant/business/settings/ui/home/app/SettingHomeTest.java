package com.garmetro.didi.global.merchant.business.settings.ui.home.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.app.nova.skeleton.Page;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.global.merchant.foundation.widget.listview.MerchantListView;
import com.didi.rfusion.widget.button.RFGhostButton;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.settings.ui.home.SettingPageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.language.kt.KLanguagePageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.PrinterSettingPageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.receive.KOrderConfirmPageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.version.VersionPageDispatcher;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import locale.KLanguageModel;
import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * On a phone /systemSetting opens the settings home, which shows the app version and opens
 * the IM settings, the about (whose button checks for a newer version), the cache, the order settings (their
 * connect button opens the printer settings) and the language pages from its rows; the language page
 * lists the languages the app ships, and a language tapped there asks to confirm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingHomeTest {

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    @After
    public void tearDown() {
        SignedInMain.signOut();
    }

    @Test
    public void settingsHomeShowsTheVersionAndOpensItsPages() throws Exception {
        // a shop with its hours, whose merchant has granted the floating window and answered the settings
        // questionnaire (signInToShop accepts the agreements): nothing comes up over the pages
        BackendState state = MerchantBackend.shared().state();
        state.marks.put("feedback:systemSetting", "1:");
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        Router2.build().path("/systemSetting").open();
        SignedInMain.idle();
        Page home = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(home), home instanceof SettingPageDispatcher);
        TextView version = home.getView().findViewById(R.id.merchant_tv_version_info);
        assertTrue(version.getText().toString(), version.getText().toString().contains("1.4.52"));

        // while the page waits for its settings (the loading's window over it), its rows show through that window:
        // the IM row's name is drawn under the loading as without it
        assertTrue(MerchantLoading.isShowing());
        View imName = ((ViewGroup) home.getView().findViewById(R.id.merchant_cl_im)).getChildAt(0);
        assertTrue(SignedInMain.drawn(imName).sameAs(underLoading(imName)));

        // the IM row, tapped on its name, opens the IM settings (Flutter's)
        SignedInMain.tap(((ViewGroup) home.getView().findViewById(R.id.merchant_cl_im)).getChildAt(0));
        assertEquals("/imSetting", main.getPageInstrument().getTopPage().getArgs().getString("path"));
        main.onBackPressed();

        // the about row opens the about page, whose check button asks for a newer version and tells the answer;
        // the cache row opens the cache page (Flutter's)
        SignedInMain.tap(home.getView().findViewById(R.id.merchant_cl_version));
        Page about = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(about), about instanceof VersionPageDispatcher);
        RFGhostButton check = about.getView().findViewById(R.id.merchant_btn_check);
        assertTrue(check.getText().length() > 0);
        int toasts = ShadowToast.shownToastCount();
        SignedInMain.tap(check);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // the title bar's back, with a finger's room (24dp each way), leaves the about page
        View back = about.getView().findViewById(R.id.merchant_riv_back);
        SignedInMain.hasRoom(back, 24, 24);
        SignedInMain.tap(back);
        assertEquals(home, main.getPageInstrument().getTopPage());
        SignedInMain.tap(home.getView().findViewById(R.id.merchant_cl_cache));
        assertEquals("/systemSettingCache", main.getPageInstrument().getTopPage().getArgs().getString("path"));
        main.onBackPressed();

        // the order settings row opens the order settings, where, with no printer connected, the connect
        // button shows its word and opens the printer settings
        SignedInMain.tap(home.getView().findViewById(R.id.merchant_cl_receiver));
        Page order = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(order), order instanceof KOrderConfirmPageDispatcher);
        RFGhostButton connect = order.getView().findViewById(R.id.merchant_btn_order_confirm_connect_app);
        assertEquals(main.getString(com.didi.global.merchant.R.string.merchant_common_connect), SignedInMain.read(connect.textView));
        SignedInMain.tap(connect);
        Page printer = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(printer), printer instanceof PrinterSettingPageDispatcher);
        main.onBackPressed();
        main.onBackPressed();
        SignedInMain.idle();
        assertEquals(home, main.getPageInstrument().getTopPage());

        SignedInMain.tap(home.getView().findViewById(R.id.merchant_cl_language));
        Page language = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(language), language instanceof KLanguagePageDispatcher);
        MerchantListView<?> list = language.getView().findViewById(R.id.merchant_custom_list_view_default_id);
        List<String> languages = new ArrayList<>();
        for (Object model : list.getAllData()) {
            languages.add(((KLanguageModel) model).getLang().toLanguageTag());
        }
        assertEquals(List.of("en-US", "es-MX", "pt-BR"), languages);

        // a language picked on the list asks to confirm
        RecyclerView rows = MerchantListView.getRecyclerView(list);
        assertEquals(3, rows.getChildCount());
        SignedInMain.tap(rows.getChildAt(1));
        assertNotNull(main.getWindow().getDecorView().findViewById(com.didi.rfusion.R.id.rf_tv_title));
    }

    /** The view's place in the frame with the loading's window drawn over the page, as the screen shows the two. */
    private static Bitmap underLoading(View view) {
        Bitmap frame = SignedInMain.drawn(view).copy(Bitmap.Config.ARGB_8888, true);
        View loading = MerchantLoading.instance.dialog.getWindow().getDecorView();
        int[] at = new int[2];
        int[] from = new int[2];
        view.getLocationOnScreen(at);
        loading.getLocationOnScreen(from);
        Canvas canvas = new Canvas(frame);
        canvas.translate(from[0] - at[0], from[1] - at[1]);
        loading.draw(canvas);
        return frame;
    }
}
