/*
 * Builds and drives a title bar with a back icon, a centred title and two action containers, one
 * on each side, all inflated once by onCreateView. onCreateView must run before any other method,
 * because every view field is lateinit and is only assigned there. Side items come in two kinds.
 * setLeft and setRight rebuild a container from a plain list. addLeftAttr and addRightAttr insert
 * one item at a position derived from its priority. leftAttrs and rightAttrs record each item's
 * priority so that later inserts and removals can work out child indexes. The create* methods turn
 * each attribute type into a view, treating zero or null attribute values as "keep the default".
 */
package app.titlebar

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.app.nova.skeleton.title.BaseTitleAttr
import com.didi.app.nova.skeleton.title.TitleAttr
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBarApi
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBarAttr
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.jakewharton.rxbinding2.view.RxView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.titleBar.attrs.MerchantCloseAttr
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextAttr
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextIconAttr
import app.titlebar2.TitleViewProvider
import java.util.concurrent.TimeUnit
import spi.ServiceProvider

/**
 * 标题栏
 *
 */
@ServiceProvider(
    value = [MerchantTitleBarApi::class],
    alias = "appDefault"
)
/**
 * Declared through the ServiceProvider annotation as a MerchantTitleBarApi implementation under
 * the alias appDefault; all bar state lives in this instance's fields.
 */
class DefaultTitleBar : MerchantTitleBarApi {

    /**
     * Holds what inflate returned in onCreateView; with attachToRoot true and a non-null container
     * this is the container itself, not the bar layout.
     */
    lateinit var viewRoot: View
    lateinit var statusBarView: View
    lateinit var clTitleBar: ConstraintLayout
    lateinit var llcLeftContainer: LinearLayoutCompat
    lateinit var llTitleContainer: LinearLayout
    lateinit var llcRightContainer: LinearLayoutCompat
    lateinit var rivBack: RFIconView
    /**
     * Insertion-ordered map (mutableMapOf is a LinkedHashMap), so values and keys can be matched
     * by iteration index in removeLeftAttr; items added by setLeft carry priorityNone.
     */
    val leftAttrs = mutableMapOf<BaseTitleAttr, Int>()
    /**
     * Same role as leftAttrs for the right container.
     */
    val rightAttrs = mutableMapOf<BaseTitleAttr, Int>()
    //未指定优先级的占位值
    val priorityNone = Int.MIN_VALUE


    override fun onAttrsUpdated(vararg attrs: BaseTitleAttr?) {
    }

    override fun setFitSystemWindow(visible: Boolean) {
    }

    /**
     * Colours only the bar row, not the status bar view above it.
     */
    override fun setTitleBarColor(color: Int) {
        clTitleBar.setBackgroundColor(color)
    }

