/*
 * Defers both showing and dismissing a dialog fragment to a post on a main-thread handler, so each
 * request runs on a later message. Every new show or dismiss first drops whatever request is still
 * pending, so only the last call takes effect.
 */
package com.didi.unifylogin.base.view

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

abstract class BaseDialogFragment: DialogFragment() {
    val handler = Handler(Looper.getMainLooper())

    private fun dismissAllowingStateLossSuper() {
        super.dismissAllowingStateLoss()
    }

    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        // Clearing pending posts means a queued show that has not run yet is cancelled by this
        // dismiss.
        handler.removeCallbacksAndMessages(null)
        // 通过Handler延后执行真正的dismiss，并忽略其中的异常
        handler.post {
            try {
                // Goes through the private helper to reach the DialogFragment implementation,
                // because calling the overridden method here would only post again. Exceptions are
                // swallowed.
                dismissAllowingStateLossSuper()
            } catch (ex: Exception) {

            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        handler.removeCallbacksAndMessages(null)
        handler.post {
            if (manager.isDestroyed) {
                //FragmentManager已销毁时不再添加
                return@post
            }
            val fragment = manager.findFragmentByTag(tag)
            if (fragment === this) {
                //当前Dialog已存在
                return@post
            }
            // Any other dialog fragment already attached under the same tag is asked to dismiss
            // before this one is added in its place.
            if (fragment is DialogFragment) {
                fragment.dismissAllowingStateLoss()
            }
            val transaction: FragmentTransaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }
}
