package com.didi.app.nova.skeleton.tools;

/**
 * A registration that ends when cancelled.
 */
public interface Subscription extends Cancelable {
}
