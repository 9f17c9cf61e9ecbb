/*
 * Read-only view of a module's identity, dependencies and initializer; only getDatabaseNames is
 * annotated as never null.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.List;

public interface ModuleInfo {

    String getName();

    @NonNull
    List<String> getDatabaseNames();

    List<String> getRequiredComponents();

    ModuleInitializer getInitializer();

    String getDescription();
}
