/*
 * Declares a final class with no members, so it holds no state or behavior.
 */
package com.didi.longevity.ability.wakeup.alarm;

public final class AlarmWakeup {
}
