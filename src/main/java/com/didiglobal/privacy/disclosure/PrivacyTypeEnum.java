/*
 * Built-in privacy types, each pairing a fixed type id with the Android permissions it covers.
 * Icon, description, hint and name are not stored on the constants. Each getter reads the current
 * AudioController config at call time and looks up its map by type id. It falls back to -1 for
 * icons and to the empty string for texts when the config, the map or the entry is missing, so
 * these values follow whatever config is set when they are read.
 */
package com.didiglobal.privacy.disclosure;

import android.Manifest;
import android.os.Build;

import java.util.Map;

/**
 * 内置的权限类型枚举
 */
public enum PrivacyTypeEnum implements PrivacyType {

    LOCATION("PrivacyTypeLocation", new String[]{Manifest.permission.ACCESS_FINE_LOCATION}),
    READ_CONTACTS("PrivacyTypeReadContacts", new String[]{Manifest.permission.READ_CONTACTS}),
    /**
     * ALBUM's permissions are fixed once, when the enum class initializes, from the SDK level of
     * the running device.
     */
    ALBUM("PrivacyTypeAlbum", getAlbumPermissions()),
    CAMERA("PrivacyTypeCamera", new String[]{Manifest.permission.CAMERA}),
    RECORD_AUDIO("PrivacyTypeRecordAudio", new String[]{Manifest.permission.RECORD_AUDIO}),
    /**
     * BLUETOOTH covers no system permission; its array is empty, not null.
     */
    BLUETOOTH("PrivacyTypeBluetooth", new String[]{}),
    PHONE_STATE("PrivacyTypePhoneState", new String[]{Manifest.permission.READ_PHONE_STATE}),
    READ_EXTERNAL_STORAGE("PrivacyTypeReadExternalStorage", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}),
    /**
     * The food types reuse system permissions from other constants but have their own type ids, so
     * config maps and default states treat them separately.
     */
    FOOD_LOCATION("PrivacyTypeFoodLocation", new String[]{Manifest.permission.ACCESS_FINE_LOCATION}),
    FOOD_ALBUM("PrivacyTypeFoodAlbum", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}),
    FOOD_CAMERA("PrivacyTypeFoodCamera", new String[]{Manifest.permission.CAMERA}),
    CALENDER("PrivacyTypeCalender", new String[]{Manifest.permission.WRITE_CALENDAR});

    PrivacyTypeEnum(String typeId, String[] permissions) {
        this.typeId = typeId;
        this.permissions = permissions;
    }

    /**
     * SDK_INT 33 or higher gives {READ_MEDIA_IMAGES}, for example on 34; lower levels such as 30
     * give {READ_EXTERNAL_STORAGE}.
     */
    public static String[] getAlbumPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }

    /**
     * 权限id
     */
    private String typeId;

    /**
     * 权限对应的系统权限
     */
    private String[] permissions;

    /**
     * -1 marks no icon and is returned in three cases: no config, a null map, or no entry.
     * DefaultDisclosureConfig's empty map always ends in the last case.
     */
    @Override
    public Integer getIconRes() {
        DisclosureConfig config = AudioController.getConfig();
        if (config == null) {
            return -1;
        }
        Map<String, Integer> iconResMap = config.getIconResMap();
        if (iconResMap == null) {
            return -1;
        }
        Integer iconRes = iconResMap.get(typeId);
        return iconRes == null ? -1 : iconRes;
    }

    @Override
    public String getDescription() {
        DisclosureConfig config = AudioController.getConfig();
        if (config == null) {
            return "";
        }
        Map<String, String> descriptionMap = config.getDescriptionMap();
        if (descriptionMap == null) {
            return "";
        }
        String description = descriptionMap.get(typeId);
        return description == null ? "" : description;
    }

    @Override
    public String getTypeId() {
        return typeId;
    }

    /**
     * DefaultDisclosureConfig returns a null hint map, so with that default every hint is empty
     * through the second check.
     */
    @Override
    public String getHint() {
        DisclosureConfig config = AudioController.getConfig();
        if (config == null) {
            return "";
        }
        Map<String, String> hintMap = config.getHintMap();
        if (hintMap == null) {
            return "";
        }
        String hint = hintMap.get(typeId);
        return hint == null ? "" : hint;
    }

    @Override
    public String[] getPermissions() {
        // Returns the constant's own array rather than a copy.
        return permissions;
    }

    @Override
    public String getPermissionName() {
        // Same lookup as getDescription; DefaultDisclosureConfig's empty name map leaves every
        // name empty unless a subclass fills it.
        DisclosureConfig config = AudioController.getConfig();
        if (config == null) {
            return "";
        }
        Map<String, String> permissionNameMap = config.getPermissionNameMap();
        if (permissionNameMap == null) {
            return "";
        }
        String permissionName = permissionNameMap.get(typeId);
        return permissionName == null ? "" : permissionName;
    }
}
