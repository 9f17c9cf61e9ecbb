/*
 * Sends login and account requests by forwarding each LoginApi call to a proxy that the RPC
 * factory builds against the base URL read at construction. Most methods first pass their request
 * object through prepareParam, which runs its prepare step in place, then hand it and the caller's
 * callback to the proxy. Raw maps, the login-type request and the AB-test string go through as
 * given. Nothing is returned and no response is inspected here, so results and failures reach the
 * caller only through the callback.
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
 * Implements the same LoginApi interface as the proxy it wraps, so it can stand wherever a
 * LoginApi is expected while adding the prepare step in front of the proxy.
 */
public class LoginRpcClient implements LoginApi {
    /**
     * The application-wide context taken from the constructor argument, so an Activity passed to
     * the constructor is not retained by this field.
     */
    public Context appContext;
    /**
     * The proxy every method forwards to; it starts null and is assigned in the constructor, and
     * because it is public and non-final, reassigning it redirects all later calls.
     */
    public LoginApi rpcApi = null;

    /**
     * A null context throws NullPointerException here, since getApplicationContext is the first
     * call made.
     */
    public LoginRpcClient(Context context) {
        this.appContext = context.getApplicationContext();
        // The base URL is read once as a string, so later changes made through LoginUrlProvider,
        // for example by applyConfig, do not reach a client that is already built.
        String hostUrl = LoginUrlProvider.getInstance().getBaseUrl();

        // The factory receives the context exactly as passed in, not appContext.
        DefaultRpcServiceFactory rpcFactory = new DefaultRpcServiceFactory(context);
        rpcApi = rpcFactory.createRpcService(LoginApi.class, hostUrl);
    }

    /**
     * Runs the request's own prepare step and returns the same object, typed as the caller's
     * subclass, so it can be used inline as the argument of a typed proxy call; a null source
     * throws NullPointerException.
     */
    public static <T extends BaseParam> T prepareParam(T source) {
        // Mutates source in place; if one request object is sent twice, prepare runs again on the
        // second send.
        source.prepare();
        return source;
    }

    @Override
    public void signByAuth(AuthParam authParam, RpcService.CallbackV2<SignByAuthResponse> callbackV2) {
        // AuthParam is shared with getAuthList and authorize, and each of the three prepares it
        // before sending.
        rpcApi.signByAuth(prepareParam(authParam), callbackV2);
    }

    @Override
    public void sendStringParams(Map<String, String> stringMap, RpcService.CallbackV2<BaseResponse> callbackV2) {
        // The map is forwarded untouched with no prepare step, so any common fields the server
        // needs must already be in it.
        rpcApi.sendStringParams(stringMap, callbackV2);
    }

    @Override
    public void sendObjectParams(Map<String, Object> objectMap, RpcService.CallbackV2<BaseResponse> callbackV2) {
        // Works like sendStringParams but with object values; no preparation is applied to the map
        // either.
        rpcApi.sendObjectParams(objectMap, callbackV2);
    }

    @Override
    public void deleteAccount(DeleteAccountParam deleteAccountParam, RpcService.CallbackV2<DeleteAccountResponse> callbackV2) {
        // The callback receives DeleteAccountResponse, a type distinct from the DeleteUserResponse
        // used by deleteUser.
        rpcApi.deleteAccount(prepareParam(deleteAccountParam), callbackV2);
    }

    @Override
    public void deleteUser(DeleteUserParam deleteUserParam, RpcService.CallbackV2<DeleteUserResponse> callbackV2) {
        // The request is prepared and then sent; the outcome arrives only through callbackV2,
        // never as a return value.
        rpcApi.deleteUser(prepareParam(deleteUserParam), callbackV2);
    }

    @Override
    public void listDeleteAccountReasons(ListDeleteAccountReasonsParam listDeleteAccountReasonsParam, RpcService.CallbackV2<ListDeleteAccountReasonsResponse> callbackV2) {
        // Fetches the deletion reasons as a ListDeleteAccountReasonsResponse after preparing the
        // request.
        rpcApi.listDeleteAccountReasons(prepareParam(listDeleteAccountReasonsParam), callbackV2);
    }

    @Override
    public void getAuthList(AuthParam authParam, RpcService.CallbackV2<AuthListResponse> callbackV2) {
        // Uses the same AuthParam type as signByAuth but expects an AuthListResponse.
        rpcApi.getAuthList(prepareParam(authParam), callbackV2);
    }

