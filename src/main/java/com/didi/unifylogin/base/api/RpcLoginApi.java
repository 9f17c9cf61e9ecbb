/*
 * Implements the login API by passing every call, unchanged, to a remote proxy of the same
 * LoginApi interface. The constructor reads the base URL from the LoginUrlProvider singleton. It
 * then asks a DefaultRpcServiceFactory for an RPC service bound to LoginApi at that URL and keeps
 * the proxy in remoteApi. Each overridden method hands its request object, map or string, together
 * with its callback, to the same-named method on remoteApi. No method adds validation, retry or
 * transformation. The only state is the two public fields, and every call depends on remoteApi
 * having been set.
 */
package com.didi.unifylogin.base.api;

import android.content.Context;

import com.didi.unifylogin.base.net.LoginApi;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.base.net.pojo.request.AuthParam;
import com.didi.unifylogin.base.net.pojo.request.BaseParam;
import com.didi.unifylogin.base.net.pojo.request.BindEmailByEmailCodeParam;
import com.didi.unifylogin.base.net.pojo.request.ChangeCellByIdCardParam;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.request.ComboJudgeParam;
import com.didi.unifylogin.base.net.pojo.request.CountryRequseParam;
import com.didi.unifylogin.base.net.pojo.request.DeleteAccountParam;
import com.didi.unifylogin.base.net.pojo.request.DeleteUserParam;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.GateKeeperParam;
import com.didi.unifylogin.base.net.pojo.request.GetCaptchaParam;
import com.didi.unifylogin.base.net.pojo.request.GetDeleteAccountManualParam;
import com.didi.unifylogin.base.net.pojo.request.GetIdentityParam;
import com.didi.unifylogin.base.net.pojo.request.ListDeleteAccountReasonsParam;
import com.didi.unifylogin.base.net.pojo.request.LoginActionParam;
import com.didi.unifylogin.base.net.pojo.request.LoginTypeParam;
import com.didi.unifylogin.base.net.pojo.request.NewUserAppealParam;
import com.didi.unifylogin.base.net.pojo.request.PasskeyParam;
import com.didi.unifylogin.base.net.pojo.request.RefreshTicketParam;
import com.didi.unifylogin.base.net.pojo.request.RegByKeyParam;
import com.didi.unifylogin.base.net.pojo.request.ResetEmailParam;
import com.didi.unifylogin.base.net.pojo.request.ResetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SecondPhoneParam;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.request.SetEmailParam;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParamByEmail;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByFaceParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByWhatsAppKeyParam;
import com.didi.unifylogin.base.net.pojo.request.SignOffParam;
import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.request.TouchUserRegisterParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyBankAccountParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCaptchaParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCodeParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyInfoParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyPersonInfoParam;
import com.didi.unifylogin.base.net.pojo.request.VerifySliderParam;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.AuthListResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.BindEmailByEmailCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.ChangeCellResponse;
import com.didi.unifylogin.base.net.pojo.response.CheckPwdResponse;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.net.pojo.response.DeleteUserResponse;
import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;
import com.didi.unifylogin.base.net.pojo.response.GetCaptchaResponse;
import com.didi.unifylogin.base.net.pojo.response.GetDeleteAccountManualResponse;
import com.didi.unifylogin.base.net.pojo.response.GetEmailInfoResponse;
import com.didi.unifylogin.base.net.pojo.response.GetWhatsAppKeyResponse;
import com.didi.unifylogin.base.net.pojo.response.IdentityStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.JudgeResponse;
import com.didi.unifylogin.base.net.pojo.response.ListDeleteAccountReasonsResponse;
import com.didi.unifylogin.base.net.pojo.response.LoginPageAbTestResponse;
import com.didi.unifylogin.base.net.pojo.response.LoginTypeResponse;
import com.didi.unifylogin.base.net.pojo.response.NewUserAppealResponse;
import com.didi.unifylogin.base.net.pojo.response.PasskeyResponse;
import com.didi.unifylogin.base.net.pojo.response.RefreshTicketResponse;
import com.didi.unifylogin.base.net.pojo.response.SecondPhoneResponse;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.net.pojo.response.SignByAuthResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByFaceResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByPasswordResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyBankAccountResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyInfoResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyPersonInfoResponse;
import com.didi.unifylogin.base.net.pojo.response.WhatsAppLoginSuccessResponse;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.DefaultRpcServiceFactory;

