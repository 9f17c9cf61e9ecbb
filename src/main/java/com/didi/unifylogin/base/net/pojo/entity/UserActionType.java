/*
 * Names the user actions in the login and registration flow, each with a text label and a step
 * number. Gson writes and reads each constant as its SerializedName string, which equals its step
 * number as text, so "6" maps to LOGIN_SUCCEEDED.
 */
package com.didi.unifylogin.base.net.pojo.entity;

import com.google.gson.annotations.SerializedName;

public enum UserActionType {
    @SerializedName("1")
    VERIFICATION_CODE_FILLED("验证码回填", 1),

    @SerializedName("2")
    EMAIL_SUBMITTED("邮箱提交", 2),

    @SerializedName("3")
    PAYMENT_METHOD_SELECTED("支付方式选择", 3),

    @SerializedName("4")
    PERSONAL_INFO_SUBMITTED("个人信息提交", 4),

    @SerializedName("5")
    CPF_VERIFIED("CPF验证", 5),


    @SerializedName("6")
    LOGIN_SUCCEEDED("用户登陆成功", 6),

    @SerializedName("7")
    PAYMENT_SELECTION_SKIP("支付方式选择",7),

    @SerializedName("8")
    CASH_VERIFY_SUCCESS("现金安全验证结果",8),

    @SerializedName("9")
    CASH_VERIFY_SKIP("现金安全验证结果",9),

    @SerializedName("10")
    USERNAME_AVATAR_PAGE_CONFIRM("姓名头像页面confirm点击",10),

    @SerializedName("11")
    WELCOME_PAGE_EXPOSED("欢迎页曝光",11);


    private final String description;
    private final int stepOrder;

    UserActionType(String description, int stepOrder) {
        this.description = description;
        this.stepOrder = stepOrder;
    }

    /**
     * Builds a fresh array in declaration order on each call, so a caller may change it without
     * affecting other callers.
     */
    public static UserActionType[] getAll(){
        return new UserActionType[]{
                VERIFICATION_CODE_FILLED,
                EMAIL_SUBMITTED,
                PAYMENT_METHOD_SELECTED,
                PERSONAL_INFO_SUBMITTED,
                CPF_VERIFIED,
                LOGIN_SUCCEEDED,
                PAYMENT_SELECTION_SKIP,
                CASH_VERIFY_SUCCESS,
                CASH_VERIFY_SKIP,
                USERNAME_AVATAR_PAGE_CONFIRM,
                WELCOME_PAGE_EXPOSED
        };
    }

    public String getDescription() {
        return description;
    }

    public int getStepOrder() {
        return stepOrder;
    }
}
