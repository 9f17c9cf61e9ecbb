// Stands in for the map engine's view debugging hooks (the map engine is a host): the name a view class is exported under.
package com.didi.hawaii.mapsdkv2.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class GLViewDebug {

    private GLViewDebug() {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface ExportClass {
        String name();
    }
}
