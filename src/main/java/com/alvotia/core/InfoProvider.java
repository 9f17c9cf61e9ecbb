/*
 * Single-method source of a StringPair3, implemented by UserAgentProvider.
 */
package com.alvotia.core;

public interface InfoProvider {
    StringPair3 provide();
}
