package com.didi.global.merchant.foundation.skeleton.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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
import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.skeleton.dialog.BaseDialogPage;
import com.didi.global.merchant.foundation.widget.loading.MerchantPageLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasePageTest {

    public static class OrdersPage extends BaseDialogPage {
        View content;
        int retries;

        @NonNull
        @Override
        public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            MerchantPageLoadingView loading = new MerchantPageLoadingView(inflater.getContext());
            loading.setId(R.id.merchant_custom_loading_default_view_id);
            layout.addView(loading);
            content = layout;
            return layout;
        }

        @Override
        public void onPageRetry() {
            retries++;
        }
    }

    @Test
    public void pushedPageShowsItsLoadingErrorAndRetry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        PageInstrumentImpl instrument = new PageInstrumentImpl(activity, root);
        OrdersPage page = new OrdersPage();

        instrument.push(page);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(page, instrument.getTopPage());
        assertSame(root, page.content.getParent());
        View loading = page.content.findViewById(R.id.merchant_custom_loading_default_view_id);
        assertEquals(View.VISIBLE, loading.getVisibility());

        page.hidePageLoading();
        assertEquals(View.GONE, loading.getVisibility());

        page.showPageError(500, "Orders could not be loaded");
        assertEquals(View.VISIBLE, loading.getVisibility());
        TextView error = loading.findViewById(R.id.merchant_custom_loading_error_tv_id);
        assertEquals("Orders could not be loaded", error.getText().toString());

        assertTrue(loading.findViewById(R.id.merchant_custom_loading_error_retry_tv_id).isShown());

        ((View) error.getParent()).performClick();
        assertEquals(1, page.retries);
        assertEquals(View.GONE, ((View) error.getParent()).getVisibility());
    }
}
