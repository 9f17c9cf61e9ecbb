/*
 * Carries out account operations for callers outside the login flow: ticket refresh, a generic
 * passport server call, email status, ticket validation and password verification. Each method
 * builds its request from the ticket held in LoginStore, sends it through LoginApi, and turns the
 * network result into a call on the caller's listener. The class keeps no state of its own; shared
 * state lives in the LoginStore and LoginConfig2 singletons. A successful email check also writes
 * the returned email back to LoginStore.
 */
package com.didi.unifylogin.externalfunction;

import android.content.Context;
import android.text.TextUtils;

import com.didi.unifylogin.R;
import com.didi.unifylogin.api.ApiUtils;
import com.didi.unifylogin.api.LoginConfig2;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.NetCallback;
import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.GetEmailInfoResponse;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.CellEncryptor;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcCallResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import netclient.LoginApi;
import store.LoginStore;

public class ExternalFunction implements PassportExternalApi {

    @Override
    public void refreshTicket(Context context) {
        // Refreshing is skipped entirely when no user is logged in, so no request is sent and
        // nothing is reported back.
        if (LoginConfig2.getInstance().isLoggedIn()) {
            new RefreshTicketManager().refreshTicket(context);
        }
    }

    @Override
    public void postServerParams(Context context, Map<String, Object> params,
            final LoginListeners.PassportServerCallback callback) {
        // A null context ends the call silently, and the callback is never invoked in that case.
        if (context == null) {
            return;
        }

        // A null map is replaced so the base params can still be added; a non-null map belongs to
        // the caller and is modified in place.
        if (params == null) {
            params = new HashMap<>();
        }
        BaseParam baseParam = new BaseParam(context, LoginScene.SCENE_UNDEFINED.getSceneNum());

        // Base params are merged over the caller's entries and the stored ticket is put last, so
        // either one overrides a caller value under the same key.
        params.putAll(baseParam.toMap());
        params.put("ticket", LoginStore.getInstance().getTicket());
        LoginApi.getInstance(context).passportServer(params, new NetCallback<BaseResponse>() {
            @Override
            public void onFailure(RpcRequest rpcRequest, IOException e) {
                super.onFailure(rpcRequest, e);
                if (callback != null) {
                    callback.onFail(e);
                }
            }

            @Override
            public void onSuccess(RpcCallResult<BaseResponse> rpcResultI) {
                super.onSuccess(rpcResultI);
                BaseResponse response = rpcResultI.getContent();

                // A missing body is reported through onSucc with code -1, so callers must check
                // the code rather than read onSucc as the server accepting the call.
                if (response == null) {
                    if (callback != null) {
                        callback.onSucc(-1, null);
                    }
                    return;
                }

                if (callback != null) {
                    // The server errno is passed through unchanged: zero and nonzero codes both
                    // arrive via onSucc, and only a network failure reaches onFail.
                    callback.onSucc(response.errno, null);
                }
            }
        });
    }

    @Override
    public void checkEmailStatus(Context ctx, final LoginListeners.EmailStatusListener listener) {
        if (ctx == null) {
            return;
        }

        SimpleParam param = new SimpleParam(ctx, LoginScene.SCENE_UNDEFINED.getSceneNum())
                .setTicket(LoginStore.getInstance().getTicket());

        LoginApi.getInstance(ctx).getEmailInfo(param, new NetCallback<GetEmailInfoResponse>() {
            @Override
            public void onFailure(RpcRequest rpcRequest, IOException e) {
                super.onFailure(rpcRequest, e);
                if (listener != null) {
                    listener.onFail(e);
                }
            }

            @Override
            public void onSuccess(RpcCallResult<GetEmailInfoResponse> rpcResultI) {
                super.onSuccess(rpcResultI);
                GetEmailInfoResponse response = rpcResultI.getContent();
                // Without a listener the response is ignored, and the email caching below is
                // skipped as well.
                if (listener == null) {
                    return;
                }
                if (response == null) {
                    listener.onFail(new IOException("response is null"));
                    return;
                }
                // Only errno 0 produces a callback; any other code ends here with neither onSucc
                // nor onFail.
                if (response.errno == 0) {
                    // 成功不一定有值
                    listener.onSucc(response.emailStatus, response.email);
                    // The stored email is updated only when the server returned a non-empty one,
                    // so a success with no email keeps the previous value.
                    if (!TextUtils.isEmpty(response.email)) {
                        LoginStore.getInstance().setEmail(response.email);
                    }
                }
            }
        });
    }

    @Override
    public void validateTicket(Context ctx, final LoginListeners.ValidateTicketListener listener) {
        // 如果需要校验的ticket都为空，直接调用失败回调
        if (TextUtils.isEmpty(LoginStore.getInstance().getTicket())) {
            listener.onFail("user is not logged");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("ticket", LoginStore.getInstance().getTicket());
        LoginApi.getInstance(ctx).validateTicket(params, new NetCallback<BaseResponse>() {
            @Override
            public void onFailure(RpcRequest rpcRequest, IOException e) {
                super.onFailure(rpcRequest, e);
                // Network failures are reported as the exception's string form rather than a
                // localized message.
                listener.onFail(e.toString());
            }

            @Override
            public void onSuccess(RpcCallResult<BaseResponse> rpcResultI) {
                super.onSuccess(rpcResultI);
                BaseResponse response = rpcResultI.getContent();
                if (listener == null) {
                    return;
                }

                if (response == null) {
                    listener.onFail("response is null");
                    return;
                }

                // A nonzero errno forwards the server's error text, so only errno 0 reaches
                // onSucc.
                if (response.errno != 0) {
                    listener.onFail(response.error);
                    return;
                }

                listener.onSucc();
            }
        });
    }

    @Override
    public void verifyPassword(final Context context, String plainPwd, final LoginListeners.PasswordVerifyListener listener) {
        VerifyPasswordParam param =
                new VerifyPasswordParam(context, LoginScene.SCENE_UNDEFINED.getSceneNum())
                        .setCell(LoginStore.getInstance().getCell())
                        .setTicket(LoginStore.getInstance().getTicket());
        // When encryption is enabled, the password is sent encrypted with encrypt flag 1;
        // otherwise the plain text is sent and the flag is left unset.
        if (ApiUtils.isPasswordEncryptEnabled()) {
            param.setEncryptFlag(1).setPassword(CellEncryptor.encrypt(context, plainPwd));
        } else {
            param.setPassword(plainPwd);
        }
        LoginApi.getInstance(context).verifyPassword(param, new NetCallback<BaseResponse>() {
            @Override
            public void onFailure(RpcRequest rpcRequest, IOException e) {
                super.onFailure(rpcRequest, e);
                if (listener != null) {
                    // Network failures and empty bodies both report code -1 with the localized
                    // network error text, so callers cannot tell them apart by code.
                    listener.onFail(-1, context.getString(R.string.login_unify_net_error));
                }
            }

            @Override
            public void onSuccess(RpcCallResult<BaseResponse> rpcResultI) {
                super.onSuccess(rpcResultI);
                BaseResponse baseResponse = rpcResultI.getContent();
                if (baseResponse == null) {
                    if (listener != null) {
                        listener.onFail(-1, context.getString(R.string.login_unify_net_error));
                    }
                    return;
                }

                if (baseResponse.errno != 0) {
                    if (listener != null) {
                        // Server rejections pass the server's own errno and error text through
                        // unchanged.
                        listener.onFail(baseResponse.errno, baseResponse.error);
                    }
                    return;
                }

                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }
}
