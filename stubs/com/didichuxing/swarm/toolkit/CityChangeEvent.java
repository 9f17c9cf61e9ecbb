// Stands in for the service toolkit's city event: the new city id and who sent it.
package com.didichuxing.swarm.toolkit;

import java.util.EventObject;

public class CityChangeEvent extends EventObject {

    private final String cityId;

    public CityChangeEvent(Object source, String cityId) {
        super(source);
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }
}
