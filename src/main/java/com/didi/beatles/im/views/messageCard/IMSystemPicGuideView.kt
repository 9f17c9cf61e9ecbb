/*
 * Renders a system notice card in the chat list. The message's JSON content is parsed into an
 * IMOrderStatusChangeBody and shown as a title row, a text block in one of two layouts, an
 * optional street image with an anchor overlay, and a row of link buttons. onSetUpView parses the
 * content and falls back to a default body, then hands it to setBody. setBody fills the views,
 * reports an exposure event and builds the buttons last through initLinkBtnGroup. Views are looked
 * up once in onFindViewById, and every later access uses safe calls, so a view missing from the
 * layout is skipped rather than failing.
 */
package com.didi.beatles.im.views.messageCard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.beatles.im.access.card.HighlightHelper
import com.didi.beatles.im.access.style.custom.msgcard.IMMsgCardCusView
import com.didi.beatles.im.adapter.MessageAdapter
import com.didi.beatles.im.api.entity.IMCommonLinkBody
import com.didi.beatles.im.api.entity.IMOrderStatusChangeBody
import com.didi.beatles.im.common.util.IMUtils
import com.didi.beatles.im.library.R
import com.didi.beatles.im.module.entity.IMMessage
import com.didi.beatles.im.omega.IMTraceUtil
import com.didi.beatles.im.resource.IMResource
import com.didi.beatles.im.utils.IMCommonUtil
import com.didi.beatles.im.utils.IMJsonUtil
import com.didi.beatles.im.utils.IMLog
import com.didi.beatles.im.utils.IMViewUtil
import com.didi.beatles.im.utils.imageloader.BtsImageLoader
import com.didi.beatles.im.views.imageView.IMRoundedImageView

/**
 * The constructor takes a position and an adapter instead of the standard view constructor
 * arguments, so the view can only be created in code.
 */
@SuppressLint("ViewConstructor")
class IMSystemPicGuideView(context: Context, position: Int, adapter: MessageAdapter) : IMBaseRenderView<IMMsgCardCusView>(context, position, adapter) {

    /**
     * Container for the link buttons; its children are removed and rebuilt on every bind.
     */
    private var mLinkBtnGroup: LinearLayout? = null

    private var mTitleIcon: ImageView? = null
    private var mTitleTv: TextView? = null

    private var mTextTv: TextView? = null
    private var mTextToTv: TextView? = null

    private var mImageIv: IMRoundedImageView? = null
    /**
     * Overlay on the street image, shown only when clickAction is 1 and an anchor URL is present.
     */
    private var mImageAnchorIv: IMRoundedImageView? = null

    /**
     * Shown and hidden together with the button row.
     */
    private var mDividerView: View? = null

    override fun onFindViewById() {
        mLinkBtnGroup = findViewById(R.id.im_system_pic_guide_message_link_linear)

        mTitleIcon = findViewById(R.id.im_system_pic_guide_message_title_icon)
        mTitleTv = findViewById(R.id.im_system_pic_guide_message_title)

        mTextTv = findViewById(R.id.im_system_pic_guide_message_text)
        mTextToTv = findViewById(R.id.im_system_pic_guide_message_text_to)

        mImageIv = findViewById(R.id.im_system_pic_guide_message_image)
        mImageAnchorIv = findViewById(R.id.im_system_pic_guide_message_image_anchor)

        mDividerView = findViewById(R.id.divider)
    }

    override fun onInflatView(parent: ViewGroup?): View {
        return inflater.inflate(R.layout.im_message_sys_pic_guide_layout, parent, false)
    }

    override fun onSetUpView(imMessage:IMMessage?) {
        IMLog.d(TAG, imMessage?.type.toString())

        // Content is read from the bound message field; the imMessage parameter is only logged.
        var msgBody = message.content
        if (!TextUtils.isEmpty(msgBody)) {
            // Turns each two-character backslash-n sequence into a real newline before the JSON is
            // parsed.
            msgBody = msgBody!!.replace("\\n","\n")
        }

        val body = IMJsonUtil.objectFromJson(
            msgBody,
            IMOrderStatusChangeBody::class.java)
        if (body != null) {
            setBody(body)
        } else {
            // If the content is empty or cannot be parsed, the default body is rendered so the
            // card still has content.
            setBody(IMOrderStatusChangeBody().defaultBody)
        }
    }

    /**
     * Nothing is refreshed here; every interaction is wired in setBody through view listeners.
     */
    override fun onUpdateView() {

    }

