package com.didichuxing.foundation.spi;

/**
 * The providers of a service, as ServiceLoader finds them.
 */
public final class ServiceProviders {

    private ServiceProviders() {
    }

    public static <S> Iterable<S> load(Class<S> service) {
        return ServiceLoader.load(service);
    }
}
