package com.didi.unifylogin.base.net;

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
import java.util.Map;
import com.didichuxing.foundation.gson.FormSerializer;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.rpc.RpcService;

import rpcannotation.Converter2;
import rpcannotation.ParamName;
import rpcannotation.Path2;
import rpcannotation.ResponseParser;

/**
 * The calls of the passport server: each posts its param's fields as a form to &lt;base&gt;/&lt;call&gt;
 * and answers through the callback.
 */
public interface LoginApi extends RpcService {
    @Path2("/signByAuth")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void signByAuth(@ParamName("") AuthParam authParam, RpcService.CallbackV2<SignByAuthResponse> callbackV2);

    @Path2("/sendStringParams")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void sendStringParams(@ParamName("") Map<String, String> stringMap, RpcService.CallbackV2<BaseResponse> callbackV2);

    @Path2("/sendObjectParams")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void sendObjectParams(@ParamName("") Map<String, Object> objectMap, RpcService.CallbackV2<BaseResponse> callbackV2);

    @Path2("/deleteAccount")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void deleteAccount(@ParamName("") DeleteAccountParam deleteAccountParam, RpcService.CallbackV2<DeleteAccountResponse> callbackV2);

    @Path2("/deleteUser")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void deleteUser(@ParamName("") DeleteUserParam deleteUserParam, RpcService.CallbackV2<DeleteUserResponse> callbackV2);

    @Path2("/listDeleteAccountReasons")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void listDeleteAccountReasons(@ParamName("") ListDeleteAccountReasonsParam listDeleteAccountReasonsParam, RpcService.CallbackV2<ListDeleteAccountReasonsResponse> callbackV2);

    @Path2("/getAuthList")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void getAuthList(@ParamName("") AuthParam authParam, RpcService.CallbackV2<AuthListResponse> callbackV2);

    @Path2("/requestPasskey")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void requestPasskey(@ParamName("") PasskeyParam passkeyParam, RpcService.CallbackV2<PasskeyResponse> callbackV2);

    @Path2("/checkSecondPhone")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void checkSecondPhone(@ParamName("") SecondPhoneParam secondPhoneParam, RpcService.CallbackV2<SecondPhoneResponse> callbackV2);

    @Path2("/bindSecondPhone")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void bindSecondPhone(@ParamName("") SecondPhoneParam secondPhoneParam, RpcService.CallbackV2<SecondPhoneResponse> callbackV2);

    @Path2("/setSecondPhone")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void setSecondPhone(@ParamName("") SecondPhoneParam secondPhoneParam, RpcService.CallbackV2<SecondPhoneResponse> callbackV2);

    @Path2("/bindEmailByEmailCode")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void bindEmailByEmailCode(@ParamName("") BindEmailByEmailCodeParam param, RpcService.CallbackV2<BindEmailByEmailCodeResponse> callback);

    @Path2("/getEmailInfo")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void getEmailInfo(@ParamName("") SimpleParam simpleParam, RpcService.CallbackV2<GetEmailInfoResponse> callbackV2);

    @Path2("/deleteSecondPhone")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void deleteSecondPhone(@ParamName("") SecondPhoneParam secondPhoneParam, RpcService.CallbackV2<SecondPhoneResponse> callbackV2);

    @Path2("/verifySecondPhone")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void verifySecondPhone(@ParamName("") SecondPhoneParam secondPhoneParam, RpcService.CallbackV2<SecondPhoneResponse> callbackV2);

    @Path2("/getWhatsAppKey")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void getWhatsAppKey(@ParamName("") BaseParam baseParam, RpcService.CallbackV2<GetWhatsAppKeyResponse> callbackV2);

    @Path2("/signInByWhatsAppKey")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void signInByWhatsAppKey(@ParamName("") SignInByWhatsAppKeyParam signInByWhatsAppKeyParam, RpcService.CallbackV2<WhatsAppLoginSuccessResponse> callbackV2);

    @Path2("/changeSecondPhone")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void changeSecondPhone(@ParamName("") SecondPhoneParam secondPhoneParam, RpcService.CallbackV2<SecondPhoneResponse> callback);

