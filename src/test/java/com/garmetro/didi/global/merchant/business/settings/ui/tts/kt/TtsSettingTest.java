package com.garmetro.didi.global.merchant.business.settings.ui.tts.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.app.Application;

import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.ability.net.parameters.CommonParamsProvider;
import com.didi.global.merchant.foundation.ability.net.parameters.ParametersService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * Job 43: switching a voice reminder off on the settings page (KTtsSettingPresenter's server
 * update) turns it off for the shop on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsSettingTest {

    @Test
    public void aVoiceReminderSwitchedOffIsOffOnTheBackend() throws Exception {
        SwarmLauncher.d().c().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
        BackendState.Shop shop = MerchantBackend.shared().state().shops.get("5001");
        Field field = ParametersService.class.getField("provider");
        field.setAccessible(true);
        field.set(ParametersService.getInstance(), new CommonParamsProvider() {
            @Override
            public Map<String, String> getParams() {
                return Collections.singletonMap("shopId", "5001");
            }

            @Override
            public Map<String, String> getExtraParams() {
                return Collections.emptyMap();
            }
        });
        shop.tts.put("newOrder", 1);

        Object[] result = new Object[1];
        RepoFactory.getRepo(MerchantRepo.class).updateShopStatusValue(null, "newOrder", 0, callback(result));
        waitFor(result);

        assertFalse(String.valueOf(result[0]), result[0] instanceof MRpcException);
        assertEquals(Integer.valueOf(0), shop.tts.get("newOrder"));
    }
}
