/*
 * A stateless Describable whose toString gives Object's default class-and-hash text.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class EmptyValue implements Describable {
    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}
