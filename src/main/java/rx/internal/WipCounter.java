/*
 * Holds the atomic work-in-progress counter that ConcatObserver's drainLoop uses to allow a single
 * drainer.
 */
package rx.internal;

import java.util.concurrent.atomic.AtomicInteger;

public class WipCounter extends PaddingBase {
    public final AtomicInteger wip = new AtomicInteger();
}
