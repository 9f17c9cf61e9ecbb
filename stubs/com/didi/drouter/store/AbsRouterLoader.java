// Stands in for the router library's loader base: a generated table fills the store map it is given.
package com.didi.drouter.store;

import java.util.Map;

public abstract class AbsRouterLoader {

    public abstract void load(Map<?, ?> data);
}
