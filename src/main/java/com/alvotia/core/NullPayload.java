/*
 * Describable with no state, whose equality stays Object identity.
 */
package com.alvotia.core;

public class NullPayload implements Describable {
}
