/*
 * Bottom panel for rating an order's rider, or for showing a rating already given. setOrderModel
 * must run before onCreate, and with no order the panel hides itself at once. Otherwise onCreate
 * lays out a header component and a RiderRateContentComponent, then adds a cancel button. The
 * submit button appears only when the content reports a state change and the rider is not yet
 * rated. Submit forwards to the content's logic view, and cancel hides the keyboard and hides the
 * panel 300 ms later. The rated flag, read from the order's trackingInfo, picks the title, the
 * cancel label and the title's top margin.
 */
package com.garmetro.didi.global.merchant.business.order.ui.rider.floating.rate

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.global.merchant.foundation.skeleton.component.BaseComponent
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.business.order.ui.rider.floating.rate.components.content.RiderRateContentComponent
import com.garmetro.didi.global.merchant.business.order.ui.rider.floating.rate.components.content.RiderRateContentContract
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantGOFloating
import app.order.keys.OrderRiderRateItem
import app.ui.attr.TextAttr2

@Suppress("DEPRECATION")
class RiderRateFloating : MerchantGOFloating() {

    /**
     * Set through setOrderModel. A null value at onCreate makes the panel hide itself.
     */
    private var orderModel: OrderModel2? = null

    /**
     * Looked up on first use, which in onCreate comes after setContentLayout.
     */
    private val headerLayout by lazy {
        findViewById<FrameLayout>(R.id.fl_header)
    }

    private val contentLayout by lazy {
        findViewById<FrameLayout>(R.id.fl_content)
    }

    /**
     * Assigned only in the onCreate branch that has an order. onSubmitClick reads
     * rateContentComponent, so it relies on that branch having run.
     */
    private lateinit var rateModel: OrderRiderRateItem

    private lateinit var rateContentComponent: RiderRateContentComponent

    // Read on each use, since the order model is set after construction
    private val rated: Boolean
        get() = orderModel?.trackingInfo?.evaluated == true

    override fun onCreate(view: View) {
        super.onCreate(view)
        setContentLayout(R.layout.merchant_floating_rider_rate)

        val orderModel = orderModel
        // Without an order, hide() is called and setup stops, so rateModel and rateContentComponent
        // are never assigned.
        if (orderModel == null) {
            hide()
            return
        } else {
            setType(1)
        }

        // The built-in floating header is hidden because headerComponent supplies its own title
        // and close button.
        floatingHeader.setHeaderVisibility(View.GONE)

        addComponent(headerComponent())

        val mContentLayout = contentLayout
        val model = orderModel
        rateModel = OrderRiderRateItem(model, 2, model.trackingInfo)
        // The first callback hides the panel when the content asks to close. The second forwards
        // content state changes, which add the submit button when it is needed.
        rateContentComponent = RiderRateContentComponent(mContentLayout, rateModel, {
            dismissFromContent()
        }, {
            onRateStateChanged(it)
        })
        addComponent(rateContentComponent)
        // The sub button's label depends on rated, but its click always goes through
        // onCancelClick.
        getButtonBar().apply {
            setSubButton(
                TextAttr2(
                    getString(if (rated) R.string.FoodB_UI_RToR_WdHq else R.string.merchant_common_cancel),
                    onClick = { v -> onCancelClick(v) }
                ))
        }
    }

    /**
     * Shows the submit button unless the rider has already been rated.
     */
    private fun setupMainButton() {
        // Nothing happens when rated is true, so a rated order never gets a submit button. Each
        // call while unrated sets the main button again.
        if (!rated) {
            getButtonBar().setMainButton(
                TextAttr2(getString(R.string.FoodB_evaluationV1_Submission_mlNA),
                    onClick = {
                        onSubmitClick(it)
                    }))
        }
    }

