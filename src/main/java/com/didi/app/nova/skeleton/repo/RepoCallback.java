package com.didi.app.nova.skeleton.repo;

public interface RepoCallback<T> extends RepoObserver<T> {
}