    @Path2("/signInByPassword")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void signInByPassword(@ParamName("") SignInByPasswordParam signInByPasswordParam, RpcService.CallbackV2<SignInByPasswordResponse> callbackV2);

    @Path2("/loginAction")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void loginAction(@ParamName("") LoginActionParam loginActionParam, RpcService.CallbackV2<ActionResponse> callbackV2);

    @Path2("/setCell")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void setCell(@ParamName("") SetCellParam setCellParam, RpcService.CallbackV2<SetCellResponse> callbackV2);

    @Path2("/verifyCode")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void verifyCode(@ParamName("") VerifyCodeParam verifyCodeParam, RpcService.CallbackV2<VerifyCodeResponse> callbackV2);

    @Path2("/getLoginType")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void getLoginType(@ParamName("") LoginTypeParam loginTypeParam, RpcService.CallbackV2<LoginTypeResponse> callbackV2);

    @Path2("/checkPassword")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void checkPassword(@ParamName("") SimpleParam simpleParam, RpcService.CallbackV2<CheckPwdResponse> callbackV2);

    @Path2("/touchUserRegister")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void touchUserRegister(@ParamName("") TouchUserRegisterParam touchUserRegisterParam, RpcService.CallbackV2<SecondPhoneResponse> callbackV2);

    @Path2("/verifyPersonInfo")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void verifyPersonInfo(@ParamName("") VerifyPersonInfoParam verifyPersonInfoParam, RpcService.CallbackV2<VerifyPersonInfoResponse> callbackV2);

    @Path2("/getIdentityStatus")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void getIdentityStatus(@ParamName("") SimpleParam simpleParam, RpcService.CallbackV2<IdentityStatusResponse> callbackV2);

    @Path2("/getIdentity")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void getIdentity(@ParamName("") GetIdentityParam param, RpcService.CallbackV2<BaseResponse> callback);

    @Path2("/authorize")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void authorize(@ParamName("") AuthParam authParam, RpcService.CallbackV2<BaseResponse> callbackV2);

    @Path2("/signOff")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void signOff(@ParamName("") SignOffParam signOffParam, RpcService.CallbackV2<BaseResponse> callbackV2);

    @Path2("/fetchPasskey")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void fetchPasskey(@ParamName("") PasskeyParam passkeyParam, RpcService.CallbackV2<PasskeyResponse> callbackV2);

    @Path2("/getCountryList")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void getCountryList(@ParamName("") CountryRequseParam countryRequseParam, RpcService.CallbackV2<CountryListResponse> callbackV2);

    @Path2("/getCodeMt")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void getCodeMt(@ParamName("") CodeMtParam codeMtParam, RpcService.CallbackV2<CodeMtResponse> callbackV2);

    @Path2("/submitPasskey")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void submitPasskey(@ParamName("") PasskeyParam passkeyParam, RpcService.CallbackV2<PasskeyResponse> callbackV2);

    @Path2("/verifyInfo")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void verifyInfo(@ParamName("") VerifyInfoParam verifyInfoParam, RpcService.CallbackV2<VerifyInfoResponse> callbackV2);

    @Path2("/getLoginPageAbTest")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void getLoginPageAbTest(@ParamName("q") String s, RpcService.CallbackV2<LoginPageAbTestResponse> callbackV2);

    @Path2("/setEmail")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void setEmail(@ParamName("") SetEmailParam setEmailParam, RpcService.CallbackV2<SetEmailResponse> callbackV2);

    @Path2("/querySecondPhone")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void querySecondPhone(@ParamName("") SecondPhoneParam secondPhoneParam, RpcService.CallbackV2<SecondPhoneResponse> callbackV2);

    @Path2("/queryPasskey")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void queryPasskey(@ParamName("") PasskeyParam passkeyParam, RpcService.CallbackV2<PasskeyResponse> callbackV2);

    @Path2("/verifyPassword")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void verifyPassword(@ParamName("") VerifyPasswordParam verifyPasswordParam, RpcService.CallbackV2<BaseResponse> callbackV2);

    @Path2("/setPassword")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void setPassword(@ParamName("") SetPasswordParam setPasswordParam, RpcService.CallbackV2<BaseResponse> callbackV2);