    /**
     * The header is inflated with attachToRoot true, so the returned view is headerLayout itself.
     * The lookups in onCreate then find children inside it.
     */
    private fun headerComponent(): BaseComponent {
        return object : BaseComponent(headerLayout) {
            override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
                return inflater.inflate(
                        R.layout.merchant_component_rider_rate_header, container, true
                    )
            }

            override fun onCreate() {
                super.onCreate()

                val btnClose = view.findViewById<LinearLayout>(R.id.ll_icon_button_close)
                val tvTitle = view.findViewById<GOTextView>(R.id.go_tv_title)
                val ivLine = view.findViewById<View>(R.id.iv_line)
                val ivBgIcon = view.findViewById<AppCompatImageView>(R.id.iv_bg_icon)

                // Closing hides the whole panel, not only the header.
                btnClose.setOnClickListener {
                    this@RiderRateFloating.hide()
                }

                tvTitle.text = getString(
                    if (rated)
                        R.string.FoodB_evaluationV1_Evaluation_Details_ktSC
                    else
                        R.string.FoodB_evaluationV1_Please_evaluate_zDkW
                )

                // Title color and background icon depend on the brand
                if ("99" == AppUtils.getBrand()) {
                    tvTitle.setTextColor(getColor(com.didi.go_design.R.color.go_alias_color_content_primary))
                    ivLine.alpha = 0.35F
                } else {
                    tvTitle.setTextColor(getColor(com.didi.go_design.R.color.go_alias_color_content_secondary))
                    ivLine.alpha = 0.15F
                    // The branch picks one of two icon sizes and start margins. Only the else
                    // branch also swaps the icon drawable.
                    if (AppUtils.isSupported()) {
                        val locationParams =
                            ivBgIcon.layoutParams as ConstraintLayout.LayoutParams
                        locationParams.width =
                            resources.getDimensionPixelSize(com.didi.go_design.R.dimen.go_dimen_200)
                        locationParams.height =
                            resources.getDimensionPixelSize(com.didi.go_design.R.dimen.go_dimen_200)
                        locationParams.marginStart =
                            resources.getDimensionPixelSize(com.didi.go_design.R.dimen.go_dimen_0)
                        ivBgIcon.layoutParams = locationParams
                    } else {
                        val locationParams =
                            ivBgIcon.layoutParams as ConstraintLayout.LayoutParams
                        locationParams.width =
                            resources.getDimensionPixelSize(com.didi.go_design.R.dimen.go_dimen_160)
                        locationParams.height =
                            resources.getDimensionPixelSize(com.didi.go_design.R.dimen.go_dimen_160)
                        locationParams.marginStart =
                            resources.getDimensionPixelSize(com.didi.go_design.R.dimen.go_dimen_40)
                        ivBgIcon.layoutParams = locationParams
                        ivBgIcon.setImageDrawable(getDrawable(R.drawable.merchant_img_rider_rate_pad))
                    }
                }
                // A test environment hides the line whichever brand branch ran above.
                if (AppUtils.isTestEnvironment()) {
                    ivLine.visibility = View.GONE
                }


                // Top margin of the title depends on whether the rider has been rated
                val tvTitleParams =
                    tvTitle.layoutParams as ConstraintLayout.LayoutParams;
                val marginSize =
                    if (rated)
                        resources.getDimensionPixelSize(com.didi.global.merchant.R.dimen.merchant_pad_90_app_150_px)
                    else
                        resources.getDimensionPixelSize(com.didi.global.merchant.R.dimen.merchant_pad_70_app_95_px)
                // Only the top margin changes, and the other three margins are passed back
                // unchanged.
                tvTitleParams.setMargins(
                    tvTitleParams.leftMargin,
                    marginSize,//top
                    tvTitleParams.rightMargin,
                    tvTitleParams.bottomMargin,//bottom
                )
                // Assigning the params back makes the view lay out again with the new margin.
                tvTitle.layoutParams = tvTitleParams
            }
        }
    }

    /**
     * The state value is ignored. Any change re-runs setupMainButton, which reads rated afresh
     * from the order.
     */
    private fun onRateStateChanged(state: Boolean) {
        setupMainButton()
    }

    private fun dismissFromContent() {
        hide()
    }

    /**
     * The button's context must be an Activity for this cast. The keyboard is hidden first, and
     * the panel hides after a 300 ms delay.
     */
    private fun onCancelClick(view: View) {
        KeyboardUtils.hideKeyboard(view.context as Activity)
        view.postDelayed({
            dismissDelayed()
        }, 300)
    }

    /**
     * The panel is not hidden here, so closing after a submit depends on the content's close
     * callback.
     */
    private fun onSubmitClick(view: View) {
        KeyboardUtils.hideKeyboard(view.context as Activity)
        (rateContentComponent.logicView as RiderRateContentContract.View).submit()
    }

    private fun dismissDelayed() {
        hide()
    }

    /**
     * Must be called before onCreate. The header, title and buttons are built once there, so a
     * later call changes only later reads of rated, such as in setupMainButton.
     */
    fun setOrderModel(orderModel2: OrderModel2) {
        this.orderModel = orderModel2
    }

}
