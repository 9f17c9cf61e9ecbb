// Stand-in for the hybrid web container SDK: what a page that takes JS bridge calls is.
package com.didi.onehybrid.container;

public interface JsBridgePage {
}
