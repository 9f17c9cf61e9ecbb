/*
 * Describes a request to open a URL, with tags and with animation and clear-task flags, set
 * through chained setters that each return the same request.
 */
package com.didi.flutter.nacho;

import java.util.ArrayList;
import java.util.List;

public class NachoOpenRequest {

    public String url;
    public List<String> tags = new ArrayList<>();
    public boolean animated = false;
    public boolean clearTask;

    public NachoOpenRequest(String url) {
        this.url = url;
    }

    public NachoOpenRequest addTag(String tag) {
        tags.add(tag);
        return this;
    }

    /**
     * Appends to the existing tags rather than replacing them; a null list throws.
     */
    public NachoOpenRequest addTags(List<String> tags) {
        this.tags.addAll(tags);
        return this;
    }

    public NachoOpenRequest setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    public NachoOpenRequest setClearTask(boolean clearTask) {
        this.clearTask = clearTask;
        return this;
    }
}
