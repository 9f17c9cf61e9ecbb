/*
 * Describable event type that carries no data; listeners learn only its class.
 */
package com.alvotia.core;

public class NoOpEvent implements Describable {

    public NoOpEvent() {
    }

}
