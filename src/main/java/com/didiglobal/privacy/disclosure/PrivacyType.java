package com.didiglobal.privacy.disclosure;

/**
 * 权限类型
 */
public interface PrivacyType {

    /**
     * 未配置则返回""
     */
    String getDescription();

    /**
     * 提示文案
     */
    String getHint();

    /**
     * 图标资源id
     */
    Integer getIconRes();

    /**
     * 对应的系统权限，可以有多个
     */
    String[] getPermissions();

    /**
     * 权限类型id
     */
    String getTypeId();

    /**
     * 权限名称
     */
    String getPermissionName();
}
