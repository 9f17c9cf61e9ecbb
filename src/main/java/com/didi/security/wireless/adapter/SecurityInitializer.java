/*
 * Wires the security layer in at startup. It exports a hybrid module to the web container and
 * subscribes to app push messages for one command id. Each message payload is decoded as UTF-8
 * text and handed to the security manager's command reporter.
 */
package com.didi.security.wireless.adapter;

import android.content.Context;

import com.didi.onehybrid.FusionEngine;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushKey;
import com.didi.sdk.push.PushMsgResponse;
import com.didi.sdk.push.PushReceiveListener;
import com.didi.sdk.push.PushResponse;

import okio.ByteString;

public class SecurityInitializer {
	/**
	 * Command id given to createAppPushMsgKey; only pushes carrying this id reach the listener
	 * below.
	 */
	public static final int APP_PUSH_CMD = 274;

	public static void init(Context context) {
		FusionEngine.exportModule("WSGHybridModule", WSGHybridModule.class);
		registerPushListener();
	}

	/**
	 * 监听服务端执行命令
	 */
	public static void registerPushListener(){
		PushKey mAppPushMsgKey =
				PushKey.Creator.createAppPushMsgKey(APP_PUSH_CMD);
		// 1.创建消息回调
		PushReceiveListener mAppMsgListener = new PushReceiveListener() {
			@Override
			public void onReceive(PushResponse pushResponse) {
				// Each nested check silently drops the message, so null responses, other response
				// types, null messages and empty payloads never reach reportByCmd.
				if(pushResponse != null){
					if(pushResponse instanceof PushMsgResponse){
						//1.get payload
						PushMsg msg = ((PushMsgResponse)pushResponse).getPushMsg();
						if(msg != null){
							ByteString payload = msg.payload;
							if(payload != null){
								//2.cast byteString to String
								String json = payload.utf8();
								//3.report cmd
                                com.didi.security.wireless.SecurityManager.reportByCmd(json);
							}
						}
					}
				}
			}
		};
		// 2.订阅消息
		PushClient.getClient().registerMessageListener(mAppPushMsgKey,mAppMsgListener);

	}
}
