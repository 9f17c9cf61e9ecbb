package com.didi.go_design.widget.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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

    public static class PickerPage extends GOFloatingPage {
        @NonNull
        @Override
        public View onInflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
            return new TextView(inflater.getContext());
        }

        @Override
        public void updateHeader(GOFloatingHeader header) {
        }

        @Override
        public void updateFooter(GOFloatingFooter footer) {
        }
    }

    public static class PickerFloating extends GOFloating {
        @Override
        public void onCreate(@NonNull View view) {
            super.onCreate(view);
            setContentPage(new PickerPage());
        }
    }

    @Test
    public void replacingAPageContentWithAViewKeepsTheFloatingOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        PageInstrumentImpl instrument = new PageInstrumentImpl(activity, root);
        AtomicInteger hidden = new AtomicInteger();
        PickerFloating floating = new PickerFloating();
        floating.setOnHideListener(hidden::incrementAndGet);
        instrument.push(floating);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        TextView done = new TextView(activity);
        floating.setContent(done);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(0, hidden.get());
        assertEquals(1, instrument.getPageCount());
        assertTrue(floating.isShown());
        assertTrue(done.getParent() == floating.floatingContent);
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
