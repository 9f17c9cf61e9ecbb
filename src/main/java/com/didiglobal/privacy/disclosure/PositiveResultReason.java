package com.didiglobal.privacy.disclosure;

/**
 * Why a disclosure ended positively: the user agreed now, or had agreed before.
 */
public enum PositiveResultReason {
    USER_CLICK_AGREE_BTN,
    ALREADY_AGREED
}
