/*
 * Process-wide access point for repos: one lazily built RepoManager, held in a volatile static
 * field, hands out instances by class. getRepo builds the manager on first use with double-checked
 * locking and a monitor that logs each repo's creation and destruction; reset clears and drops it
 * so the next getRepo builds a fresh one. get and getOrCreate only delegate.
 */
package com.didi.global.merchant.foundation.repo;

import androidx.annotation.VisibleForTesting;

import com.didi.app.nova.skeleton.repo.Repo;
import com.didi.app.nova.skeleton.repo.RepoManager;

import logging.Logger2;

public class RepoFactory {
    /**
     * 为true时，getRepoForEnvironment返回测试实现
     */
    @VisibleForTesting
    public static boolean useTestRepo = false;

    public static volatile RepoManager repoManager;

    public static void reset() {
        if (repoManager != null) {
            repoManager.clear();
        }
        repoManager = null;
    }

    public static <T> T getExistingRepo(Class<T> clazz) {
        // Never builds a manager; returns null until some getRepo call has created one.
        RepoManager manager = repoManager;
        if (manager == null) {
            return null;
        }
        return manager.find(clazz);
    }

    /**
     * 根据不同环境返回不同数据层接口的实现。
     * 1. 线上环境，对应传线上接口的实现类就行。
     * 2. 线下环境，则对应传测试环境接口的实现。
     *
     * @param prodClass prod接口
     * @param testClass test接口
     * @return 数据仓库接口
     */
    public static <RepoInterface extends Repo> RepoInterface getRepoForEnvironment(Class<? extends RepoInterface> prodClass,
                                                                                  Class<? extends RepoInterface> testClass) {
        // useTestRepo is read on each call, so changing it affects only later lookups.
        return useTestRepo ? getRepo(testClass) : getRepo(prodClass);
    }

    public static <T extends Repo> T getRepo(Class<T> clazz) {
        // Reading the volatile field into a local once means a reset() racing with this call
        // cannot null the manager used on the last line.
        RepoManager manager = repoManager;
        if (manager == null) {
            synchronized (RepoFactory.class) {
                // Re-read under the lock so two threads passing the first check build only one
                // manager.
                manager = repoManager;
                if (manager == null) {
                    repoManager = manager = new RepoManager.Builder()
                            .monitor(new RepoManager.RepoMonitor() {
                                @Override
                                public void onRepoCreate(Repo repo) {
                                    Logger2.log("%s#onRepoCreate() ", String.valueOf(repo));
                                }

                                @Override
                                public void onRepoDestroy(Repo repo) {
                                    Logger2.log("%s#onRepoDestroy() ", String.valueOf(repo));

                                }
                            }).build();
                }
            }
        }
        return manager.get(clazz);
    }

    public static <T extends Repo> T get(Class<T> clazz) {
        return getRepo(clazz);
    }

    /**
     * Like getRepoForEnvironment: the repo of repoClass, or of implClass when useTestRepo is set.
     */
    public static <T extends Repo> T getOrCreate(Class<? extends T> repoClass, Class<? extends T> implClass) {
        return getRepoForEnvironment(repoClass, implClass);
    }
}
