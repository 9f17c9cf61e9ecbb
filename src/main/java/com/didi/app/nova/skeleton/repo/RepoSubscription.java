package com.didi.app.nova.skeleton.repo;

/**
 * An observer's subscription to a repo; ends when unsubscribed or when its scope is destroyed.
 */
public class RepoSubscription implements Subscription {

    public final Repo<?> repo;
    public final RepoObserver<?> observer;

    public RepoSubscription(Repo<?> repo, RepoObserver<?> observer) {
        this.repo = repo;
        this.observer = observer;
    }

    @Override
    public void unsubscribe() {
        repo.removeObserver(observer);
    }
}
