/*
 * Describable with no data, for results that carry nothing.
 */
package com.alvotia.core;

public class EmptyResult implements Describable {
}
