/*
 * Shows the receive-type switch inside a container that the presenter can hide, and reports the
 * switch's checked state as auto mode.
 */
package com.garmetro.didi.global.merchant.business.home.ui.receive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.didi.app.nova.support.util.ViewUtils
import com.didi.go_design.widget.selector.GOSwitch
import com.garmetro.didi.global.merchant.R

import ui.extensions.setPaddingAll

class HomeReceiveTypeView : HomeReceiveTypeContract.View() {
    private lateinit var receiveTypeContainer: FrameLayout
    private lateinit var receiveTypeSwitch: GOSwitch

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        // Passing true attaches the layout to container, so the returned view is the container
        // itself.
        return inflater.inflate(R.layout.merchant_component_home_receive_type, container, true)
    }

    override fun onCreate() {
        super.onCreate()
        view.apply {
            receiveTypeContainer =
                findViewById(R.id.merchant_receive_type_container)
            receiveTypeSwitch = findViewById(R.id.merchant_receive_type_switch)
            receiveTypeSwitch.setPaddingAll(
                0, ViewUtils.getDimension(
                    context,
                    com.didi.global.merchant.R.dimen.merchant_pad_24_app_12_px
                ).toInt()
            )
            // Every checked change goes to the presenter, which calls the server and resets the
            // switch if the call fails.
            receiveTypeSwitch.setOnCheckedChangeListener { _, isChecked ->
                presenter.updateReceiveType(isChecked)
            }
        }
        // Runs after the lateinit fields are bound, since the refresh calls enableShowContainer
        // and updateReceiveType on them.
        presenter.refreshReceiveType()
    }

    override fun enableShowContainer(enable: Boolean) {
        receiveTypeContainer.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun updateReceiveType(isAuto: Boolean) {
        receiveTypeSwitch.setCheckedState(isAuto, false)
    }

    override fun isAutoMode(): Boolean {
        return receiveTypeSwitch.isChecked
    }
}
