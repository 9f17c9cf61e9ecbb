package track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;
import com.didi.global.merchant.foundation.skeleton.dialog.BaseDialogPage;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A page opened from outside the app (a push or a link) is reported through the registered
 * PageTrackListener, MerchantTrackService, as an analytics event with its channel and path.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantTrackServiceTest {

    public static class OuterPage extends BaseDialogPage {
        @NonNull
        @Override
        public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
            return new FrameLayout(inflater.getContext());
        }
    }

    @Test
    public void pageOpenedFromOutsideIsTrackedWithItsChannel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        OuterPage page = new OuterPage();
        Bundle args = new Bundle();
        args.putString("isOpenFromOuter", "true");
        args.putString("channel_id", "push");
        args.putString("path", "/orderDetail");
        page.setArgs(args);

        new PageInstrumentImpl(activity, root).push(page);
        shadowOf(Looper.getMainLooper()).idle();

        Event shown = null;
        for (Event event : Omega.getTrackedEvents()) {
            if ("sailing_b_x_channel_page_sw".equals(event.getEventId())) {
                shown = event;
            }
        }
        assertNotNull(shown);
        assertEquals("push", shown.getAllAttrs().get("channel"));
        assertEquals("/orderDetail", shown.getAllAttrs().get("page"));
    }
}
