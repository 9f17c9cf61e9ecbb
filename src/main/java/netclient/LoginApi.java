package netclient;

import android.content.Context;

import com.didi.unifylogin.base.api.LoginRpcClient;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.request.LoginActionParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.request.SignOffParam;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didichuxing.foundation.rpc.RpcService;

import store.LoginStore;

/**
 * The login module's entry to the passport server: one client per process, built on first use
 * from the application context, which also gives LoginStore its storage.
 */
public class LoginApi {
    private static volatile LoginApi instance;

    private final LoginRpcClient client;

    private LoginApi(Context context) {
        LoginStore.getInstance().init(context);
        client = new LoginRpcClient(context);
    }

    public static LoginApi getInstance(Context context) {
        if (instance == null) {
            synchronized (LoginApi.class) {
                if (instance == null) {
                    instance = new LoginApi(context.getApplicationContext());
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
}
