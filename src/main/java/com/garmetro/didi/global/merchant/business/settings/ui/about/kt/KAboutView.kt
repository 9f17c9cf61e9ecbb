/*
 * Shows the about page. It inflates the settings-about layout, binds the title and legal label
 * through ButterKnife, and hands taps on the legal row to the presenter, which does the
 * navigation.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.about.kt

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.garmetro.didi.global.merchant.R

class KAboutView : KAboutContract.View() {

    @BindView(R.id.merchant_tv_page_title)
    lateinit var mTvTitle: TextView

    @BindView(R.id.merchant_tv_legal)
    lateinit var mTvLegal: TextView

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_layout_setting_about, container, false)
    }

    @OnClick(R.id.merchant_cl_legal)
    fun onClick(view: View) {
        // Only the legal row is bound to this handler, so the else branch is never reached by a
        // bound click.
        when (view.id) {
            R.id.merchant_cl_legal -> {
                getPresenter().openLegalDetailPage()
            }
            else -> {
            }
        }
    }

    /**
     * Sets the title text, then asks ChannelSwitch to choose between two lambdas by the app flag.
     * The first restyles the legal label's colour and pixel size, while the second leaves the
     * styling from the layout.
     */
    override fun onCreate() {
        super.onCreate()
        mTvTitle.setText(R.string.merchant_about)
        ChannelSwitch.selectByAppFlag<Unit, Any?>(null, {
            mTvLegal.setTextColor(getColor(com.didi.global.merchant.R.color.merchant_color_666666))
            mTvLegal.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(2131168357))
        }, {
            // Do Nothing
        })
    }
}
