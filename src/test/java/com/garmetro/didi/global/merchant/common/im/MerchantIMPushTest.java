package com.garmetro.didi.global.merchant.common.im;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.beatles.im.access.IMEngine;
import com.didi.beatles.im.event.IMEventDispatcher;
import com.didi.beatles.im.module.entity.IMMessage;
import com.garmetro.didi.global.merchant.common.im.model.IMContent;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MerchantIMPushTest {

    @Test
    public void aMerchantNoticeFromTheImServiceReachesTheReceiverWithItsBatch() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<IMContent> received = new AtomicReference<>();
        MerchantIMPush.getInstance().unregisterReceiver2(app); // a main page of an earlier test registered its own
        MerchantIMPush.getInstance().registerReceiver2(app, received::set);
        IMMessage message = new IMMessage();
        message.setSid(IMEngine.generateSessionId(259, 369436023368182L));
        message.mattr = 4;
        message.batcheid = "batch-7";
        message.setContent("{\"title\":\"Shop closed\",\"content\":\"Closed by the platform\",\"bizType\":\"shop\"}");
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(message);
        Intent intent = new Intent("receive_new_message_action");
        intent.putParcelableArrayListExtra(IMEventDispatcher.IM_MESSAGE_EXTRA, messages);

        LocalBroadcastManager.getInstance(app).sendBroadcastSync(intent);

        assertEquals("Shop closed", received.get().title);
        assertEquals("Closed by the platform", received.get().content);
        assertEquals("batch-7", MerchantIMPush.getInstance().batchId);
    }
}
