package com.garmetro.didi.global.merchant.business.feedback.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.rfusion.widget.button.ActionButton;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import standin.backend.MerchantBackend;

/**
 * On a phone screen the settings page opens its satisfaction questionnaire by itself; a face
 * and a word tapped in and Confirm tapped send the answer to the backend, the questionnaire closes
 * and the shop is thanked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackHelperTest {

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
        MerchantBackend.shared().state().marks.remove("feedback:systemSetting");
    }

    @Test
    public void aScoredAnswerIsSentAndThanked() throws Exception {
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        Router2.build().path("/systemSetting").open();
        SignedInMain.idle();
        String question = main.getString(R.string.FoodB_Tool_How_satisfied_dnsE, main.getString(R.string.FoodB_3_System_settings_CnOG));
        ArrayList<View> shown = new ArrayList<>();
        waitFor(() -> {
            main.getWindow().getDecorView().findViewsWithText(shown, question, View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        });

        // the card's close, beside the question, has a finger's room (24dp each way)
        SignedInMain.hasRoom(((View) shown.get(0).getParent()).findViewById(com.didi.global.merchant.R.id.merchant_riv_close), 24, 24);
        // the merchant taps the second face, writes a word and taps Confirm
        RecyclerView faces = shown.get(0).getRootView().findViewById(com.didi.global.merchant.R.id.merchant_nrv_feed_back_face);
        reach(faces.getChildAt(1));
        // the unchosen first face shows on the card, the chosen one apart from it
        View first = faces.getChildAt(0).findViewById(com.didi.global.merchant.R.id.merchant_iv_feed_back_face);
        View second = faces.getChildAt(1).findViewById(com.didi.global.merchant.R.id.merchant_iv_feed_back_face);
        assertTrue("an unchosen face is unseen", SignedInMain.contrast(first) > 1);
        assertFalse("the chosen face shows like an unchosen one", SignedInMain.drawn(second).sameAs(SignedInMain.drawn(first)));
        EditText comment = main.getWindow().getDecorView().findViewById(com.didi.global.merchant.R.id.merchant_et_feedback);
        reach(comment);
        comment.setText("Quick to use");
        View confirm = main.getWindow().getDecorView().findViewById(com.didi.global.merchant.R.id.merchant_feedback_confirm);
        assertTrue(confirm + " has no word", ((ActionButton) confirm).getText().length() > 0);
        reach(confirm);

        MerchantBackend backend = MerchantBackend.shared();
        waitFor(() -> backend.state().marks.get("feedback:systemSetting") != null);
        assertEquals("2:Quick to use", backend.state().marks.get("feedback:systemSetting"));
        waitFor(() -> !confirm.isShown());
        assertEquals(main.getString(R.string.FoodB_2_Thank_you_LIUX), ShadowToast.getTextOfLatestToast());
    }

    /** A merchant's finger on the view, which lies on the phone's screen (not cut off by its parents or the screen's edge). */
    private static void reach(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Rect visible = new Rect();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(view + " is not on the screen: " + visible, view.getGlobalVisibleRect(visible)
                && visible.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2));
        SignedInMain.tap(view);
    }
}
