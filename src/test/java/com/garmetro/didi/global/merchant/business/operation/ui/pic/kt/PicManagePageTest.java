package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt;

import static org.junit.Assert.assertEquals;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;
import com.didi.global.merchant.foundation.ability.net.parameters.CommonParamsProvider;
import com.didi.global.merchant.foundation.ability.net.parameters.ParametersService;
import com.didi.global.merchant.foundation.widget.listview.MerchantListView;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain;
import com.garmetro.didi.global.merchant.business.operation.entity.PicManageItem;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * Job 30: the store picture page (/storeManageStorePic, phone delegate) lists the picture
 * categories with the shop's picture counts from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PicManagePageTest {

    private BackendState.Shop shop;

    @Before
    public void setUp() throws Exception {
        shop = MerchantBackend.shared().state().shops.get("5001");
        SwarmLauncher.d().c().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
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
    }

    @After
    public void tearDown() {
        shop.images.values().removeIf(img -> "burrito.jpg".equals(img.get("imageName").getAsString()));
    }

    @Test
    public void categoriesShowTheShopsPictureCounts() {
        Object[] result = new Object[1];
        ShopOperationDomain.submitStoreStatus(null, 1, "http://127.0.0.1/burrito.jpg", callback(result));
        waitFor(result);
        int menuPictures = 0;
        for (JsonObject img : shop.images.values()) {
            if (img.get("type").getAsInt() == 1) {
                menuPictures++;
            }
        }

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        PicManagePageDispatcher.AppPage page = new PicManagePageDispatcher.AppPage();
        new PageInstrumentImpl(activity, root).push(page);

        MerchantListView<PicManageItem> list = page.getView().findViewById(R.id.merchant_custom_list_view_default_id);
        waitFor(() -> list.getAllData().size() == 3);
        List<PicManageItem> items = list.getAllData();
        assertEquals(1, items.get(0).getType());
        assertEquals(menuPictures, items.get(0).getPicCount());
        assertEquals(4, items.get(2).getType());
    }
}
