/*
 * One-argument function whose apply may fail with an SdkException.
 */
package com.alvotia.core;

public interface ThrowingFunction<ParameterType, ReturnType> {
    ReturnType apply(ParameterType parameter) throws SdkException;
}
