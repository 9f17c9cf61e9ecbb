package com.garmetro.didi.global.merchant.business.promotion.repo;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;

import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.promotion.ads.AdPointsDivider;
import promotion.model.ActivityResource;
import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * The home page asks the ad server for its points; a campaign image on the first banner
 * point is kept as the splash ad that the next start shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private BackendState.AdResource ad;

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    @After
    public void tearDown() throws Exception {
        SignedInMain.signOut();
        MerchantBackend.shared().state().adResources.remove(ad);
    }

    @Test
    public void bannerCampaignBecomesTheSplashAd() throws Exception {
        ad = new BackendState.AdResource();
        ad.pointId = AdPointsDivider.INSTANCE.buildPointId(1, 0);
        ad.activityId = "act-77";
        ad.resourceId = "res-5";
        ad.imageUrl = "http://127.0.0.1:18630/files/splash.png";
        MerchantBackend.shared().state().adResources.add(ad);

        SignedInMain.signInToShop("5001");

        waitFor(() -> {
            ActivityResource saved = MerchantStorageManager.getInstance().getData("storage.splash.pic", ActivityResource.class);
            return saved != null && "act-77".equals(saved.getActivityId());
        });
        ActivityResource saved = MerchantStorageManager.getInstance().getData("storage.splash.pic", ActivityResource.class);
        assertEquals(ad.imageUrl, saved.getUrl());
        assertEquals("res-5", saved.getResourceId());
    }
}
