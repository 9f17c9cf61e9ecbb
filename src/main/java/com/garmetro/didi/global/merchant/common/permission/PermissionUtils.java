package com.garmetro.didi.global.merchant.common.permission;

/**
 * Has no members; ResultCallback's public constructor takes one and ignores it.
 */
public final class PermissionUtils {
}
