package com.didi.app.nova.skeleton.repo;

public interface Subscription {

    void unsubscribe();
}
