/*
 * Exposes a static entry point, callable from Java through @JvmStatic, whose init, lifecycle,
 * display, configuration, interceptor and web-door functions all have empty bodies. Every call
 * returns at once, ignoring its arguments. The only member with a result, isEnabled, always reads
 * false. No state is kept between calls, so callers need no particular call order.
 */
package app.garvira

import android.app.Application
import app.kit.BaseKit
import com.didichuxing.doraemonkit.DoKitCallBack
import com.didichuxing.doraemonkit.kit.core.KitInterceptor
import com.didichuxing.doraemonkit.kit.network.okhttp.interceptor.DokitExtInterceptor
import com.didichuxing.doraemonkit.kit.webdoor.WebDoorManager
import annotations.ApiMarker

object GarviRaApi {
    @JvmStatic
    @ApiMarker
    fun init(app: Application) {}

    @JvmStatic
    @ApiMarker
    fun initWithProductId(app: Application, productId: String) {}

    /**
     * The map parameter is typed as LinkedHashMap, so Kotlin callers must pass that concrete type
     * rather than any Map.
     */
    @JvmStatic
    @ApiMarker
    fun initWithKitGroups(app: Application, mapKits: LinkedHashMap<String, List<BaseKit>>) {}

    @JvmStatic
    @ApiMarker
    fun initWithKitGroupsAndProductId(app: Application, mapKits: LinkedHashMap<String, List<BaseKit>>, productId: String) {}

    @JvmStatic
    @ApiMarker
    fun initWithKitList(app: Application, listKits: List<BaseKit>) {}

    @JvmStatic
    @ApiMarker
    fun initWithKitListAndProductId(app: Application, listKits: List<BaseKit>, productId: String) {}

    @JvmStatic
    @ApiMarker
    fun start() {}

    @JvmStatic
    @ApiMarker
    fun stop() {}

    @JvmStatic
    @ApiMarker
    fun show() {}

    /**
     * Computed on each read rather than stored, and always false here.
     */
    @JvmStatic
    val isEnabled: Boolean
        get() = false

    @JvmStatic
    @ApiMarker
    fun reset() {}

    @JvmStatic
    @ApiMarker
    fun setAlwaysShow(alwaysShow: Boolean) {}

    @JvmStatic
    @ApiMarker
    fun setCallback(callback: DoKitCallBack) {}

    @JvmStatic
    @ApiMarker
    fun setExtraParams(map: Map<String, String>) {}

    @JvmStatic
    @ApiMarker
    fun setDebug(debug: Boolean) {}

    @JvmStatic
    @ApiMarker
    fun setPort(port: Int) {}

    @JvmStatic
    @ApiMarker
    fun addInterceptor(interceptor: KitInterceptor) {}

    @JvmStatic
    @ApiMarker
    fun addExtInterceptorProxy(extInterceptorProxy: DokitExtInterceptor.GarviraExtInterceptorProxy) {}

    /**
     * Accepts null as well as a callback; the empty body treats both the same.
     */
    @JvmStatic
    @ApiMarker
    fun setWebDoorCallback(callback: WebDoorManager.WebDoorCallback?) {}

    @JvmStatic
    @ApiMarker
    fun openWebDoor() {}

    @JvmStatic
    @ApiMarker
    fun dismissWebDoor() {}
}