    @Override
    public void requestPasskey(PasskeyParam passkeyParam, RpcService.CallbackV2<PasskeyResponse> callbackV2) {
        // Opens the passkey group that shares PasskeyParam and PasskeyResponse with fetchPasskey,
        // submitPasskey, queryPasskey and updatePasskey.
        rpcApi.requestPasskey(prepareParam(passkeyParam), callbackV2);
    }

    @Override
    public void checkSecondPhone(SecondPhoneParam secondPhoneParam, RpcService.CallbackV2<SecondPhoneResponse> callbackV2) {
        // First of seven second-phone calls that all take SecondPhoneParam and answer with
        // SecondPhoneResponse; only the proxy method differs between them.
        rpcApi.checkSecondPhone(prepareParam(secondPhoneParam), callbackV2);
    }

    @Override
    public void bindSecondPhone(SecondPhoneParam secondPhoneParam, RpcService.CallbackV2<SecondPhoneResponse> callbackV2) {
        // Same request and response types as checkSecondPhone; the prepared object goes to the
        // proxy's bind operation.
        rpcApi.bindSecondPhone(prepareParam(secondPhoneParam), callbackV2);
    }

    @Override
    public void setSecondPhone(SecondPhoneParam secondPhoneParam, RpcService.CallbackV2<SecondPhoneResponse> callbackV2) {
        // Prepared exactly like the other second-phone calls before going to the proxy's set
        // operation.
        rpcApi.setSecondPhone(prepareParam(secondPhoneParam), callbackV2);
    }

    @Override
    public void bindEmailByEmailCode(BindEmailByEmailCodeParam param, RpcService.CallbackV2<BindEmailByEmailCodeResponse> callback) {
        // The only caller-visible difference from its neighbours is that the callback parameter is
        // named callback; the behaviour is the same prepare-then-forward.
        rpcApi.bindEmailByEmailCode(prepareParam(param), callback);
    }

    @Override
    public void getEmailInfo(SimpleParam simpleParam, RpcService.CallbackV2<GetEmailInfoResponse> callbackV2) {
        // SimpleParam is also the request type for checkPassword, getIdentityStatus and
        // sendSimpleParam, so one SimpleParam instance can serve all four after being prepared
        // each time.
        rpcApi.getEmailInfo(prepareParam(simpleParam), callbackV2);
    }

    @Override
    public void deleteSecondPhone(SecondPhoneParam secondPhoneParam, RpcService.CallbackV2<SecondPhoneResponse> callbackV2) {
        // Second-phone removal, prepared and forwarded like the other second-phone calls.
        rpcApi.deleteSecondPhone(prepareParam(secondPhoneParam), callbackV2);
    }

    @Override
    public void verifySecondPhone(SecondPhoneParam secondPhoneParam, RpcService.CallbackV2<SecondPhoneResponse> callbackV2) {
        // Second-phone verification, again a SecondPhoneParam prepared before sending.
        rpcApi.verifySecondPhone(prepareParam(secondPhoneParam), callbackV2);
    }

    @Override
    public void getWhatsAppKey(BaseParam baseParam, RpcService.CallbackV2<GetWhatsAppKeyResponse> callbackV2) {
        // Accepts the base request type itself, so prepareParam here returns a BaseParam and the
        // proxy receives whatever subclass the caller passed.
        rpcApi.getWhatsAppKey(prepareParam(baseParam), callbackV2);
    }

    @Override
    public void signInByWhatsAppKey(SignInByWhatsAppKeyParam signInByWhatsAppKeyParam, RpcService.CallbackV2<WhatsAppLoginSuccessResponse> callbackV2) {
        // The reply type is WhatsAppLoginSuccessResponse, separate from BaseLoginSuccessResponse
        // used by the other sign-in and registration calls.
        rpcApi.signInByWhatsAppKey(prepareParam(signInByWhatsAppKeyParam), callbackV2);
    }

    @Override
    public void changeSecondPhone(SecondPhoneParam secondPhoneParam, RpcService.CallbackV2<SecondPhoneResponse> callback) {
        // Last of the second-phone calls; shares the same prepare step and response type.
        rpcApi.changeSecondPhone(prepareParam(secondPhoneParam), callback);
    }

    @Override
    public void signInByPassword(SignInByPasswordParam signInByPasswordParam, RpcService.CallbackV2<SignInByPasswordResponse> callbackV2) {
        // Password sign-in; the response arrives through the callback as SignInByPasswordResponse.
        rpcApi.signInByPassword(prepareParam(signInByPasswordParam), callbackV2);
    }


    @Override
    public void loginAction(LoginActionParam loginActionParam, RpcService.CallbackV2<ActionResponse> callbackV2) {
        // Replies with ActionResponse, a type no other method in this client uses.
        rpcApi.loginAction(prepareParam(loginActionParam), callbackV2);
    }

