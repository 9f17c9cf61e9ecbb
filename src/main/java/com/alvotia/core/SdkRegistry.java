/*
 * Lazily created singleton that loads one ModuleInfo descriptor per SdkType by class name through
 * reflection. A descriptor is present only when its class can be loaded and instantiated. The
 * descriptor map is filled once in the constructor and only read afterwards.
 */
package com.alvotia.core;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class SdkRegistry {

    public enum SdkType {
        COMMON, LOCATION, INLOCO
    }

    private final static String INLOCO_SDK_CLASS = "com.alvotia.inl.InlocoSdkDescriptor";
    private final static String COMMON_SDK_CLASS = "com.alvotia.core.CommonSdkDescriptor";
    private final static String LOCATION_SDK_CLASS = "com.alvotia.core.LocationSdkDescriptor";

    private final static AtomicReference<SdkRegistry> INSTANCE = new AtomicReference<>();

    private final static List<SdkType> ALL_TYPES =
            Arrays.asList(SdkType.COMMON, SdkType.LOCATION, SdkType.INLOCO);

    private final Map<SdkType, ModuleInfo> descriptors = new HashMap<>();

    private SdkRegistry() {
        register(SdkType.COMMON, COMMON_SDK_CLASS);
        register(SdkType.LOCATION, LOCATION_SDK_CLASS);
        register(SdkType.INLOCO, INLOCO_SDK_CLASS);
    }

    /**
     * Two threads may each build an instance, but compareAndSet keeps whichever was stored first
     * and both callers return that one. The losing instance has still run its reflective loading.
     */
    public static SdkRegistry getInstance() {
        SdkRegistry current = INSTANCE.get();
        if (current == null) {
            INSTANCE.compareAndSet(null, new SdkRegistry());
            current = INSTANCE.get();
        }
        return current;
    }

    public ModuleInfo getDescriptor(SdkType type) {
        return descriptors.get(type);
    }

    public Set<String> getDescriptorNames() {
        final HashSet<String> names = new HashSet<>();
        // Types whose class failed to load have no entry, so the result contains only names of
        // loaded descriptors.
        for (SdkType type : descriptors.keySet()) {
            ModuleInfo d = descriptors.get(type);
            if (d != null) {
                names.add(d.getName());
            }
        }
        return names;
    }

    public List<SdkType> getTypes() {
        // Always lists all three types, even those with no loaded descriptor.
        return ALL_TYPES;
    }

    /**
     * newInstance requires an accessible no-argument constructor. A missing class or a failed
     * instantiation leaves the type unregistered. A class that is not a ModuleInfo makes
     * asSubclass throw ClassCastException, which is not caught here.
     */
    private void register(SdkType type, String classname) {
        try {
            Class<? extends ModuleInfo> descriptor = Class
                    .forName(classname)
                    .asSubclass(ModuleInfo.class);
            ModuleInfo instance = descriptor.newInstance();
            descriptors.put(type, instance);
        } catch (ClassNotFoundException
                | IllegalAccessException | InstantiationException e) {
            // noop
        }
    }
}
