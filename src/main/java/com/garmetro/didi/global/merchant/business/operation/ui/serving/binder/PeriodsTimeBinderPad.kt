/*
 * Renders one meal period as a row showing its start and end times, a delete action, an edit
 * action on the whole row, an optional error label and an editable preparation-time field. The
 * binder inflates the row layout and passes both callbacks to each ViewHolder. The ViewHolder
 * looks up its views once and rebinds them in setData. Edits to the field are written straight
 * back into the bound PeriodEntity: preparationTime in seconds, or -1 when the field is empty, and
 * subtitle holding the validation message.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving.binder

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.global.merchant.foundation.kotlin.ext.whenInt
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.entity.PeriodEntity
import com.garmetro.didi.global.merchant.business.operation.ui.serving.widget.UnitTextField
import logging.Logger2

class PeriodsTimeBinderPad constructor(
    val context: Context,
    val onPeriodTimeDelete: (PeriodEntity) -> Unit,
    val onPeriodTimeEdit: (PeriodEntity) -> Unit
) : ItemBinder<PeriodEntity, PeriodsTimeBinderPad.ViewHolder>() {
    /**
     * Binding is skipped when either the holder or the item is null, so the row keeps whatever it
     * showed last.
     */
    override fun bind(holder: ViewHolder?, item: PeriodEntity?) {
        if (item != null && holder != null) {
            holder.setData(item)
        }
    }

    /**
     * The row is inflated with attachToRoot false, which leaves the RecyclerView to attach it. The
     * callbacks are passed on so each holder can fire them for its own item.
     */
    override fun create(inflater: LayoutInflater?, parent: ViewGroup?): ViewHolder {
        return ViewHolder(
            inflater?.inflate(R.layout.merchant_item_operation_meal_peroid_setting_pad, parent, false), onPeriodTimeDelete, onPeriodTimeEdit
        )
    }

    /**
     * Tells the adapter that this binder handles PeriodEntity items.
     */
    override fun bindDataType(): Class<PeriodEntity> {
        return PeriodEntity::class.java
    }

    class ViewHolder constructor(
        itemView: View?,
        val onPeriodTimeDelete: (PeriodEntity) -> Unit,
        val onPeriodTimeEdit: (PeriodEntity) -> Unit
    ) : ItemViewHolder<PeriodEntity>(itemView) {

        private val logger = Logger2.getLogger("PeriodsTimeBinderPad_ViewHolder")

        private lateinit var clPeriod: ConstraintLayout
        private lateinit var rftvFromTime: RFTextView
        private lateinit var rftvToTime: RFTextView

        lateinit var utfTime: UnitTextField

        private lateinit var rftvDelete: RFTextView

        private lateinit var rftvError: RFTextView
        private lateinit var clError: ConstraintLayout
        /**
         * Caps how many characters the preparation-time field accepts; it is applied again on
         * every bind.
         */
        private val timeMaxInputLength = 9

        lateinit var context: Context

        /**
         * Views are looked up once per holder and reused for every item bound to it. The context
         * comes from the inflated row and is used for string lookups inside the text watcher.
         */
        init {
            itemView?.apply {
                clPeriod = findViewById(R.id.merchant_cl_period)
                rftvFromTime = findViewById(R.id.merchant_custom_rftv_from_time)
                rftvToTime = findViewById(R.id.merchant_custom_rftv_to_time)

                utfTime = findViewById(R.id.merchant_custom_utf_time)

                rftvDelete = findViewById(R.id.merchant_custom_rftv_delete)

                rftvError = findViewById(R.id.merchant_custom_rvtv_error)
                clError = findViewById(R.id.merchant_cl_error)
                this@ViewHolder.context = context
            }
        }

        fun setData(
            item: PeriodEntity
        ) {
            // Logs begin:end on every bind.
            logger.log("${item.begin}:${item.end}")

            rftvFromTime.text = item.begin
            rftvToTime.text = item.end

            // Listeners are reassigned on each bind, so a click reports the item currently shown
            // rather than one bound earlier to this recycled holder.
            rftvDelete.setOnClickListener {
                onPeriodTimeDelete(item)
            }
            clPeriod.setOnClickListener {
                onPeriodTimeEdit(item)
            }

            // The error row is shown only when label is non-empty, and its text is set in that
            // same branch.
            clError.visibility = if (!StringUtils.isEmpty(item.label)) {
                rftvError.text = item.label
                View.VISIBLE
            } else {
                View.GONE
            }

            utfTime.apply {
                // The old watcher is cleared and the stored value is loaded before the new watcher
                // is attached. As a result, filling the field does not run the validation below
                // against this item.
                clearTextChangedListener()
                // preparationTime is kept in seconds, the field shows minutes
                setText(if (item.preparationTime == -1) {
                    ""
                } else {
                    "${item.preparationTime / 60}"
                })
                setMaxInputLength(timeMaxInputLength)
                setTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    // Runs after each edit and changes the bound item directly. Empty text stores
                    // -1, which setData shows as an empty field, and sets the
                    // enter-preparation-time prompt as both subtitle and field error.
                    override fun afterTextChanged(s: Editable?) {
                        val text = s?.toString()
                        if (StringUtils.isEmpty(text)) {
                            item.preparationTime = -1
                            item.subtitle = this@ViewHolder.context.getString(
                                R.string.FoodB_MultiPreaTime_Enter_preparation_dRSj
                            )
                            utfTime.setError(item.subtitle)
                        }
                        // A numeric entry is read as minutes and checked against the configured
                        // range, falling back to 3 and 30 when no config is available. With those
                        // defaults, typing 2 sets the minimum message with 3 and stores 120
                        // seconds, while typing 20 clears the message and stores 1200 seconds.
                        // Values outside the range are still stored.
                        text.whenInt {
                            item.preparationTime = it
                            val minTime = ShopOperationDomain.getProduceTimeConfig()?.minTime
                                ?: 3
                            val maxTime = ShopOperationDomain.getProduceTimeConfig()?.maxTime
                                ?: 30
                            when {
                                it < minTime -> {
                                    item.subtitle = this@ViewHolder.context.getString(R.string.FoodB_Time__Whei, minTime.toString())
                                }
                                it > maxTime -> {
                                    item.subtitle = this@ViewHolder.context.getString(R.string.FoodB_Time__bajb, maxTime.toString())
                                }
                                else -> {
                                    item.subtitle = ""
                                }
                            }
                            utfTime.setError(item.subtitle)
                            // The conversion to seconds comes last because the range checks above
                            // compare minutes.
                            item.preparationTime = it * 60
                        }
                    }
                })
                // Reapplies the message kept in subtitle, so a validation error survives the row
                // being rebound or recycled.
                setError(item.subtitle)
            }
        }
    }
}