    @Override
    public void setCell(SetCellParam setCellParam, RpcService.CallbackV2<SetCellResponse> callbackV2) {
        // Prepared and forwarded; the callback receives SetCellResponse.
        rpcApi.setCell(prepareParam(setCellParam), callbackV2);
    }

    @Override
    public void verifyCode(VerifyCodeParam verifyCodeParam, RpcService.CallbackV2<VerifyCodeResponse> callbackV2) {
        // Sends the prepared code-verification request; the reply is a VerifyCodeResponse.
        rpcApi.verifyCode(prepareParam(verifyCodeParam), callbackV2);
    }

    @Override
    public void getLoginType(LoginTypeParam loginTypeParam, RpcService.CallbackV2<LoginTypeResponse> callbackV2) {
        // Unlike the neighbouring methods, this passes loginTypeParam without prepareParam, so the
        // request goes out exactly as the caller built it.
        rpcApi.getLoginType(loginTypeParam, callbackV2);
    }

    @Override
    public void checkPassword(SimpleParam simpleParam, RpcService.CallbackV2<CheckPwdResponse> callbackV2) {
        // The answer comes back as CheckPwdResponse, while verifyPassword uses BaseResponse.
        rpcApi.checkPassword(prepareParam(simpleParam), callbackV2);
    }

    @Override
    public void touchUserRegister(TouchUserRegisterParam touchUserRegisterParam, RpcService.CallbackV2<SecondPhoneResponse> callbackV2) {
        // Answers with SecondPhoneResponse, the same response type as the second-phone calls.
        rpcApi.touchUserRegister(prepareParam(touchUserRegisterParam), callbackV2);
    }

    @Override
    public void verifyPersonInfo(VerifyPersonInfoParam verifyPersonInfoParam, RpcService.CallbackV2<VerifyPersonInfoResponse> callbackV2) {
        // Personal-information check; the request is prepared before being handed to the proxy.
        rpcApi.verifyPersonInfo(prepareParam(verifyPersonInfoParam), callbackV2);
    }

    @Override
    public void getIdentityStatus(SimpleParam simpleParam, RpcService.CallbackV2<IdentityStatusResponse> callbackV2) {
        // Shares SimpleParam with getEmailInfo but expects an IdentityStatusResponse.
        rpcApi.getIdentityStatus(prepareParam(simpleParam), callbackV2);
    }

    @Override
    public void getIdentity(GetIdentityParam param, RpcService.CallbackV2<BaseResponse> callback) {
        // The callback receives a plain BaseResponse rather than a dedicated identity type.
        rpcApi.getIdentity(prepareParam(param), callback);
    }

    @Override
    public void authorize(AuthParam authParam, RpcService.CallbackV2<BaseResponse> callbackV2) {
        // Third use of AuthParam; this one answers with a plain BaseResponse.
        rpcApi.authorize(prepareParam(authParam), callbackV2);
    }

    @Override
    public void signOff(SignOffParam signOffParam, RpcService.CallbackV2<BaseResponse> callbackV2) {
        // Sign-off is prepared and forwarded; the result is a plain BaseResponse.
        rpcApi.signOff(prepareParam(signOffParam), callbackV2);
    }

    @Override
    public void fetchPasskey(PasskeyParam passkeyParam, RpcService.CallbackV2<PasskeyResponse> callbackV2) {
        // Part of the passkey group: same request and response types as requestPasskey.
        rpcApi.fetchPasskey(prepareParam(passkeyParam), callbackV2);
    }

    @Override
    public void getCountryList(CountryRequseParam countryRequseParam, RpcService.CallbackV2<CountryListResponse> callbackV2) {
        // The country-list request is prepared and the list is delivered as CountryListResponse.
        rpcApi.getCountryList(prepareParam(countryRequseParam), callbackV2);
    }

    @Override
    public void getCodeMt(CodeMtParam codeMtParam, RpcService.CallbackV2<CodeMtResponse> callbackV2) {
        // Prepared and sent; the callback receives CodeMtResponse.
        rpcApi.getCodeMt(prepareParam(codeMtParam), callbackV2);
    }

    @Override
    public void submitPasskey(PasskeyParam passkeyParam, RpcService.CallbackV2<PasskeyResponse> callbackV2) {
        // Passkey submission, prepared like the other passkey calls.
        rpcApi.submitPasskey(prepareParam(passkeyParam), callbackV2);
    }