import java.util.Map;

/**
 * Behaviour for each call comes from remoteApi, since no method here reads or alters its
 * arguments. Any method added to LoginApi without a default body needs a matching forward in this
 * class, or the class will not compile.
 */
public class RpcLoginApi implements LoginApi {
    /**
     * Proxy built in the constructor for LoginApi at the base URL read at that moment. The field
     * is public and not final, so reassigning it redirects every later call on this instance. It
     * must never refer to this object: each method calls the same method on it and would recurse
     * without end.
     */
    public LoginApi remoteApi;
    /**
     * Holds the application context rather than the context passed in, so this field does not keep
     * a short-lived context such as an Activity alive.
     */
    public Context appContext;

    /**
     * Needs a non-null context, because getApplicationContext is called on it first. The base URL
     * is read only here, so a later change in LoginUrlProvider does not move an existing instance
     * to a new host. A new RpcLoginApi has to be built to pick up the change.
     */
    public RpcLoginApi(Context context) {
        appContext = context.getApplicationContext();
        // Whatever string LoginUrlProvider returns now is handed to the factory as is, with no
        // check in this class.
        String env = LoginUrlProvider.getInstance().getBaseUrl();
        // The factory gets the context exactly as passed, not appContext. It builds the service
        // from the LoginApi interface itself, so the proxy has the same method set this class
        // implements.
        remoteApi = new DefaultRpcServiceFactory(context).createRpcService(LoginApi.class, env);
    }

    /**
     * The method returns void, so the country list reaches the caller only through callback. A
     * null param or callback is not checked here; it goes straight on to remoteApi.
     */
    @Override
    public void getCountryList(CountryRequseParam param, RpcService.CallbackV2<CountryListResponse> callback) {
        remoteApi.getCountryList(param, callback);
    }

    @Override
    public void getIdentity(GetIdentityParam param, RpcService.CallbackV2<BaseResponse> callback) {
        remoteApi.getIdentity(param, callback);
    }

    /**
     * PasskeyParam is shared by getPasskey, createPasskey, loginByPasskey, checkPasskey,
     * queryPasskey and deletePasskey. This class picks the remote method only by which of these
     * six is called and never inspects the param.
     */
    @Override
    public void getPasskey(PasskeyParam param, RpcService.CallbackV2<PasskeyResponse> callback) {
        remoteApi.getPasskey(param, callback);
    }

    @Override
    public void getLoginType(LoginTypeParam param, RpcService.CallbackV2<LoginTypeResponse> callback) {
        remoteApi.getLoginType(param, callback);
    }

    /**
     * Unlike the other methods, this one takes a bare String and forwards it untouched. Its format
     * is whatever the remote getLoginPageAbTest expects.
     */
    @Override
    public void getLoginPageAbTest(String param, RpcService.CallbackV2<LoginPageAbTestResponse> callback) {
        remoteApi.getLoginPageAbTest(param, callback);
    }

    @Override
    public void judgeCombo(ComboJudgeParam param, RpcService.CallbackV2<JudgeResponse> callback) {
        remoteApi.judgeCombo(param, callback);
    }

    @Override
    public void getDeleteAccountManual(GetDeleteAccountManualParam param, RpcService.CallbackV2<GetDeleteAccountManualResponse> callback) {
        remoteApi.getDeleteAccountManual(param, callback);
    }

    @Override
    public void listDeleteAccountReasons(ListDeleteAccountReasonsParam param, RpcService.CallbackV2<ListDeleteAccountReasonsResponse> callback) {
        remoteApi.listDeleteAccountReasons(param, callback);
    }

    /**
     * AuthParam also feeds signByAuth and authorize, and each call is answered with its own type:
     * AuthListResponse here, then SignByAuthResponse and BaseResponse. The same request class
     * therefore drives three distinct remote calls.
     */
    @Override
    public void listAuths(AuthParam param, RpcService.CallbackV2<AuthListResponse> callback) {
        remoteApi.listAuths(param, callback);
    }

