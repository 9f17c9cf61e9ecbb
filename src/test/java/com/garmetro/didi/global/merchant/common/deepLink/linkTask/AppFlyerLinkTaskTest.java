package com.garmetro.didi.global.merchant.common.deepLink.linkTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.globallink.StrategyExecuteListener;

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
    public void aLaterLaunchReportsNothing() {
        convert(false);

        assertTrue(results.isEmpty());
    }
}
