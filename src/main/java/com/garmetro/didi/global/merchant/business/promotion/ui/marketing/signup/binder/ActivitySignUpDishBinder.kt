/*
 * Renders each SignUpDishModel as an editable list row and keeps the model in step with what the
 * user types into it. The binder creates one ViewHolder per row and passes down the delete
 * callback and the floating controller; bind hands each item to setData, which stores it, fills
 * the texts and configures the discount field by activityType. Each edit of the discount field
 * goes through the text watcher, which writes discountAmount back to the model, recomputes tagText
 * and the shown price, then shows tagText as the field error. The needShowEmptyError flag is
 * shared between setData and the validation path.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup.binder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.global.merchant.foundation.kotlin.ext.isDigitsOnly
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.textfield.RFTextField
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.promotion.entity.marketing.SignUpDishModel
import com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup.ActivityDiscountListFloating
import logging.Logger

class ActivitySignUpDishBinder(
    val onDelete: ((SignUpDishModel) -> Unit)? = null,
    val floatingController: FloatingController
) :
    ItemBinder<SignUpDishModel, ActivitySignUpDishBinder.ViewHolder>() {
    /**
     * Null holders or items are skipped, so such a row keeps whatever it showed before.
     */
    override fun bind(viewHolder: ViewHolder?, data: SignUpDishModel?) {
        if (data != null && viewHolder != null) {
            viewHolder.setData(data)
        }
    }

    /**
     * With a null inflater the holder gets a null view, its init block skips every lookup, and the
     * lateinit views stay unset, so setData would throw.
     */
    override fun create(inflater: LayoutInflater?, parent: ViewGroup?): ViewHolder {
        return ViewHolder(
            inflater?.inflate(R.layout.merchant_item_sign_up_dish, parent, false),
            onDelete,
            floatingController
        )
    }

    override fun bindDataType(): Class<SignUpDishModel> {
        return SignUpDishModel::class.java
    }

    class ViewHolder(
        itemView: View?,
        val onDelete: ((SignUpDishModel) -> Unit)? = null,
        val floatingController: FloatingController
    ) :
        ItemViewHolder<SignUpDishModel>(itemView) {

        lateinit var context: Context
        private var data: SignUpDishModel? = null
        val logger = Logger.getLogger()
        /**
         * True lets an empty discount raise the empty-value error; setData clears it just before
         * writing the field text, and each validation run sets it back to true.
         */
        private var needShowEmptyError: Boolean = true

        private val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                data?.let {
                    // For activityType 1 with stockLimit 1 the value comes from the pick list
                    // through updateDiscountText, which already stores it, so the watcher neither
                    // validates it nor changes the price or error.
                    if (
                        // Skip when the discount is picked from the list
                        !(it.activityType == 1 && it.stockLimit == 1)
                    ) {
                        it.discountAmount = s.toString()
                        // onTextChange runs first because it rewrites tagText, which the next line
                        // shows, so the error matches the value just typed.
                        onTextChange(it)
                        rtfDiscount.setError(it.tagText)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }

        private lateinit var rtvDishName: RFTextView
        private lateinit var rivDelete: RFIconView
        private lateinit var rtvOriginalPrice: RFTextView
        private lateinit var rtvDiscountPrice: RFTextView
        private lateinit var rtfDiscount: RFTextField
        private lateinit var vwDiscountSelect: View

        init {
            itemView?.let {
                context = itemView.context
                rtvDishName = itemView.findViewById(R.id.merchant_custom_rftv_name)
                rivDelete = itemView.findViewById(R.id.merchant_custom_rfiv_delete)
                rtvOriginalPrice = itemView.findViewById(R.id.merchant_custom_rftv_original_price)
                rtvDiscountPrice = itemView.findViewById(R.id.merchant_custom_rftv_discount_price)
                rtfDiscount = itemView.findViewById(R.id.merchant_custom_rftf_discount)
                rtfDiscount.addTextChangedListener(textWatcher)
                vwDiscountSelect = itemView.findViewById(R.id.merchant_vw_discount_select)
                rtvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                // Input is capped at 10 characters, so a digits-only value always fits the toLong
                // parsing in the validation path.
                rtfDiscount.editText?.filters = arrayOf(InputFilter.LengthFilter(10))
            }
        }

        private fun onTextChange(data: SignUpDishModel) {
            // Type 3 only shows a fixed price and never validates; every other type, including
            // unknown ones, goes through the variable check.
            when (data.activityType) {
                3 -> {
                    calculateAndShowFixed(data)
                }
                else -> {
                    calculateAndShowVariable(data)
                }
            }
        }

        /**
         * Validates the entered discount and shows the resulting price.
         */
        @SuppressLint("StringFormatInvalid")
        private fun calculateAndShowVariable(data: SignUpDishModel) {

            // Set only when the text is digits and inside the allowed range; it decides between
            // showing a computed price and the fallback text.
            var isLegal = false
            // A missing original price counts as 0.
            val originalPrice = data.originalPrice ?: 0L
            val discountStr = data.discountAmount

            // An empty value sets the empty-value error only while needShowEmptyError is true;
            // otherwise tagText keeps its old value, and either way isLegal stays false.
            if (discountStr.isNullOrEmpty()) {
                if (needShowEmptyError) {
                    data.tagText = context.getString(
                        R.string.FoodB_b__name_IwWT,
                        context.getString(R.string.FoodB_b_Items_and_FYrP)
                    )
                }
            } else {
                if (!discountStr.isDigitsOnly()) {
                    data.tagText = context.getString(R.string.FoodB_b_Enter_numbers_nZEu)
                } else {
                    val activityType = data.activityType
                    // Type 2 input is read as a currency amount using the model's currency code;
                    // other types use the raw digits, for type 1 a percentage.
                    val discount = if (activityType == 2) {
                        val currencyValue =
                            LocalizationUtils.CurrencyUtils.getCurrencyValue(data.currencyCode, discountStr)
                        currencyValue
                    } else {
                        discountStr.toLong()
                    }
                    // Valid range: activityPrice <= discount <= discountPrice
                    val activityPrice = data.activityPrice!!
                    val discountPrice = data.discountPrice!!
                    if (discount > discountPrice || activityPrice > discount) {
                        data.tagText = context.getString(
                            R.string.FoodB_b_You_can_MKDQ,
                            data.formatActivityPrice(),
                            data.formatDiscountPrice()
                        )
                    } else {
                        data.tagText = null
                        isLegal = true
                    }

                }
            }

            // Reset after every run so that later user edits that empty the field do raise the
            // empty-value error.
            needShowEmptyError = true

            if (isLegal) {
                val discount = discountStr!!.toLong()
                val activityType = data.activityType
                // Type 1 takes a percentage off the original price, other types subtract the
                // digits times 100. Example: original 2000 with 20 gives 2000 - 400 = 1600 for
                // type 1, and 2000 - 2000 = 0 for others, which takes the zero-price branch.
                val discountPrice = originalPrice - when (activityType) {
                    1 -> originalPrice * discount / 100
                    else -> discount * 100
                }
                val formatMoney = LocalizationUtils.CurrencyUtils.getCurrencyFormatValue(data.currencyCode, discountPrice)
                // A zero or negative result is still shown but overwrites tagText with a warning;
                // a negative amount gets a minus sign put in front of the formatted value.
                rtvDiscountPrice.text = when {
                    discountPrice == 0L -> {
                        data.tagText = context.getString(R.string.FoodB_b_The_price_lvtU)
                        formatMoney
                    }
                    discountPrice < 0 -> {
                        data.tagText = context.getString(R.string.FoodB_b_The_price_lvtU)
                        "-$formatMoney"
                    }
                    else -> {
                        formatMoney
                    }
                }
            } else {
                // Invalid or empty input shows priceSplitId instead, the same text setData puts in
                // the original price view.
                rtvDiscountPrice.text = data.priceSplitId ?: ""
            }
        }

        /**
         * Shows the fixed activity price.
         */
        private fun calculateAndShowFixed(data: SignUpDishModel) {
            // Nothing changes when activityValue is null, so the row keeps its previous discount
            // price text.
            data.activityValue?.let {
                rtvDiscountPrice.text = LocalizationUtils.CurrencyUtils.getCurrencyFormatValue(data.currencyCode, it)
            }
        }

        /**
         * Called from bind for each row, including recycled ones; it replaces the data field read
         * by the text watcher before any text is written.
         */
        fun setData(data: SignUpDishModel) {
            this.data = data
            rtvDishName.text = data.dishId ?: ""
            rtvOriginalPrice.text = data.priceSplitId ?: ""

            // Suppress the empty-value error for the text set below
            needShowEmptyError = false
            // Any watcher run caused by this assignment works on the new item, since it was stored
            // above.
            rtfDiscount.text = data.discountAmount
            logger.log("specialItemType = ${data.activityType}")

            // Types outside 1 to 3 leave the field settings from the previous binding in place.
            when (data.activityType) {
                1 -> {
                    rtfDiscount.editText?.isEnabled = true
                    rtfDiscount.suffixText = rtfDiscount.context.getString(R.string.merchant_symbol_percent)
                    rtfDiscount.hint = rtfDiscount.context.getString(R.string.FoodB_2_Discount_CiAn)

                    logger.log("discountType = ${data.stockLimit}")
                    if (data.stockLimit == 1) {
                        vwDiscountSelect.visibility = View.VISIBLE
                        // Preselects the first entry of shopIds, so for type 1 with stockLimit 1
                        // the list must be non-null and non-empty, or this throws.
                        updateDiscountText(data, data.shopIds!![0].toString())
                        // Each pick in the floating list overwrites both the model value and the
                        // field text.
                        vwDiscountSelect.setOnClickListener {
                            data.shopIds?.let { list ->
                                floatingController.showFloating(
                                    ActivityDiscountListFloating(list) { discountShopId->
                                        updateDiscountText(data, discountShopId.toString())
                                    }
                                )
                            }
                        }
                    } else {
                        vwDiscountSelect.visibility = View.GONE
                    }
                }
                2 -> {
                    rtfDiscount.editText?.isEnabled = true
                    rtfDiscount.suffixText = data.priceUnit
                    rtfDiscount.hint = rtfDiscount.context.getString(R.string.FoodB_2_Less_ZAFj)
                }
                3 -> {
                    // Type 3 disables editing; its price comes from activityValue, not from typed
                    // text.
                    rtfDiscount.editText?.isEnabled = false
                    rtfDiscount.suffixText = data.priceUnit
                    rtfDiscount.hint = rtfDiscount.context.getString(R.string.FoodB_2_One_price_Quig)
                }
            }

            // Focus is cleared before the callback so the field is no longer focused when the item
            // is handed to onDelete.
            rivDelete.setOnClickListener {
                rtfDiscount.editText?.clearFocus()
                onDelete?.invoke(data)
            }
        }

        /**
         * Stores the value on the model directly, because the text watcher skips type 1 rows with
         * stockLimit 1 and would not write it back.
         */
        private fun updateDiscountText(data: SignUpDishModel, discount:String) {
            data.discountAmount = discount
            rtfDiscount.text = discount
        }
    }
}
