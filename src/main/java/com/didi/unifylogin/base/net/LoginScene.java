package com.didi.unifylogin.base.net;

/**
 * The flow a login request belongs to; its number goes out with every request.
 */
public enum LoginScene {
    SCENE_UNDEFINED(0),
    SCENE_LOGIN(1),
    SCENE_CODE_LOGIN(2),
    SCENE_PWD_LOGIN(3),
    SCENE_FORGETPWD(4),
    SCENE_RESET_PWD(5),
    SCENE_FACE_LOGIN(6),
    SCENE_THIRD_LOGIN(7),
    SCENE_RETRIEVE(8),
    SCENE_CHANGE_PHONE_WITH_CODE(9),
    SCENE_LOGINOUT(10);

    private final int sceneNum;

    LoginScene(int sceneNum) {
        this.sceneNum = sceneNum;
    }

    public int getSceneNum() {
        return sceneNum;
    }
}
