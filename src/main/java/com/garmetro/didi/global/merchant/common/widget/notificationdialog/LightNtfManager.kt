/*
 * Keeps up to three light notifications in one container view and tracks their models in a list.
 * attachContainer must run first; until then, showing and hiding only touch the list. Each shown
 * model's remove listener is wrapped so that the model leaves the list when the listener fires.
 */
package com.garmetro.didi.global.merchant.common.widget.notificationdialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmetro.didi.global.merchant.R

object LightNtfManager {


    const val MAX_MODELS = 3

    private var container: LightNtfContainer? = null

    private var models: MutableList<LightNtfModel>? = ArrayList()


    fun attachContainer(container: ViewGroup) {
        val layoutInflater = LayoutInflater.from(container.context)
        val root = layoutInflater.inflate(R.layout.merchant_component_home_light_notification, container, true)
        this.container = root.findViewById(R.id.merchant_custom_nc_light)
        this.container?.visibility = View.GONE
    }

    fun showModel(model: LightNtfModel) {
        container?.visibility = View.VISIBLE
        bindRemoveListener(model)
        models?.let {
            // Once three models are held, the oldest one at index 0 is hidden and dropped before
            // the new one goes in.
            if (it.size >= MAX_MODELS) {
                hideModel(it[0])
                it.removeAt(0)
            }

            it.add(model)
        }
        container?.addNotification(model)
    }

    fun hideModel(model: LightNtfModel) {
        models?.let {
            // A size of one is taken to mean only this model remains, so the container is hidden;
            // the list itself shrinks later in removeModelAndRun.
            if (it.size == 1) {
                container?.visibility = View.GONE
            }
        }
        container?.removeNotification(model)
    }

    private fun bindRemoveListener(model: LightNtfModel) {
        val onRemoveListenerPre = model.onRemoveListener
        model.onRemoveListener = {
            removeModelAndRun(onRemoveListenerPre, model)
        }
    }

    private fun removeModelAndRun(onRemoveListenerPre: (() -> Unit)?, model: LightNtfModel) {
        onRemoveListenerPre?.invoke()
        models?.remove(model)
    }
}
