package com.garmetro.didi.global.merchant.business.settings.ui.tts.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.ability.net.parameters.CommonParamsProvider;
import com.didi.global.merchant.foundation.ability.net.parameters.ParametersService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.util.OrderTtsPlayer;
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Map;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * Job 43: switching a voice reminder off on the settings page (KTtsSettingPresenter's server
 * update) turns it off for the shop on the backend; the new-order setting reaches the app with the
 * shop's new orders, and a new order's clips all play.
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

        // set to announce new orders in a loop, the setting comes back with the shop's new orders
        // and is kept in the shop's settings, which the new-order voice plays by
        Shop current = new Shop();
        current.shopId = "5001";
        current.countryCode = "MX";
        Contractor contractor = new Contractor();
        contractor.contractorId = "5000";
        contractor.shops = Collections.singletonList(current);
        RepoFactory.getRepo(MerchantRepo.class).restoreShop(contractor, current);
        Object[] loop = new Object[1];
        RepoFactory.getRepo(MerchantRepo.class).updateShopStatusValue(null, "newOrder", -1, callback(loop));
        waitFor(loop);
        // the clips that the player is given, told apart by where each starts in the app's resources
        Set<DataSource> played = Collections.synchronizedSet(new HashSet<>());
        DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
        OrderDataManager.getInstance().release();
        OrderDataManager.getInstance().init();
        OrderDataManager.getInstance().fetchNewOrders();
        waitFor(() -> SettingsDomain.getConfig().newOrderPrompt == -1);
        assertEquals(-1, SettingsDomain.getConfig().newOrderPrompt);

        // the new-order alert (the loop the setting started stopped first): each of its clips plays, one after the other
        OrderTtsPlayer.getInstance().stop();
        MerchantTtsHelper.playNewOrderAlert();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(20);
        }
        long reminder = RuntimeEnvironment.getApplication().getResources().openRawResourceFd(R.raw.merchant_audio_order_reminder).getStartOffset();
        assertTrue(played.contains(DataSource.toDataSource(String.valueOf(reminder))));
    }
}
