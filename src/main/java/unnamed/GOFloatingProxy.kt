/*
 * Wraps a GOFloating so that callers on any thread can drive it. Every navigation or setter call
 * is posted to a Handler on the main looper, while the getters read the floating directly on the
 * calling thread. Posted actions run later, in posting order. As a result, state read right after
 * a call may not reflect it yet, for example isShowing right after pop. Both fields are transient,
 * so they are left out of the serialized form.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.didi.app.nova.skeleton.dialog.Dialog
import com.didi.go_design.widget.floating.GOFloating
import com.didi.go_design.widget.floating.GOFloatingFooter
import com.didi.go_design.widget.floating.GOFloatingHeader
import com.didi.go_design.widget.floating.GOFloatingPage
import java.io.Serializable

/**
 * GOFloating 的代理，页面操作会投递到主线程执行
 */
class GOFloatingProxy(
    @Transient
    val floating: GOFloating
) : Serializable {

    @Transient
    val handler = Handler(Looper.getMainLooper())

    fun getFooter(): GOFloatingFooter {
        return floating.floatingFooter
    }

    fun getHeader(): GOFloatingHeader {
        return floating.floatingHeader
    }

    /**
     * Unlike the posting methods, this reads immediately on the calling thread.
     */
    fun isShowing(): Boolean {
        return floating.isShown
    }

    fun isForceShowFloating(): Boolean {
        return floating.forceShowFloating
    }

    fun pop() {
        // The hide is posted even when the caller is already on the main thread, so it happens
        // only after the current message finishes.
        handler.post {
            floating.hide()
        }
    }

    fun popWithResult(bundle: Bundle?) {
        handler.post {
            floating.hideWithBundle(bundle)
        }
    }

    fun popToRoot() {
        handler.post {
            floating.popPage()
        }
    }

    fun showDialog(dialog: Dialog, tag: String) {
        handler.post {
            // Does nothing if there is no scope context or getPageNavigator() returns null.
            floating.getScopeContext()?.getPageNavigator()?.showDialog(dialog, tag)
        }
    }

    fun push(page: GOFloatingPage?) {
        handler.post {
            floating.push(page)
        }
    }

    fun replace(page: GOFloatingPage?) {
        handler.post {
            floating.pushPage(page)
        }
    }

    /**
     * Same as replace, but passes mode through to pushPage unchanged.
     */
    fun replaceWithMode(page: GOFloatingPage?, mode: Int) {
        handler.post {
            floating.pushPage(page, mode)
        }
    }

    fun setColor(color: Int) {
        handler.post {
            floating.setContainerBackgroundColor(color)
        }
    }

    fun setForceShowFloating(isForceShowFloating: Boolean) {
        handler.post {
            floating.forceShowFloating = isForceShowFloating
        }
    }

    fun setMaskCloseable(isMaskCloseable: Boolean) {
        handler.post {
            floating.isMaskCloseable = isMaskCloseable
        }
    }

    fun setOnHideListener(listener: GOFloating.OnHideListener) {
        handler.post {
            floating.setOnHideListener(listener)
        }
    }


    fun setShowMask(isShowMask: Boolean) {
        handler.post {
            floating.isShowMask = isShowMask
        }
    }


    fun setType(type: Int) {
        handler.post {
            floating.setType(type)
        }
    }
}
