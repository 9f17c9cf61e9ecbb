// Stand-in for the Flutter container's registry: the container pages that are open, by their page id.
package io.flutter.embedding.android.registry;

import com.didi.app.nova.skeleton.internal.page.PageWrapper;

import java.util.HashMap;
import java.util.Map;

public final class NFlutterContainerRegistry {

    private static final Map<String, PageWrapper> CONTAINERS = new HashMap<>();

    public static synchronized void register(String pageId, PageWrapper container) {
        CONTAINERS.put(pageId, container);
    }

    public static synchronized void unregister(String pageId) {
        CONTAINERS.remove(pageId);
    }

    public static synchronized PageWrapper getContainer(String pageId) {
        return CONTAINERS.get(pageId);
    }
}
