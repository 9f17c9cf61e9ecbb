/*
 * Renders a new-store marketing card from a DialogModel: a title, a description, a row of tags, a
 * store-count hint and a sign-up button that opens the button's link. initView caches the five
 * views once, and setData refills them on each bind, rebuilds the tag row from scratch and records
 * a show event. createTag builds each tag in code as a GOBarTag whose colours depend on whether it
 * is highlighted.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.ads.binder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.dialog2.DialogModel
import app.utils.ResourceHelper
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.go_design.R
import com.didi.go_design.widget.button.GOButton
import com.didi.go_design.widget.tag.GOBarTag
import com.didi.go_design.widget.text.GOTextView
import com.didi.nova.assembly.ui.flowlayout.NovaFlowLayout
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import promotion.model.TextHolder

class NewStoreMarketingItem(val context: Context) : BaseBinder<TextHolder>() {

    override fun createItemHolder(): Holder {
        return Holder()
    }

    override fun bindDataType(): Class<DialogModel> {
        return DialogModel::class.java
    }

    inner class Holder : BaseHolder<DialogModel>() {

        private lateinit var gotvTitle: GOTextView

        private lateinit var gotvContent: GOTextView

        private lateinit var nflTagContainer: NovaFlowLayout

        private lateinit var gobSignUp: GOButton

        private lateinit var gotvStoreCount: GOTextView

        override fun getLayoutId(): Int = com.garmetro.didi.global.merchant.R.layout.merchant_layout_new_store_marketing

        override fun initView(itemView: View?) {
            gotvTitle = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_gotv_title) as GOTextView
            gotvContent = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_gotv_content) as GOTextView
            nflTagContainer = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_nfl_tag_container) as NovaFlowLayout
            gobSignUp = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_gob_sign_up) as GOButton
            gotvStoreCount = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_gotv_store_count) as GOTextView
        }

        /**
         * A null item returns before any view is touched, so the card keeps whatever the previous
         * bind put in it.
         */
        override fun setData(item: DialogModel?) {
            if (item == null) return
            gotvTitle.text = item.title
            gotvContent.text = item.desc
            // Clearing first stops tags from piling up when the same holder is bound again.
            nflTagContainer.removeAllViews()
            // the first tag is highlighted
            item.tags?.forEachIndexed {
                index, tag ->
                tag.whenNotBlank {
                    // The highlight follows the position in item.tags, not the position in the
                    // container. If the first entry is skipped by whenNotBlank, none of the added
                    // tags is highlighted, because none of them has index 0.
                    nflTagContainer.addView(createTag(it, index == 0))
                }
            }
            gotvStoreCount.text = item.hint
            gobSignUp.setText(item.button?.text)
            // The sign-up click is tracked only when the link passes whenNotBlank, and only after
            // the route has been opened.
            gobSignUp.setOnClickListener {
                item.button?.link.whenNotBlank {
                    Router2.request().path(it).open()

                    MerchantTrackHelper.trackNewStoreSignUpClick()
                }

            }

            // This runs on every non-null bind, so the show event is recorded each time the card
            // is bound, not once per item.
            MerchantTrackHelper.trackNewStoreMarketingShow()
        }

        /**
         * The colour and dimension ids come from the go_design R imported at the top, while the
         * layout and view ids use the merchant R written out in full. Every call here passes
         * isHighlight explicitly.
         */
        private fun createTag(text: String, isHighlight: Boolean = false): View {
            val bgColor = if (isHighlight) R.color.go_alias_color_background_inverse_primary else R.color.go_alias_color_background_secondary_active
            val fgColor = if (isHighlight) R.color.go_alias_color_foreground_inverse_primary else R.color.go_alias_color_content_primary

            return GOBarTag(this@NewStoreMarketingItem.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setContentColor(ContextCompat.getColor(this.context, fgColor))
                setBackgroundColor(ContextCompat.getColor(this.context, bgColor))
                setRoundType(2)
                setText(text)
                setFontSize(ResourceHelper.getDimensionSafe(this.context, R.dimen.go_alias_font_size_20_14))
            }
        }
    }
}
