package netclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.externalfunction.LogoutManager;
import com.didichuxing.foundation.rpc.RpcCallResult;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import standin.passport.PassportServer;
import store.LoginStore;

@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {
    private static final String CELL = "5512345678";
    private static PassportServer passport;

    private Context context;

    @BeforeClass
    public static void startPassport() throws Exception {
        passport = new PassportServer();
        LoginUrlProvider.setHostUrl(passport.start());
    }

    @AfterClass
    public static void stopPassport() {
        passport.stop();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        LoginStore.getInstance().clearLoginInfo();
    }

    @Test
    public void signsOut() {
        signIn(CELL, sentCodeFor(CELL));
        String ticket = LoginStore.getInstance().getTicket();

        new LogoutManager(context, "user").logout();

        assertNull(LoginStore.getInstance().getTicket());
        long deadline = System.currentTimeMillis() + 5000;
        while (passport.isTicketValid(ticket) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(passport.isTicketValid(ticket));
    }

    private String sentCodeFor(String cell) {
        CodeMtParam param = new CodeMtParam(context, LoginScene.SCENE_CODE_LOGIN.getSceneNum()).setCell(cell);
        CodeMtResponse response = await(callback -> LoginApi.getInstance(context).codeMt(param, callback));
        assertEquals(0, response.errno);
        String code = passport.sentCode(cell);
        assertNotNull(code);
        assertEquals(response.pattern.codeLen, code.length());
        return code;
    }

    private SignInByCodeResponse signIn(String cell, String code) {
        FragmentMessenger messenger = FragmentMessenger.create().setCell(cell).setCode(code);
        SignInByCodeParam param = new SignInByCodeParam(context, LoginScene.SCENE_CODE_LOGIN.getSceneNum())
                .setCell(messenger.getCell())
                .setCode(messenger.getCode());
        SignInByCodeResponse response = await(callback -> LoginApi.get(context).signInByCode(param, callback));
        if (response.errno == 0) {
            LoginStore.getInstance().saveLoginResponse(response, messenger);
        }
        return response;
    }

    private interface Call<T> {
        void send(NetCallback<T> callback);
    }

    private static <T> T await(Call<T> call) {
        AtomicReference<T> result = new AtomicReference<>();
        call.send(new NetCallback<T>() {
            @Override
            public void onSuccess(RpcCallResult<T> rpcResult) {
                super.onSuccess(rpcResult);
                result.set(rpcResult.getContent());
            }
        });
        long deadline = System.currentTimeMillis() + 5000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer from passport", result.get());
        return result.get();
    }
}
