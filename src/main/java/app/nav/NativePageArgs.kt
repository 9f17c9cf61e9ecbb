/*
 * Holds the single key used to pass arguments between native pages.
 */
package app.nav

/**
 *    desc: Native页面间传递参数使用的key
 */
object NativePageArgs {
    const val NATIVE_PAGE_ARGS_KEY = "args_native_page"
}
