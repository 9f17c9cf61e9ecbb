// Stand-in for the security SDK's JS module for web pages: its calls go to the risk server, a host; it exports no method here.
package com.didi.security.wireless.adapter;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.container.HybridableContainer;

public class WSGHybridModule extends BaseHybridModule {

    public WSGHybridModule(HybridableContainer container) {
        super(container);
    }
}