    @Override
    public void createPasskey(PasskeyParam param, RpcService.CallbackV2<PasskeyResponse> callback) {
        remoteApi.createPasskey(param, callback);
    }

    /**
     * SimpleParam serves getEmailInfo, checkPassword, submitSimple and getIdentityStatus. Each of
     * the four gets a different response type, fixed by the LoginApi signature rather than by the
     * param.
     */
    @Override
    public void getEmailInfo(SimpleParam param, RpcService.CallbackV2<GetEmailInfoResponse> callback) {
        remoteApi.getEmailInfo(param, callback);
    }

    @Override
    public void getCaptcha(GetCaptchaParam param, RpcService.CallbackV2<GetCaptchaResponse> callback) {
        remoteApi.getCaptcha(param, callback);
    }

    /**
     * getCaptcha and verifyCaptcha share no state in this class. Anything the first response
     * returns must be carried by the caller into VerifyCaptchaParam.
     */
    @Override
    public void verifyCaptcha(VerifyCaptchaParam param, RpcService.CallbackV2<BaseResponse> callback) {
        remoteApi.verifyCaptcha(param, callback);
    }

    @Override
    public void resetPassword(ResetPasswordParam param, RpcService.CallbackV2<BaseResponse> callback) {
        remoteApi.resetPassword(param, callback);
    }

    @Override
    public void checkPassword(SimpleParam param, RpcService.CallbackV2<CheckPwdResponse> callback) {
        remoteApi.checkPassword(param, callback);
    }

    @Override
    public void setPassword(SetPasswordParam param, RpcService.CallbackV2<BaseResponse> callback) {
        remoteApi.setPassword(param, callback);
    }

    @Override
    public void appealNewUser(NewUserAppealParam param, RpcService.CallbackV2<NewUserAppealResponse> callback) {
        remoteApi.appealNewUser(param, callback);
    }

    /**
     * Answered with SecondPhoneResponse, the same type as the second-phone methods, as the
     * LoginApi signature requires.
     */
    @Override
    public void registerTouchUser(TouchUserRegisterParam param, RpcService.CallbackV2<SecondPhoneResponse> callback) {
        remoteApi.registerTouchUser(param, callback);
    }

    /**
     * Like registerByKey, setPasswordByEmail and forgetPassword, this call completes with
     * BaseLoginSuccessResponse. This class stores nothing from that response, so the callback must
     * keep whatever it carries.
     */
    @Override
    public void loginByPasskey(PasskeyParam param, RpcService.CallbackV2<BaseLoginSuccessResponse> callback) {
        remoteApi.loginByPasskey(param, callback);
    }

    @Override
    public void verifyCode(VerifyCodeParam param, RpcService.CallbackV2<VerifyCodeResponse> callback) {
        remoteApi.verifyCode(param, callback);
    }

    /**
     * Takes only a BaseParam. Nothing from the response is kept here, so signInByWhatsAppKey
     * receives only what the caller puts into its SignInByWhatsAppKeyParam.
     */
    @Override
    public void getWhatsAppKey(BaseParam param, RpcService.CallbackV2<GetWhatsAppKeyResponse> callback) {
        remoteApi.getWhatsAppKey(param, callback);
    }

    @Override
    public void signInByWhatsAppKey(SignInByWhatsAppKeyParam param, RpcService.CallbackV2<WhatsAppLoginSuccessResponse> callback) {
        remoteApi.signInByWhatsAppKey(param, callback);
    }

    @Override
    public void checkPasskey(PasskeyParam param, RpcService.CallbackV2<PasskeyResponse> callback) {
        remoteApi.checkPasskey(param, callback);
    }

    @Override
    public void registerByKey(RegByKeyParam param, RpcService.CallbackV2<BaseLoginSuccessResponse> callback) {
        remoteApi.registerByKey(param, callback);
    }

    @Override
    public void queryPasskey(PasskeyParam param, RpcService.CallbackV2<PasskeyResponse> callback) {
        remoteApi.queryPasskey(param, callback);
    }

