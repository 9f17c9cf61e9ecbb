package com.didi.unifylogin.base.model;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.entity.FaceLoginConfig;
import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.base.net.pojo.response.DeleteUserResponse;

import java.util.List;
import java.util.Locale;

/**
 * What the screens of one login flow hand each other: the scene, the cell, the code and how it was
 * sent.
 */
public class FragmentMessenger {
    private LoginScene scene = LoginScene.SCENE_LOGIN;
    private LoginScene dispatchedScene;
    private String cell;
    private String code;
    private int codeType;
    private String loginType;
    private String email;
    private boolean voiceSupported;
    private int codeLength;
    private String verifyEmailTexts;
    private int countryId;
    private List<String> deleteReasons;
    private String deleteFailedTitle;
    private String deleteFailedTips;
    private List<DeleteUserResponse.DeleteContent> deleteFailedContents;
    private PromptPageData promptPageData;
    private String hideEmail;
    private String newEmail;
    private String password;
    private String account;
    private String newCell;
    private String loginWay;
    private String countryCode;
    private String token;
    private String source;
    private boolean openCloud;
    private String uid;
    private String sessionId;
    private String faceStage;
    private String ticket;
    private FaceLoginConfig faceLoginConfig;
    private String captchaTicket;
    private String captchaCell;
    private List<String> emailExportList;
    private String prompt;
    private CountryListResponse.CountryRule countryRule;
    private String oldTicket;
    private String identifier;
    private long requestStartTime;
    private String lastCodeCell;
    private String social;

    public static FragmentMessenger create() {
        return new FragmentMessenger();
    }

    public static LoginScene getDefaultScene() {
        return LoginScene.SCENE_LOGIN;
    }

    /** The scene a page that asks for a verification code opens with. */
    public static LoginScene getCodeScene() {
        return LoginScene.SCENE_CODE_LOGIN;
    }

    public LoginScene getCurrentScene() {
        return scene;
    }

    /** The current scene's number, as requests send it. */
    public int getScene() {
        return scene.getSceneNum();
    }

    public void setScene(LoginScene scene) {
        this.scene = scene;
    }

    /** The scene handed on with the next page; the flow's current scene stays as it was notified. */
    public void sendScene(LoginScene scene) {
        this.dispatchedScene = scene;
    }

    public String getCell() {
        return cell;
    }

    public FragmentMessenger setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public String getCode() {
        return code;
    }

    public FragmentMessenger setCode(String code) {
        this.code = code;
        return this;
    }

    public int getCodeType() {
        return codeType;
    }

