package netclient;

import android.content.Context;

import com.didi.unifylogin.base.api.LoginRpcClient;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.request.DeleteAccountParam;
import com.didi.unifylogin.base.net.pojo.request.DeleteUserParam;
import com.didi.unifylogin.base.net.pojo.request.LoginActionParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.request.SignOffParam;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.net.pojo.response.DeleteUserResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didichuxing.foundation.rpc.RpcService;

import store.LoginStore;

/**
 * The login module's entry to the passport server: one client per process, built on first use
 * from the application context, which also gives LoginStore its storage. The client reads the
 * passport URL once, so a URL set later through LoginConfig2 gets a new client.
 */
public class LoginApi {
    private static volatile LoginApi instance;

    private final LoginRpcClient client;
    private final String baseUrl;

    private LoginApi(Context context, String baseUrl) {
        LoginStore.getInstance().init(context);
        this.baseUrl = baseUrl;
        client = new LoginRpcClient(context);
    }

    public static LoginApi getInstance(Context context) {
        String baseUrl = LoginUrlProvider.getInstance().getBaseUrl();
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            synchronized (LoginApi.class) {
                if (instance == null || !instance.baseUrl.equals(baseUrl)) {
                    instance = new LoginApi(context.getApplicationContext(), baseUrl);
                }
            }
        }
        return instance;
    }

    public static LoginApi get(Context context) {
        return getInstance(context);
    }

    public static LoginApi with(Context context) {
        return getInstance(context);
    }

    public static LoginRpcClient getPasskeyService(Context context) {
        return getInstance(context).client;
    }

    public void codeMt(CodeMtParam param, RpcService.CallbackV2<CodeMtResponse> callback) {
        client.getCodeMt(param, callback);
    }

    public void signInByCode(SignInByCodeParam param, RpcService.CallbackV2<SignInByCodeResponse> callback) {
        client.signInByCode(param, callback);
    }

    public void request(LoginActionParam param, RpcService.CallbackV2<ActionResponse> callback) {
        client.loginAction(param, callback);
    }

    public void signOff(SignOffParam param, RpcService.CallbackV2<BaseResponse> callback) {
        client.signOff(param, callback);
    }

    public void deleteUser(DeleteUserParam param, RpcService.CallbackV2<DeleteUserResponse> callback) {
        client.deleteUser(param, callback);
    }

    public void deleteAccount(DeleteAccountParam param, RpcService.CallbackV2<DeleteAccountResponse> callback) {
        client.deleteAccount(param, callback);
    }
}
