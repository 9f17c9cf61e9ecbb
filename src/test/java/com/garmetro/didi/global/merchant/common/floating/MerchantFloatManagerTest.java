package com.garmetro.didi.global.merchant.common.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager;
import com.garmetro.didi.global.merchant.business.account.common.model.Merchant;
import com.garmetro.didi.global.merchant.common.floating.inner.view.MerchantFloatView;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import store.LoginStore;

/**
 * While the merchant is signed in, leaving the app puts the floating ball over other apps
 * (the app's start set it up), the order count readable on it; coming back takes it away. The app counts its started activities
 * once per process, so this runs in a sandbox of its own (its own instrumentation config), where no
 * earlier test has left an activity started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "merchant.floating")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MerchantFloatManagerTest {

    @After
    public void signOut() {
        // what the app's sign-out does
        MerchantFloatManager.Companion.clear();
        LoginStore.getInstance().clearLoginInfo();
        MerchantMemDataManager.Companion.getInstance().setMerchant(null, false);
        ShadowSettings.setCanDrawOverlays(false);
    }

    @Test
    public void leavingTheAppSignedInShowsTheFloatingBall() {
        Application app = RuntimeEnvironment.getApplication();
        LoginStore.getInstance().setTicket("ticket-1");
        Merchant merchant = new Merchant();
        merchant.uid = "7001";
        MerchantMemDataManager.Companion.getInstance().setMerchant(merchant, false);
        ShadowSettings.setCanDrawOverlays(true);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));

        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, floatViews(windows));

        // the order tab counts 2 orders
        MerchantFloatManager.Companion.refreshCount(2);
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, floatViews(windows));
        // the ball shows, as wide and high as the app takes it to be, with the count readable on it
        MerchantFloatView ball = (MerchantFloatView) windows.getViews().stream().filter(v -> v instanceof MerchantFloatView).findFirst().get();
        int size = app.getResources().getDimensionPixelSize(com.didi.global.merchant.R.dimen.merchant_100px);
        assertTrue(ball.getWidth() + " x " + ball.getHeight() + " px", ball.getWidth() >= size && ball.getHeight() >= size);
        assertEquals(0xFF, Color.alpha(SignedInMain.drawn(ball).getPixel(ball.getWidth() / 2, ball.getHeight() / 8)));
        TextView count = ball.findViewById(R.id.merchant_tv_num);
        assertEquals("2", SignedInMain.read(count));
        assertTrue(SignedInMain.contrast(count) >= 4.5);

        screen.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, floatViews(windows));
        screen.pause().stop().destroy();
    }

    private static int floatViews(ShadowWindowManagerImpl windows) {
        return (int) windows.getViews().stream().filter(v -> v instanceof MerchantFloatView).count();
    }
}
