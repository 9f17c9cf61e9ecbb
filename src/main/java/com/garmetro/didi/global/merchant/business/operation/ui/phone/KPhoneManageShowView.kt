/*
 * Renders the shop's phone list as one inflated row per entry and keeps the add button's enabled
 * state in step with the list size. onCreate sets the title texts and subscribes twice to the
 * presenter's phone stream, once to rebuild every row and once to toggle the add button. It also
 * styles the add button per channel and sends its clicks to the presenter. Each row's edit and
 * delete clicks pass that row's entity back to the presenter. Both subscriptions live in one
 * CompositeDisposable that onDestroy disposes.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.phone

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.rfusion.widget.button.RFGhostButton
import com.jakewharton.rxbinding2.view.RxView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneItemEntity
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.didi.app.nova.support.util.ViewUtils
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import rx.LoggingTransformer

class KPhoneManageShowView : MerchantPage<KPhoneManagePresenter>() {
    companion object {
        /**
         * Upper bound checked by isBelowLimit: with 3 phones the add button is disabled, and with
         * 1 or 2 it is enabled. An empty list is filtered out before the check, so it leaves the
         * button's current state unchanged.
         */
        private const val maxPhoneCount: Int = 3

        @SuppressLint("DeclarationOrder")
        private fun getTypeString(c: Context, type: Int): String = when (type) {
            0 -> c.getString(R.string.merchant_phone_manager_type_value_mobile)
            1 -> c.getString(R.string.merchant_phone_manager_type_value_room)
            else -> ""
        }
    }

    /**
     * Holds both phone-list subscriptions. After onDestroy disposes it, anything added later is
     * disposed at once.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private lateinit var mPhoneContainer: LinearLayout

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_layout_operation_phone_view, container, false)
    }

    override fun onCreate() {
        super.onCreate()

        view.findViewById<TextView>(R.id.merchant_tv_page_title).run {
            setText(R.string.merchant_store_manage_phone_manager)
        }
        view.findViewById<TextView>(R.id.merchant_tv_page_sub_title).run {
            setText(R.string.merchant_store_manage_contact_number_limit)
        }
        ViewUtils.visible(view.findViewById<View>(R.id.merchant_tv_page_sub_title))

        mPhoneContainer = view.findViewById(R.id.merchant_ll_phone_container)

        // Each emission becomes a fresh list of row views, built in the list's order. The
        // container is then cleared and refilled with them, so rows never pile up across updates.
        disposables.add(
            presenter!!.phoneList
                .compose(LoggingTransformer<List<ShopPhoneItemEntity>>("PhoneManagerShowView"))
                .flatMap { shopPhoneItemEntities ->
                    Flowable.fromIterable(shopPhoneItemEntities)
                        .map { entity -> toPhoneItemView(this, shopPhoneItemEntities, entity) }
                        .toList().toFlowable()
                }
                .subscribe { refreshPhoneViews(this, it) }
        )

        // The add button is only enabled while the shop has fewer phones than the limit
        disposables.add(
            presenter!!.phoneList
                .filter { it.isNotEmpty() }
                .map { it.size }
                .map { isBelowLimit(it) }
                .subscribe(RxView.enabled(view.findViewById(R.id.merchant_btn_add)))
        )

        view.findViewById<RFGhostButton>(R.id.merchant_btn_add).run {
            // First branch is the pad layout, second the phone app layout
            layoutParams = ChannelSwitch.biLogic(
                layoutParams as LinearLayout.LayoutParams,
                { padLp ->
                    padLp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    // Pad layout: the button shrinks to its content and sits at the right, using
                    // spec 1 instead of the app's spec 0.
                    padLp.gravity = Gravity.RIGHT
                    setSpec(1)
                    padLp
                },
                { appLp ->
                    setSpec(0)
                    appLp
                },
            )
        }

        view.findViewById<View>(R.id.merchant_btn_add).setOnClickListener { onAddClicked(this, it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends both phone-list streams, so later emissions no longer touch this page's views.
        disposables.dispose()
    }

    private fun refreshPhoneViews(view: KPhoneManageShowView, listOfViews: List<View>) {
        // Full rebuild: clearing first keeps exactly one row for each entity in the latest list.
        view.mPhoneContainer.removeAllViews()
        listOfViews.forEach { mPhoneContainer.addView(it) }
    }

    private fun createPhoneItemView(entity: ShopPhoneItemEntity, totalCount: Int): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.merchant_layout_operation_phone_show_item, mPhoneContainer, false).apply {
                findViewById<TextView>(R.id.merchant_tv_phone_type).run {
                    setText(getTypeString(this@KPhoneManageShowView.context, entity.type))
                }
                findViewById<TextView>(R.id.merchant_tv_phone_number).run {
                    // Shows the calling code and the number separated by one space. For example,
                    // 52 and 5512345678 give "52 5512345678".
                    setText("${entity.callingCode} ${entity.phone}")
                }

                findViewById<View>(R.id.merchant_custom_delete).setOnClickListener {
                    onDeleteClicked(this@KPhoneManageShowView, entity, it)
                }

                findViewById<View>(R.id.merchant_custom_edit).setOnClickListener {
                    onEditClicked(this@KPhoneManageShowView, entity, it)
                }

                // The last remaining phone cannot be deleted
                if (totalCount == 1) {
                    ViewUtils.gone(findViewById<View>(R.id.merchant_custom_delete))
                }
            }
    }

    private fun onDeleteClicked(view: KPhoneManageShowView, entity: ShopPhoneItemEntity, v: View) {
        view.presenter?.deletePhone(entity)
    }

    private fun onEditClicked(view: KPhoneManageShowView, entity: ShopPhoneItemEntity, v: View) {
        view.presenter?.openEditPage(entity)
        // Tracking fires after the edit page is requested, and only for edits, not for adds or
        // deletes.
        MerchantTrackHelper.trackPhoneEditClick()
    }

    private fun toPhoneItemView(view: KPhoneManageShowView, shopPhoneItemEntities: List<ShopPhoneItemEntity>, entity: ShopPhoneItemEntity): View {
        // Passes the full list's size so each row can hide its delete button when it is the only
        // entry.
        return view.createPhoneItemView(entity, shopPhoneItemEntities.size)
    }

    private fun isBelowLimit(it: Int) = it < maxPhoneCount

    private fun onAddClicked(view: KPhoneManageShowView, v: View) {
        view.presenter?.openAddPage()
    }

}
