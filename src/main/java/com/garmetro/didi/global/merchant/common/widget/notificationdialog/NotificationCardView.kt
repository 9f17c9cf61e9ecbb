/*
 * Builds a notification card by inflating a fixed layout into a shadowed container and exposing
 * setters that fill in the title, message, action text and icons. Construction runs initView
 * through the init block. That step looks up each child view and wires the close icon and action
 * row to two nullable callback properties, whose setters show or hide the matching view. The left
 * slot holds either a font icon or a drawable image: setEmotionIcon and setLeftImage, given a
 * non-null resource, each show their own view and hide the other. Every setter relies on initView
 * having run first, because they all touch lateinit views.
 */
package com.garmetro.didi.global.merchant.common.widget.notificationdialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFShadowLayout
import com.garmetro.didi.global.merchant.R

class NotificationCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RFShadowLayout(context,attrs,defStyleAttr) {

    private lateinit var titleView:RFTextView
    private lateinit var messageView:RFTextView
    private lateinit var emotionIcon:RFIconView
    private lateinit var closeIcon:RFIconView
    private lateinit var actionTextView:RFTextView
    private lateinit var actionContainer:LinearLayout
    private lateinit var actionIcon:RFIconView
    private lateinit var emotionImage:ImageView
    private lateinit var lightCard:CardView

    private fun initView(){
        // attachToRoot is true, so the inflated children sit directly under this layout and the
        // findViewById calls that follow search this view.
        LayoutInflater.from(context).inflate(R.layout.merchant_layout_notification_card,this,true)
        titleView = findViewById(R.id.merchant_custom_rftv_title)
        messageView = findViewById(R.id.merchant_custom_rftv_message)
        emotionIcon = findViewById(R.id.merchant_custom_rfiv_emotion)
        closeIcon = findViewById(R.id.merchant_custom_rfiv_close)
        actionTextView = findViewById(R.id.merchant_custom_rftv_action_content)
        actionContainer = findViewById(R.id.merchant_ll_action_container)
        actionIcon = findViewById(R.id.merchant_custom_rfiv_action)
        emotionImage = findViewById(R.id.merchant_custom_iv_emotion)
        lightCard = findViewById(R.id.merchant_card_light_ntf)
        // Each lambda reads the callback property at click time rather than capturing it here, so
        // callbacks assigned after construction still fire, and a null property makes the click do
        // nothing.
        closeIcon.setOnClickListener { onCloseClickListener?.invoke() }
        actionContainer.setOnClickListener { onActionClickListener?.invoke() }
        // card shadow
        setShadow(ResourceUtils.getColor(com.didi.global.merchant.R.color.merchant_color_05A_000000),resources.getDimension(com.didi.global.merchant.R.dimen.merchant_6px).toInt(),
            resources.getDimension(com.didi.global.merchant.R.dimen.merchant_4px).toInt(),0,resources.getDimension(com.didi.global.merchant.R.dimen.merchant_4px).toInt())
    }

    /**
     * A null icon hides the action icon. A non-null one shows it as text from a string resource,
     * coloured by iconColor or, when that is null, by the grey fallback colour.
     */
    fun setActionIcon(@StringRes icon:Int?, @ColorRes iconColor:Int?) {
        icon?.let {
            actionIcon.visibility = View.VISIBLE
            actionIcon.text = actionIcon.context.getString(icon)
            actionIcon.setTextColor(ViewUtils.getColor(actionIcon.context,iconColor?:com.didi.global.merchant.R.color.merchant_color_999999))
            return
        }
        actionIcon.visibility = View.GONE
    }
    /**
     * A non-null iconRes shows the text icon and hides the drawable image, and a null colorRes
     * keeps the current text colour. A null iconRes hides only the text icon.
     */
    fun setEmotionIcon(@StringRes iconRes:Int? ,@ColorRes colorRes:Int?) {
        iconRes?.let {
            emotionIcon.visibility = View.VISIBLE
            emotionImage.visibility = View.GONE
            emotionIcon.text = context.getString(iconRes)
            colorRes?.let {
                emotionIcon.setTextColor(ViewUtils.getColor(context,colorRes))
            }
            return
        }
        emotionIcon.visibility = View.GONE
    }

    fun setActionContent(content:String?) {
        actionTextView.text = content?:""
    }

    /**
     * Modes 0 and 1 recolour the card background, message, action text and close icon. A null or
     * any other value changes nothing and leaves the previous colours in place.
     */
    fun setBrightnessMode(mode:Int?) {
        when(mode) {
            0 -> {
                lightCard.setCardBackgroundColor(ResourceUtils.getColor(2131101881))
                messageView.setTextColor(ResourceUtils.getColor(2131101881))
                actionTextView.setTextColor(ResourceUtils.getColor(2131101881))
                closeIcon.setTextColor(ResourceUtils.getColor(2131101877))
            }
            1 -> {
                lightCard.setCardBackgroundColor(ResourceUtils.getColor(2131101862))
                messageView.setTextColor(ResourceUtils.getColor(com.didi.rfusion.R.color.rf_color_v2_neutral_11_100))
                actionTextView.setTextColor(ResourceUtils.getColor(com.didi.rfusion.R.color.rf_color_v2_neutral_11_100))
                closeIcon.setTextColor(ResourceUtils.getColor(com.didi.rfusion.R.color.rf_color_v2_neutral_11_100))
            }
        }
    }

    /**
     * Mirrors setEmotionIcon for a drawable: a non-null resource switches the left slot to the
     * image, and null hides only the image.
     */
    fun setLeftImage(@DrawableRes imageRes:Int?){
        imageRes?.let {
            emotionIcon.visibility = View.GONE
            emotionImage.visibility = View.VISIBLE
            emotionImage.setImageResource(it)
            return
        }
        emotionImage.visibility = View.GONE
    }

    fun setMessage(msg:String?) {
        messageView.text = msg?:""
    }

    /**
     * The initializer writes the backing field without calling the setter, so the close icon keeps
     * its layout visibility until this property is first assigned.
     */
    var onCloseClickListener: (() -> Unit)? = null
        set (value){
            field = value
            closeIcon.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    /**
     * Same pattern as the close callback: assigning null hides the whole action row, so it cannot
     * be tapped.
     */
    var onActionClickListener: (() -> Unit)? = null
        set (value){
            field = value
            actionContainer.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    /**
     * When StringUtils.isEmpty reports an empty title, the view is hidden and its previous text is
     * left in place.
     */
    fun setTitle(title:String?) {
        if(StringUtils.isEmpty(title)) {
            titleView.visibility = View.GONE
            return
        }
        titleView.visibility = View.VISIBLE
        titleView.text = title
    }

    init {
        // Every public setter dereferences the lateinit views, so this lookup has to happen during
        // construction, before any caller can reach them.
        initView()
    }
}
