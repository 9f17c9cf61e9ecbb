package com.garmetro.didi.global.merchant.business.settings.ui.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.debug.ui.home.DebugPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The about page (/systemSettingAbout on a phone) shows the version, and six quick
 * taps on it open the developer tools page.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionAboutTest {

    @Test
    public void aboutShowsTheVersionAndSixTapsOpenTheDebugPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        PageInstrumentImpl instrument = new PageInstrumentImpl(activity, root);

        instrument.push(new VersionPageDispatcher.AppPage());
        shadowOf(Looper.getMainLooper()).idle();

        TextView version = root.findViewById(R.id.merchant_tv_version);
        assertTrue(version.getText().toString(), version.getText().toString().contains("1.4.52"));

        for (int i = 0; i < 6; i++) {
            version.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(DebugPage.class, instrument.getTopPage().getClass());
    }
}
