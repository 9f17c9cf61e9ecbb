// Stands in for the risk SDK's internal descriptor of its common module (SdkRegistry loads it by name) that the tree leaves out.
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CommonSdkDescriptor implements ModuleInfo {
    private static final String INITIALIZER_CLASS = "com.alvotia.core.SdkInitializer";

    private final ModuleInitializer initializer = loadInitializer();

    private static ModuleInitializer loadInitializer() {
        try {
            return Class.forName(INITIALIZER_CLASS).asSubclass(ModuleInitializer.class).newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            return null;
        }
    }

    @Override
    public String getName() {
        return "common";
    }

    @NonNull
    @Override
    public List<String> getDatabaseNames() {
        return Collections.emptyList();
    }

    @Override
    public List<String> getRequiredComponents() {
        return Arrays.asList("com.alvotia.core.JobTriggeredService", "com.alvotia.core.AlarmHelperReceiver", "com.alvotia.core.AlvotiaCommonReceiver");
    }

    @Override
    public ModuleInitializer getInitializer() {
        return initializer;
    }

    @Override
    public String getDescription() {
        return "Alvotia common module";
    }
}
