package com.didi.app.nova.skeleton.repo;

public interface RepoObserver<T> {

    void onChanged(T data);
}
