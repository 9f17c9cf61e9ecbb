package com.didi.common.map.model.animation;

public abstract class Animation {

    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
