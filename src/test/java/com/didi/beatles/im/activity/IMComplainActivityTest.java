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
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.beatles.im.adapter.MessageAdapter;
import com.didi.beatles.im.chatpagekit.view.IMChatPageActivity;
import com.didi.beatles.im.chatpagekit.view.IMChatPageActivityTest;
import com.didi.beatles.im.library.R;
import com.didi.beatles.im.manager.IMManager;
import com.didi.beatles.im.module.entity.IMMessage;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IMComplainActivityTest {

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    /** A finger put down at x, y of the view's window and lifted after the time given. */
    private static void press(View view, float x, float y, long millis) {
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMerchantComplainsAboutAMessageOfTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<IMChatPageActivity> chat = IMChatPageActivityTest.openChat();
        RecyclerView messages = chat.get().findViewById(R.id.im_conversation_recyclerview);
        ((EditText) chat.get().findViewById(R.id.et_sendmessage)).setText("Your order is ready");
        SignedInMain.tap(chat.get().findViewById(R.id.btn_send));
        IMMessage sent = ((MessageAdapter) messages.getAdapter()).getItem(0);

        // a long press on the message chooses messages for a complaint: the message is chosen, then Next
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = messages.findViewHolderForAdapterPosition(0).itemView;
        int[] at = new int[2];
        row.getLocationInWindow(at);
        press(row, at[0] + row.getWidth() / 2f, at[1] + row.getHeight() / 2f, ViewConfiguration.getLongPressTimeout() + 100);
        SignedInMain.tap(row);
        SignedInMain.tap(chat.get().findViewById(R.id.im_complain_next));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue("opened " + started, started != null && IMComplainActivity.class.getName().equals(started.getComponent().getClassName()));

        // the complaint page shows how many messages were chosen, and the IM server's (its stand-in's) complaint types
        ActivityController<IMComplainActivity> page = Robolectric.buildActivity(IMComplainActivity.class, started).setup();
        IMComplainActivity activity = page.get();
        String count = SignedInMain.read(activity.findViewById(R.id.complain_type_msg_count_tv));
        assertTrue("the count reads " + count, count.matches("\\D*1"));
        TextView submit = activity.findViewById(R.id.complain_submit);
        ViewGroup tags = activity.findViewById(R.id.multiple_tag_layout);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            words.add(SignedInMain.read(tags.getChildAt(i).findViewById(R.id.tv_tag_title)));
        }
        assertEquals(Arrays.asList("Rude or offensive", "Harassment", "Spam or advertising"), words);

        // a browser on the phone; the rule's name in the reminder is a link, which opens the rules there
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        TextView rule = activity.findViewById(R.id.complain_rule_content_tv);
        // the rules' row, with its box, lies at the scrolled form's bottom edge: the merchant scrolls it into sight
        View rules = (View) rule.getParent();
        rules.requestRectangleOnScreen(new Rect(0, 0, rules.getWidth(), rules.getHeight()), true);
        int name = rule.getText().toString().indexOf(activity.getString(R.string.im_pop_complain_submit_remind_rule)) + 2;
        Layout text = rule.getLayout();
        int line = text.getLineForOffset(name);
        rule.getLocationInWindow(at);
        press(rule, at[0] + rule.getTotalPaddingLeft() + text.getPrimaryHorizontal(name),
                at[1] + rule.getTotalPaddingTop() + (text.getLineTop(line) + text.getLineBottom(line)) / 2f, 0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue("opened " + opened, opened != null && opened.getDataString().startsWith("https://help.im.example/complain-rules?"));

        SignedInMain.tap(tags.getChildAt(1));
        // the chosen tag's word and the unchosen one's read on their fills
        double chosen = SignedInMain.contrast(tags.getChildAt(1).findViewById(R.id.tv_tag_title));
        double unchosen = SignedInMain.contrast(tags.getChildAt(0).findViewById(R.id.tv_tag_title));
        assertTrue("the tags' words read " + chosen + " and " + unchosen, chosen >= 3 && unchosen >= 3);
        assertFalse(submit.isEnabled());
        Bitmap disabled = SignedInMain.drawn(submit);
        SignedInMain.tap(activity.findViewById(R.id.complain_rule_ck));
        assertTrue(submit.isEnabled());
        assertFalse("the enabled Submit shows as the disabled one", SignedInMain.drawn(submit).sameAs(disabled));
        ((EditText) activity.findViewById(R.id.complain_edit)).setText("Rude words about the order");

        int before = IMManager.getInstance().getComplaints().size();
        SignedInMain.tap(submit);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(activity.getString(R.string.im_pop_complain_submit_success),
                ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
        List<IMManager.Complaint> complaints = IMManager.getInstance().getComplaints();
        assertEquals(before + 1, complaints.size());
        IMManager.Complaint complaint = complaints.get(before);
        assertEquals(sent.getSid(), complaint.data.getSid());
        assertEquals(Collections.singletonList(2), complaint.typeIds);
        assertEquals("Rude words about the order", complaint.remark);
        assertEquals(String.valueOf(sent.getMid()), complaint.messages.get(0).getId());
        page.pause().stop().destroy();
        chat.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        SignedInMain.signOut();
    }
}
