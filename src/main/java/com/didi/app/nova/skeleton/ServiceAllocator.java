package com.didi.app.nova.skeleton;

public interface ServiceAllocator {

    Object allocService(Class cls);

    void releaseService(Object service);
}
