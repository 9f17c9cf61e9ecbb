/*
 * Turns a stream of raw events into a signal that fires when six events arrive within two seconds
 * while debug mode is off, then lets through at most one signal every two seconds.
 */
package debug;

import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.repo.RepoFactory;

import rx.LoggingTransformer;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * DBG 事件限流
 */
public final class DebugEventThrottle {

    public static Long currentTime(Object ignore) throws Exception {
        return System.currentTimeMillis();
    }

    public static boolean isWithinWindow(List<Long> buffers) throws Exception {
        long last = buffers.get(buffers.size() - 1);
        long first = buffers.get(0);
        // Example: times 0, 300, 600, 900, 1200 and 1500 span 1500 ms and pass, while a span of
        // 2000 ms or more fails.
        return (last - first) < 2_000L;
    }

    public static boolean notDebugEnabled(List<Long> ignore) throws Exception {
        // Checked on each window, so a change of debug mode takes effect from the next window on.
        return !RepoFactory.getRepo(EnvironmentRepo.class).isDebugEnabled();
    }

    public static Flowable<Object> throttleDebugEvents(Observable<Object> source) {
        return source
            .map(DebugEventThrottle::currentTime)
            .buffer(6, 1)
            .filter(DebugEventThrottle::isWithinWindow)
            .filter(DebugEventThrottle::notDebugEnabled)
            .throttleFirst(2, TimeUnit.SECONDS)
            .toFlowable(BackpressureStrategy.DROP)
            .compose(new LoggingTransformer<>("DBG Page"));
    }
}
