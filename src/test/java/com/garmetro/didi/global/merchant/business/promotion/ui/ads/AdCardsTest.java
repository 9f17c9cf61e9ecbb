package com.garmetro.didi.global.merchant.business.promotion.ui.ads;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.app.nova.skeleton.internal.page.InternalPageInstrument;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.home.ui.HomePage;
import com.garmetro.didi.global.merchant.business.promotion.widget.AdImageCardView;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.promotion.ads.AdPointsDivider;
import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * Job 39: the home page's ad cards show the shop's new-store campaign (the promo popup) and the
 * image cards of a home card point, as the ad and growth servers give them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCardsTest {
    private BackendState.AdResource ad;
    private boolean contractSigned;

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
        MerchantBackend.shared().state().promoPopups.remove("5001");
        if (!contractSigned) {
            MerchantBackend.shared().state().marks.remove("contract:5000");
        }
    }

    @Test
    public void homeAdCardsShowThePromoPopupAndTheImageCards() throws Exception {
        // the merchant's contract is signed, so the home page is on top
        contractSigned = MerchantBackend.shared().state().marks.put("contract:5000", "signed") != null;
        BackendState.PromoPopup popup = new BackendState.PromoPopup();
        popup.title = "New store week";
        popup.desc = "Half the commission for your first 30 days";
        popup.tags.add("-50%");
        popup.hint = "128 stores joined";
        popup.buttonText = "Sign up";
        popup.buttonLink = "/activityDetail";
        MerchantBackend.shared().state().promoPopups.put("5001", popup);
        ad = new BackendState.AdResource();
        ad.pointId = AdPointsDivider.INSTANCE.buildPointId(3, 0);
        ad.templateType = "img_flow_horizontal";
        ad.activityId = "act-91";
        ad.resourceId = "res-3";
        ad.imageUrl = System.getProperty("merchant.api.host") + "/files/card.png";
        MerchantBackend.shared().state().adResources.add(ad);

        MainActivity main = SignedInMain.signInToShop("5001");

        ViewGroup cards = home(main).getView().findViewById(R.id.merchant_fl_ad_cards);
        waitFor(() -> texts(rows(cards)).contains("New store week") && imageCards(rows(cards)) == 1);
        List<String> shown = texts(rows(cards));
        assertTrue(shown.contains("128 stores joined"));
        assertTrue(shown.contains("-50%"));
    }

    private static HomePage home(MainActivity main) {
        InternalPageInstrument pages = (InternalPageInstrument) main.getPageInstrument();
        for (int i = 0; i < pages.getPageCount(); i++) {
            if (pages.pageAt(i) instanceof HomePage) {
                return (HomePage) pages.pageAt(i);
            }
        }
        throw new AssertionError("no home page");
    }

    /** The ad list's rows, laid out as on a phone screen. */
    private static List<View> rows(ViewGroup cards) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = new ArrayList<>();
        RecyclerView list = find(cards, RecyclerView.class);
        if (list == null) {
            return rows;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(List<View> rows) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            collect(row, texts, null);
        }
        return texts;
    }

    private static int imageCards(List<View> rows) {
        List<View> cards = new ArrayList<>();
        for (View row : rows) {
            collect(row, null, cards);
        }
        return cards.size();
    }

    private static void collect(View view, List<String> texts, List<View> cards) {
        if (texts != null && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (cards != null && view instanceof AdImageCardView) {
            cards.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, cards);
            }
        }
    }
}