    /**
     * Must be the first call on this object; until then every lateinit view field throws on
     * access.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is true, so the layout is added to container right away and the call
        // returns container whenever it is non-null.
        viewRoot = inflater.inflate(
            R.layout.merchant_layout_default_title_bar_app,
            container,
            true
        )

        statusBarView = viewRoot.findViewById(R.id.merchant_view_status_bar)
        clTitleBar = viewRoot.findViewById(R.id.merchant_cl_title_bar)
        llcLeftContainer = viewRoot.findViewById(R.id.merchant_llc_left_container)
        llTitleContainer = viewRoot.findViewById(R.id.merchant_ll_title_container)
        llcRightContainer = viewRoot.findViewById(R.id.merchant_llc_right_container)
        rivBack = viewRoot.findViewById(R.id.merchant_riv_back)
        return viewRoot
    }

    /**
     * GONE also frees the layout space; when viewRoot is the passed container, the whole container
     * is hidden.
     */
    override fun setBarVisible(visible: Boolean) {
        viewRoot.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * A null attr hides the back icon; attribute types not matched below leave the icon unchanged.
     */
    override fun setBackAttr(attr: BaseTitleAttr?) {
        when (attr) {
            null -> {
                rivBack.visibility = View.GONE
            }
            is MerchantTitleBarAttr -> {
                rivBack.text = attr.getText()
                rivBack.visibility = if (attr.isVisible()) View.VISIBLE else View.GONE
                rivBack.setOnClickListener { attr.getOnClickListener()?.invoke(it) }
            }
            is MerchantCloseAttr -> {
                rivBack.setText(attr.iconResId)
                rivBack.setOnClickListener {
                    attr.listener?.onClick(it)
                }
                attr.colorResId?.let {
                    rivBack.setTextColor(rivBack.context.resources.getColor(it))
                }
            }
        }
    }

    /**
     * Rebuilds the left side from scratch: both the priority map and the container are emptied
     * first, so earlier addLeftAttr items are dropped too.
     */
    override fun setLeft(vararg attrs: BaseTitleAttr?) {
        leftAttrs.clear()
        clearLeftAttrs()

        if (attrs.isEmpty()) {
            return
        }
        attrs.forEach { attr ->
            if (attr == null) {
                return@forEach
            }
            // Entries added here get priorityNone, which is never greater than any priority;
            // countAbove ignores them, so later prioritized inserts land before all of these
            // views.
            if (!leftAttrs.containsKey(attr)) {
                leftAttrs[attr] = priorityNone
            }
            // Null attrs and types createLeftView cannot build get no view, but a non-null attr is
            // still recorded in leftAttrs.
            this.createLeftView(attr)?.run {
                llcLeftContainer.addView(this)
            }
        }
    }

    /**
     * Maps an attribute to a left-side view, or null for unsupported types; MerchantTextAttr is
     * split by its type code.
     */
    fun createLeftView(attr: BaseTitleAttr): View? {
        return when (attr) {
            is MerchantTextAttr -> {
                val context = llcLeftContainer.context
                // Type 3 builds text plus a tag text, type 5 builds text plus a tag icon, and any
                // other code builds a single plain or icon text view.
                when (attr.getType()) {
                    3 -> createTextWithIconView(context, attr)
                    5 -> createMultiLineTextView(context, attr)
                    else -> createPlainTextView(context, attr)
                }
            }
            is TitleViewProvider -> {
                attr.getOrCreateView(
                    llcLeftContainer.context,
                    LayoutInflater.from(llcLeftContainer.context),
                    llcLeftContainer
                )
            }
            else -> null
        }
    }

    /**
     * Inserts one item ordered by priority, highest nearest the start of the left container;
     * priorityNone is refused because that value marks unprioritized entries.
     */
    override fun addLeftAttr(attr: BaseTitleAttr, priority: Int) {
        if (priority == priorityNone) {
            return
        }
        // At most one entry per priority: an existing holder of this priority is removed first. If
        // the new view then turns out null, the old one is still gone.
        if (leftAttrs.values.contains(priority)) {
            removeLeftAttr(priority)
        }
        val view = this.createLeftView(attr) ?: return
        // Example: with priorities 10 and 5 present, priority 7 counts one greater entry and goes
        // to index 1, between them; priority 20 goes to index 0.
        llcLeftContainer.addView(view, countAbove(leftAttrs, priority))
        // Recorded only after the view is added, so the countAbove above did not count this entry.
        leftAttrs[attr] = priority
    }

    /**
     * Number of entries with a greater priority: how many views sit between an entry of this
     * priority and the start (left side) or the end (right side) of its container.
     */
    private fun countAbove(attrs: Map<BaseTitleAttr, Int>, priority: Int) =
        attrs.values.count { it > priority }

    /**
     * Empties only the container; leftAttrs keeps its entries unless the caller clears it, as
     * setLeft does.
     */
    override fun clearLeftAttrs() {
        llcLeftContainer.removeAllViews()
    }

    /**
     * Finds the first key whose value equals priority by pairing the index in values with the same
     * index in keys; this relies on both views of the map sharing one iteration order. An unknown
     * priority returns without change.
     */
    override fun removeLeftAttr(priority: Int) {
        val target = leftAttrs.values
            .mapIndexed { index, value ->
                index to value
            }
            .filter { (index, value) ->
                value == priority
            }
            .map { (index, value) ->
                //索引 ---> KEY
                leftAttrs.keys.elementAtOrNull(index) to value
            }
            .firstNotNullOfOrNull { (key, _) ->
                //放弃value为null ---> 放弃key为null
                key
            } ?: return
        // The child removed sits after every view with a greater priority, as placed by
        // addLeftAttr.
        llcLeftContainer.removeViewAt(countAbove(leftAttrs, priority))
        // Removed from the map after the view, because the view index above is computed from the
        // map's current contents.
        leftAttrs.remove(target)
    }

    /**
     * Every call removes the previous title views and builds new ones; a null attr leaves the
     * title area empty and without a click listener.
     */
    override fun setTitle(attr: TitleAttr?) {
        llTitleContainer.removeAllViews()
        /*处理各种标题配置*/
        if (attr == null) {
            llTitleContainer.setOnClickListener(null)
        } else {
            val context = llTitleContainer.context
            // Single line with an end ellipsis, so a long title is cut rather than wrapped.
            val tvTitle = RFTextView(context, null).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setSingleLine()
                ellipsize = android.text.TextUtils.TruncateAt.END
                gravity = Gravity.CENTER
                text = attr.getTitle()
                setTypeface(2)
                ViewUtils.setTextSize(this, com.didi.rfusion.R.dimen.f_08)
                ViewUtils.setTextColor(this, 2131101795)
            }
            llTitleContainer.addView(tvTitle)

            // A tag drawable wins over a tag resource id; an id of zero or less means no tag, and
            // no ImageView is added.
            val ivTag = if (attr.getTagDrawable() != null) {
                ImageView(llTitleContainer.context).apply {
                    setImageDrawable(attr.getTagDrawable())
                }
            } else if (attr.getTagResId() > 0) {
                ImageView(llTitleContainer.context).apply {
                    setImageResource(attr.getTagResId())
                }
            } else null
            if (ivTag != null) {
                llTitleContainer.addView(ivTag)
            }

            // RxView.clicks sets its own click listener on the container, so the latest setTitle
            // call is the one that handles clicks. throttleFirst passes only the first click in
            // each 500 ms window, which stops quick repeat taps.
            RxView.clicks(llTitleContainer)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    attr.getOnClickListener()?.onClick(llTitleContainer)
                }
        }
    }

    /**
     * Mirror of addLeftAttr counted from the end of the right container: the highest priority sits
     * nearest the end, and priorityNone is refused.
     */
    override fun addRightAttr(attr: BaseTitleAttr, priority: Int) {
        if (priority == priorityNone) {
            return
        }
        if (rightAttrs.values.contains(priority)) {
            removeRightAttr(priority)
        }
        val view = this.createRightView(attr) ?: return
        // Example: with two unprioritized children, priority 10 goes to index 2 - 0 = 2. Priority
        // 5 then goes to 3 - 1 = 2, before 10. Unprioritized setRight views stay in front of all
        // prioritized ones.
        llcRightContainer.addView(view, llcRightContainer.childCount - countAbove(rightAttrs, priority))
        rightAttrs[attr] = priority
    }

    /**
     * Views only; rightAttrs is left as is.
     */
    override fun clearRightAttrs() {
        llcRightContainer.removeAllViews()
    }

    /**
     * Same index-pairing lookup as removeLeftAttr; an unknown priority is a no-op.
     */
    override fun removeRightAttr(priority: Int) {
        val target = rightAttrs.values
            .mapIndexed { index, value ->
                index to value
            }
            .filter { (index, value) ->
                value == priority
            }
            .map { (index, value) ->
                rightAttrs.keys.elementAtOrNull(index) to value
            }
            .firstNotNullOfOrNull { (key, _) ->
                //放弃value为null ---> 放弃key为null
                key
            } ?: return

        // Counts from the last child: continuing the addRightAttr example (four children,
        // priorities 5 then 10 at the end), removing 10 gives 4 - 1 - 0 = 3 and removing 5 gives 4
        // - 1 - 1 = 2.
        llcRightContainer.removeViewAt(llcRightContainer.childCount - 1 - countAbove(rightAttrs, priority))
        rightAttrs.remove(target)
    }

    /**
     * Unlike setLeft there is no early return for an empty array, but the result is the same: both
     * containers end up cleared.
     */
    override fun setRight(vararg attrs: BaseTitleAttr?) {
        rightAttrs.clear()
        clearRightAttrs()
        attrs.forEach { attr ->
            if (attr == null) {
                return@forEach
            }
            // As on the left, unprioritized items are stored with priorityNone so that countAbove
            // skips them.
            if (!rightAttrs.containsKey(attr)) {
                rightAttrs[attr] = priorityNone
            }
            createRightView(attr)?.run {
                llcRightContainer.addView(this)
            }
        }
    }

    /**
     * Right-side counterpart of createLeftView. Type 4 builds a padded text view with a
     * background, wrapped in a layout; other MerchantTextAttr codes build plain text. Unsupported
     * types return null.
     */
    fun createRightView(attr: BaseTitleAttr): View? {
        return when (attr) {
            is MerchantTextAttr -> {
                if (attr.getType() == 4) {
                    createTextWithLayout(llcRightContainer.context, attr)
                } else {
                    createPlainTextView(llcRightContainer.context, attr)
                }
            }

            is MerchantTextIconAttr -> createTextIconView(
                llcRightContainer.context,
                llcRightContainer,
                attr
            )
            is TitleViewProvider -> {
                attr.getOrCreateView(
                    llcRightContainer.context,
                    LayoutInflater.from(llcRightContainer.context),
                    llcRightContainer
                )
            }

            else -> null
        }
    }

    /**
     * Horizontal row: the main text, plus an RFIconView tag when getTagIcon is non-empty.
     */
    fun createMultiLineTextView(context: Context, attr: MerchantTextAttr): View {
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        val textView = TextView(context)
        textView.gravity = Gravity.CENTER
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        ViewUtils.setTextSize(textView, com.didi.global.merchant.R.dimen.merchant_font_40px)
        // A null line count leaves the line count unset and adds no ellipsis; exactly one line
        // also gets weight 1 in the row.
        attr.getLineCount()?.run {
            textView.setLines(this)
            textView.ellipsize = TextUtils.TruncateAt.END
            if (this == 1) {
                layoutParams.weight = 1f
            }
        }
        textView.layoutParams = layoutParams
        textView.text = attr.getText()
        // Zero for colour or size, and null for typeface, keep the defaults set above.
        if (attr.getTextColor() != 0) {
            textView.setTextColor(attr.getTextColor())
        }
        if (attr.getTextSize() != 0) {
            ViewUtils.setTextSize(textView, attr.getTextSize())
        }
        if (attr.getTextType() != null) {
            textView.typeface = attr.getTextType()
        }
        textView.gravity = Gravity.CENTER
        textView.setTextIsSelectable(attr.isSelectable2())
        linearLayout.addView(textView)
        /*标签*/
        if (!StringUtils.isEmpty(attr.getTagIcon())) {
            val rftvSubText = RFIconView(context)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin =
                ViewUtils.getDimension(
                    context,
                    com.didi.rfusion.dimension.R.dimen.rf_dimen_8
                ).toInt()
            rftvSubText.text = attr.getTagIcon()
            rftvSubText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimension(com.didi.rfusion.dimension.R.dimen.rf_dimen_32)
            )
            if (attr.getTagTextColor() != 0) {
                rftvSubText.setTextColor(attr.getTagTextColor())
            }
            if (attr.getTagIconSize() != 0f) {
                rftvSubText.setTextSize(TypedValue.COMPLEX_UNIT_PX, attr.getTagIconSize())
            }
            if (attr.getTagBg() != 0) {
                rftvSubText.setBackgroundResource(attr.getTagBg())
            }
            rftvSubText.layoutParams = layoutParams
            rftvSubText.setOnClickListener(attr.getTagOnClickListener())
            linearLayout.addView(rftvSubText)
        }
        return linearLayout
    }

    /**
     * Same row structure as createMultiLineTextView, but the tag is a TextView shown when
     * getTagText is non-empty, and the main text has no click listener.
     */
    fun createTextWithIconView(context: Context, attr: MerchantTextAttr): View {
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        val textView = TextView(context)
        textView.gravity = Gravity.CENTER
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        ViewUtils.setTextSize(textView, com.didi.global.merchant.R.dimen.merchant_font_40px)
        attr.getLineCount()?.run {
            textView.setLines(this)
            textView.ellipsize = TextUtils.TruncateAt.END
            if (this == 1) {
                layoutParams.weight = 1f
            }
        }
        textView.setTextIsSelectable(attr.isSelectable2())
        textView.layoutParams = layoutParams
        textView.text = attr.getText()
        if (attr.getTextColor() != 0) {
            textView.setTextColor(attr.getTextColor())
        }
        if (attr.getTextSize() != 0) {
            ViewUtils.setTextSize(textView, attr.getTextSize())
        }
        if (attr.getTextType() != null) {
            textView.typeface = attr.getTextType()
        }
        textView.gravity = Gravity.CENTER
        linearLayout.addView(textView)
        /*标签*/
        if (!StringUtils.isEmpty(attr.getTagText())) {
            val textView1 = TextView(context)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin =
                ViewUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_24px).toInt()
            textView1.text = attr.getTagText()
            ViewUtils.setTextSize(textView1, com.didi.global.merchant.R.dimen.merchant_font_36px)
            if (attr.getTagTextColor() != 0) {
                textView1.setTextColor(attr.getTagTextColor())
            }
            if (attr.getTagTextSize() != 0) {
                ViewUtils.setTextSize(textView1, attr.getTagTextSize())
            }
            if (attr.getTagBg() != 0) {
                textView1.setBackgroundResource(attr.getTagBg())
            }
            textView1.layoutParams = layoutParams

            val hPadding = ViewUtils.getDimension(
                context, 2131168357
            ).toInt()
            val vPadding = ViewUtils.getDimension(
                context,
                com.didi.global.merchant.R.dimen.merchant_0px
            ).toInt()
            textView1.setPadding(hPadding, vPadding, hPadding, vPadding)
            linearLayout.addView(textView1)
        }
        return linearLayout
    }

    /**
     * The main text takes its padding directly from the attribute's four edge values and its click
     * listener from getListener.
     */
    fun createTextWithLayout(context: Context, attr: MerchantTextAttr): View {
        val mLayout = LinearLayout(context)
        mLayout.orientation = LinearLayout.HORIZONTAL
        mLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val textView = TextView(context)
        textView.gravity = Gravity.CENTER
        textView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textView.text = attr.getText()
        if (attr.getTextColor() != 0) {
            textView.setTextColor(attr.getTextColor())
        }
        if (attr.getTextSize() != 0) {
            ViewUtils.setTextSize(textView, attr.getTextSize())
        }
        if (attr.getTextType() != null) {
            textView.typeface = attr.getTextType()
        }
        textView.setOnClickListener(attr.getListener())
        textView.setPadding(
            attr.getLeft(),
            attr.getTop(),
            attr.getRight(),
            attr.getBottom()
        )
        // Applied even when getTagBg is zero, and on Android resource id zero removes any
        // background.
        textView.setBackgroundResource(attr.getTagBg())
        textView.gravity = Gravity.CENTER
        mLayout.addView(textView)
        return mLayout
    }

    /**
     * Inflates a text-and-icon layout and fills both parts from the attribute; a tap anywhere on
     * it calls the attribute's listener when one is set.
     */
    fun createTextIconView(
        context: Context,
        parent: ViewGroup,
        attr: MerchantTextIconAttr
    ): View {
        // attachToRoot is false so the caller's addView attaches it; attaching here as well would
        // return the parent instead and make the later addView fail.
        val view = LayoutInflater.from(context).inflate(
            R.layout.merchant_layout_right_text_icon, parent, false
        )
        view.findViewById<RFTextView>(R.id.merchant_custom_rftv_text).run {
            this.text = attr.text
            ViewUtils.setTextSize(this, attr.textSize)
            ViewUtils.setTextColor(this, attr.textColor)
        }
        view.findViewById<RFIconView>(R.id.merchant_custom_rfiv_icon).run {
            this.text = attr.icon
            ViewUtils.setTextSize(this, attr.iconSize)
            ViewUtils.setTextColor(this, attr.iconColor)
        }
        view.setOnClickListener {
            attr.onClickListener?.invoke(it)
        }

        return view
    }


    /**
     * Type 0 builds an ordinary TextView at a smaller default size. Any other type builds an
     * RFIconView at a larger default size, so the text is shown through that icon view.
     */
    fun createPlainTextView(context: Context, attr: MerchantTextAttr): TextView {
        val textView = if (attr.getType() == 0) {
            TextView(context).apply {
                ViewUtils.setTextSize(this, com.didi.global.merchant.R.dimen.merchant_font_28px)
            }
        } else {
            RFIconView(context).apply {
                ViewUtils.setTextSize(this, com.didi.global.merchant.R.dimen.merchant_font_48px)
            }
        }
        textView.gravity = Gravity.CENTER
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        textView.setTextIsSelectable(attr.isSelectable2())
        val hPadding = ViewUtils.getDimension(
            context, 2131168357
        ).toInt()
        val vPadding = ViewUtils.getDimension(
            context, com.didi.global.merchant.R.dimen.merchant_0px
        ).toInt()
        textView.setPadding(
            hPadding,
            vPadding,
            hPadding,
            vPadding
        )
        textView.layoutParams = layoutParams
        textView.text = attr.getText()
        // The default size set above stays unless the attribute gives a non-zero size, and the
        // same zero check applies to colour; a null typeface keeps the current one.
        if (attr.getTextColor() != 0) {
            textView.setTextColor(attr.getTextColor())
        }
        if (attr.getTextSize() != 0) {
            ViewUtils.setTextSize(textView, attr.getTextSize())
        }
        if (attr.getTextType() != null) {
            textView.typeface = attr.getTextType()
        }
        textView.gravity = Gravity.CENTER
        // The listener comes straight from the attribute; a null listener leaves the view with no
        // click handler.
        textView.setOnClickListener(attr.getListener())
        return textView
    }
}
