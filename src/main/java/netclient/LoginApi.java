package netclient;

import android.content.Context;

import com.didi.unifylogin.base.api.LoginRpcClient;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.base.net.pojo.request.VerifyPersonInfoParam;
import com.didi.unifylogin.base.net.pojo.request.PasskeyParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCaptchaParam;
import com.didi.unifylogin.base.net.pojo.request.NewUserAppealParam;
import com.didi.unifylogin.base.net.pojo.request.AuthParam;
import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyInfoParam;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.request.DeleteAccountParam;
import com.didi.unifylogin.base.net.pojo.request.RefreshTicketParam;
import com.didi.unifylogin.base.net.pojo.request.DeleteUserParam;
import com.didi.unifylogin.base.net.pojo.request.LoginActionParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.request.SignOffParam;
import com.didi.unifylogin.base.net.pojo.response.VerifyPersonInfoResponse;
import com.didi.unifylogin.base.net.pojo.response.NewUserAppealResponse;
import com.didi.unifylogin.base.net.pojo.response.GetWhatsAppKeyResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyInfoResponse;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.net.pojo.response.RefreshTicketResponse;
import com.didi.unifylogin.base.net.pojo.response.DeleteUserResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didichuxing.foundation.rpc.RpcService;
import com.didi.unifylogin.base.net.pojo.request.BindEmailByEmailCodeParam;
import com.didi.unifylogin.base.net.pojo.request.ChangeCellByIdCardParam;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.GetDeleteAccountManualParam;
import com.didi.unifylogin.base.net.pojo.request.GetIdentityParam;
import com.didi.unifylogin.base.net.pojo.request.ListDeleteAccountReasonsParam;
import com.didi.unifylogin.base.net.pojo.request.ResetEmailParam;
import com.didi.unifylogin.base.net.pojo.request.ResetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.request.SetEmailParam;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParamByEmail;
import com.didi.unifylogin.base.net.pojo.request.SignInByFaceParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCodeParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyPasswordParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.BindEmailByEmailCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.ChangeCellResponse;
import com.didi.unifylogin.base.net.pojo.response.GetDeleteAccountManualResponse;
import com.didi.unifylogin.base.net.pojo.response.GetEmailInfoResponse;
import com.didi.unifylogin.base.net.pojo.response.IdentityStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.ListDeleteAccountReasonsResponse;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByFaceResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByPasswordResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyCodeResponse;

