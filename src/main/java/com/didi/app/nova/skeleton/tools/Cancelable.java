package com.didi.app.nova.skeleton.tools;

public interface Cancelable extends Cancellable {
}
