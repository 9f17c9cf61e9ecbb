package com.garmetro.didi.global.merchant.business.promotion.ui.ads;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.app.nova.skeleton.internal.page.InternalPageInstrument;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.home.ui.HomePage;
import com.garmetro.didi.global.merchant.business.promotion.widget.AdImageCardView;
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.NotificationCardView;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.promotion.ads.AdPointsDivider;
import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * On a phone screen, the home page's ad cards show the shop's new-store campaign (the promo
 * popup) and the image cards of a home card point, as the ad and growth servers give them; the
 * home ad popup of an image point, the notification card of a notification point and the evaluation
 * card of a question point (while the notification cards show) close with a tap on their close icons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class AdCardsTest {
    private final List<BackendState.AdResource> ads = new ArrayList<>();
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
        MerchantBackend.shared().state().adResources.removeAll(ads);
        MerchantBackend.shared().state().promoPopups.remove("5002");
        MerchantBackend.shared().state().files.remove("popup.png");
        if (!contractSigned) {
            MerchantBackend.shared().state().marks.remove("contract:5000");
        }
    }

    @Test
    public void homeAdCardsShowThePromoPopupAndTheImageCardsAndTheCardsClose() throws Exception {
        // the merchant's contract is signed, so the home page is on top
        contractSigned = MerchantBackend.shared().state().marks.put("contract:5000", "signed") != null;
        BackendState.PromoPopup popup = new BackendState.PromoPopup();
        popup.title = "New store week";
        popup.desc = "Half the commission for your first 30 days";
        popup.tags.add("-50%");
        popup.hint = "128 stores joined";
        popup.buttonText = "Sign up";
        popup.buttonLink = "/activityDetail";
        MerchantBackend.shared().state().promoPopups.put("5002", popup);
        BackendState.AdResource ad = new BackendState.AdResource();
        ad.pointId = AdPointsDivider.INSTANCE.buildPointId(3, 0);
        ad.templateType = "img_flow_horizontal";
        ad.activityId = "act-91";
        ad.resourceId = "res-3";
        ad.imageUrl = System.getProperty("merchant.api.host") + "/files/card.png";
        ads.add(ad);
        // two notification points and a question point: the home page's notification cards and evaluation card
        BackendState.AdResource notice = new BackendState.AdResource();
        notice.pointId = AdPointsDivider.INSTANCE.buildPointId(4, 0);
        notice.templateType = "light_ntf_desc";
        notice.activityId = "act-92";
        notice.resourceId = "res-4";
        notice.texts.add("Lunch rush starts at noon");
        ads.add(notice);
        BackendState.AdResource notice2 = new BackendState.AdResource();
        notice2.pointId = AdPointsDivider.INSTANCE.buildPointId(4, 1);
        notice2.templateType = "light_ntf_desc";
        notice2.activityId = "act-94";
        notice2.resourceId = "res-7";
        notice2.texts.add("Rain is expected tonight");
        ads.add(notice2);
        BackendState.AdResource question = new BackendState.AdResource();
        question.pointId = AdPointsDivider.INSTANCE.buildPointId(5, 0);
        question.activityId = "Are the home cards useful?";
        question.resourceId = "res-5";
        question.texts.add("Yes");
        question.texts.add("No");
        ads.add(question);
        // an image point: the home ad popup, its picture served by the ad server
        BackendState.AdResource image = new BackendState.AdResource();
        image.pointId = AdPointsDivider.INSTANCE.buildPointId(2, 0);
        image.activityId = "act-93";
        image.resourceId = "res-6";
        image.imageUrl = System.getProperty("merchant.api.host") + "/files/popup.png";
        ads.add(image);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", png);
        MerchantBackend.shared().state().files.put("popup.png", png.toByteArray());
        MerchantBackend.shared().state().adResources.addAll(ads);

        // the shop without orders yet: its home page shows the cards in place of an order list
        SignedInMain.pastFirstPopups("5002");
        MainActivity main = SignedInMain.signInToShop("5002");
        // the home ad popup comes over the home page: the merchant closes it
        View[] adPopup = new View[1];
        waitFor(() -> (adPopup[0] = main.getWindow().getDecorView().findViewById(R.id.merchant_iv_home_ad)) != null && adPopup[0].isShown());
        reach(((View) adPopup[0].getParent()).findViewById(R.id.merchant_custom_rfiv_close));
        waitFor(() -> !adPopup[0].isShown());

        View page = home(main).getView();
        ViewGroup cards = page.findViewById(R.id.merchant_fl_ad_cards);
        waitFor(() -> texts(rows(cards)).contains("New store week") && imageCards(rows(cards)) == 1);
        List<String> shown = texts(rows(cards));
        assertTrue(shown.contains("128 stores joined"));
        assertTrue(shown.contains("-50%"));

        // the merchant reads the cards on the phone's screen and closes the notification and the evaluation
        View bar = cards.findViewById(R.id.merchant_cl_show_ad_cards);
        onScreen(bar);
        assertTrue(bar + " shows nothing", ((TextView) ((ViewGroup) bar).getChildAt(0)).getText().length() > 0);
        SignedInMain.hasRoom(((ViewGroup) bar).getChildAt(0), 24, 24);
        SignedInMain.tap(bar);
        onScreen(rows(cards).get(0));
        View[] card = new View[1];
        waitFor(() -> (card[0] = notice(page)) != null);
        // with the notification cards shown, the merchant drags the home column up to the evaluation and closes it
        View evaluation = page.findViewById(R.id.merchant_fl_evaluation).findViewById(R.id.merchant_cl_root);
        waitFor(() -> evaluation.getVisibility() == View.VISIBLE);
        dragUp((View) page.findViewById(R.id.merchant_fl_evaluation).getParent());
        // the card reads whole on the screen: its question and its answers' row
        for (int id : new int[] {R.id.merchant_custom_rftv_content, R.id.merchant_custom_rftv_left}) {
            View part = evaluation.findViewById(id);
            Rect whole = new Rect();
            assertTrue(part + " is cut to " + whole, part.getGlobalVisibleRect(whole) && whole.height() == part.getHeight());
        }
        reach(evaluation.findViewById(R.id.merchant_custom_rfiv_close));
        assertEquals(View.GONE, evaluation.getVisibility());
        reach(card[0].findViewById(R.id.merchant_custom_rfiv_close));
        waitFor(() -> notice(page) == null);
        // the pickup folds the cards' list away
        View list = cards.findViewById(R.id.merchant_cl_list_container);
        reach(list.findViewById(R.id.merchant_custom_rfiv_pickup));
        waitFor(() -> list.getVisibility() == View.GONE);
    }

    /** A merchant's finger drags the view's part on the screen up from its foot to its top, through the window. */
    private static void dragUp(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(now, now + i * 50, action, shown.centerX(), shown.bottom - 1 - (shown.height() - 2) * i / 10f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The notification card of the notification point, while the page holds it. */
    private static View notice(View page) {
        ArrayList<View> found = new ArrayList<>();
        page.findViewsWithText(found, "Lunch rush starts at noon", View.FIND_VIEWS_WITH_TEXT);
        for (View view = found.isEmpty() ? null : found.get(0); view != null; view = (View) view.getParent()) {
            if (view instanceof NotificationCardView) {
                return view;
            }
        }
        return null;
    }

    /** The view lies on the phone's screen, not cut off by its parents or the screen's edge. */
    private static void onScreen(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Rect shown = new Rect();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(view + " is not on the screen: " + shown, view.getGlobalVisibleRect(shown)
                && shown.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2));
    }

    /** A merchant's finger on an icon on the screen that shows its glyph, with a finger's room (24dp each way). */
    private static void reach(View view) {
        onScreen(view);
        assertTrue(view + " shows nothing", ((TextView) view).getText().length() > 0);
        SignedInMain.hasRoom(view, 24, 24);
        SignedInMain.tap(view);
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

    /** The ad list's rows, as the phone's screen lays them out. */
    private static List<View> rows(ViewGroup cards) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = new ArrayList<>();
        RecyclerView list = find(cards, RecyclerView.class);
        if (list == null) {
            return rows;
        }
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
