// Stand-in for the debug toolkit's interceptor type under its short name.
package com.didichuxing.doraemonkit.kit.core;

public interface j {
}
