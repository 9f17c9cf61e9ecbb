/*
 * Builds and drives the voice-reminder settings screen: a master switch, a volume widget, a test
 * button and a column of option rows, each row offering two or three mutually exclusive choices
 * stored as small integers in SettingConfig. initViews builds the rows into the item container in
 * a fixed order, and subscribeState listens to the presenter's configProcessor so that each
 * emitted SettingConfig is pushed into the switch and rows by bindSettings. Taps flow the other
 * way: each row option calls a companion handler that passes a server key, a numeric value and a
 * function writing that same value into the config to presenter.updateServerTtsConf, while the
 * switch goes through updateNativeTtsConfig. The test button and the volume widget play a
 * new-order alert, then ask through dialogs whether it was heard and track the answer. onCreate
 * must create the disposable container before initViews, and run initViews before subscribing,
 * because bindSettings reads the lateinit row fields.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.tts.kt

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.rfusion.widget.button.RFGhostButton
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didi.rfusion.widget.dialog.RFDialog
import com.didi.rfusion.widget.rswitch.RFSwitch
import com.garmetro.didi.global.merchant.R as AppR
import com.garmetro.didi.global.merchant.business.setting.storage.SettingConfig
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain
import com.garmetro.didi.global.merchant.business.settings.ui.tts.common.widget.TtsOptionItemView
import com.garmetro.didi.global.merchant.business.settings.ui.tts.common.widget.TtsVoiceWidget
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper

import com.didi.app.nova.support.util.ViewUtils

import logging.Logger2

import io.reactivex.disposables.CompositeDisposable

import q4.SpamProofTool

@SuppressLint("MethodLength", "ParameterName")
class KTtsSettingView : KTtsSettingContract.View() {

    /**
     * Used only by onSubscribeStateError, which logs the message of a failed config subscription
     * at debug level.
     */
    val logger = Logger2.getLogger("KTtsSettingView")

    /**
     * Master switch; bindSettings sets its checked state from voicePrompt, and user changes go to
     * onNativeTtsSwitchChanged.
     */
    lateinit var mSwitch: RFSwitch

    /**
     * Parent of every row and divider built in initViews, in insertion order;
     * setTtsEnabledVisibility hides it as a whole by looking it up again by id.
     */
    lateinit var mItemContainer: LinearLayout

    /**
     * First child of the container; stays hidden until updateVoiceVolumeUI(true) is called.
     */
    lateinit var mVoiceVolumeSetting: TtsVoiceWidget

    /**
     * Thick divider under the volume widget, shown and hidden together with it.
     */
    lateinit var mVoiceVolumeDivider: View

    /**
     * Two-option row: bindSettings checks the first slot for -1 and the second slot for either 1
     * or 3.
     */
    lateinit var mItemNewOrder: TtsOptionItemView

    /**
     * Three-option row: first slot is 3, second is 1, third is 0.
     */
    lateinit var mItemBizTime: TtsOptionItemView

    /**
     * Built with the alternate two-option layout, so it uses the second slot for 3 and the third
     * slot for 1; the first slot is never set.
     */
    lateinit var mItemOrderStatusReminder: TtsOptionItemView

    /**
     * Same slot mapping as mItemOrderStatusReminder: second is 3, third is 1.
     */
    lateinit var mItemCancel: TtsOptionItemView

    /**
     * Same slot mapping as mItemOrderStatusReminder: second is 3, third is 1.
     */
    lateinit var mItemError: TtsOptionItemView

    /**
     * Three-option row: first slot is 3, second is 1, third is 0.
     */
    lateinit var mItemDeliverEta: TtsOptionItemView

    /**
     * Always built, but only added to the container when presenter.isShowIMMsgConf() was true
     * during initViews; bindSettings updates it either way.
     */
    lateinit var mItemIMChat: TtsOptionItemView

    /**
     * Three-option row: first slot is 3, second is 1, third is 0.
     */
    lateinit var mItemRiderArrived: TtsOptionItemView

    /**
     * Alternate two-option row: second slot is 1, third slot is 0.
     */
    lateinit var mItemAfterSaleAccumulation: TtsOptionItemView

    /**
     * Test button; shown and hidden together with the item container.
     */
    lateinit var mRfbTtsTest: RFGhostButton

    /**
     * Created in onCreate before anything subscribes and disposed in onDestroy; holds the
     * configProcessor subscription.
     */
    lateinit var mDisposables: CompositeDisposable

    /**
     * Row separator: height from merchant_divide_line_height, full width minus merchant_padding_lr
     * on both sides, filled with the divider colour.
     */
    private fun createDivider(): View {
        val divider = View(context)
        val dpLeftLp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.merchant_divide_line_height)
        )
        // The same dimension is read for both margins, so the line is inset symmetrically.
        dpLeftLp.leftMargin = ViewUtils.getDimension(context, R.dimen.merchant_padding_lr).toInt()
        dpLeftLp.rightMargin = ViewUtils.getDimension(context, R.dimen.merchant_padding_lr).toInt()
        divider.layoutParams = dpLeftLp
        ViewUtils.setBackgroundColorRes(divider, R.color.merchant_color_divide_line)
        return divider
    }

    /**
     * Full-width separator with no margins and a caller-given height in pixels; initViews uses it
     * for the thicker line under the volume widget.
     */
    fun createDividerWithHeight(height: Int): View {
        val divider = View(context)
        divider.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        ViewUtils.setBackgroundColorRes(divider, R.color.merchant_color_divide_line)
        return divider
    }

    /**
     * Row that uses the first and second slots: option1 goes to the first slot and option2 to the
     * second, with matching listeners.
     */
    fun createTwoOptionItem(
        title: String, option1: String, option1Cb: View.OnClickListener, option2: String, option2Cb: View.OnClickListener
    ): TtsOptionItemView {
        // The container is passed in, but the caller still adds getView() to it itself.
        return TtsOptionItemView(context, mItemContainer, true).apply {
            setTitleText(title)
            setSecondTitle(option2)
            setFirstTitle(option1)
            setSecondClickListener(option2Cb)
            setFirstClickListener(option1Cb)
            // Hidden so only two choices are visible; bindSettings still clears the third slot's
            // checked state for mItemNewOrder.
            setThirdVisibility(false)
        }
    }

    /**
     * Alternate two-option row built with a false flag: option1 goes to the second slot and
     * option2 to the third, and the first slot is left unset.
     */
    fun createTwoOptionItemAlt(
        title: String, option1: String, option1Cb: View.OnClickListener, option2: String, option2Cb: View.OnClickListener
    ): TtsOptionItemView {
        return TtsOptionItemView(context, mItemContainer, false).apply {
            setTitleText(title)
            setThirdTitle(option2)
            setSecondTitle(option1)
            setThirdClickListener(option2Cb)
            setSecondClickListener(option1Cb)
        }
    }

    /**
     * Three-slot row where option1, option2 and option3 map to the first, second and third slots
     * in that order.
     */
    @SuppressLint("ParameterNumber")
    fun createThreeOptionItem(
        title: String,
        option1: String,
        option1Cb: View.OnClickListener,
        option2: String,
        option2Cb: View.OnClickListener,
        option3: String,
        option3Cb: View.OnClickListener
    ): TtsOptionItemView {
        return TtsOptionItemView(context, mItemContainer, true).apply {
            setTitleText(title)
            setThirdTitle(option3)
            setSecondTitle(option2)
            setFirstTitle(option1)
            setThirdClickListener(option3Cb)
            setSecondClickListener(option2Cb)
            setFirstClickListener(option1Cb)
        }
    }

    /**
     * The widget callback ignores the value it is given and opens the effect confirmation flow
     * through onVoiceSettingClick.
     */
    fun createVoiceWidget(): TtsVoiceWidget {
        return TtsVoiceWidget(context, mItemContainer) { onVoiceSettingClick(this, it) }
    }

    /**
     * Follow-up shown when the user answers No to the effect check; its main action has no
     * listener attached here, and it is shown in scopeContext under notHeardDialogTag.
     */
    fun showNotHeardDialog() {
        RFCommonDialog.Builder()
            .setTitle(getString(
                AppR.string.FoodB_Twst_Tips_LSRm))
            .setMessage(getString(
                AppR.string.FoodB_Twst_If_you_aCSj))
            .setMainAction(getString(
                AppR.string.FoodB_Twst_Got_it_TUyH), null)
            .create()
            .showIn(scopeContext, notHeardDialogTag)
    }

    /**
     * Asks whether the test sound was heard; Yes goes to onEffectConfirmYes, No to
     * onEffectConfirmNo, which tracks the answer and opens the not-heard dialog.
     */
    fun showEffectConfirmDialog() {
        RFCommonDialog.Builder()
            .setTitle(getString(
                AppR.string.FoodB_Twst_Please_confirm_FnUD))
            .setMessage(getString(
                AppR.string.FoodB_Twst_Can_you_ikrK))
            .setMainAction(getString(
                AppR.string.FoodB_REPLACE_Yes_EXnX)) { onEffectConfirmYes(it) }
            .setSubAction1(getString(
                AppR.string.FoodB_REPLACE_No_uIup)) { onEffectConfirmNo(this, it) }
            .create()
            .showIn(scopeContext, effectConfirmDialogTag)
    }

    /**
     * Must run after the layout is inflated (view is read here) and before subscribeState, since
     * it assigns every lateinit row that bindSettings writes to.
     */
    fun initViews() {
        val pageTitle = view.findViewById<TextView>(AppR.id.merchant_tv_page_title)
        pageTitle.setText(AppR.string.merchant_voice_reminder_setting)
        // 大屏幕，隐藏 titleBar
        ChannelSwitch.selectByAppFlag(
            view, { padView -> hidePadTitle(padView) }, { appView -> noopPadAction(appView) }
        )

        // Must be assigned before any create*Item or createVoiceWidget call, because those
        // constructors receive mItemContainer.
        mItemContainer = view.findViewById(AppR.id.merchant_ll_item_container)

        // Added first, so the volume widget sits above every option row.
        mVoiceVolumeSetting = createVoiceWidget()
        mItemContainer.addView(mVoiceVolumeSetting.getRootView())

        mVoiceVolumeDivider = createDividerWithHeight(
            resources.getDimensionPixelSize(R.dimen.merchant_divide_line_height_and_padding)
        )
        mItemContainer.addView(mVoiceVolumeDivider)

        // 订单通知提醒
        mItemNewOrder = createTwoOptionItem(
            getString(AppR.string.merchant_new_order_reminder),
            getString(AppR.string.merchant_at_loop_time),
            { onNewOrderOptionOffClick(this, it) },
            getString(AppR.string.merchant_at_three_time),
            { onNewOrderOption3Click(this, it) }
        )
        // Option rows expose getView() while the volume widget exposes getRootView(); both are
        // added the same way.
        mItemContainer.addView(mItemNewOrder.getView())
        mItemContainer.addView(createDivider())

        // 营业时间播报
        mItemBizTime = createThreeOptionItem(
            getString(AppR.string.merchant_business_hours_prompt),
            getString(AppR.string.merchant_at_three_time),
            { onBizTimeOption3Click(this, it) },
            getString(AppR.string.merchant_at_a_time),
            { onBizTimeOption1Click(this, it) },
            getString(AppR.string.merchant_at_none_time),
            { onBizTimeOption0Click(this, it) }
        )
        mItemContainer.addView(mItemBizTime.getView())
        mItemContainer.addView(createDivider())

        // 催单播报
        mItemOrderStatusReminder = createTwoOptionItemAlt(
            getString(AppR.string.merchant_reminder_prompt),
            getString(AppR.string.merchant_at_three_time),
            { onUrgeOrderOption3Click(this, it) },
            getString(AppR.string.merchant_at_a_time),
            { onUrgeOrderOption1Click(this, it) }
        )
        mItemContainer.addView(mItemOrderStatusReminder.getView())
        mItemContainer.addView(createDivider())

        // 订单取消播报
        mItemCancel = createTwoOptionItemAlt(
            getString(AppR.string.merchant_order_cancel_prompt),
            getString(AppR.string.merchant_at_three_time),
            { onOrderCancelOption3Click(this, it) },
            getString(AppR.string.merchant_at_a_time),
            { onOrderCancelOption1Click(this, it) }
        )
        mItemContainer.addView(mItemCancel.getView())
        mItemContainer.addView(createDivider())

        // 售后累计通知播报
        mItemAfterSaleAccumulation = createTwoOptionItemAlt(
            getString(AppR.string.FoodB_AfterSalesOrder_dZCr_kKrh),
            getString(AppR.string.merchant_at_a_time),
            { onAfterSaleAccumulationOption1Click(this, it) },
            getString(AppR.string.merchant_at_none_time),
            { onAfterSaleAccumulationOption0Click(this, it) }
        )
        // Here the divider goes in before the row rather than after it, unlike the rows above.
        mItemContainer.addView(createDivider())
        mItemContainer.addView(mItemAfterSaleAccumulation.getView())

        // 设备故障播报
        mItemError = createTwoOptionItemAlt(
            getString(AppR.string.merchant_device_fail_prompt),
            getString(AppR.string.merchant_at_three_time),
            { onDeviceErrorOption3Click(this, it) },
            getString(AppR.string.merchant_at_a_time),
            { onDeviceErrorOption1Click(this, it) }
        )
        mItemContainer.addView(mItemError.getView())
        mItemContainer.addView(createDivider())

        // 骑手到店提醒播报
        mItemRiderArrived = createThreeOptionItem(
            getString(AppR.string.FoodB_Handover_iPPH_tftu),
            getString(AppR.string.merchant_at_three_time),
            { onRiderArrivedOption3Click(this, it) },
            getString(AppR.string.merchant_at_a_time),
            { onRiderArrivedOption1Click(this, it) },
            getString(AppR.string.merchant_at_none_time),
            { onRiderArrivedOption0Click(this, it) }
        )
        mItemContainer.addView(mItemRiderArrived.getView())

        // 预计送达时间播报
        mItemDeliverEta = createThreeOptionItem(
            getString(AppR.string.merchant_deliver_eta_prompt),
            getString(AppR.string.merchant_at_three_time),
            { onDeliverEtaOption3Click(this, it) },
            getString(AppR.string.merchant_at_a_time),
            { onDeliverEtaOption1Click(this, it) },
            getString(AppR.string.merchant_at_none_time),
            { onDeliverEtaOption0Click(this, it) }
        )
        mItemContainer.addView(mItemDeliverEta.getView())

        // 客户 im 消息播报
        mItemIMChat = createThreeOptionItem(
            getString(AppR.string.FoodB_3rd_GJcY_AOFa),
            getString(AppR.string.merchant_at_three_time),
            { onCustomerImReminderOption3Click(this, it) },
            getString(AppR.string.merchant_at_a_time),
            { onCustomerImReminderOption1Click(this, it) },
            getString(AppR.string.merchant_at_none_time),
            { onCustomerImReminderOption0Click(this, it) }
        )
        // Checked once at build time; a later change in the presenter's answer does not add or
        // remove the row.
        if (presenter.isShowIMMsgConf()) {
            mItemContainer.addView(createDivider())
            mItemContainer.addView(mItemIMChat.getView())
        }

        // The switch and test button come from the inflated layout, not from the container, so
        // they exist regardless of which rows were added.
        mSwitch = view.findViewById(AppR.id.merchant_custom_switch)
        mSwitch.setOnCheckedChangeListener { _, isChecked ->
            onNativeTtsSwitchChanged(this, isChecked)
        }

        mRfbTtsTest = view.findViewById(AppR.id.merchant_custom_rfb_tts_test)
        mRfbTtsTest.setOnClickListener { onTtsTestClick(this, it) }
        // Starts with the volume widget and its divider hidden; the same call also loads the
        // stored TTS volume into the widget.
        updateVoiceVolumeUI(false)
    }

    /**
     * Each configProcessor emission re-binds all rows; on error the message is only logged and,
     * under RxJava's contract, no further configs arrive on this subscription.
     */
    fun subscribeState() {
        mDisposables.add(
            presenter.configProcessor.subscribe(
            { settingConfig -> bindSettings(this, settingConfig) },
            { e -> onSubscribeStateError(this, e) }        )
        )
    }

    /**
     * attachToRoot is false, so the host framework attaches the returned view.
     */
    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(AppR.layout.merchant_layout_settings_tts_app, container, false)
    }

    /**
     * Order matters: mDisposables is used by subscribeState, and an emission delivered before
     * initViews finished would hit unassigned lateinit fields.
     */
    override fun onCreate() {
        super.onCreate()
        mDisposables = CompositeDisposable()
        initViews()
        subscribeState()
    }

    /**
     * Disposing stops further bindSettings calls after the view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDisposables.dispose()
    }

    /**
     * Shared by the volume widget and the test button; when SpamProofTool.isFastClick() returns
     * true, the tap is dropped before tracking, playback or the dialog.
     */
    fun showTtsEffectConfirmDialog() {
        if (SpamProofTool.isFastClick()) {
            return
        }
        MerchantTrackHelper.trackTtsTestClick()
        // The alert starts before the dialog, so the user is asked about the sound that was just
        // played.
        MerchantTtsHelper.playNewOrderAlert()
        showEffectConfirmDialog()
    }

    /**
     * Hides the whole option column and the test button when voice prompts are off; the volume
     * widget is inside the column, so it goes too.
     */
    fun setTtsEnabledVisibility(ttsEnable: Boolean) {
        if (ttsEnable) {
            ViewUtils.visible(view.findViewById(AppR.id.merchant_ll_item_container))
            ViewUtils.visible(mRfbTtsTest)
        } else {
            ViewUtils.gone(view.findViewById(AppR.id.merchant_ll_item_container))
            ViewUtils.gone(mRfbTtsTest)
        }
    }

    /**
     * The volume is refreshed from SettingsDomain on every call, including when the widget is
     * being hidden.
     */
    override fun updateVoiceVolumeUI(isShow: Boolean) {
        mVoiceVolumeSetting.getRootView().visibility = if (isShow) View.VISIBLE else View.GONE
        mVoiceVolumeDivider.visibility = if (isShow) View.VISIBLE else View.GONE
        mVoiceVolumeSetting.setVolume(SettingsDomain.getTtsVolume())
    }

    companion object {

        /**
         * Tag passed to showIn for the confirm dialog.
         */
        const val effectConfirmDialogTag = "tts_effect_confirm_dialog_tag"

        /**
         * Tag passed to showIn for the not-heard dialog.
         */
        const val notHeardDialogTag = "not_heard_tts_dialog_tag"

        /**
         * The clicked view is not used; the call simply reuses the test-button flow.
         */
        fun onVoiceSettingClick(v: KTtsSettingView, view: View) {
            v.showTtsEffectConfirmDialog()
        }

        /**
         * Records a positive answer along with the current stored volume; nothing else happens and
         * the dialog argument is unused.
         */
        fun onEffectConfirmYes(dialog: RFDialog) {
            MerchantTrackHelper.trackTtsEffectConfirm(true, SettingsDomain.getTtsVolume())
        }

        /**
         * Pushes one config into the UI, first the switch and column visibility, then each row;
         * every when has no else, so an unexpected value leaves that row's checks as they were.
         * Example: businessHoursPrompt = 1 checks only the biz-time second slot, and
         * reminderPrompt = 3 checks the reminder's second slot.
         */
        fun bindSettings(v: KTtsSettingView, settingConfig: SettingConfig) {
            v.mSwitch.isChecked = settingConfig.voicePrompt
            v.setTtsEnabledVisibility(settingConfig.voicePrompt)
            // 新订单提醒
            when (settingConfig.newOrderPrompt) {
                -1 -> {
                    v.mItemNewOrder.setFirstChecked(true)
                    v.mItemNewOrder.setSecondChecked(false)
                    v.mItemNewOrder.setThirdChecked(false)
                }

                // Both 1 and 3 select the second slot; only applyNewOrderOption3 writes 3 from
                // this screen.
                1, 3 -> {
                    v.mItemNewOrder.setFirstChecked(false)
                    v.mItemNewOrder.setSecondChecked(true)
                    v.mItemNewOrder.setThirdChecked(false)
                }
            }

            // 营业时间播报
            when (settingConfig.businessHoursPrompt) {
                // 0 selects the third slot, matching the third option passed in initViews.
                0 -> {
                    v.mItemBizTime.setFirstChecked(false)
                    v.mItemBizTime.setSecondChecked(false)
                    v.mItemBizTime.setThirdChecked(true)
                }

                1 -> {
                    v.mItemBizTime.setFirstChecked(false)
                    v.mItemBizTime.setSecondChecked(true)
                    v.mItemBizTime.setThirdChecked(false)
                }

                3 -> {
                    v.mItemBizTime.setFirstChecked(true)
                    v.mItemBizTime.setSecondChecked(false)
                    v.mItemBizTime.setThirdChecked(false)
                }
            }

            // 催单播报
            when (settingConfig.reminderPrompt) {
                // In alternate rows the second slot carries 3, so a value of 1 checks the third
                // slot instead.
                1 -> {
                    v.mItemOrderStatusReminder.setSecondChecked(false)
                    v.mItemOrderStatusReminder.setThirdChecked(true)
                }

                3 -> {
                    v.mItemOrderStatusReminder.setSecondChecked(true)
                    v.mItemOrderStatusReminder.setThirdChecked(false)
                }
            }

            // 订单取消播报
            when (settingConfig.orderCancelPrompt) {
                1 -> {
                    v.mItemCancel.setSecondChecked(false)
                    v.mItemCancel.setThirdChecked(true)
                }

                3 -> {
                    v.mItemCancel.setSecondChecked(true)
                    v.mItemCancel.setThirdChecked(false)
                }
            }

            // 设备故障播报
            when (settingConfig.deviceFailPrompt) {
                1 -> {
                    v.mItemError.setSecondChecked(false)
                    v.mItemError.setThirdChecked(true)
                }

                3 -> {
                    v.mItemError.setSecondChecked(true)
                    v.mItemError.setThirdChecked(false)
                }
            }

            // 预计送达时间播报
            when (settingConfig.deliverEtaPrompt) {
                0 -> {
                    v.mItemDeliverEta.setFirstChecked(false)
                    v.mItemDeliverEta.setSecondChecked(false)
                    v.mItemDeliverEta.setThirdChecked(true)
                }

                1 -> {
                    v.mItemDeliverEta.setFirstChecked(false)
                    v.mItemDeliverEta.setSecondChecked(true)
                    v.mItemDeliverEta.setThirdChecked(false)
                }

                3 -> {
                    v.mItemDeliverEta.setFirstChecked(true)
                    v.mItemDeliverEta.setSecondChecked(false)
                    v.mItemDeliverEta.setThirdChecked(false)
                }
            }

            // 骑手到店播报
            when (settingConfig.riderArrivalPrompt) {
                0 -> {
                    v.mItemRiderArrived.setFirstChecked(false)
                    v.mItemRiderArrived.setSecondChecked(false)
                    v.mItemRiderArrived.setThirdChecked(true)
                }

                1 -> {
                    v.mItemRiderArrived.setFirstChecked(false)
                    v.mItemRiderArrived.setSecondChecked(true)
                    v.mItemRiderArrived.setThirdChecked(false)
                }

                3 -> {
                    v.mItemRiderArrived.setFirstChecked(true)
                    v.mItemRiderArrived.setSecondChecked(false)
                    v.mItemRiderArrived.setThirdChecked(false)
                }
            }

            // 客户 im 消息播报
            when (settingConfig.imMsgPrompt) {
                0 -> {
                    v.mItemIMChat.setFirstChecked(false)
                    v.mItemIMChat.setSecondChecked(false)
                    v.mItemIMChat.setThirdChecked(true)
                }

                1 -> {
                    v.mItemIMChat.setFirstChecked(false)
                    v.mItemIMChat.setSecondChecked(true)
                    v.mItemIMChat.setThirdChecked(false)
                }

                3 -> {
                    v.mItemIMChat.setFirstChecked(true)
                    v.mItemIMChat.setSecondChecked(false)
                    v.mItemIMChat.setThirdChecked(false)
                }
            }

            // 售后累计通知播报
            when (settingConfig.afterSaleAccumulationPrompt) {
                // Here 0 checks the third slot and 1 the second, matching the option order passed
                // to createTwoOptionItemAlt.
                0 -> {
                    v.mItemAfterSaleAccumulation.setSecondChecked(false)
                    v.mItemAfterSaleAccumulation.setThirdChecked(true)
                }

                1 -> {
                    v.mItemAfterSaleAccumulation.setSecondChecked(true)
                    v.mItemAfterSaleAccumulation.setThirdChecked(false)
                }
            }
        }

        /**
         * Records a negative answer with the current volume and then shows the not-heard dialog;
         * the dialog argument is unused.
         */
        fun onEffectConfirmNo(v: KTtsSettingView, dialog: RFDialog) {
            MerchantTrackHelper.trackTtsEffectConfirm(false, SettingsDomain.getTtsVolume())
            v.showNotHeardDialog()
        }

        /**
         * Only the message is logged, without the stack trace.
         */
        fun onSubscribeStateError(v: KTtsSettingView, e: Throwable) {
            v.logger.debug("subscribeState e: ${e.message}")
        }

        fun onTtsTestClick(v: KTtsSettingView, view: View) {
            v.showTtsEffectConfirmDialog()
        }

        /**
         * The presenter receives a function rather than a value, and the switch change is tracked
         * right after that call whatever the update's outcome.
         */
        fun onNativeTtsSwitchChanged(v: KTtsSettingView, isChecked: Boolean) {
            v.presenter.updateNativeTtsConfig { applyNativeTtsEnabled(isChecked, it) }
            MerchantTrackHelper.trackTtsSwitch(isChecked)
        }

        /**
         * apply mutates the config it receives and returns that same instance, so the caller's
         * object is changed in place.
         */
        fun applyNativeTtsEnabled(enabled: Boolean, oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.voicePrompt = enabled
            }
        }

        /**
         * Branch given to ChannelSwitch for the non-pad case; it changes nothing.
         */
        fun noopPadAction(view: View): Any? {
            return null
        }

        /**
         * Pad branch: hides the included title bar found inside the given view.
         */
        fun hidePadTitle(padView: View): Any? {
            ViewUtils.gone(padView.findViewById<View>(AppR.id.merchant_include_title))
            return null
        }

        /**
         * Each option handler pairs a server key and value with an apply* function that writes the
         * same value, e.g. "newOrder" with 3 and newOrderPrompt = 3.
         */
        fun onNewOrderOption3Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("newOrder", 3) { applyNewOrderOption3(it) }
        }

        /**
         * Like the other apply* functions, mutates and returns the config it receives.
         */
        fun applyNewOrderOption3(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.newOrderPrompt = 3
            }
        }

        /**
         * Key "bizTime"; 3, 1 and 0 here match the first, second and third slots in bindSettings.
         */
        fun onBizTimeOption3Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("bizTime", 3) { applyBizTimeOption3(it) }
        }

        fun applyBizTimeOption3(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.businessHoursPrompt = 3
            }
        }

        fun onBizTimeOption1Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("bizTime", 1) { applyBizTimeOption1(it) }
        }

        fun applyBizTimeOption1(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.businessHoursPrompt = 1
            }
        }

        fun onBizTimeOption0Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("bizTime", 0) { applyBizTimeOption0(it) }
        }

        fun applyBizTimeOption0(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.businessHoursPrompt = 0
            }
        }

        /**
         * Key "urgeOrder" backs the reminder row and writes reminderPrompt.
         */
        fun onUrgeOrderOption3Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("urgeOrder", 3) { applyUrgeOrderOption3(it) }
        }

        fun applyUrgeOrderOption3(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.reminderPrompt = 3
            }
        }

        fun onUrgeOrderOption1Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("urgeOrder", 1) { applyUrgeOrderOption1(it) }
        }

        fun applyUrgeOrderOption1(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.reminderPrompt = 1
            }
        }

        /**
         * Key "orderCancel" writes orderCancelPrompt, bound to the second slot for 3.
         */
        fun onOrderCancelOption3Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("orderCancel", 3) { applyOrderCancelOption3(it) }
        }

        fun applyOrderCancelOption3(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.orderCancelPrompt = 3
            }
        }

        fun onOrderCancelOption1Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("orderCancel", 1) { applyOrderCancelOption1(it) }
        }

        fun applyOrderCancelOption1(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.orderCancelPrompt = 1
            }
        }

        /**
         * Key "afterSaleAccumulation" accepts only 1 and 0 from this screen.
         */
        fun onAfterSaleAccumulationOption1Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("afterSaleAccumulation", 1) { applyAfterSaleAccumulationOption1(it) }
        }

        fun applyAfterSaleAccumulationOption1(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.afterSaleAccumulationPrompt = 1
            }
        }

        fun onAfterSaleAccumulationOption0Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("afterSaleAccumulation", 0) { applyAfterSaleAccumulationOption0(it) }
        }

        fun applyAfterSaleAccumulationOption0(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.afterSaleAccumulationPrompt = 0
            }
        }

        /**
         * Key "deviceError" writes deviceFailPrompt; 3 maps to the second slot of the alternate
         * row.
         */
        fun onDeviceErrorOption3Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("deviceError", 3) { applyDeviceErrorOption3(it) }
        }

        fun applyDeviceErrorOption3(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.deviceFailPrompt = 3
            }
        }

        fun onDeviceErrorOption1Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("deviceError", 1) { applyDeviceErrorOption1(it) }
        }

        fun applyDeviceErrorOption1(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.deviceFailPrompt = 1
            }
        }

        /**
         * Key "riderArrived" writes riderArrivalPrompt; 3 maps to the first slot.
         */
        fun onRiderArrivedOption3Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("riderArrived", 3) { applyRiderArrivedOption3(it) }
        }

        fun applyRiderArrivedOption3(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.riderArrivalPrompt = 3
            }
        }

        fun onRiderArrivedOption1Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("riderArrived", 1) { applyRiderArrivedOption1(it) }
        }

        fun applyRiderArrivedOption1(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.riderArrivalPrompt = 1
            }
        }

        fun onRiderArrivedOption0Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("riderArrived", 0) { applyRiderArrivedOption0(it) }
        }

        fun applyRiderArrivedOption0(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.riderArrivalPrompt = 0
            }
        }

        /**
         * The key is spelled "deliverETA" with capitals, unlike the field deliverEtaPrompt it
         * updates.
         */
        fun onDeliverEtaOption3Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("deliverETA", 3) { applyDeliverEtaOption3(it) }
        }

        fun applyDeliverEtaOption3(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.deliverEtaPrompt = 3
            }
        }

        fun onDeliverEtaOption1Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("deliverETA", 1) { applyDeliverEtaOption1(it) }
        }

        fun applyDeliverEtaOption1(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.deliverEtaPrompt = 1
            }
        }

        fun onDeliverEtaOption0Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("deliverETA", 0) { applyDeliverEtaOption0(it) }
        }

        fun applyDeliverEtaOption0(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.deliverEtaPrompt = 0
            }
        }

        /**
         * Key "customerIMReminder" writes imMsgPrompt, even when the IM row was not added to the
         * screen.
         */
        fun onCustomerImReminderOption3Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("customerIMReminder", 3) { applyCustomerImReminderOption3(it) }
        }

        fun applyCustomerImReminderOption3(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.imMsgPrompt = 3
            }
        }

        fun onCustomerImReminderOption1Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("customerIMReminder", 1) { applyCustomerImReminderOption1(it) }
        }

        fun applyCustomerImReminderOption1(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.imMsgPrompt = 1
            }
        }

        fun onCustomerImReminderOption0Click(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("customerIMReminder", 0) { applyCustomerImReminderOption0(it) }
        }

        fun applyCustomerImReminderOption0(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.imMsgPrompt = 0
            }
        }

        /**
         * Sends -1, the only negative value this screen writes; bindSettings maps it to the first
         * slot of the new-order row.
         */
        fun onNewOrderOptionOffClick(v: KTtsSettingView, view: View) {
            v.presenter.updateServerTtsConf("newOrder", -1) { applyNewOrderOff(it) }
        }

        /**
         * Sets newOrderPrompt to -1 on the config it receives and returns that same instance.
         */
        fun applyNewOrderOff(oldConfig: SettingConfig): SettingConfig {
            return oldConfig.apply {
                this.newOrderPrompt = -1
            }
        }
    }
}
