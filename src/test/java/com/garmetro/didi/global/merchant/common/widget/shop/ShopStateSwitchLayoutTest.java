package com.garmetro.didi.global.merchant.common.widget.shop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.didi.foundation.sdk.application.FoundationApplicationListener;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.InstanceProvider;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopstatus2.ShopStatusStore;

/**
 * The shop status bar's menu offers the switches the shop's state allows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopStateSwitchLayoutTest {

    private ShopStateSwitchLayout layout;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, app, null);
        new FoundationApplicationListener().onCreate(app);
        RepoFactory.reset();
        MerchantMemDataManager.Companion.getInstance().setShopId("1001", false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new ShopStateSwitchLayout(activity);
        activity.setContentView(layout);
    }

    @Test
    public void openShopOffersSuspendAndClose() {
        InstanceProvider.get(ShopStatusStore.class).saveShopStatus(new ShopOnlineStatusEntity());
        layout.setState(1);

        View menu = openMenu();

        assertEquals(View.GONE, menu.findViewById(R.id.merchant_rl_open).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.merchant_rl_suspend).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.merchant_rl_close).getVisibility());
    }

    @Test
    public void closeIsHiddenWhenManualCloseIsDisabled() {
        ShopOnlineStatusEntity status = new ShopOnlineStatusEntity();
        status.isDisableCloseManual = 1;
        InstanceProvider.get(ShopStatusStore.class).saveShopStatus(status);
        layout.setState(2);

        View menu = openMenu();

        assertEquals(View.VISIBLE, menu.findViewById(R.id.merchant_rl_open).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.merchant_rl_close).getVisibility());
    }

    private View openMenu() {
        layout.performClick();
        return layout.popupWindow.getContentView();
    }
}
