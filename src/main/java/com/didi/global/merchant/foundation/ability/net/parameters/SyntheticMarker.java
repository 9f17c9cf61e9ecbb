/*
 * Empty marker type, passed as null, that only selects ParametersService's one-argument
 * constructor; it carries no data.
 */
package com.didi.global.merchant.foundation.ability.net.parameters;

public final class SyntheticMarker {
}
