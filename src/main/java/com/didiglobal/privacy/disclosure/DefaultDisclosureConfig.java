/*
 * Supplies defaults for most DisclosureConfig methods and leaves getAppId, getLayoutId,
 * getDescriptionMap and the four button background and text color getters to subclasses. Each
 * dialog getter returns a new upload or local dialog. The dark-theme resource getters return -1 to
 * mean not set. The icon and name maps are empty, the hint map is null, and the button labels are
 * read from string resources.
 */
package com.didiglobal.privacy.disclosure;

import android.content.Context;

import com.didiglobal.privacy.privacy.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认的弹窗配置实现
 */
public abstract class DefaultDisclosureConfig implements DisclosureConfig {

    @Override
    public PrivacyDisclosureBaseDialog getUploadDialog() {
        // A new dialog object is created on every call, so separate disclosures never share one
        // instance.
        return new UploadDisclosureDialog();
    }

    @Override
    public Map<String, Integer> getIconResMap() {
        // An empty map makes PrivacyTypeEnum.getIconRes fall through to -1 for every type until a
        // subclass supplies icons.
        return new HashMap<>();
    }

    @Override
    public int getPositiveDarkBgRes() {
        // -1 means no dark background; the driver dialog swaps button backgrounds only when both
        // this and getNegativeDarkBgRes differ from -1.
        return -1;
    }

    @Override
    public int getDarkIconRes() {
        return -1;
    }

    /**
     * PrivacyTypeEnum.getHint turns a null map into an empty hint, so returning null here is
     * handled.
     */
    @Override
    public Map<String, String> getHintMap() {
        //不配置则默认为null
        return null;
    }

    @Override
    public int getNegativeDarkBgRes() {
        return -1;
    }

    @Override
    public String getPositiveText(Context context) {
        // A null context yields an empty label instead of failing on getResources.
        if (context == null) {
            return "";
        }
        return context.getResources().getString(R.string.GRider_transformation_Agree_JFdp);
    }

    /**
     * 内置权限的默认选中状态
     */
    @Override
    public Map<String, Boolean> getDefaultPermissionStates() {
        // Every PrivacyTypeEnum constant gets an entry here, keyed by its type id; only location,
        // contacts and audio start as selected.
        Map<String, Boolean> map = new HashMap<>();
        // 定位默认选中
        map.put(PrivacyTypeEnum.LOCATION.getTypeId(), true);
        // 通讯录默认选中
        map.put(PrivacyTypeEnum.READ_CONTACTS.getTypeId(), true);
        // 相册默认不选中
        map.put(PrivacyTypeEnum.ALBUM.getTypeId(), false);
        // 相机默认不选中
        map.put(PrivacyTypeEnum.CAMERA.getTypeId(), false);
        // 录音默认选中
        map.put(PrivacyTypeEnum.RECORD_AUDIO.getTypeId(), true);
        // 蓝牙默认不选中
        map.put(PrivacyTypeEnum.BLUETOOTH.getTypeId(), false);

        // 手机状态默认不选中
        map.put(PrivacyTypeEnum.PHONE_STATE.getTypeId(), false);
        // 手机存储空间状态默认不选中
        map.put(PrivacyTypeEnum.READ_EXTERNAL_STORAGE.getTypeId(), false);
        // 手机日历
        map.put(PrivacyTypeEnum.CALENDER.getTypeId(), false);

        // food
        map.put(PrivacyTypeEnum.FOOD_LOCATION.getTypeId(), false);
        map.put(PrivacyTypeEnum.FOOD_ALBUM.getTypeId(), false);
        map.put(PrivacyTypeEnum.FOOD_CAMERA.getTypeId(), false);

        return map;
    }

    @Override
    public Map<String, String> getPermissionNameMap() {
        //不配置则默认无文案
        return new HashMap<>();
    }

    @Override
    public PrivacyDisclosureBaseDialog getLocalDialog() {
        return new LocalDisclosureDialog();
    }

    @Override
    public String getNegativeText(Context context) {
        // Same null-context guard as the positive label.
        if (context == null) {
            return "";
        }
        return context.getResources().getString(R.string.GRider_transformation_Not_yet_rroA);
    }
}
