package com.garmetro.didi.global.merchant.common.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.didi.foundation.sdk.application.FoundationApplicationListener;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MerchantServiceTest {

    @Test
    public void withoutAShopPollingStopsAndOrdersAreNotRefreshed() {
        Application app = RuntimeEnvironment.getApplication();
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, app, null);
        new FoundationApplicationListener().onCreate(app);
        RepoFactory.reset();
        // an earlier test signed in, and the app's start restored that shop
        RepoFactory.getRepo(MerchantRepo.class).clearShopStorage();
        MerchantService service = new MerchantService();

        assertTrue(service.shouldStopPolling());
        assertFalse(service.shouldRefreshOrder());
    }
}