    @Override
    public void deletePasskey(PasskeyParam param, RpcService.CallbackV2<PasskeyResponse> callback) {
        remoteApi.deletePasskey(param, callback);
    }

    /**
     * No caching or retry: each invocation makes exactly one remoteApi call, and its outcome is
     * handled solely by the supplied callback.
     */
    @Override
    public void refreshTicket(RefreshTicketParam param, RpcService.CallbackV2<RefreshTicketResponse> callback) {
        remoteApi.refreshTicket(param, callback);
    }

    @Override
    public void submitSimple(SimpleParam param, RpcService.CallbackV2<BaseResponse> callback) {
        remoteApi.submitSimple(param, callback);
    }

    @Override
    public void verifyPersonInfo(VerifyPersonInfoParam param, RpcService.CallbackV2<VerifyPersonInfoResponse> callback) {
        remoteApi.verifyPersonInfo(param, callback);
    }

    @Override
    public void resetEmail(ResetEmailParam param, RpcService.CallbackV2<SetEmailResponse> callback) {
        remoteApi.resetEmail(param, callback);
    }

    /**
     * SecondPhoneParam is reused by seven methods: verify, unbind, update, confirm, check, query
     * and change. All seven answer with SecondPhoneResponse, so only the method called tells the
     * remote operations apart.
     */
    @Override
    public void verifySecondPhone(SecondPhoneParam param, RpcService.CallbackV2<SecondPhoneResponse> callback) {
        remoteApi.verifySecondPhone(param, callback);
    }

    @Override
    public void verifyInfo(VerifyInfoParam param, RpcService.CallbackV2<VerifyInfoResponse> callback) {
        remoteApi.verifyInfo(param, callback);
    }

    @Override
    public void signInByPassword(SignInByPasswordParam param, RpcService.CallbackV2<SignInByPasswordResponse> callback) {
        remoteApi.signInByPassword(param, callback);
    }

    @Override
    public void signInByFace(SignInByFaceParam param, RpcService.CallbackV2<SignInByFaceResponse> callback) {
        remoteApi.signInByFace(param, callback);
    }

    @Override
    public void unbindSecondPhone(SecondPhoneParam param, RpcService.CallbackV2<SecondPhoneResponse> callback) {
        remoteApi.unbindSecondPhone(param, callback);
    }

    @Override
    public void updateSecondPhone(SecondPhoneParam param, RpcService.CallbackV2<SecondPhoneResponse> callback) {
        remoteApi.updateSecondPhone(param, callback);
    }

    @Override
    public void confirmSecondPhone(SecondPhoneParam param, RpcService.CallbackV2<SecondPhoneResponse> callback) {
        remoteApi.confirmSecondPhone(param, callback);
    }

    @Override
    public void checkSecondPhone(SecondPhoneParam param, RpcService.CallbackV2<SecondPhoneResponse> callback) {
        remoteApi.checkSecondPhone(param, callback);
    }

    @Override
    public void signInByCode(SignInByCodeParam param, RpcService.CallbackV2<SignInByCodeResponse> callback) {
        remoteApi.signInByCode(param, callback);
    }

    /**
     * The param and response types differ from setCell, so changing a number by identity card and
     * setting it directly are separate remote methods with separate payloads.
     */
    @Override
    public void changeCellByIdCard(ChangeCellByIdCardParam param, RpcService.CallbackV2<ChangeCellResponse> callback) {
        remoteApi.changeCellByIdCard(param, callback);
    }

    @Override
    public void querySecondPhone(SecondPhoneParam param, RpcService.CallbackV2<SecondPhoneResponse> callback) {
        remoteApi.querySecondPhone(param, callback);
    }

    @Override
    public void doLoginAction(LoginActionParam param, RpcService.CallbackV2<ActionResponse> callback) {
        remoteApi.doLoginAction(param, callback);
    }

    @Override
    public void setEmail(SetEmailParam param, RpcService.CallbackV2<SetEmailResponse> callback) {
        remoteApi.setEmail(param, callback);
    }

