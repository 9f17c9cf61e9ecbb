package com.garmetro.didi.global.merchant.common.deepLink.linkTask;

import static org.junit.Assert.assertEquals;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertTrue;

import com.didi.globallink.StrategyExecuteListener;

import standin.backend.MerchantBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The deferred deep link task: the attribution's conversion data reaches the link dispatcher's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFlyerLinkTaskTest {

    private final List<StrategyExecuteListener.DeferResult> results = new ArrayList<>();

    private void convert(boolean firstLaunch) {
        new AppFlyerLinkTask(RuntimeEnvironment.getApplication()).execute(results::add);
        Map<String, Object> conversion = new HashMap<>();
        conversion.put("is_first_launch", firstLaunch);
        conversion.put("campaign_id", "spring-7");
        AppFlyerLinkTaskKt.createConversionListener().onConversionDataSuccess(conversion);
    }

    @Test
    public void aFirstLaunchFromACampaignIsADeferredLink() {
        convert(true);

        assertEquals(1, results.size());
        assertTrue(results.get(0).isSuccess());
        assertEquals("spring-7", results.get(0).getDeferBean().getCompainId());
    }

    @Test
    public void theCampaignsLandingPageComesFromTheLinkServer() throws Exception {
        MerchantBackend.shared().state().marks.put("ddl:spring-7", "gsodamerchant://rlab.cn/orderHistory");
        try {
            convert(true);
            List<StrategyExecuteListener.PageLinkBean> links = new ArrayList<>();
            results.get(0).getDeferBean().getInteractOp().requestPageLink(links::add);

            waitFor(() -> !links.isEmpty());
            assertEquals("gsodamerchant://rlab.cn/orderHistory", links.get(0).getPageLink());
        } finally {
            MerchantBackend.shared().state().marks.remove("ddl:spring-7");
        }
    }

    @Test
    public void aLaterLaunchReportsNothing() {
        convert(false);

        assertTrue(results.isEmpty());
    }
}