import java.util.Map;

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

    public void refreshTicket(RefreshTicketParam param, RpcService.CallbackV2<RefreshTicketResponse> callback) {
        client.refreshTicket(param, callback);
    }

    public void requestDeleteAccount(DeleteAccountParam param, RpcService.CallbackV2<DeleteAccountResponse> callback) {
        deleteAccount(param, callback);
    }

    public void forgetPassword(ForgetPasswordParam param, RpcService.CallbackV2<BaseLoginSuccessResponse> callback) {
        client.forgetPassword(param, callback);
    }

    public void changeCellByIdCard(ChangeCellByIdCardParam param, RpcService.CallbackV2<ChangeCellResponse> callback) {
        client.changeCellByIdCard(param, callback);
    }

    public void getDeleteAccountManual(GetDeleteAccountManualParam param, RpcService.CallbackV2<GetDeleteAccountManualResponse> callback) {
        client.getDeleteAccountManual(param, callback);
    }

    public void getEmailInfo(SimpleParam param, RpcService.CallbackV2<GetEmailInfoResponse> callback) {
        client.getEmailInfo(param, callback);
    }

    public void getIdentity(GetIdentityParam param, RpcService.CallbackV2<BaseResponse> callback) {
        client.getIdentity(param, callback);
    }

    public void getIdentityStatus(SimpleParam param, RpcService.CallbackV2<IdentityStatusResponse> callback) {
        client.getIdentityStatus(param, callback);
    }

    public void listDeleteAccountReasons(ListDeleteAccountReasonsParam param, RpcService.CallbackV2<ListDeleteAccountReasonsResponse> callback) {
        client.listDeleteAccountReasons(param, callback);
    }

    public void requestCode(CodeMtParam param, RpcService.CallbackV2<CodeMtResponse> callback) {
        codeMt(param, callback);
    }

    public void sendCode(CodeMtParam param, RpcService.CallbackV2<CodeMtResponse> callback) {
        codeMt(param, callback);
    }

    public void resetEmail(ResetEmailParam param, RpcService.CallbackV2<SetEmailResponse> callback) {
        client.resetEmail(param, callback);
    }

    public void resetPassword(ResetPasswordParam param, RpcService.CallbackV2<BaseResponse> callback) {
        client.resetPassword(param, callback);
    }

    public void sendVerifyEmail(SimpleParam param, RpcService.CallbackV2<BaseResponse> callback) {
        client.sendSimpleParam(param, callback);
    }

    public void setCell(SetCellParam param, RpcService.CallbackV2<SetCellResponse> callback) {
        client.setCell(param, callback);
    }

    public void setEmail(SetEmailParam param, RpcService.CallbackV2<SetEmailResponse> callback) {
        client.setEmail(param, callback);
    }

    public void setPassword(SetPasswordParam param, RpcService.CallbackV2<BaseResponse> callback) {
        client.setPassword(param, callback);
    }

    public void setPasswordByEmail(SetPasswordParamByEmail param, RpcService.CallbackV2<BaseLoginSuccessResponse> callback) {
        client.setPasswordByEmail(param, callback);
    }

    public void signInByFace(SignInByFaceParam param, RpcService.CallbackV2<SignInByFaceResponse> callback) {
        client.signInByFace(param, callback);
    }

    public void signInByPassword(SignInByPasswordParam param, RpcService.CallbackV2<SignInByPasswordResponse> callback) {
        client.signInByPassword(param, callback);
    }

    public void verifyCode(VerifyCodeParam param, RpcService.CallbackV2<VerifyCodeResponse> callback) {
        client.verifyCode(param, callback);
    }

    public void bindEmailByEmailCode(BindEmailByEmailCodeParam param, RpcService.CallbackV2<BindEmailByEmailCodeResponse> callback) {
        client.bindEmailByEmailCode(param, callback);
    }

    public void passportServer(Map<String, Object> param, RpcService.CallbackV2<BaseResponse> callback) {
        client.sendObjectParams(param, callback);
    }

    public void validateTicket(Map<String, String> param, RpcService.CallbackV2<BaseResponse> callback) {
        client.sendStringParams(param, callback);
    }

    public void verifyPassword(VerifyPasswordParam param, RpcService.CallbackV2<BaseResponse> callback) {
        client.verifyPassword(param, callback);
    }

    public void auth(AuthParam param, RpcService.CallbackV2<BaseResponse> callback) {
        client.authorize(param, callback);
    }

    public void getWhatsAppKey(BaseParam param, RpcService.CallbackV2<GetWhatsAppKeyResponse> callback) {
        client.getWhatsAppKey(param, callback);
    }

    public void getVerifyInfo(VerifyInfoParam param, RpcService.CallbackV2<VerifyInfoResponse> callback) {
        client.verifyInfo(param, callback);
    }

    public void submitAppeal(NewUserAppealParam param, RpcService.CallbackV2<NewUserAppealResponse> callback) {
        client.newUserAppeal(param, callback);
    }

    public void verifyCaptcha(VerifyCaptchaParam param, RpcService.CallbackV2<BaseResponse> callback) {
        client.verifyCaptcha(param, callback);
    }

    public void completePasskeyLogin(PasskeyParam param, RpcService.CallbackV2<BaseLoginSuccessResponse> callback) {
        client.signInByPasskey(param, callback);
    }

    public void verifyPersonInfo(VerifyPersonInfoParam param, RpcService.CallbackV2<VerifyPersonInfoResponse> callback) {
        client.verifyPersonInfo(param, callback);
    }
}
