package com.didi.foundation.sdk.location;

import android.content.Context;

import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import app.framework.IdentityInfo;
import app.framework.SensorReader;
import spi.ServiceProvider;

/**
 * The location SDK's readings for the service table: the last fix that LocationService keeps (zero
 * while there is none), and the city of the environment, its id standing as its name too.
 */
@ServiceProvider({SensorReader.class, IdentityInfo.class})
public class LocationSdkImpl implements SensorReader, IdentityInfo {

    @Override
    public double getLongitude(Context context) {
        return LocationService.getInstance().getLongitude();
    }

    @Override
    public double getLatitude(Context context) {
        return LocationService.getInstance().getLatitude();
    }

    @Override
    public float getBearing(Context context) {
        DIDILocation last = LocationService.getInstance().getLastLocation();
        return last == null ? 0f : last.getBearing();
    }

    @Override
    public float getSpeed(Context context) {
        DIDILocation last = LocationService.getInstance().getLastLocation();
        return last == null ? 0f : last.getSpeed();
    }

    @Override
    public long getTimestamp(Context context) {
        DIDILocation last = LocationService.getInstance().getLastLocation();
        return last == null ? 0L : last.getTime();
    }

    @Override
    public float getAccuracy(Context context) {
        DIDILocation last = LocationService.getInstance().getLastLocation();
        return last == null ? 0f : last.getAccuracy();
    }

    @Override
    public String getName() {
        return getId();
    }

    @Override
    public String getId() {
        return String.valueOf(RepoFactory.getRepo(EnvironmentRepo.class).getCityId());
    }
}
