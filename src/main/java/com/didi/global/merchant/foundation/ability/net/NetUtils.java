/*
 * Empty final class with no members.
 */
package com.didi.global.merchant.foundation.ability.net;

public final class NetUtils {
}
