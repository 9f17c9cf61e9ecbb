/*
 * Final class with no fields, methods or declared constructor of its own.
 */
package com.didi.foundation.sdk.service;

public final class LocaleConfigHolder {}
