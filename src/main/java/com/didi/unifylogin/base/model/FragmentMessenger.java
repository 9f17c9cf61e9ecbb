package com.didi.unifylogin.base.model;

import com.didi.unifylogin.base.net.LoginScene;

/**
 * What the screens of one login flow hand each other: the scene, the cell, the code and how it was
 * sent.
 */
public class FragmentMessenger {
    private LoginScene scene = LoginScene.SCENE_LOGIN;
    private String cell;
    private String code;
    private int codeType;
    private String loginType;
    private String email;
    private boolean voiceSupported;
    private int codeLength;
    private String verifyEmailTexts;

    public static FragmentMessenger create() {
        return new FragmentMessenger();
    }

    public static LoginScene getDefaultScene() {
        return LoginScene.SCENE_LOGIN;
    }

    public LoginScene getCurrentScene() {
        return scene;
    }

    public void setScene(LoginScene scene) {
        this.scene = scene;
    }

    public void sendScene(LoginScene scene) {
        this.scene = scene;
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
}
