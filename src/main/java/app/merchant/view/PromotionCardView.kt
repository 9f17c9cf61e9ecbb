/*
 * Card view that inflates the home promotion card layout into itself and shows a
 * ShopSignUpEntity's type name, title, intro text and button text. Every constructor runs init, so
 * the four text views are looked up before bind is called. Tapping the card opens the entity's
 * link through Router2.
 */
package app.merchant.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopSignUpEntity

class PromotionCardView : ConstraintLayout {
    private var typeNameView: TextView? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var linkTextView: TextView? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        inflate(context, R.layout.merchant_layout_home_promotion_card, this)
        typeNameView = findViewById(R.id.merchant_tv_type_name)
        titleView = findViewById(R.id.merchant_tv_title)
        contentView = findViewById(R.id.merchant_tv_content)
        linkTextView = findViewById(R.id.merchant_tv_link_text)
    }

    fun bind(data: ShopSignUpEntity?) {
        typeNameView?.text = data?.actTypeName
        titleView?.text = data?.actName
        contentView?.text = data?.introText
        linkTextView?.text = data?.buttonText
        // Each bind replaces the listener, so a click always uses the most recently bound entity.
        // With null data the texts are cleared and the path passed to the router is null.
        setOnClickListener { onCardClick(data, it) }
    }

    companion object {
        fun onCardClick(entity: ShopSignUpEntity?, view: View) {
            Router2.request().path(entity?.getLinkUrl("102")).open()
        }
    }
}
