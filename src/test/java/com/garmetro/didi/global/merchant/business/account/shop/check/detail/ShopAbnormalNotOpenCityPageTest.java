package com.garmetro.didi.global.merchant.business.account.shop.check.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;

import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager;
import com.garmetro.didi.global.merchant.business.account.common.model.ShopDetail;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** On a device that cannot call, the contact button of the city-not-open page shows the BD's phone. */
@RunWith(RobolectricTestRunner.class)
public class ShopAbnormalNotOpenCityPageTest {

    @Test
    public void contactShowsTheBdPhoneWithoutPhoneService() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setVoiceCapable(false);
        RepoFactory.getRepo(MerchantRepo.class);
        ShopDetail detail = new ShopDetail();
        detail.bdPhone = "+52 55 1234 5678";
        MerchantMemDataManager.Companion.getInstance().setShopInfo(detail);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        ShopAbnormalNotOpenCityPage page = new ShopAbnormalNotOpenCityPage();
        new PageInstrumentImpl(activity, root).push(page);
        shadowOf(Looper.getMainLooper()).idle();

        page.getView().findViewById(R.id.merchant_btn_contract).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog != null && dialog.isShowing());
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, detail.bdPhone, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(!found.isEmpty());
    }
}
