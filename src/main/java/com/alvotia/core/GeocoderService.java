/*
 * Turns coordinates into addresses through a region cache backed by the platform reverse geocoder,
 * and sends visit data as JSON request bodies to two endpoints. A builder gathers the context,
 * error config, sender, store and scheduler. Construction initialises the app context holder and
 * replaces the static cache. Each send wraps request building in an ApiRequest, attaches the
 * scheduler as its session and runs it through RequestExecutor, with failures posted on the event
 * bus.
 */
package com.alvotia.core;

import android.content.Context;
import android.location.Address;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class GeocoderService implements GeoSink {

    private static final String TAG = LogTags.tagFor(GeocoderService.class);
    /**
     * Static, so every instance shares one cache; each constructor call and each flush replace it
     * and discard earlier entries.
     */
    private static RegionCache cache;

    private final RequestHandler sender;
    private final SessionProvider store;
    private final ServiceOptions scheduler;
    /**
     * Built from the builder's config and passed to the sender with every request.
     */
    private final ErrorHandler2 httpClient;

    /**
     * Setters chain and accept anything; unset fields stay null, and build performs no checks of
     * its own.
     */
    static public class GeocoderServiceBuilder {

        private Context context;
        private ErrorLogger config;
        private RequestHandler sender;
        private SessionProvider store;
        private ServiceOptions scheduler;

        public GeocoderServiceBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public GeocoderServiceBuilder setConfig(ErrorLogger config) {
            this.config = config;
            return this;
        }

        public GeocoderServiceBuilder setSender(RequestHandler sender) {
            this.sender = sender;
            return this;
        }

        public GeocoderServiceBuilder setStore(SessionProvider store) {
            this.store = store;
            return this;
        }

        public GeocoderServiceBuilder setScheduler(ServiceOptions scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        static public ServiceOptions getScheduler(@NonNull GeocoderServiceBuilder builder) {
            return builder.scheduler;
        }

        static public SessionProvider getStore(@NonNull GeocoderServiceBuilder builder) {
            return builder.store;
        }

        static public Context getContext(@NonNull GeocoderServiceBuilder builder) {
            return builder.context;
        }

        static public RequestHandler getSender(@NonNull GeocoderServiceBuilder builder) {
            return builder.sender;
        }

        static public ErrorLogger getConfig(@NonNull GeocoderServiceBuilder builder) {
            return builder.config;
        }

        public GeocoderService build() {
            return new GeocoderService(this);
        }
    }

    private GeocoderService(@NonNull GeocoderService.GeocoderServiceBuilder builder) {
        AppContextHolder.init(GeocoderServiceBuilder.getContext(builder));
        cache = new RegionCache();
        this.sender = GeocoderServiceBuilder.getSender(builder);
        this.store = GeocoderServiceBuilder.getStore(builder);
        this.scheduler = GeocoderServiceBuilder.getScheduler(builder);
        // Wraps the config with the default severity and this class's tag.
        this.httpClient = new ErrorCallback(
            GeocoderServiceBuilder.getConfig(builder),
            Severity.DEFAULT,
            TAG
        );
    }

    @Nullable
    @Override
    public AddressData resolve(double latitude, double longitude) {
        // Checks the cache first; the geocoder is queried only on a miss.
        AddressData address = cache.findRegionAt(latitude, longitude);

        if (address == null) {
            Address geoRegion = Geocoding.reverseGeocode(
                AppContextHolder.getAppContext(), latitude, longitude
            );

            // A null geocoder result is returned as null and is not cached, so a later call for
            // the same point queries the geocoder again.
            if (geoRegion != null) {
                address = new AddressData(geoRegion);
                cache.setRegion(address, latitude, longitude);
            }
        }

        return address;
    }

    static public SessionProvider getStore(GeocoderService service) {
        return service.store;
    }

    @Override
    public void flush() {
        // Dropping the whole cache sends the next resolve of each point through the geocoder.
        cache = new RegionCache();
    }

    private void reportError(@NonNull SignalReport error) {
        ServiceLocator4.getEventBus().post(new WrappedValue(error));
    }

    private void sendRequest(@NonNull RequestConfig request) throws UnsupportedEncodingException {
        // With no sender, or a disabled one, nothing is sent, yet execute still returns the built
        // request.
        if (sender != null && sender.isEnabled()) {
            sender.handleRequest(request, httpClient);
        }
    }

    /**
     * The ApiRequest defers building. Its execute checks the payload and the SDK instance, targets
     * the primary URL, serialises the whole set with the store into a UTF-8 JSON body and hands
     * the request to the sender.
     */
    @Override
    public void sendRequest(@NonNull ExtendableSet set, ResultListener6<Void> callback) {
        final ExtendableSet payload = set;
        ApiRequest<Void> apiRequest = new ApiRequest<Void>() {

            @Override
            public RequestConfig execute() throws NotRegisteredException, SerializationException, UnsupportedEncodingException {
                FeatureFlags.checkNotNull(payload);
                FeatureFlags.checkNotNull(SdkInstanceHolder.getInstance(AppContextHolder.getAppContext()));

                RequestConfig request = new RequestConfig(
                    AppContextHolder.getAppContext(), ApiUrls.getPrimaryUrl()
                );

                request.putHeader("Content-Type", "application/json");
                request.setBody(
                    VisitEventSerializer.toJsonCollection(GeocoderService.getStore(GeocoderService.this), payload).toString().getBytes(StandardCharsets.UTF_8)
                );
                GeocoderService.this.sendRequest(request);
                return request;
            }

            @Nullable
            @Override
            public Void parse(@NonNull byte[] data) {
                // The response body is ignored; the Void result is null.
                return null;
            }

            @Override
            public void onFailure(@NonNull SignalReport error) {
                // The SignalReport is wrapped in a WrappedValue before posting.
                reportError(error);
            }
        };

        apiRequest.setSession(this.scheduler);
        RequestExecutor.execute(apiRequest, callback);
    }

    /**
     * Same flow as sendRequest for a set, but one record is serialised with toJson and sent to the
     * secondary URL.
     */
    @Override
    public void sendRecord(@NonNull DeviceRecord2 record, ResultListener6<Void> callback) {
        final DeviceRecord2 payload = record;
        ApiRequest<Void> apiRequest = new ApiRequest<Void>() {

            @Override
            public RequestConfig execute() throws NotRegisteredException, SerializationException, UnsupportedEncodingException {
                FeatureFlags.checkNotNull(payload);
                FeatureFlags.checkNotNull(SdkInstanceHolder.getInstance(AppContextHolder.getAppContext()));

                RequestConfig request = new RequestConfig(
                    AppContextHolder.getAppContext(), ApiUrls.getSecondaryUrl()
                );

                request.putHeader("Content-Type", "application/json");
                request.setBody(
                    VisitEventSerializer.toJson(GeocoderService.getStore(GeocoderService.this), payload).toString().getBytes(StandardCharsets.UTF_8)
                );
                GeocoderService.this.sendRequest(request);
                return request;
            }

            @Nullable
            @Override
            public Void parse(@NonNull byte[] data) {
                return null;
            }

            @Override
            public void onFailure(@NonNull SignalReport error) {
                reportError(error);
            }
        };

        apiRequest.setSession(this.scheduler);
        RequestExecutor.execute(apiRequest, callback);
    }
}
