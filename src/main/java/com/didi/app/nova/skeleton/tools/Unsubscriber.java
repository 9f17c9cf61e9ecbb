package com.didi.app.nova.skeleton.tools;

/**
 * Removes a callback it was made for; a scope calls it on destroy.
 */
public interface Unsubscriber extends Subscription {
}
