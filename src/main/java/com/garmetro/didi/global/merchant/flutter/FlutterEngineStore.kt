/*
 * Holds one process-wide NachoAction for the Flutter engine; getEngineAction prefers the stored
 * action and otherwise falls back to the main action holder, logging whether one exists.
 */
package com.garmetro.didi.global.merchant.flutter

import com.didi.flutter.nacho2.v2.NachoAction
import com.didi.flutter.nacho2.v2.NachoMainActionHolder
import logging.Logger

class FlutterEngineStore {

    private var engineAction: NachoAction? = null

    val logger: Logger = Logger.getLogger("FlutterEngineStore")

    private object SingletonHolder {
        val mInstance = FlutterEngineStore()
    }

    fun getEngineAction(): NachoAction? {
        // The fallback is read on every call, not cached; setting null brings this path back.
        return engineAction ?: run {
            logger.info("bizMainEngineAction:get action ${NachoMainActionHolder.getMainAction() != null}")
            NachoMainActionHolder.getMainAction()
        }
    }

    fun setEngineAction(action: NachoAction?) {
        engineAction = action
        logger.info("bizMainEngineAction:set ${action != null}")
    }

    companion object {
        const val TAG = "FlutterEngineStore"
        @JvmStatic
        fun getInstance() = SingletonHolder.mInstance
    }
}
