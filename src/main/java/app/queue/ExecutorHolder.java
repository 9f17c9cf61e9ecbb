/*
 * Keeps one process-wide holder whose executor is created lazily as a cached thread pool on first
 * request, unless setExecutor installed one first. getInstance uses double-checked locking on the
 * class, and getExecutor is synchronized on the holder.
 */
package app.queue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {

    public static ExecutorHolder instance;

    public ExecutorService executor;

    public static ExecutorHolder getInstance() {
        if (instance == null) {
            synchronized (ExecutorHolder.class) {
                if (instance == null) {
                    instance = new ExecutorHolder();
                }
            }
        }
        return instance;
    }

    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    public void setExecutor(ExecutorService executor) {
        this.executor = executor;
    }
}
