// Stand-in for the hybrid web container SDK: a JS module of a page, bound to the page's container.
package com.didi.onehybrid;

import com.didi.onehybrid.container.HybridableContainer;

public abstract class BaseHybridModule {

    protected final HybridableContainer mHybridContainer;

    public BaseHybridModule(HybridableContainer container) {
        this.mHybridContainer = container;
    }

    public HybridableContainer getHybridContainer() {
        return mHybridContainer;
    }
}
