/*
 * Presenter for DetailView that adds nothing to HostPagePresenter.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.qualification

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter

class DetailPresenter : HostPagePresenter<DetailView>()
