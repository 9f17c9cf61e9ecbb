package com.didi.beatles.im.chatpagekit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.beatles.im.library.R;
import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.module.entity.IMMessage;
import com.didi.flutter.uni_im.config.UniImEngineHelper;
import com.garmetro.didi.global.merchant.common.im.MerchantIMChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.imchat.ImChatPayload;

@RunWith(RobolectricTestRunner.class)
public class IMChatPageActivityTest {

    @Test
    public void theOrdersChatOpensAndASendAnswersThatNoIMServerTookIt() {
        Application app = RuntimeEnvironment.getApplication();
        UniImEngineHelper.init(app);
        ImChatPayload customer = new ImChatPayload();
        customer.imFlag = 1;
        customer.secret = "chat-secret";
        customer.cUid = "20001";
        customer.cNickName = "Ana";
        customer.orderId = "5012";
        MerchantIMChat.getShared().topActivity = null;
        MerchantIMChat.getShared().openChatDetail(app, customer, 5);
        Intent started = shadowOf(app).getNextStartedActivity();

        ActivityController<IMChatPageActivity> page = Robolectric.buildActivity(IMChatPageActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        IMChatPageActivity activity = page.get();
        RecyclerView messages = activity.findViewById(R.id.im_conversation_recyclerview);
        assertEquals(View.VISIBLE, messages.getVisibility());
        assertEquals("Ana", ((TextView) activity.findViewById(R.id.common_title_bar_middle_tv)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_sendmessage)).setText("Your order is ready");
        activity.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, messages.getAdapter().getItemCount());
        IMMessage sent = ((com.didi.beatles.im.adapter.MessageAdapter) messages.getAdapter()).getItem(0);
        assertEquals("Your order is ready", sent.getContent());
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
        assertEquals("no IM server", tip.getText().toString());
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChatWithoutANumericSessionIdIsNotOpened() {
        IMBusinessParam param = new IMBusinessParam();
        param.setSessionId("393-20001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChatPageActivity.class)
                .putExtra(IMChatPageActivity.EXTRA_TAG_BUSINESS_PARAM, param);

        ActivityController<IMChatPageActivity> page = Robolectric.buildActivity(IMChatPageActivity.class, intent).create();

        assertTrue(page.get().isFinishing());
        page.destroy();
    }
}
