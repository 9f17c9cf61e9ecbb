package com.didi.rfusion.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import appcontext.AppContextHolder;

import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;
import com.didi.rfusion.R;
import com.didi.rfusion.config.RFusionConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RFCommonDialogTest {

    @Test
    public void mainActionRunsItsListenerThenClosesTheDialog() {
        AppContextHolder.init(new RFusionConfig.Builder(RuntimeEnvironment.getApplication()).build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        PageInstrumentImpl instrument = new PageInstrumentImpl(activity, root);
        instrument.setDialogContainer(root);
        List<String> clicked = new ArrayList<>();

        RFCommonDialog dialog = new RFCommonDialog.Builder()
                .setTitle("Close the shop?")
                .setMessage("New orders stop until you reopen.")
                .setMainAction("Close", d -> clicked.add(d.isShowing() ? "open" : "closed"))
                .create();
        dialog.show(instrument, "confirm");

        TextView title = root.findViewById(R.id.rf_tv_title);
        assertEquals("Close the shop?", title.getText().toString());
        ViewGroup actions = root.findViewById(R.id.rf_ll_actions);
        assertEquals(1, actions.getChildCount());

        actions.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("open"), clicked);
        assertFalse(dialog.isShowing());
        assertTrue(root.findViewById(R.id.rf_tv_title) == null);
    }
}