    @Override
    public void verifyInfo(VerifyInfoParam verifyInfoParam, RpcService.CallbackV2<VerifyInfoResponse> callbackV2) {
        // Sends the prepared request; the result comes back as VerifyInfoResponse.
        rpcApi.verifyInfo(prepareParam(verifyInfoParam), callbackV2);
    }

    @Override
    public void getLoginPageAbTest(String s, RpcService.CallbackV2<LoginPageAbTestResponse> callbackV2) {
        // Takes a bare string instead of a request object, so there is nothing to prepare and the
        // value goes to the proxy as given.
        rpcApi.getLoginPageAbTest(s, callbackV2);
    }

    @Override
    public void setEmail(SetEmailParam setEmailParam, RpcService.CallbackV2<SetEmailResponse> callbackV2) {
        // SetEmailResponse is shared with resetEmail.
        rpcApi.setEmail(prepareParam(setEmailParam), callbackV2);
    }

    @Override
    public void querySecondPhone(SecondPhoneParam secondPhoneParam, RpcService.CallbackV2<SecondPhoneResponse> callbackV2) {
        // Second-phone query, using the same prepare-then-forward path as the other second-phone
        // calls.
        rpcApi.querySecondPhone(prepareParam(secondPhoneParam), callbackV2);
    }

    @Override
    public void queryPasskey(PasskeyParam passkeyParam, RpcService.CallbackV2<PasskeyResponse> callbackV2) {
        // Passkey query, sharing PasskeyParam and PasskeyResponse with the rest of the passkey
        // group.
        rpcApi.queryPasskey(prepareParam(passkeyParam), callbackV2);
    }

    @Override
    public void verifyPassword(VerifyPasswordParam verifyPasswordParam, RpcService.CallbackV2<BaseResponse> callbackV2) {
        // The result is a plain BaseResponse, unlike checkPassword's CheckPwdResponse.
        rpcApi.verifyPassword(prepareParam(verifyPasswordParam), callbackV2);
    }

    @Override
    public void setPassword(SetPasswordParam setPasswordParam, RpcService.CallbackV2<BaseResponse> callbackV2) {
        // The callback receives a plain BaseResponse; setPasswordByEmail instead answers with
        // BaseLoginSuccessResponse.
        rpcApi.setPassword(prepareParam(setPasswordParam), callbackV2);
    }

    @Override
    public void comboJudge(ComboJudgeParam comboJudgeParam, RpcService.CallbackV2<JudgeResponse> callbackV2) {
        // The prepared request yields a JudgeResponse through the callback.
        rpcApi.comboJudge(prepareParam(comboJudgeParam), callbackV2);
    }

    @Override
    public void refreshTicket(RefreshTicketParam refreshTicketParam, RpcService.CallbackV2<RefreshTicketResponse> callbackV2) {
        // Ticket refresh is prepared like any other request; the new data arrives as
        // RefreshTicketResponse.
        rpcApi.refreshTicket(prepareParam(refreshTicketParam), callbackV2);
    }

    @Override
    public void resetPassword(ResetPasswordParam resetPasswordParam, RpcService.CallbackV2<BaseResponse> callbackV2) {
        // Password reset, answered with a plain BaseResponse.
        rpcApi.resetPassword(prepareParam(resetPasswordParam), callbackV2);
    }

    @Override
    public void gateKeeper(GateKeeperParam gateKeeperParam, RpcService.CallbackV2<GateKeeperResponse> callbackV2) {
        // The request is prepared before sending; the reply is a GateKeeperResponse.
        rpcApi.gateKeeper(prepareParam(gateKeeperParam), callbackV2);
    }

    @Override
    public void getDeleteAccountManual(GetDeleteAccountManualParam getDeleteAccountManualParam, RpcService.CallbackV2<GetDeleteAccountManualResponse> callbackV2) {
        // Prepared and sent; the deletion-manual data comes back as
        // GetDeleteAccountManualResponse.
        rpcApi.getDeleteAccountManual(prepareParam(getDeleteAccountManualParam), callbackV2);
    }

    @Override
    public void sendSimpleParam(SimpleParam simpleParam, RpcService.CallbackV2<BaseResponse> callbackV2) {
        // Shares SimpleParam with getEmailInfo, checkPassword and getIdentityStatus and answers
        // with a plain BaseResponse.
        rpcApi.sendSimpleParam(prepareParam(simpleParam), callbackV2);
    }

    @Override
    public void resetEmail(ResetEmailParam resetEmailParam, RpcService.CallbackV2<SetEmailResponse> callbackV2) {
        // Answers with SetEmailResponse, the same type as setEmail.
        rpcApi.resetEmail(prepareParam(resetEmailParam), callbackV2);
    }

