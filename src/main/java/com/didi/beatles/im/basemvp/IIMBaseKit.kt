package com.didi.beatles.im.basemvp

/**
 * Builds a page out of one view and one presenter: init creates both and binds them, destroy
 * unbinds them and lets both go.
 */
abstract class IIMBaseKit<V : IIMView, P : IIMPresenter<V>> {
    var view: V? = null
        private set

    var presenter: P? = null
        private set

    fun init() {
        presenter = onCreatePresenter()
        view = onCreateView()
        bind(view, presenter)
    }

    fun destroy() {
        unBind()
        view = null
        presenter = null
    }

    abstract fun onCreatePresenter(): P

    abstract fun onCreateView(): V

    abstract fun bind(v: V?, p: P?)

    abstract fun unBind()
}