    @Override
    public void setPasswordByEmail(SetPasswordParamByEmail param, RpcService.CallbackV2<BaseLoginSuccessResponse> callback) {
        remoteApi.setPasswordByEmail(param, callback);
    }

    @Override
    public void bindEmailByCode(BindEmailByEmailCodeParam param, RpcService.CallbackV2<BindEmailByEmailCodeResponse> callback) {
        remoteApi.bindEmailByCode(param, callback);
    }

    @Override
    public void forgetPassword(ForgetPasswordParam param, RpcService.CallbackV2<BaseLoginSuccessResponse> callback) {
        remoteApi.forgetPassword(param, callback);
    }

    @Override
    public void sendCodeMt(CodeMtParam param, RpcService.CallbackV2<CodeMtResponse> callback) {
        remoteApi.sendCodeMt(param, callback);
    }

    /**
     * The same map reference goes to remoteApi with no filtering or key checks, and an empty map
     * is forwarded too. Its keys and values must already match what the remote method expects.
     */
    @Override
    public void submitObjectParams(Map<String, Object> params, RpcService.CallbackV2<BaseResponse> callback) {
        remoteApi.submitObjectParams(params, callback);
    }

    /**
     * Behaves like submitObjectParams, but the Map<String, String> type lets the compiler limit
     * values to strings.
     */
    @Override
    public void submitStringParams(Map<String, String> params, RpcService.CallbackV2<BaseResponse> callback) {
        remoteApi.submitStringParams(params, callback);
    }

    @Override
    public void deleteUser(DeleteUserParam param, RpcService.CallbackV2<DeleteUserResponse> callback) {
        remoteApi.deleteUser(param, callback);
    }

    @Override
    public void verifyPassword(VerifyPasswordParam param, RpcService.CallbackV2<BaseResponse> callback) {
        remoteApi.verifyPassword(param, callback);
    }

    @Override
    public void getIdentityStatus(SimpleParam param, RpcService.CallbackV2<IdentityStatusResponse> callback) {
        remoteApi.getIdentityStatus(param, callback);
    }

    /**
     * Like verifyCaptcha and verifyPassword, this call is typed only as BaseResponse. Whether the
     * check passed must be read from that response inside callback.
     */
    @Override
    public void verifySlider(VerifySliderParam param, RpcService.CallbackV2<BaseResponse> callback) {
        remoteApi.verifySlider(param, callback);
    }

    @Override
    public void checkGateKeeper(GateKeeperParam param, RpcService.CallbackV2<GateKeeperResponse> callback) {
        remoteApi.checkGateKeeper(param, callback);
    }

    @Override
    public void verifyBankAccount(VerifyBankAccountParam param, RpcService.CallbackV2<VerifyBankAccountResponse> callback) {
        remoteApi.verifyBankAccount(param, callback);
    }

    @Override
    public void signByAuth(AuthParam param, RpcService.CallbackV2<SignByAuthResponse> callback) {
        remoteApi.signByAuth(param, callback);
    }

    /**
     * deleteAccount, deleteUser and signOff are separate remote methods with their own params.
     * This class neither links them nor clears any local state, so anything held locally after
     * they complete is the caller's to handle.
     */
    @Override
    public void deleteAccount(DeleteAccountParam param, RpcService.CallbackV2<DeleteAccountResponse> callback) {
        remoteApi.deleteAccount(param, callback);
    }

    @Override
    public void signOff(SignOffParam param, RpcService.CallbackV2<BaseResponse> callback) {
        remoteApi.signOff(param, callback);
    }

    @Override
    public void setCell(SetCellParam param, RpcService.CallbackV2<SetCellResponse> callback) {
        remoteApi.setCell(param, callback);
    }

    @Override
    public void authorize(AuthParam param, RpcService.CallbackV2<BaseResponse> callback) {
        remoteApi.authorize(param, callback);
    }

    /**
     * Differs from the other six SecondPhoneParam methods only in which remoteApi method it calls.
     * The param object and callback are forwarded exactly as received.
     */
    @Override
    public void changeSecondPhone(SecondPhoneParam param, RpcService.CallbackV2<SecondPhoneResponse> callback) {
        remoteApi.changeSecondPhone(param, callback);
    }

}
