package com.didi.soda.protection

import org.robolectric.RuntimeEnvironment
import com.didi.soda.protection.strategy.StrategyManager
import com.didi.soda.protection.strategy.downgrade.CountDowngradeStrategy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProtectionTest {

    private val moduleClass = "com.example.countmodule.Feature"

    private fun crashIn(className: String) = RuntimeException("drill").apply {
        stackTrace = arrayOf(StackTraceElement("$className\$crash\$1", "run", "ModuleTest1.kt", 14))
    }

    @Test
    fun moduleIsDowngradedOnNextLaunchAfterThresholdCrashes() {
        Protection.init(RuntimeEnvironment.getApplication())
        Protection.registerDowngradeStrategy("countModule", hashSetOf(moduleClass), CountDowngradeStrategy("countModule", 3, 60_000))
        assertFalse(Protection.isDowngrade("countModule"))

        repeat(3) { StrategyManager.instance.handleCrash(Thread.currentThread(), crashIn(moduleClass)) }

        assertTrue(CountDowngradeStrategy("countModule", 3, 60_000).isDowngrade(""))
    }

    @Test
    fun crashOutsideTheModuleIsNotCounted() {
        Protection.init(RuntimeEnvironment.getApplication())
        Protection.registerDowngradeStrategy("otherModule", hashSetOf("com.example.OtherModule"), CountDowngradeStrategy("otherModule", 1, 60_000))

        StrategyManager.instance.handleCrash(Thread.currentThread(), crashIn("com.example.Elsewhere"))

        assertFalse(CountDowngradeStrategy("otherModule", 1, 60_000).isDowngrade(""))
    }
}
