/*
 * Base class for custom privacy types; its hint is the empty string unless overridden.
 */
package com.didiglobal.privacy.disclosure;

/**
 * 默认 PrivacyType 实现，提示文案默认为空
 */
public abstract class DefaultPrivacyType implements PrivacyType {

    @Override
    public String getHint() {
        return "";
    }
}
