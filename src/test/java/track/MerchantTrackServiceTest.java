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
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;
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

    public static class OuterView extends MerchantPage<OuterPresenter> {
        @Override
        public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new FrameLayout(inflater.getContext());
        }
    }

    public static class OuterPresenter extends HostPagePresenter<OuterView> {
    }

    public static class OuterMvpPage extends BaseMvpPage<OuterView, OuterPresenter> {
        @Override
        public OuterPresenter createP() {
            return new OuterPresenter();
        }

        @Override
        public OuterView createV(View rootView) {
            return new OuterView();
        }
    }

    @Test
    public void mvpPageOpenedFromOutsideIsTrackedAsShownNotHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        OuterMvpPage page = new OuterMvpPage();
        Bundle args = new Bundle();
        args.putString("isOpenFromOuter", "true");
        args.putString("channel_id", "push");
        args.putString("path", "/shopMenu");
        page.setArgs(args);

        new PageInstrumentImpl(activity, root).push(page);
        shadowOf(Looper.getMainLooper()).idle();

        int shown = 0;
        int hidden = 0;
        for (Event event : Omega.getTrackedEvents()) {
            if (!"/shopMenu".equals(event.getAllAttrs().get("page"))) {
                continue;
            }
            if ("sailing_b_x_channel_page_sw".equals(event.getEventId())) {
                shown++;
            } else if ("sailing_b_x_channel_page_hide".equals(event.getEventId())) {
                hidden++;
            }
        }
        assertEquals(1, shown);
        assertEquals(0, hidden);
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
