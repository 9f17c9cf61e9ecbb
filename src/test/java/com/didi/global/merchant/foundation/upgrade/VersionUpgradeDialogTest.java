package com.didi.global.merchant.foundation.upgrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import appcontext.AppContextHolder;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;
import com.didi.global.merchant.R;
import com.didi.rfusion.config.RFusionConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VersionUpgradeDialogTest {

    public static class SettingsPage extends Page {
        @NonNull
        @Override
        public View onInflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
            return new FrameLayout(inflater.getContext());
        }
    }

    @Test
    public void failedDownloadShowsTheFailureRowAndTheRetryButton() {
        AppContextHolder.init(new RFusionConfig.Builder(RuntimeEnvironment.getApplication()).build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        PageInstrumentImpl instrument = new PageInstrumentImpl(activity, root);
        instrument.setDialogContainer(root);
        SettingsPage page = new SettingsPage();
        instrument.push(page);
        shadowOf(Looper.getMainLooper()).idle();

        VersionUpgradeDialog dialog = new VersionUpgradeDialog.Builder()
                .setTitle("New version")
                .setMessage("Version 2.0 is ready.")
                .setPositiveButton("Update", d -> null)
                .setCancelButton("Cancel", d -> null)
                .setRetryButton("Retry", d -> null)
                .create(activity);
        dialog.show(page.getScopeContext());

        dialog.setState(VersionUpgradeDialog.STATE_FAILED);

        assertEquals(View.VISIBLE, root.findViewById(R.id.merchant_ll_download_fail).getVisibility());
        ViewGroup actions = root.findViewById(R.id.merchant_ll_actions);
        assertEquals("Retry", ((TextView) actions.getChildAt(2)).getText().toString());
    }
}
