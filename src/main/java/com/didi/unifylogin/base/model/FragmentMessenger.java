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

    public static FragmentMessenger create() {
        return new FragmentMessenger();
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
}
