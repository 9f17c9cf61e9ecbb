package com.garmetro.didi.global.merchant.common.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.didi.beatles.im.manager.IMManager;
import com.didi.beatles.im.module.entity.IMBusinessParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.imchat.ImChatPayload;

@RunWith(RobolectricTestRunner.class)
public class MerchantIMChatTest {

    private Application app;
    private ComponentName chatPage;

    @Before
    public void appHoldsTheChatPage() {
        app = RuntimeEnvironment.getApplication();
        chatPage = new ComponentName(app, "com.didi.beatles.im.chatpagekit.view.IMChatPageActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chatPage);
    }

    private static ImChatPayload customer(int imFlag) {
        ImChatPayload payload = new ImChatPayload();
        payload.imFlag = imFlag;
        payload.secret = "chat-secret";
        payload.cUid = "20001";
        payload.cNickName = "Ana";
        payload.orderId = "5012";
        return payload;
    }

    @Test
    public void theMerchantOpensTheChatWithTheOrdersCustomer() {
        // an earlier test's activity is still the top one that the app's start tracks
        MerchantIMChat.getShared().topActivity = null;
        MerchantIMChat.getShared().openChatDetail(app, customer(1), 5);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(chatPage, started.getComponent());
        assertEquals(5, started.getIntExtra("source", -1));
        IMBusinessParam param = started.getParcelableExtra("business_param");
        assertEquals(20001L, param.getSessionId());
        assertEquals("5012", param.getsOrderId());
    }

    @Test
    public void theChatOpensForACustomerWithoutUid() {
        MerchantIMChat.getShared().topActivity = null;
        ImChatPayload payload = customer(1);
        payload.cUid = null;
        MerchantIMChat.getShared().openChatDetail(app, payload, 5);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(chatPage, started.getComponent());
        assertEquals("5012", ((IMBusinessParam) started.getParcelableExtra("business_param")).getsOrderId());
    }

    @Test
    public void aTextToTheCustomerAnswersFailedWithNoIMServer() {
        int[] code = {0};
        String[] sent = {null};
        MerchantIMChat.getShared().sendTextMessage(customer(1), "Your order is ready", (status, content, msg) -> {
            code[0] = status;
            sent[0] = content;
        });

        assertEquals(IMManager.ERROR_NO_SERVER, code[0]);
        assertEquals("Your order is ready", sent[0]);
    }

    @Test
    public void noChatOpensForAnOrderWithoutChat() {
        MerchantIMChat.getShared().openChatDetail(app, customer(2), 5);

        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
