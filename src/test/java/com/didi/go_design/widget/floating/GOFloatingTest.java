package com.didi.go_design.widget.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import app.ui.attr.IconAttr2;
import app.ui.attr.TextAttr2;

@RunWith(RobolectricTestRunner.class)
public class GOFloatingTest {

    public static class ConfirmFloating extends GOFloating {
        @Override
        public void onCreate(@NonNull View view) {
            super.onCreate(view);
            getTitleBar().setHidden(true);
            getActionBar().setAction("Confirm", new IconAttr2(null, null, null, v -> dismiss()), null);
            getButtonBar().setMainButton(new TextAttr2("OK", null, v -> dismiss()));
        }
    }

    @Test
    public void mainButtonDismissesTheFloating() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        PageInstrumentImpl instrument = new PageInstrumentImpl(activity, root);
        AtomicInteger hidden = new AtomicInteger();
        ConfirmFloating floating = new ConfirmFloating();
        floating.setOnHideListener(hidden::incrementAndGet);

        instrument.push(floating);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(View.VISIBLE, floating.getTitleBar().getVisibility());
        assertEquals(View.VISIBLE, floating.getButtonBar().getMainButton().getVisibility());

        floating.getButtonBar().getMainButton().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(1, hidden.get());
        assertTrue(instrument.getPageCount() == 0);
    }
}
