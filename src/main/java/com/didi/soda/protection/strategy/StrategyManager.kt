/*
 * Routes uncaught crashes to downgrade strategies and answers whether a module should run in
 * degraded mode. init creates the safe-mode strategy when its config is enabled. register ties
 * each module name to a set of class names and to its strategies. handleCrash gives each crash
 * first to the safe-mode strategy, then to the strategies of one module whose classes appear in
 * the stack trace, and finally lets safe mode decide whether to run recovery. isDowngrade later
 * reads the state those hits built up, all kept in one lazily created shared instance.
 */
package com.didi.soda.protection.strategy

import android.content.Context

import com.didi.soda.protection.config.ConfigManager
import com.didi.soda.protection.strategy.downgrade.IDowngradeStrategy
import com.didi.soda.protection.strategy.downgrade.SafeModeDowngradeStrategy

import app.belvera.BelveRaReporter

import logging.AppLogger

class StrategyManager {
    companion object {
        private const val TAG = "StrategyManager"

        val instance: StrategyManager
            get() = SingleInstance.instance
    }

    var context: Context? = null
    /**
     * Set only by init and only when safe mode is enabled in config; while null, handleCrash skips
     * its first and last steps.
     */
    private var downgradeStrategy: IDowngradeStrategy? = null
    /**
     * Module name to its strategies in registration order; one module can hold several, each under
     * a distinct name.
     */
    private val moduleStrategies: HashMap<String, MutableList<IDowngradeStrategy>> = HashMap()
    /**
     * Indexes every registered strategy by getName(), so a second registration under the same name
     * is refused.
     */
    private val strategyByName: HashMap<String, IDowngradeStrategy> = HashMap()
    /**
     * Module name to the exact outer class names that identify it in a stack trace; each register
     * call replaces the module's set.
     */
    private val moduleClasses: HashMap<String, Set<String>> = HashMap()

    fun init(context: Context) {
        AppLogger.info(TAG, "init")
        this.context = context

        val config = ConfigManager.getInstance().getSafeModeConfig()
        if (config.isEnabled) {
            downgradeStrategy = SafeModeDowngradeStrategy()
            downgradeStrategy?.init()
        }
    }

    /**
     * The remote config flag decides on its own; otherwise every strategy of the module is asked
     * without stopping at the first true, so each one logs and reports, and the result is true if
     * any says so. A module with no strategies yields false.
     */
    fun isDowngrade(moduleName: String): Boolean {
        if (ConfigManager.getInstance().isDowngraded(moduleName)) {
            AppLogger.debug(TAG, "dg apollo: $moduleName")
            BelveRaReporter.reportError("apollo_dg", moduleName)
            return true
        } else {
            val strategies = moduleStrategies.get(moduleName)
            var result = false
            strategies?.forEach {
                if (it.isDowngrade()) {
                    AppLogger.debug(TAG, "isDowngrade mn: $moduleName, s: ${it.getName()}")
                    result = true
                }
            }
            return result
        }
    }

    fun handleCrash(thread: Thread, e: Throwable) {
        val stackTrace = e.stackTrace
        val throwable = "thread: $thread, e: $e, trace: ${stackTrace.joinToString(separator = "\n")}"

        // Counting the crash here, before the module and safe-mode checks, means the comparison at
        // the end already includes this crash.
        downgradeStrategy?.hit(throwable)

        if (ConfigManager.getInstance().getDowngradeConfig().isEnabled && !moduleClasses.isEmpty()) {
            AppLogger.info(TAG, "-- module match begin")
            try {
                val entries = moduleClasses.entries.iterator()

                // Modules are visited in hash map order, so when two modules claim frames of the
                // same trace, the one chosen does not follow registration order.
                outer@ while (entries.hasNext()) {
                    val entry = entries.next()
                    val moduleName = entry.key
                    val packages = entry.value

                    AppLogger.info(TAG, "  -- module: $moduleName")
                    var i = 0
                    while (i < stackTrace.size) {
                        val element = stackTrace[i]
                        AppLogger.info(TAG, "    -- class: ${element.className}")
                        var className = element.className
                        // strip the inner class suffix
                        if (className.contains("$")) {
                            // For example com.a.Foo$Bar$1 becomes com.a.Foo, the form the
                            // registered class sets are compared against.
                            className = className.substring(0, className.indexOf("$"))
                        }
                        if (packages.contains(className)) {
                            AppLogger.debug(TAG, "      -- match success, class: ${element.className}")
                            val strategies = moduleStrategies.get(moduleName)
                            // A matching module whose config switch is off still ends the search;
                            // its strategies just get no hit.
                            if (ConfigManager.getInstance().isModuleEnabled(moduleName)) {
                                strategies?.forEach {
                                    AppLogger.debug(TAG, "      -- strategy: ${it.getName()}")
                                    it.hit(throwable)
                                }
                            }
                            // only the first matching module is handled
                            break@outer
                        }
                        i++
                    }
                }
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            }
            AppLogger.info(TAG, "-- module match end")
        }

        // Runs last so the safe-mode decision sees the count already raised by hit above.
        downgradeStrategy?.let {
            if (it.isDowngrade(throwable)) {
                it.execute()
            }
        }
    }

    /**
     * A strategy whose name is already registered is dropped with a warning and leaves the
     * module's class set as it was; otherwise the strategy is appended and classSet replaces any
     * earlier set for the module.
     */
    fun register(moduleName: String, classSet: Set<String>, strategy: IDowngradeStrategy) {
        if (strategyByName.containsKey(strategy.getName())) {
            AppLogger.warn(TAG, "register containsKey: ${strategy.getName()}")
            return
        }
        val strategies = if (moduleStrategies.containsKey(moduleName))
            moduleStrategies[moduleName] ?: mutableListOf()
        else
            mutableListOf<IDowngradeStrategy>()
        strategies.add(strategy)

        moduleStrategies[moduleName] = strategies
        strategyByName[strategy.getName()] = strategy

        moduleClasses[moduleName] = classSet

        AppLogger.info(TAG, "register moduleName: $moduleName, classSet: $classSet, strategy: ${strategy.getName()}")
    }

    object SingleInstance {
        val instance by lazy { StrategyManager() }
    }
}
