package com.didi.app.nova.skeleton.repo;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Makes each repo class once, on first request, and keeps it until cleared.
 */
public class RepoManager {

    public interface RepoMonitor {
        void onRepoCreate(Repo repo);

        void onRepoDestroy(Repo repo);
    }

    public static class Builder {

        public RepoMonitor monitor;

        public Builder monitor(RepoMonitor monitor) {
            this.monitor = monitor;
            return this;
        }

        public RepoManager build() {
            return new RepoManager(monitor);
        }
    }

    public final RepoMonitor monitor;

    public final Map<Class<?>, Repo<?>> repos = new LinkedHashMap<>();

    public RepoManager(@Nullable RepoMonitor monitor) {
        this.monitor = monitor;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends Repo> T get(Class<T> clazz) {
        Repo<?> repo = repos.get(clazz);
        if (repo == null) {
            try {
                repo = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create repo " + clazz, e);
            }
            repos.put(clazz, repo);
            repo.onCreate();
            if (monitor != null) {
                monitor.onRepoCreate(repo);
            }
        }
        return (T) repo;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public synchronized <T> T find(Class<T> clazz) {
        return (T) repos.get(clazz);
    }

    public synchronized void clear() {
        for (Repo<?> repo : repos.values()) {
            repo.onDestroy();
            if (monitor != null) {
                monitor.onRepoDestroy(repo);
            }
        }
        repos.clear();
    }
}
