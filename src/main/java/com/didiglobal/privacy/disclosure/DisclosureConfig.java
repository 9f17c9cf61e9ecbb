/*
 * Contract an app implements to configure disclosures. It provides the app id, the dialogs for
 * uploaded and locally saved results, the layout, and per-type icon, description, hint and name
 * maps keyed by type id. It also provides default selection states and the button texts, colors
 * and backgrounds for light and dark themes.
 */
package com.didiglobal.privacy.disclosure;

import android.content.Context;

import java.util.Map;

public interface DisclosureConfig {

    /**
     * UploadDisclosureStrategy.resetDisclosure puts this id into every entity it builds.
     */
    int getAppId();

    /**
     * 需要上传结果的弹窗，默认实现见{@link UploadDisclosureDialog}
     */
    PrivacyDisclosureBaseDialog getUploadDialog();

    /**
     * 仅本地保存结果的弹窗，默认实现见{@link LocalDisclosureDialog}
     */
    PrivacyDisclosureBaseDialog getLocalDialog();

    /**
     * 弹窗布局
     */
    int getLayoutId();

    /**
     * 图标Map<权限id，图标资源id>
     */
    Map<String, Integer> getIconResMap();

    /**
     * Icon resource for the dark theme; DefaultDisclosureConfig returns -1 for it.
     */
    int getDarkIconRes();

    /**
     * 描述Map<权限id，权限描述信息>
     */
    Map<String, String> getDescriptionMap();

    /**
     * 深色主题下确认按钮背景资源，与取消按钮的均不为-1时才替换
     */
    int getPositiveDarkBgRes();

    /**
     * 作用和 getPositiveDarkBgRes 一致，对应取消按钮
     */
    int getNegativeDarkBgRes();

    /**
     * 确认按钮文案
     */
    String getPositiveText(Context context);

    /**
     * 获取确认按钮bg资源
     */
    int getPositiveBgRes();

    /**
     * 获取确认按钮文字颜色
     */
    int getPositiveTextColor();

    /**
     * 获取取消按钮bg资源
     */
    int getNegativeBgRes();

    /**
     * 获取取消按钮文字颜色
     */
    int getNegativeTextColor();

    /**
     * 取消按钮文案
     */
    String getNegativeText(Context context);

    /**
     * 提示文案Map<权限id，提示文案>
     */
    Map<String, String> getHintMap();

    /**
     * 权限标题描述Map<权限id，权限标题>
     */
    Map<String, String> getPermissionNameMap();

    /**
     * 权限默认选中状态Map<权限id，是否选中>
     */
    Map<String, Boolean> getDefaultPermissionStates();
}
