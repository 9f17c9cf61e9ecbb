/*
 * Groups install-reason string constants under an annotation kept only in source, which can mark
 * String values that should hold one of them.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InstallReason {

    String NONE = "none";
    String BACKUP = "backup";
    String FRESH_INSTALL = "fresh_install";
    String CHANGED_FIRST_INSTALL_TIME = "changed_first_install_time";
    String UPGRADE = "upgrade";
    String ERROR = "error";
}
