package com.garmetro.didi.global.merchant.business.settings.ui.home.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.app.nova.skeleton.Page;
import com.didi.global.merchant.foundation.widget.listview.MerchantListView;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.settings.ui.home.SettingPageDispatcher;
import com.garmetro.didi.global.merchant.business.settings.ui.language.kt.KLanguagePageDispatcher;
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

import java.util.ArrayList;
import java.util.List;

import locale.KLanguageModel;
import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * Job 44: on a phone /systemSetting opens the settings home, which shows the app version and opens
 * the about, the cache and the language pages from its rows; the language page lists the languages
 * the app ships, and a language tapped there asks to confirm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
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

        // the about row opens the about page, the cache row the cache page (Flutter's)
        SignedInMain.tap(home.getView().findViewById(R.id.merchant_cl_version));
        Page about = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(about), about instanceof VersionPageDispatcher);
        main.onBackPressed();
        SignedInMain.tap(home.getView().findViewById(R.id.merchant_cl_cache));
        assertEquals("/systemSettingCache", main.getPageInstrument().getTopPage().getArgs().getString("path"));
        main.onBackPressed();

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
}
