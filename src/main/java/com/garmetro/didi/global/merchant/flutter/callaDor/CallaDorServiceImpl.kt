package com.garmetro.didi.global.merchant.flutter.callaDor

import androidx.fragment.app.FragmentActivity

/**
 * Native side of the Flutter account module. The activity it works in is shared through the
 * companion object between init and clear.
 */
class CallaDorServiceImpl {

    companion object {
        private var activity: FragmentActivity? = null

        fun init(activity: FragmentActivity?) {
            this.activity = activity
        }

        fun clear() {
            activity = null
        }
    }
}
