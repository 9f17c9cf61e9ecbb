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
import com.garmetro.didi.global.merchant.common.im.MerchantIMChat;
import com.garmetro.didi.global.merchant.flutter.FlutterEngineStore;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.imchat.ImChatPayload;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;

@RunWith(RobolectricTestRunner.class)
public class IMChatPageActivityTest {

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    /** What the Dart side sends once signed in: the foundation's common config, then the IM config that starts the engine. */
    private static void dartSendsTheImConfig() {
        DartExecutor dart = FlutterEngineStore.getInstance().getEngineAction().getEngine().getDartExecutor();
        Map<String, Object> common = new HashMap<>();
        common.put("uid", "30001");
        common.put("isLogin", true);
        Map<String, Object> im = new HashMap<>();
        im.put("appChannel", 1L);
        im.put("businessId", 393L);
        send(dart, "com.didi.flutter.uni_api.UniFoundationInitService.init", "commonModel", common);
        send(dart, "com.didi.flutter.uni_api.UniImInitService.init", "imModel", im);
    }

    private static void send(DartExecutor dart, String channel, String key, Map<String, Object> model) {
        Object[] replied = new Object[1];
        dart.dispatchMessageFromDart(channel, StandardMessageCodec.INSTANCE.encodeMessage(Collections.singletonMap(key, model)),
                reply -> replied[0] = StandardMessageCodec.INSTANCE.decodeMessage(reply));
        assertEquals(channel, Collections.singletonMap("result", null), replied[0]);
    }

    /** The merchant signed in, the order's chat with the customer Ana opened as the order's page opens it. */
    public static ActivityController<IMChatPageActivity> openChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInMain.signIn();
        dartSendsTheImConfig();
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
        return page;
    }

    @Test
    public void theOrdersChatOpensAndASendAnswersThatNoIMServerTookIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<IMChatPageActivity> page = openChat();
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
        SignedInMain.signOut();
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