    override fun onViewClick() {

    }

    private fun initLinkBtnGroup(body: IMOrderStatusChangeBody?) {
        // removeAllViews runs in both branches, so buttons from an earlier bind never remain on
        // this view.
        if (body?.btnGroup == null) {
            mDividerView?.visibility = View.GONE
            mLinkBtnGroup?.visibility = View.GONE
            mLinkBtnGroup?.removeAllViews()
            return
        }

        mDividerView?.visibility = View.VISIBLE
        mLinkBtnGroup?.visibility = View.VISIBLE
        mLinkBtnGroup?.removeAllViews()

        // Each non-null entry becomes one cell. Null entries add neither a cell nor a separator.
        for (position in 0 until body.btnGroup.size) {
            val llButton = LinearLayout(context)
            llButton.orientation = LinearLayout.HORIZONTAL
            llButton.gravity = Gravity.CENTER

            val linkInfo = body.btnGroup[position]
            if (linkInfo != null) {

                // Adds a 2px full-height separator before every cell whose index is not 0.
                if (position != 0) {
                    val linearLine = View(context)
                    linearLine.setBackgroundColor(Color.parseColor("#f5f5f5"))
                    val linearLineLayoutParams = LinearLayout.LayoutParams(
                        2,
                        LinearLayout.LayoutParams.MATCH_PARENT)
                    mLinkBtnGroup?.addView(linearLine, linearLineLayoutParams)
                }

                val iconView = ImageView(context)
                val textView = TextView(context)
                textView.gravity = Gravity.CENTER

                var isSetIcon = false
                val session = cusContext?.session
                // A button is disabled only when a session exists, that session is not enabled,
                // and clickType is 2. In that case every bean colour on the parsed link is
                // overwritten with grey, and the disabled icon is used.
                if (session != null && !session.getSessionEnable() && linkInfo.clickType == 2) {//为禁用态
                    linkInfo.beans.forEach {
                        it.colorString = "#C4C4C4"
                    }

                    if (!TextUtils.isEmpty(linkInfo.leftIconDisabled)) {
                        isSetIcon = true
                        BtsImageLoader.getInstance().loadInto(linkInfo.leftIconDisabled, iconView)
                    }
                    linkInfo.bindView(textView, false)
                    IMLog.d(TAG, "[initLinkBtnGroup] button isClickable = false")
                } else {
                    if (!TextUtils.isEmpty(linkInfo.leftIcon)) {
                        isSetIcon = true
                        BtsImageLoader.getInstance().loadInto(linkInfo.leftIcon, iconView)
                    }
                    linkInfo.bindView(textView, true)

                    textView.isClickable = true
                }

                // The icon view is attached only if an icon URL was loaded. It is 16dp square with
                // a 4dp gap before the text.
                if (isSetIcon) {
                    val layoutParams = LinearLayout.LayoutParams(
                        IMViewUtil.dp2px(context, 16f),
                        IMViewUtil.dp2px(context, 16f)
                    )
                    layoutParams.rightMargin = IMViewUtil.dp2px(context, 4f)
                    llButton.addView(iconView, layoutParams)
                }
                val linearlayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                llButton.addView(textView, linearlayoutParams)
                // Width 0 with weight 1 splits the row equally. For example, 3 buttons each get a
                // third of the width left after the two 2px separators.
                val layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1f
                )
                mLinkBtnGroup?.addView(llButton, layoutParams)

                // Each tap reports a click event carrying the total button count, then opens the
                // tapped URL with the body's extend data.
                linkInfo.setClickSpanListener { _, url ->
                    IMTraceUtil.addBusinessEvent("pub_ddim_notice_card_ck")
                        .add("activity_id", message?.activityId)
                        .add("btn_num", body.btnGroup?.size)
                        .add("peer_uid", message?.senderUid)
                        .add("product_id", message?.businessId)
                        .add("uniq_msg_id", message?.cloudUniqueMsgId)
                        .report()
                    IMCommonUtil.startNewUriActivity(context, url, linkInfo.extend)
                }
            }
        }


    }

    private fun setBody(body: IMOrderStatusChangeBody?) {
        // The title icon is shown only when an icon URL is present; otherwise it is hidden.
        if (!TextUtils.isEmpty(body?.icon)) {
            IMViewUtil.show(mTitleIcon)
            BtsImageLoader.getInstance().loadInto(body?.icon, mTitleIcon)
        } else {
            IMViewUtil.hide(mTitleIcon)
        }

        if (!TextUtils.isEmpty(body?.title)) {
            mTitleTv?.text = body?.title
            mTitleTv?.visibility = View.VISIBLE
        } else {
            mTitleTv?.visibility = View.GONE
        }
        // A non-empty tcolor is parsed as a colour string; otherwise the title uses the default
        // system-message colour resource.
        if (!TextUtils.isEmpty(body?.tcolor)) {
            mTitleTv?.setTextColor(Color.parseColor(body?.tcolor))
        } else {
            mTitleTv?.setTextColor(IMResource.getColor(R.color.im_color_sys_msg_title))
        }
        // format_type 1 shows one multi-line text in mTextToTv and hides mTextTv. A non-empty
        // ext_text is highlighted and takes precedence over plain text. Any format_type other than
        // 1 or 2 leaves both text views as they were.
        if (body?.format_type == 1) {
            mTextTv?.visibility = View.GONE
            mTextToTv?.setPadding(
                IMViewUtil.dp2px(getContext(), 16f),
                IMViewUtil.dp2px(getContext(), 7f),
                IMViewUtil.dp2px(getContext(), 18f), 0
            )
            mTextToTv?.isSingleLine = false
            mTextToTv?.maxLines = Integer.MAX_VALUE
            if (!TextUtils.isEmpty(body.block.ext_text)) {
                val spannableString = HighlightHelper.processIMHighlight(
                    body.block.ext_text
                )
                mTextToTv?.text = spannableString
            } else {
                mTextToTv?.text = body.block.text
            }
        } else if (body?.format_type == 2) {
            mTextTv?.visibility = View.VISIBLE
            mTextToTv?.setPadding(
                IMViewUtil.dp2px(getContext(), 18f),
                0,
                IMViewUtil.dp2px(getContext(), 18f),
                0
            )
            mTextToTv?.isSingleLine = true
            mTextToTv?.ellipsize = TextUtils.TruncateAt.END

            mTextTv?.text = body.block.from
            mTextToTv?.text = body.block.to
        }

        // The image is shown only when an image URL exists. The same flag is reported as has_pic.
        val isPicShow = !TextUtils.isEmpty(body?.streetImage?.imageUrl)
        if (isPicShow) {
            mImageIv?.visibility = View.VISIBLE
            if (body?.streetImage != null
                && body.streetImage.clickAction == 1
                && !TextUtils.isEmpty(body.streetImage.bottomRightAnchor)) {
                mImageAnchorIv?.visibility = View.VISIBLE
                BtsImageLoader.getInstance().loadInto(body.streetImage.bottomRightAnchor, mImageAnchorIv)
                // The anchor and the image open the same linkBody through startUri.
                mImageAnchorIv?.setOnClickListener { startUri(body.streetImage?.linkBody, body.extend) }
            } else {
                mImageAnchorIv?.visibility = View.GONE
            }
            // The placeholder drawable is used while the image loads.
            BtsImageLoader.getInstance().loadInto(body?.streetImage?.imageUrl, mImageIv, R.drawable.im_picture_ic_image)
            mImageIv?.setOnClickListener { startUri(body?.streetImage?.linkBody, body?.extend) }
        } else {
            mImageIv?.visibility = View.GONE
        }

        // 消息卡片的曝光，点击埋点
        IMTraceUtil.addBusinessEvent("pub_ddim_notice_card_sw")
            .add("activity_id", message?.activityId)
            .add("btn_num", body?.btnGroup?.size)
            .add("has_pic", isPicShow)
            .add("peer_uid", message?.senderUid)
            .add("product_id", message?.businessId)
            .add("uniq_msg_id", message?.cloudUniqueMsgId)
            .report()

        // The buttons are built after the exposure event, which reads the button count from the
        // body rather than from the views.
        initLinkBtnGroup(body)
    }

    /**
     * Does nothing unless linkBody has an Android link. IMUtils.isFastDoubleClick drops repeated
     * quick taps, so only the first tap opens the page.
     */
    private fun startUri(linkBody: IMCommonLinkBody?, extend: IMOrderStatusChangeBody.ExtendInfo?) {
        if (linkBody != null && linkBody.linkAndroid != null && linkBody.linkAndroid.link != null) {
            if (!IMUtils.isFastDoubleClick()) {
                IMCommonUtil.startNewUriActivity(context, linkBody.linkAndroid.link, extend)
            }
        }
    }

    companion object {
        /**
         * Log tag used by this view's debug output.
         */
        const val TAG = "IMSystemPicGuideView"
    }
}
