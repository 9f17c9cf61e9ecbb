package com.garmetro.didi.global.merchant.common.gallery.gudie;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;
import com.didi.global.merchant.foundation.widget.indicator.IndicatorView;
import com.garmetro.didi.global.merchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import app.repo.RepoProvider;
import com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager;

/**
 * The camera guide opens with its four tips; confirming on the last tip closes it and tells the opener, and from
 * then on the guide offers the skip text.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraGuidePageTest {

    public static class CameraPage extends Page {
        @NonNull
        @Override
        public View onInflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
            return new FrameLayout(inflater.getContext());
        }
    }

    @Test
    public void guideOpensAndConfirmOnTheLastTipClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        PageInstrumentImpl instrument = new PageInstrumentImpl(activity, root);
        CameraPage camera = new CameraPage();
        instrument.push(camera);
        shadowOf(Looper.getMainLooper()).idle();
        MerchantMemDataManager.Companion.getInstance().setShopId("5001", false);
        RepoProvider.getShopOperationRepo().setEditable(false);
        AtomicInteger finished = new AtomicInteger();

        CameraGuidePage.Companion.launch(camera.getScopeContext(), () -> {
            finished.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        Page guide = instrument.getTopPage();
        assertTrue(guide instanceof CameraGuidePage);
        View view = guide.getView();
        ViewPager2 pager = view.findViewById(R.id.merchant_vp_guide);
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(4, ((IndicatorView) view.findViewById(R.id.merchantr_iv_indicator)).getPageCount());
        assertEquals(View.GONE, view.findViewById(R.id.merchant_rtv_skip).getVisibility());

        pager.setCurrentItem(3, false);
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        View last = list.findViewHolderForAdapterPosition(3).itemView;
        View confirm = last.findViewById(R.id.merchant_rmb_confirm);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, finished.get());
        assertSame(camera, instrument.getTopPage());
        assertTrue(RepoProvider.getShopOperationRepo().isSupported());
        CameraGuidePage.Companion.launch(camera.getScopeContext(), () -> kotlin.Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, instrument.getTopPage().getView().findViewById(R.id.merchant_rtv_skip).getVisibility());
    }
}
