package com.garmetro.didi.global.merchant.business.settings.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.app.Application;

import androidx.drawerlayout.widget.DrawerLayout;

import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.ability.net.parameters.CommonParamsProvider;
import com.didi.global.merchant.foundation.ability.net.parameters.ParametersService;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import standin.backend.MerchantBackend;

/**
 * The order acceptance mode chosen on the settings page (automatic or manual) is sent to the
 * backend stand-in on 127.0.0.1 and kept there for the shop. The services read the backend's
 * address once, so one backend serves the whole run. On a phone screen, the home's switch
 * changes it, and the drawer stays closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class OrderConfirmModeTest {

    private static MerchantBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = MerchantBackend.shared();
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    @Before
    public void setUp() {
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void automaticAcceptanceIsSavedForTheShop() throws Exception {
        // the app's own request parameters (the other test puts fixed ones in their place)
        Field provider = ParametersService.class.getField("provider");
        provider.setAccessible(true);
        provider.set(ParametersService.getInstance(), ServiceLoader.load(CommonParamsProvider.class).get());
        backend.state().shops.get("5001").autoConfirmMode = 1;
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        DrawerLayout drawer = main.findViewById(R.id.merchant_dl_nv);

        // the home's switch turns manual acceptance to automatic; the drawer stays closed over the home (frames drawn
        // as a device draws them, 16 ms apart: a drawer slides only as it is drawn)
        SignedInMain.tap(main.findViewById(R.id.merchant_receive_type_switch));
        waitFor(() -> backend.state().shops.get("5001").autoConfirmMode == 2);
        SignedInMain.drawFrames(main, () -> true);
        assertFalse("the drawer slid open over the home", drawer.isDrawerVisible(main.findViewById(R.id.merchant_fl_navigation)));
    }

    @Test
    public void changeForAnUnknownShopComesBackAsFailure() throws Exception {
        useCommonParams(Collections.singletonMap("shopId", "9999"));

        Object[] result = new Object[1];
        SettingsDomain.changePrintType(null, 1, callback(result));
        waitFor(result);

        assertTrue(String.valueOf(result[0]), result[0] instanceof MRpcException);
        assertEquals(MerchantBackend.ERRNO_NO_SHOP, ((MRpcException) result[0]).getCode());
    }

    private static void useCommonParams(Map<String, String> params) throws Exception {
        Field field = ParametersService.class.getField("provider");
        field.setAccessible(true);
        field.set(ParametersService.getInstance(), new CommonParamsProvider() {
            @Override
            public Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getExtraParams() {
                return Collections.emptyMap();
            }
        });
    }
}