    @Path2("/comboJudge")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void comboJudge(@ParamName("") ComboJudgeParam comboJudgeParam, RpcService.CallbackV2<JudgeResponse> callbackV2);

    @Path2("/refreshTicket")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void refreshTicket(@ParamName("") RefreshTicketParam refreshTicketParam, RpcService.CallbackV2<RefreshTicketResponse> callbackV2);

    @Path2("/resetPassword")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void resetPassword(@ParamName("") ResetPasswordParam resetPasswordParam, RpcService.CallbackV2<BaseResponse> callbackV2);

    @Path2("/gateKeeper")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void gateKeeper(@ParamName("") GateKeeperParam gateKeeperParam, RpcService.CallbackV2<GateKeeperResponse> callbackV2);

    @Path2("/getDeleteAccountManual")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void getDeleteAccountManual(@ParamName("") GetDeleteAccountManualParam getDeleteAccountManualParam, RpcService.CallbackV2<GetDeleteAccountManualResponse> callbackV2);

    @Path2("/sendSimpleParam")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void sendSimpleParam(@ParamName("") SimpleParam simpleParam, RpcService.CallbackV2<BaseResponse> callbackV2);

    @Path2("/resetEmail")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void resetEmail(@ParamName("") ResetEmailParam resetEmailParam, RpcService.CallbackV2<SetEmailResponse> callbackV2);

    @Path2("/newUserAppeal")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void newUserAppeal(@ParamName("") NewUserAppealParam newUserAppealParam, RpcService.CallbackV2<NewUserAppealResponse> callbackV2);

    @Path2("/signInByPasskey")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void signInByPasskey(@ParamName("") PasskeyParam passkeyParam, RpcService.CallbackV2<BaseLoginSuccessResponse> callbackV2);

    @Path2("/verifyCaptcha")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void verifyCaptcha(@ParamName("") VerifyCaptchaParam verifyCaptchaParam, RpcService.CallbackV2<BaseResponse> callbackV2);

    @Path2("/registerByKey")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void registerByKey(@ParamName("") RegByKeyParam regByKeyParam, RpcService.CallbackV2<BaseLoginSuccessResponse> callbackV2);

    @Path2("/forgetPassword")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void forgetPassword(@ParamName("") ForgetPasswordParam forgetPasswordParam, RpcService.CallbackV2<BaseLoginSuccessResponse> callbackV2);

    @Path2("/updatePasskey")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void updatePasskey(@ParamName("") PasskeyParam passkeyParam, RpcService.CallbackV2<PasskeyResponse> callbackV2);

    @Path2("/setPasswordByEmail")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void setPasswordByEmail(@ParamName("") SetPasswordParamByEmail setPasswordParamByEmail, RpcService.CallbackV2<BaseLoginSuccessResponse> callbackV2);

    @Path2("/verifySlider")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void verifySlider(@ParamName("") VerifySliderParam verifySliderParam, RpcService.CallbackV2<BaseResponse> callbackV2);

    @Path2("/signInByCode")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void signInByCode(@ParamName("") SignInByCodeParam signInByCodeParam, RpcService.CallbackV2<SignInByCodeResponse> callbackV2);

    @Path2("/signInByFace")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void signInByFace(@ParamName("") SignInByFaceParam signInByFaceParam, RpcService.CallbackV2<SignInByFaceResponse> callbackV2);

    @Path2("/getCaptcha")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void getCaptcha(@ParamName("") GetCaptchaParam getCaptchaParam, RpcService.CallbackV2<GetCaptchaResponse> callbackV2);

    @Path2("/verifyBankAccount")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void verifyBankAccount(@ParamName("") VerifyBankAccountParam verifyBankAccountParam, RpcService.CallbackV2<VerifyBankAccountResponse> callbackV2);

    @Path2("/changeCellByIdCard")
    @ResponseParser(FormSerializer.class)
    @Converter2(GsonDeserializer.class)
    void changeCellByIdCard(@ParamName("") ChangeCellByIdCardParam changeCellByIdCardParam, RpcService.CallbackV2<ChangeCellResponse> callbackV2);
}
