package com.alvotia.core;

public abstract class LocationSource extends BaseEvent {

    public LocationSource(BaseBuilder builder) {
        super(builder);
    }

    @Override
    public String getSource() {
        return "location";
    }

}
