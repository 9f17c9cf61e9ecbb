/*
 * Declares permission checks by numeric code, by scheduled item or by status record, plus a
 * request by code.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public interface PermissionGate {
    boolean isGranted(int permissionCode);
    boolean isGrantedFor(@NonNull ScheduledItem module);
    boolean isGrantedBy(@NonNull StatusRecord logMessageEvent);
    void request(int permissionCode);
}
