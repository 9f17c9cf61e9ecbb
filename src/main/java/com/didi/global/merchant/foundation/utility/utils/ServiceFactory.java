/*
 * Produces an instance of the service type that the given Class names.
 */
package com.didi.global.merchant.foundation.utility.utils;

public interface ServiceFactory {
    <T> T create(Class<T> service);
}
