/*
 * Lets callers install replacement functions for scheduler creation and for computation schedulers
 * through static volatile fields. initScheduler and applyComputationHandler read the installed
 * handler once and fall back to the plain value when none is set. Failures inside handlers or
 * callables are rethrown through Exceptions.propagate.
 */
package rxscheduler;

import io.reactivex.functions.Function;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;

import java.util.concurrent.Callable;

/**
 * Utility class to inject handlers to certain standard RxJava operations.
 */
public final class RxSchedulerHooks {

    public static volatile Function<Scheduler, Scheduler> computationHandler;

    public static volatile Function<Callable<Scheduler>, Scheduler> initHandler;

    /**
     * The constructor throws, so the class is used only through its statics.
     */
    public RxSchedulerHooks() {
        throw new AssertionError("No instances.");
    }

    /**
     * The handler's result is returned without a null check.
     */
    public static Scheduler applyComputationHandler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Scheduler, Scheduler> f = RxSchedulerHooks.computationHandler;
        if (f == null) {
            return scheduler;
        }
        return applyHandler(f, scheduler);
    }

    public static Scheduler applyInitHandler(Function<Callable<Scheduler>, Scheduler> onInitMainHandler, Callable<Scheduler> schedulerCallable) {
        Scheduler schedulerCall = applyHandler(onInitMainHandler, schedulerCallable);

        if (schedulerCall == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return schedulerCall;
    }

    /**
     * With no handler, the callable is run here. With one, the handler receives the callable
     * itself and decides whether to run it. A null scheduler from either path throws
     * NullPointerException.
     */
    public static Scheduler initScheduler(Callable<Scheduler> defaultScheduler) {
        if (defaultScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Callable<Scheduler>, Scheduler> f = initHandler;
        if (f == null) {
            return callScheduler(defaultScheduler);
        }
        return applyInitHandler(f, defaultScheduler);
    }

    /**
     * Clears both hooks, so later calls return the default schedulers unchanged.
     */
    public static void resetHandlers() {
        setInitHandler(null);
        setComputationHandler(null);
    }

    public static void setComputationHandler(Function<Scheduler, Scheduler> onInitMainHandler) {
        RxSchedulerHooks.computationHandler = onInitMainHandler;
    }

    public static void setInitHandler(Function<Callable<Scheduler>, Scheduler> onInitMainHandler) {
        initHandler = onInitMainHandler;
    }

    public static Scheduler callScheduler(Callable<Scheduler> scheduler) {
        try {
            Scheduler schedulerCall = scheduler.call();

            if (schedulerCall == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return schedulerCall;
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    /**
     * Exceptions.propagate rethrows runtime exceptions and errors unchanged and wraps checked ones
     * in a RuntimeException.
     */
    public static <T, R> R applyHandler(Function<T, R> handler, T value) {
        try {
            return handler.apply(value);
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

}
