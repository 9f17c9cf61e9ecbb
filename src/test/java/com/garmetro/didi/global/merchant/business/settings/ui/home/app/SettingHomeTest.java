package com.garmetro.didi.global.merchant.business.settings.ui.home.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;
import com.didi.global.merchant.foundation.widget.listview.MerchantListView;
import com.didi.soda.router.Request;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.settings.ui.language.kt.KLanguagePageDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import locale.KLanguageModel;

/**
 * Job 44: the phone settings home (what /systemSetting's dispatcher creates on a phone) shows the
 * app version and opens the about page, the language and the cache pages from its rows; the
 * language page lists the languages the app ships.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingHomeTest {

    private final List<Request> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Router2.init("gsodamerchant://router.example", chain -> opened.add(chain.request));
    }

    @After
    public void tearDown() {
        Router2.init("", null);
    }

    @Test
    public void settingsHomeShowsTheVersionAndOpensItsPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        PageInstrumentImpl instrument = new PageInstrumentImpl(activity, root);

        instrument.push(new SettingPageApp());
        shadowOf(Looper.getMainLooper()).idle();

        TextView version = root.findViewById(R.id.merchant_tv_version_info);
        assertTrue(version.getText().toString(), version.getText().toString().contains("1.4.52"));

        opened.clear();
        for (int id : new int[] {R.id.merchant_cl_version, R.id.merchant_cl_language, R.id.merchant_cl_cache}) {
            root.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> paths = new ArrayList<>();
        for (Request request : opened) {
            paths.add(request.path);
        }
        int about = paths.indexOf("systemSettingAbout");
        int language = paths.indexOf("systemSettingLanguage");
        int cache = paths.indexOf("systemSettingCache");
        assertTrue(paths.toString(), about >= 0 && about < language && language < cache);

        instrument.setDialogContainer(root);
        instrument.push(new KLanguagePageDispatcher());
        shadowOf(Looper.getMainLooper()).idle();
        MerchantListView<?> list = root.findViewById(R.id.merchant_custom_list_view_default_id);
        List<String> languages = new ArrayList<>();
        for (Object model : list.getAllData()) {
            languages.add(((KLanguageModel) model).getLang().toLanguageTag());
        }
        assertEquals(List.of("en-US", "es-MX", "pt-BR"), languages);

        // laid out on a phone's screen, the list has room for its rows, and a row picked there asks to confirm
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2200);
        assertTrue("list height " + list.getHeight(), list.getHeight() > 0);
        RecyclerView rows = MerchantListView.getRecyclerView(list);
        assertEquals(3, rows.getChildCount());
        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(root.findViewById(com.didi.rfusion.R.id.rf_tv_title));
    }
}
