// Stand-in for the debug toolkit's interceptor type, the one its addInterceptor takes.
package com.didichuxing.doraemonkit.kit.core;

public interface KitInterceptor {
}
