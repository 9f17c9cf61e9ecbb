/*
 * Turns any Describable model into a Payload through one convert call.
 */
package com.alvotia.core;

public interface PayloadConverter {
    Payload convert(Describable model);
}
