/*
 * Keeps the IM switch in step with SettingsDomain. From onCreate, each emitted enabled value is
 * pushed to the view, and switch changes from the view are forwarded as status ints. The
 * subscription is disposed in onDestroy.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.im

import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain
import io.reactivex.disposables.CompositeDisposable

/**
 * Desc : IM通知设置 KT P
 */
class IMSettingPresenter : KIMSettingContract.Presenter() {

    private val disposables = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        disposables.add(SettingsDomain.observeEnabled().subscribe {
            // 更新开关状态
            logicView.showSwitchStatus(it!!)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun setIMStatus(status: Int) {
        SettingsDomain.updateStatus(scopeContext, status)
    }
}
