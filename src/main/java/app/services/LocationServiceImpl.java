/*
 * Supplies the location and city id to LocationService2 callers, reading them from a SensorReader
 * and an IdentityInfo obtained from ServiceRegistry when the instance is created. getLocation
 * fetches the Application through the OSGi bundle context, copies each sensor reading into a new
 * android Location with the city id attached as an extra, and then releases the service reference.
 */
package app.services;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.didichuxing.swarm.launcher.SwarmLauncher;

import app.service.CityListener;
import app.service.LocationListener2;
import app.service.LocationService2;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import app.framework.IdentityInfo;
import app.framework.SensorReader;
import app.framework.ServiceRegistry;
import spi.ServiceProvider;

/**
 * LocationService 实现逻辑
 */
@ServiceProvider(LocationService2.class)
public class LocationServiceImpl implements LocationService2 {

    public final SensorReader locationProvider = ServiceRegistry.get(SensorReader.class);
    public final IdentityInfo cityProvider = ServiceRegistry.get(IdentityInfo.class);

    /**
     * Returns null when no SensorReader was found; the Application service is still fetched and
     * released in that case.
     */
    @Override
    public Location getLocation() {
        BundleContext mContext = SwarmLauncher.getInstance().getBundle().getBundleContext();
        ServiceReference<Application> serviceReference = mContext.getServiceReference(Application.class);
        final Context mApp = (Application) mContext.getService(serviceReference);
        Location loc = null;
        if (locationProvider != null) {
            final Bundle extras = new Bundle();
            // Stores the same IdentityInfo name that getCityId returns, under the extras key
            // city_id.
            extras.putString("city_id", cityProvider.getName());
            loc = new Location("");
            loc.setLatitude(locationProvider.getLatitude(mApp.getApplicationContext()));
            loc.setLongitude(locationProvider.getLongitude(mApp.getApplicationContext()));
            loc.setAccuracy(locationProvider.getAccuracy(mApp.getApplicationContext()));
            loc.setBearing(locationProvider.getBearing(mApp.getApplicationContext()));
            loc.setExtras(extras);
            loc.setSpeed(locationProvider.getSpeed(mApp.getApplicationContext()));
            loc.setTime(locationProvider.getTimestamp(mApp.getApplicationContext()));
        }
        // Pairs with the getService call above and runs whether or not a location was built.
        mContext.ungetService(serviceReference);
        return loc;
    }

    @Override
    public String getCityId() {
        // Concatenating with an empty string turns a null name into the text null instead of
        // returning null.
        return "" + cityProvider.getName();
    }

    @Override
    public void addLocationListener(LocationListener2 locationListener2) {

    }

    @Override
    public void removeLocationListener(LocationListener2 locationListener2) {

    }

    @Override
    public void addCityListener(CityListener cityListener) {

    }

    @Override
    public void removeCityListener(CityListener cityListener) {

    }
}