    @Override
    public void newUserAppeal(NewUserAppealParam newUserAppealParam, RpcService.CallbackV2<NewUserAppealResponse> callbackV2) {
        // Prepared and forwarded; the callback receives NewUserAppealResponse.
        rpcApi.newUserAppeal(prepareParam(newUserAppealParam), callbackV2);
    }

    @Override
    public void signInByPasskey(PasskeyParam passkeyParam, RpcService.CallbackV2<BaseLoginSuccessResponse> callbackV2) {
        // Although it takes PasskeyParam, it answers with BaseLoginSuccessResponse like
        // registerByKey, forgetPassword and setPasswordByEmail, not with PasskeyResponse.
        rpcApi.signInByPasskey(prepareParam(passkeyParam), callbackV2);
    }

    @Override
    public void verifyCaptcha(VerifyCaptchaParam verifyCaptchaParam, RpcService.CallbackV2<BaseResponse> callbackV2) {
        // Captcha verification; the answer is a plain BaseResponse.
        rpcApi.verifyCaptcha(prepareParam(verifyCaptchaParam), callbackV2);
    }

    @Override
    public void registerByKey(RegByKeyParam regByKeyParam, RpcService.CallbackV2<BaseLoginSuccessResponse> callbackV2) {
        // Key registration, answered with BaseLoginSuccessResponse.
        rpcApi.registerByKey(prepareParam(regByKeyParam), callbackV2);
    }

    @Override
    public void forgetPassword(ForgetPasswordParam forgetPasswordParam, RpcService.CallbackV2<BaseLoginSuccessResponse> callbackV2) {
        // Answers with BaseLoginSuccessResponse, the same type as the sign-in style calls.
        rpcApi.forgetPassword(prepareParam(forgetPasswordParam), callbackV2);
    }

    @Override
    public void updatePasskey(PasskeyParam passkeyParam, RpcService.CallbackV2<PasskeyResponse> callbackV2) {
        // Passkey update, the last member of the passkey group.
        rpcApi.updatePasskey(prepareParam(passkeyParam), callbackV2);
    }

    @Override
    public void setPasswordByEmail(SetPasswordParamByEmail setPasswordParamByEmail, RpcService.CallbackV2<BaseLoginSuccessResponse> callbackV2) {
        // The email-based variant answers with BaseLoginSuccessResponse, while setPassword answers
        // with BaseResponse.
        rpcApi.setPasswordByEmail(prepareParam(setPasswordParamByEmail), callbackV2);
    }

    @Override
    public void verifySlider(VerifySliderParam verifySliderParam, RpcService.CallbackV2<BaseResponse> callbackV2) {
        // Slider verification, prepared and then answered with a plain BaseResponse.
        rpcApi.verifySlider(prepareParam(verifySliderParam), callbackV2);
    }

    @Override
    public void signInByCode(SignInByCodeParam signInByCodeParam, RpcService.CallbackV2<SignInByCodeResponse> callbackV2) {
        // Code sign-in; the callback receives SignInByCodeResponse.
        rpcApi.signInByCode(prepareParam(signInByCodeParam), callbackV2);
    }

    @Override
    public void signInByFace(SignInByFaceParam signInByFaceParam, RpcService.CallbackV2<SignInByFaceResponse> callbackV2) {
        // Face sign-in; the callback receives SignInByFaceResponse.
        rpcApi.signInByFace(prepareParam(signInByFaceParam), callbackV2);
    }

    @Override
    public void getCaptcha(GetCaptchaParam getCaptchaParam, RpcService.CallbackV2<GetCaptchaResponse> callbackV2) {
        // Captcha fetch; GetCaptchaResponse is delivered through the callback.
        rpcApi.getCaptcha(prepareParam(getCaptchaParam), callbackV2);
    }

    @Override
    public void verifyBankAccount(VerifyBankAccountParam verifyBankAccountParam, RpcService.CallbackV2<VerifyBankAccountResponse> callbackV2) {
        // The request is prepared before sending; the result comes back as
        // VerifyBankAccountResponse.
        rpcApi.verifyBankAccount(prepareParam(verifyBankAccountParam), callbackV2);
    }

    @Override
    public void changeCellByIdCard(ChangeCellByIdCardParam changeCellByIdCardParam, RpcService.CallbackV2<ChangeCellResponse> callbackV2) {
        // Phone-number change by ID card; like every other prepared call, the request object is
        // mutated by prepare before the proxy sees it.
        rpcApi.changeCellByIdCard(prepareParam(changeCellByIdCardParam), callbackV2);
    }
}
