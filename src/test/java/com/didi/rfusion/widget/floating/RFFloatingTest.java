package com.didi.rfusion.widget.floating;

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

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RFFloatingTest {

    public static class GuidePage extends Page implements RFFloatingLifecycleCallbacks {
        @NonNull
        @Override
        public View onInflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
            return new TextView(inflater.getContext());
        }

        @Override
        public void onCreate(@NonNull View view) {
            super.onCreate(view);
            getNavBar(getScopeContext()).setTitle(new RFFloatingTextAttr.Builder("Guide").build());
        }
    }

    public static class GuideFloating extends RFFloating {
        final GuidePage page = new GuidePage();

        @Override
        public void onCreate(@NonNull View view) {
            super.onCreate(view);
            setRootPage(page);
            setHeightMode(HEIGHT_MODE_FULL);
        }
    }

    @Test
    public void pageInsideReachesItsFloatingAndClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        PageInstrumentImpl instrument = new PageInstrumentImpl(activity, root);
        List<RFFloating> dismissed = new ArrayList<>();
        GuideFloating floating = new GuideFloating();
        floating.setOnDismissListener(dismissed::add);

        instrument.push(floating);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("Guide", floating.getTitleBar().getTitle().toString());
        assertEquals(View.VISIBLE, floating.getTitleBar().getVisibility());

        floating.page.dismissFloating(floating.page.getScopeContext());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(List.of(floating), dismissed);
        assertTrue(instrument.getPageCount() == 0);
    }
}
