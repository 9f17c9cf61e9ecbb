package com.didi.unifylogin.flutter.request;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didichuxing.foundation.rpc.RpcCallResult;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import netclient.LoginApi;
import standin.passport.PassportServer;
import store.LoginStore;

/** The Flutter login page's code sign-in: the code request and the hand-over of the sign-in. */
@RunWith(RobolectricTestRunner.class)
public class FlutterLoginRequestsTest {
    private static final String CELL = "5523456789";
    private static PassportServer passport;

    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startPassport() throws Exception {
        passport = new PassportServer();
        LoginUrlProvider.setHostUrl(passport.start());
    }

    @AfterClass
    public static void stopPassport() {
        passport.stop();
    }

    @After
    public void signOut() {
        LoginStore.getInstance().clearLoginInfo();
    }

    @Test
    public void signsInWithTheCodeThePageAskedFor() {
        Map<String, Object> args = new HashMap<>();
        args.put("codeType", 0);
        args.put("cell", CELL);
        Answer sent = new Answer();
        new FCodeMT(context, new MethodCall("codeMT", args), sent).handleRequest();
        waitFor(() -> sent.value != null);
        assertEquals(0, ((Map<?, ?>) sent.value).get("errno"));
        String code = passport.sentCode(CELL);
        assertNotNull(code);

        HashMap<?, ?> signIn = signInAsThePage(code);
        Answer done = new Answer();
        new LoginSuccessRequest(context, new MethodCall("loginSuccess", signIn), done).handleRequest();
        waitFor(() -> done.value != null);

        assertEquals(0, ((Map<?, ?>) done.value).get("errno"));
        assertTrue(passport.isTicketValid(LoginStore.getInstance().getToken()));
        assertEquals(CELL, LoginStore.getInstance().getPhone());
    }

    @Test
    public void passesTheServersRefusalOn() {
        Map<String, Object> args = new HashMap<>();
        args.put("codeType", 2);
        args.put("email", "");
        Answer sent = new Answer();
        new FCodeMT(context, new MethodCall("codeMT", args), sent).handleRequest();
        waitFor(() -> sent.value != null);

        Map<?, ?> answer = (Map<?, ?>) sent.value;
        assertEquals(40001, answer.get("errno"));
        assertEquals("cell is required", answer.get("error"));
    }

    /** The page signs in with the code itself and hands the server's answer over. */
    private HashMap<?, ?> signInAsThePage(String code) {
        Object[] response = new Object[1];
        SignInByCodeParam param = new SignInByCodeParam(context, LoginScene.SCENE_CODE_LOGIN.getSceneNum())
                .setCell(CELL).setCode(code);
        LoginApi.getInstance(context).signInByCode(param, new NetCallback<SignInByCodeResponse>() {
            @Override
            public void onSuccess(RpcCallResult<SignInByCodeResponse> result) {
                response[0] = result.getContent();
            }
        });
        waitFor(() -> response[0] != null);
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(response[0]), HashMap.class);
    }

    private static class Answer implements MethodChannel.Result {
        volatile Object value;

        @Override
        public void success(Object result) {
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            value = errorCode;
        }

        @Override
        public void notImplemented() {
            value = "not implemented";
        }
    }
}
