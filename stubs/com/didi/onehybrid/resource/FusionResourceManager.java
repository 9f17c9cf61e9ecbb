// Stand-in for the hybrid web container SDK's offline resource manager: the file extensions it serves from offline bundles.
package com.didi.onehybrid.resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FusionResourceManager {

    public static final List<String> RESOURCE_EXTENSIONS = Collections.synchronizedList(
            new ArrayList<>(Arrays.asList("js", "css", "html", "png", "jpg", "jpeg", "gif", "webp", "svg")));

    private FusionResourceManager() {
    }
}
