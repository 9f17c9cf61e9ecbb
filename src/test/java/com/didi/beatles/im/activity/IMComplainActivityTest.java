package com.didi.beatles.im.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.beatles.im.api.entity.IMComplainMsgInfo;
import com.didi.beatles.im.api.entity.IMComplainSubmitData;
import com.didi.beatles.im.api.entity.IMComplainTypeResponse.BodyBean.ComplaintInfoBean;
import com.didi.beatles.im.library.R;
import com.didi.flutter.uni_im.config.UniImEngineHelper;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IMComplainActivityTest {

    private static ComplaintInfoBean.TypeListBean type(int id, String label) {
        ComplaintInfoBean.TypeListBean type = new ComplaintInfoBean.TypeListBean();
        type.setId(id);
        type.setType(label);
        return type;
    }

    @Test
    public void theMerchantComplainsAboutAMessageAndHearsTheServerIsAway() {
        Application app = RuntimeEnvironment.getApplication();
        UniImEngineHelper.init(app);
        ComplaintInfoBean info = new ComplaintInfoBean();
        info.setType_list(Arrays.asList(type(1, "Rude"), type(2, "Spam")));
        ComplaintInfoBean.RulesContBeanX rules = new ComplaintInfoBean.RulesContBeanX();
        rules.setLink("https://help.example/im/complain-rules");
        info.setRules_cont(rules);
        IMComplainSubmitData data = new IMComplainSubmitData();
        data.setSid(20001L);
        data.setProductId(393);
        IMComplainActivity.Companion.startActivity(app,
                new ArrayList<>(Arrays.asList(new IMComplainMsgInfo("m1"))), info, data);
        Intent started = shadowOf(app).getNextStartedActivity();

        ActivityController<IMComplainActivity> page = Robolectric.buildActivity(IMComplainActivity.class, started).setup();
        IMComplainActivity activity = page.get();
        TextView submit = activity.findViewById(R.id.complain_submit);
        ViewGroup tags = activity.findViewById(R.id.multiple_tag_layout);
        assertEquals(2, tags.getChildCount());

        // a browser on the phone; the rule's name in the reminder is a link, which opens the rules there
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        TextView rule = activity.findViewById(R.id.complain_rule_content_tv);
        Spanned reminder = (Spanned) rule.getText();
        int at = reminder.toString().indexOf(activity.getString(R.string.im_pop_complain_submit_remind_rule));
        ClickableSpan[] links = reminder.getSpans(at, at + 1, ClickableSpan.class);
        assertEquals("links on the rule in '" + reminder + "'", 1, links.length);
        links[0].onClick(rule);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue("opened " + opened, opened != null && opened.getDataString().startsWith("https://help.example/im/complain-rules?"));

        tags.getChildAt(1).performClick();
        // the chosen tag's word and the unchosen one's read on their fills
        double chosen = SignedInMain.contrast(tags.getChildAt(1).findViewById(R.id.tv_tag_title));
        double unchosen = SignedInMain.contrast(tags.getChildAt(0).findViewById(R.id.tv_tag_title));
        assertTrue("the tags' words read " + chosen + " and " + unchosen, chosen >= 3 && unchosen >= 3);
        assertFalse(submit.isEnabled());
        Bitmap disabled = SignedInMain.drawn(submit);
        ((CheckBox) activity.findViewById(R.id.complain_rule_ck)).setChecked(true);
        assertTrue(submit.isEnabled());
        assertFalse("the enabled Submit shows as the disabled one", SignedInMain.drawn(submit).sameAs(disabled));

        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(activity.getString(R.string.im_pop_complain_submit_error),
                ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString());
        assertFalse(activity.isFinishing());
        page.pause().stop().destroy();
    }
}
