package com.garmetro.didi.global.merchant.business.dishes.ui.disount;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;
import com.didi.global.merchant.foundation.ability.net.parameters.CommonParamsProvider;
import com.didi.global.merchant.foundation.ability.net.parameters.ParametersService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import standin.backend.MerchantBackend;

/**
 * The discounted-dish picker of a campaign sign-up loads the shop's menu and the dishes of
 * its first category from the backend stand-in; "select all" picks no more than the campaign allows.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscountDishSelectionTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        MerchantBackend.shared();
    }

    @Test
    public void dishesOfTheFirstCategoryAreListedAndSelectAllStopsAtTheLimit() throws Exception {
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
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
        Shop centro = new Shop();
        centro.shopId = "5001";
        centro.countryCode = "MX";
        Contractor contractor = new Contractor();
        contractor.contractorId = "5000";
        contractor.shops = Collections.singletonList(centro);
        RepoFactory.getRepo(MerchantRepo.class).restoreShop(contractor, centro);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        PageInstrumentImpl instrument = new PageInstrumentImpl(activity, root);
        Bundle args = new Bundle();
        args.putString("signUpId", "8001");
        args.putInt("maxCount", 2);
        DiscountDishSelectionPage page = new DiscountDishSelectionPage();
        page.setArgs(args);

        instrument.push(page);
        shadowOf(Looper.getMainLooper()).idle();
        DiscountDishSelectionView view = (DiscountDishSelectionView) page.getLogicView();
        waitFor(() -> view.getDataManager().getDataList().size() == 3);

        view.getDataManager().selectAll(2);
        shadowOf(Looper.getMainLooper()).idle();

        DiscountDishSelectionPresenter presenter = (DiscountDishSelectionPresenter) page.getPresenter();
        assertEquals(2, presenter.getTotalSelectedCount());
        assertEquals(2, presenter.getSelectedList().size());
    }
}