    public FragmentMessenger setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }

    public String getLoginType() {
        return loginType;
    }

    public FragmentMessenger setLoginType(String loginType) {
        this.loginType = loginType;
        return this;
    }

    public String getPhone() {
        return cell;
    }

    public String getEmail() {
        return email;
    }

    public FragmentMessenger setEmail(String email) {
        this.email = email;
        return this;
    }

    public boolean isVoiceSupported() {
        return voiceSupported;
    }

    public FragmentMessenger setVoiceSupported(boolean voiceSupported) {
        this.voiceSupported = voiceSupported;
        return this;
    }

    public int getCodeLength() {
        return codeLength;
    }

    public FragmentMessenger setCodeLength(int codeLength) {
        this.codeLength = codeLength;
        return this;
    }

    public String getVerifyEmailTexts() {
        return verifyEmailTexts;
    }

    public FragmentMessenger setVerifyEmailTexts(String verifyEmailTexts) {
        this.verifyEmailTexts = verifyEmailTexts;
        return this;
    }

    public List<String> getDeleteReasons() {
        return deleteReasons;
    }

    public FragmentMessenger setDeleteReasons(List<String> deleteReasons) {
        this.deleteReasons = deleteReasons;
        return this;
    }

    public String getDeleteFailedTitle() {
        return deleteFailedTitle;
    }

    public FragmentMessenger setDeleteFailedTitle(String deleteFailedTitle) {
        this.deleteFailedTitle = deleteFailedTitle;
        return this;
    }

    public String getDeleteFailedTips() {
        return deleteFailedTips;
    }

    public FragmentMessenger setDeleteFailedTips(String deleteFailedTips) {
        this.deleteFailedTips = deleteFailedTips;
        return this;
    }

    public List<DeleteUserResponse.DeleteContent> getDeleteFailedContents() {
        return deleteFailedContents;
    }

    public FragmentMessenger setDeleteFailedContents(List<DeleteUserResponse.DeleteContent> deleteFailedContents) {
        this.deleteFailedContents = deleteFailedContents;
        return this;
    }

    public int getCountryId() {
        return countryId;
    }

    public FragmentMessenger setCountryId(int countryId) {
        this.countryId = countryId;
        return this;
    }

    public PromptPageData getPromptPageData() {
        return promptPageData;
    }

    public FragmentMessenger setPromptPageData(PromptPageData promptPageData) {
        this.promptPageData = promptPageData;
        return this;
    }

    public String getHideEmail() {
        return hideEmail;
    }

    public FragmentMessenger setHideEmail(String hideEmail) {
        this.hideEmail = hideEmail;
        return this;
    }

    public String getNewEmail() {
        return newEmail;
    }

    public FragmentMessenger setNewEmail(String newEmail) {
        this.newEmail = newEmail;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public FragmentMessenger setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getAccount() {
        return account;
    }

    public FragmentMessenger setAccount(String account) {
        this.account = account;
        return this;
    }

    public String getNewCell() {
        return newCell;
    }

    public FragmentMessenger setNewCell(String newCell) {
        this.newCell = newCell;
        return this;
    }

    public String getLoginWay() {
        return loginWay;
    }

    public FragmentMessenger setLoginWay(String loginWay) {
        this.loginWay = loginWay;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public FragmentMessenger setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    /** The step of the face verification in progress; null before it starts. */
    public FragmentMessenger setFaceStage(String faceStage) {
        this.faceStage = faceStage;
        return this;
    }

    public String getTicket() {
        return ticket;
    }

    public FragmentMessenger setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public FragmentMessenger setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public String getToken() {
        return token;
    }

    public FragmentMessenger setToken(String token) {
        this.token = token;
        return this;
    }

    public String getPhoneNumber() {
        return cell;
    }

    public FragmentMessenger setPhoneNumber(String phoneNumber) {
        this.cell = phoneNumber;
        return this;
    }

    public FaceLoginConfig getFaceLoginConfig() {
        return faceLoginConfig;
    }

    public FragmentMessenger setFaceLoginConfig(FaceLoginConfig faceLoginConfig) {
        this.faceLoginConfig = faceLoginConfig;
        return this;
    }

    public String getCaptchaTicket() {
        return captchaTicket;
    }

    public FragmentMessenger setCaptchaTicket(String captchaTicket) {
        this.captchaTicket = captchaTicket;
        return this;
    }

    /** The cell the captcha was asked for. */
    public String getCaptchaCell() {
        return captchaCell;
    }

    public FragmentMessenger setCaptchaCell(String captchaCell) {
        this.captchaCell = captchaCell;
        return this;
    }

    public List<String> getEmailExportList() {
        return emailExportList;
    }

    public FragmentMessenger setEmailExportList(List<String> emailExportList) {
        this.emailExportList = emailExportList;
        return this;
    }

    /** What the server said about the last request, for the next page to show. */
    public String getPrompt() {
        return prompt;
    }

    public FragmentMessenger setPrompt(String prompt) {
        this.prompt = prompt;
        return this;
    }

    /** A prompt page sent with an answer: the page that shows it reads it as getPromptPageData. */
    public FragmentMessenger setPrompt(PromptPageData prompt) {
        this.promptPageData = prompt;
        return this;
    }

    /** The country of the new cell, when the user chose one. */
    public CountryListResponse.CountryRule getCountryRule() {
        return countryRule;
    }

    public FragmentMessenger setCountryRule(CountryListResponse.CountryRule countryRule) {
        this.countryRule = countryRule;
        return this;
    }

    /** The ticket of the account whose cell is being changed, when it is not the signed-in one. */
    public String getIdentifier() {
        return identifier;
    }

    public String getOldTicket() {
        return oldTicket;
    }

    public FragmentMessenger setOldTicket(String oldTicket) {
        this.oldTicket = oldTicket;
        return this;
    }

    /** The language the requests name: the device's. */
    public String getLang() {
        return Locale.getDefault().toLanguageTag();
    }

    public String getSource() {
        return source;
    }

    public FragmentMessenger setSource(String source) {
        this.source = source;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public FragmentMessenger setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public boolean isOpenCloud() {
        return openCloud;
    }

    public FragmentMessenger setOpenCloud(boolean openCloud) {
        this.openCloud = openCloud;
        return this;
    }

    public FragmentMessenger setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
        return this;
    }

    public FragmentMessenger setLastCodeCell(String lastCodeCell) {
        this.lastCodeCell = lastCodeCell;
        return this;
    }

    /** The third-party account the user signs in with. */
    public String getSocial() {
        return social;
    }
}
