/*
 * Gives floating pages default methods that act on the panel through a GOFloatingProxy. The proxy
 * is stored as a Serializable under the key "GOFloating:Proxy" in the page's scope bundle. Every
 * method looks the proxy up again on each call. A null scopeContext or a missing proxy makes
 * setters and actions do nothing and getters return null. The nullable cast throws
 * ClassCastException if another Serializable type is stored under that key.
 */
package com.didi.go_design.widget.floating

import android.os.Bundle
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.skeleton.dialog.Dialog
import unnamed.GOFloatingProxy

/**
 * des GOFloating 的扩展功能接口。
 **/
 interface IFloatingExpand {
    /**
     * *********************************************************************************************
     * 以下功能通过 scopeContext 的 bundle 中保存的 GOFloatingProxy 代理 GOFloating 的能力
     */
    fun getForceShowFloating(scopeContext: ScopeContext ?) : Boolean ? {
        // Returns null both when the scope is missing and when the proxy is missing, so callers
        // compare the result with true, as GOFloatingPage does.
        scopeContext ?: return null
        val proxy = scopeContext.bundle.getSerializable("GOFloating:Proxy") as GOFloatingProxy?
        return proxy?.isForceShowFloating()
    }
    fun setForceShowFloating(scopeContext: ScopeContext ?, isForceShowFloating:Boolean){
        scopeContext ?: return
        val proxy = scopeContext.bundle.getSerializable("GOFloating:Proxy") as GOFloatingProxy?
        proxy?.setForceShowFloating(isForceShowFloating)
    }
    fun setType(scopeContext: ScopeContext ?, type: Int){
        scopeContext ?: return
        val proxy = scopeContext.bundle.getSerializable("GOFloating:Proxy") as GOFloatingProxy?
        proxy?.setType(type)
    }
    fun setOnHideListener(scopeContext: ScopeContext ?,listener: GOFloating.OnHideListener){
        scopeContext ?: return
        val proxy = scopeContext.bundle.getSerializable("GOFloating:Proxy") as GOFloatingProxy?
        proxy?.setOnHideListener(listener)
    }
    fun setBackgroundColor(scopeContext: ScopeContext ?, color: Int){
        scopeContext ?: return
        val proxy = scopeContext.bundle.getSerializable("GOFloating:Proxy") as GOFloatingProxy?
        proxy?.setColor(color)
    }

    fun setMaskCloseable(scopeContext: ScopeContext ?, isMaskCloseable:Boolean){
        scopeContext ?: return
        val proxy = scopeContext.bundle.getSerializable("GOFloating:Proxy") as GOFloatingProxy?
        proxy?.setMaskCloseable(isMaskCloseable)
    }
    fun setShowMask(scopeContext: ScopeContext ?, isShowMask:Boolean){
        scopeContext ?: return
        val proxy = scopeContext.bundle.getSerializable("GOFloating:Proxy") as GOFloatingProxy?
        proxy?.setShowMask(isShowMask)
    }
    /**
     * Passes the bundle to popWithResult; the overload below pops without a result.
     */
    fun hide( scopeContext: ScopeContext ? , bundle: Bundle?){
        scopeContext ?: return
        val proxy = scopeContext.bundle.getSerializable("GOFloating:Proxy") as GOFloatingProxy?
        proxy?.popWithResult(bundle)
    }
    fun hide(scopeContext: ScopeContext ?){
        scopeContext ?: return
        val proxy = scopeContext.bundle.getSerializable("GOFloating:Proxy") as GOFloatingProxy?
        proxy?.pop()
    }
    /**
     * Replaces the current page through proxy.replace rather than pushing; pushOuter is the method
     * that pushes on top.
     */
    fun pushPage( scopeContext: ScopeContext ? , page: GOFloatingPage) {
        scopeContext ?: return
        val proxy = scopeContext.bundle.getSerializable("GOFloating:Proxy") as GOFloatingProxy?
        proxy?.replace(page)
    }
    fun pushOuter(scopeContext: ScopeContext ? , page: GOFloatingPage?) {
        scopeContext ?: return
        val proxy = scopeContext.bundle.getSerializable("GOFloating:Proxy") as GOFloatingProxy?
        proxy?.push(page)
    }

    /**
     * Does the same replace as above, but passes a mode through to replaceWithMode; page may be
     * null here.
     */
    fun pushPage(scopeContext: ScopeContext ? , page: GOFloatingPage? , mode:Int){
        scopeContext ?: return
        val proxy = scopeContext.bundle.getSerializable("GOFloating:Proxy") as GOFloatingProxy?
        proxy?.replaceWithMode(page , mode)
    }

    /**
     * Overload that shows a dialog under the given tag through the proxy instead of pushing a
     * page.
     */
    fun pushOuter(scopeContext: ScopeContext ?, dialog: Dialog, tag: String) {
        scopeContext ?: return
        val proxy = scopeContext.bundle.getSerializable("GOFloating:Proxy") as GOFloatingProxy?
        proxy?.showDialog(dialog , tag)
    }

    /**
     * Goes back to the root page through popToRoot, not just one level.
     */
    fun popPage(scopeContext: ScopeContext ?) {
        scopeContext ?: return
        val proxy = scopeContext.bundle.getSerializable("GOFloating:Proxy") as GOFloatingProxy?
        proxy?.popToRoot()
    }
    /**
     * Used by GOFloatingPage in onStart and setupHeader; it returns null when no proxy is stored.
     */
    fun getHeader(scopeContext: ScopeContext ?): GOFloatingHeader? {
        scopeContext ?: return null
        val proxy = scopeContext.bundle.getSerializable("GOFloating:Proxy") as GOFloatingProxy?
        return proxy?.getHeader()
    }
    fun getFooter(scopeContext: ScopeContext ?): GOFloatingFooter? {
        scopeContext ?: return null
        val proxy = scopeContext.bundle.getSerializable("GOFloating:Proxy") as GOFloatingProxy?
        return proxy?.getFooter()
    }
}
