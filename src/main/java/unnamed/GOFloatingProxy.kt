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

    /**
     * Neither field is written when the proxy is serialized. Every page operation below is posted
     * to this main-thread handler, so it runs later and in call order, even when called from the
     * main thread.
     */
    @Transient
    val handler = Handler(Looper.getMainLooper())

    /**
     * The getters and isShowing call floating directly on the caller's thread, without posting.
     */
    fun getFooter(): GOFloatingFooter {
        return floating.R()
    }

    fun getHeader(): GOFloatingHeader {
        return floating.S()
    }

    fun isShowing(): Boolean {
        return floating.T()
    }

    fun pop() {
        handler.post {
            floating.U()
        }
    }

    fun popWithResult(bundle: Bundle?) {
        handler.post {
            floating.V(bundle)
        }
    }

    fun popToRoot() {
        handler.post {
            floating.d0()
        }
    }

    fun showDialog(dialog: Dialog, tag: String) {
        handler.post {
            // Does nothing if there is no scope context or c() returns null.
            floating.getScopeContext()?.c()?.showDialog(dialog, tag)
        }
    }

    fun push(page: GOFloatingPage?) {
        handler.post {
            floating.push(page)
        }
    }

    fun replace(page: GOFloatingPage?) {
        handler.post {
            floating.e0(page)
        }
    }

    fun replaceWithMode(page: GOFloatingPage?, mode: Int) {
        handler.post {
            floating.f0(page, mode)
        }
    }

    fun setColor(color: Int) {
        handler.post {
            floating.g0(color)
        }
    }

    fun setForceShowFloating(isForceShowFloating: Boolean) {
        handler.post {
            floating.p0(isForceShowFloating)
        }
    }

    fun setMaskCloseable(isMaskCloseable: Boolean) {
        handler.post {
            floating.q0(isMaskCloseable)
        }
    }

    fun setOnHideListener(listener: GOFloating.OnHideListener) {
        handler.post {
            floating.s0(listener)
        }
    }


    fun setShowMask(isShowMask: Boolean) {
        handler.post {
            floating.t0(isShowMask)
        }
    }


    fun setType(type: Int) {
        handler.post {
            floating.u0(type)
        }
    }
}
