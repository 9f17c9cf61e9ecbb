/*
 * Binds each shop-opening check item into a list row with an icon, title, description and an
 * action button. create inflates the row, bind hands the item to the ViewHolder, and setData fills
 * the views and decides what the button does. With a link, the button opens that route. Without
 * one, handleUrlEmpty may turn it into a prompt dialog for a few known keys. Holders are reused,
 * so setData sets the button's visibility again on every call.
 */
package com.garmetro.didi.global.merchant.business.account.shop.check.binder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.attr.TextAttr2
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.app.nova.support.view.recyclerview.decorator.ItemDecorator
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.go_design.widget.dialog.GODialog
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFGhostButton
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.util.getFoodBrandName
import com.garmetro.didi.global.merchant.common.util.getFormattedFoodBrandName
import com.garmetro.didi.global.merchant.common.util.IconResolver
import com.garmetro.didi.global.merchant.common.util.MerchantUrlBuilder
import shopcheck.CheckItem

class ShopOpenCheckBinder : ItemBinder<CheckItem, ShopOpenCheckBinder.ViewHolder> {

    constructor():super()
    constructor(itemDecorator: ItemDecorator):super(itemDecorator)

    /**
     * Looks up the row's views once from merchant_item_shop_open_check, so setData can refill them
     * for each item bound to this holder.
     */
    inner class ViewHolder(itemView: View) : ItemViewHolder<CheckItem>(itemView) {
        val rivIcon: RFIconView = itemView.findViewById(R.id.merchant_riv_icon)
        val rtvTitle: RFTextView = itemView.findViewById(R.id.merchant_rtv_title)
        val rtvContent: RFTextView = itemView.findViewById(R.id.merchant_rtv_content)
        val rgbConfirm: RFGhostButton = itemView.findViewById(R.id.merchant_rgb_confirm)
        val context: Context = itemView.context
        fun setData(data: CheckItem) {
            // IconResolver maps the item's icon value to a string resource. When it gives null,
            // the icon text is cleared so a reused row does not keep the previous item's icon.
            val iconResId = IconResolver.getIconStringResId(context,data.icon)
            if(iconResId == null) {
                rivIcon.setText(null)
            } else {
                rivIcon.setText(iconResId)
            }
            rtvTitle.text = data.text
            rtvContent.text = data.description
            rgbConfirm.text = data.button

            // An empty link means there is no route to open, so the button is decided by the
            // item's key instead. A non-empty link makes the button visible and wires it to the
            // router.
            if (StringUtils.isEmpty(data.link)) {
                handleUrlEmpty(data)
            } else {
                rgbConfirm.visibility = View.VISIBLE
                // A click tracks the key before routing. bdPhone is sent as an empty string, never
                // null, when the phone is empty.
                rgbConfirm.setOnClickListener {
                    MerchantTrackHelper.trackCheckItemButtonClick(data.key)
                    Router2.request()
                        .path(item.link)
                        .putString(
                            "bdPhone",
                            if (TextUtils.isEmpty(item.phone)) "" else item.phone
                        )
                        .open()
                }
            }

            // This runs after the link branch, so it overrides it: a type-one item ends with the
            // button hidden even when the branch above made it visible.
            if (data.isTypeOne()) {
                rgbConfirm.visibility = View.GONE
            }

            // Only the first branch given to ChannelSwitch changes the row height, to 134 for
            // type-one rows, whose button is hidden, and to 198 otherwise. Both branches return
            // null.
            ChannelSwitch.selectByAppFlag(null,
                {
                    itemView.apply {
                        layoutParams.height =  if (data.isTypeOne()) {
                            ResourceUtils.getDimension(com.didi.rfusion.R.dimen.rf_dimen_134).toInt()
                        } else {
                            ResourceUtils.getDimension(com.didi.rfusion.R.dimen.rf_dimen_198).toInt()
                        }
                    }
                    null
                },
                { null })


        }

        // The button is hidden and its listener dropped first. Any key other than the three below,
        // or a brand other than Didi, therefore leaves the row with no button. The two cases
        // differ only in the message string and in bankCard also tracking the dialog's confirm.
        // Each template takes the formatted brand name, the merchant URL and the plain brand name,
        // in that order.
        private fun handleUrlEmpty(data: CheckItem) {
                hideConfirmBtn()
                when (data.key) {
                    "itemCount", "menuTask" -> {
                        if (AppUtils.isDidiBrand()) {
                            val foodBrandName = getFormattedFoodBrandName(context)
                            val merchantUrl = MerchantUrlBuilder.buildUrl()
                            val foodBrandName2 = getFoodBrandName(context)
                            val message = context.getString(
                                R.string.FoodB_variable_oeKa_zBBY,
                                foodBrandName,
                                merchantUrl,
                                foodBrandName2,
                            )
                                showConfirmBtnWithDialog(message, data.key)
                        }
                    }
                    "bankCard" -> {
                        if (AppUtils.isDidiBrand()) {
                            val foodBrandName = getFormattedFoodBrandName(context)
                            val merchantUrl = MerchantUrlBuilder.buildUrl()
                            val foodBrandName2 = getFoodBrandName(context)
                            val message = context.getString(
                                R.string.FoodB_variable_OBtV_gqit,
                                foodBrandName,
                                merchantUrl,
                                foodBrandName2,
                            )

                            // Passes a confirm callback so the dialog's main button tracks the
                            // bank card confirmation. The menu keys pass none.
                            showConfirmBtnWithDialog(
                                message,
                                data.key,
                                onDialogConfirm = {
                                    MerchantTrackHelper.trackBankCardDialogConfirm()
                                }
                            )
                        }
                    }
                }
        }

        // Clearing the listener as well as hiding the button stops a reused holder from firing a
        // click set for an earlier item.
        private fun hideConfirmBtn() {
            rgbConfirm.visibility = View.GONE
            rgbConfirm.setOnClickListener(null)
        }

        private fun showConfirmBtnWithDialog(
            dialogContent: String,
            key: String,
            onDialogConfirm: (() -> Unit)? = null
        ) {
            rgbConfirm.visibility = View.VISIBLE
            rgbConfirm.setOnClickListener {
                MerchantTrackHelper.trackCheckItemButtonClick(key)
                showPromptDialog(dialogContent, onDialogConfirm)
            }
        }

        // Builds a new dialog on every click, with one main button whose click calls
        // onDialogConfirm only when one was given.
        private fun showPromptDialog(content: String, onDialogConfirm: (() -> Unit)?) {
            GODialog.Builder(context)
                .setContent(content)
                .setMainButton(
                    TextAttr2(
                        text = context.getString(R.string.FoodB_hours_I_already_thSD),
                        onClick = { onDialogConfirm?.invoke() }
                    )
                )
                .build()
                .show()
        }
    }

    /**
     * Inflates without attaching to parent, since the list attaches the row itself.
     */
    override fun create(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.merchant_item_shop_open_check, parent, false)
        return ViewHolder(itemView)
    }

    override fun bind(holder: ViewHolder, item: CheckItem) {
        holder.setData(item)
    }

    override fun getColumnCount(): Int {
        return 3
    }

    override fun bindDataType(): Class<CheckItem> {
        return CheckItem::class.java
    }
}
