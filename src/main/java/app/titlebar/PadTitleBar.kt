/*
 * Supplies the pad title bar under the "padDefault" alias: it inflates the layout, binds the
 * title, close icon and left and right containers, then fills them from title attributes. Each
 * side keeps a map from attribute to priority that tracks its container's children. setLeft and
 * setRight rebuild a side in argument order with unprioritized entries, while addLeftAttr and
 * addRightAttr insert one view at a position worked out from the saved priorities. onCreateView
 * must run before anything else, since every view field is lateinit and is bound there.
 */
package app.titlebar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes
import spi.ServiceProvider
import app.titlebar2.TitleViewProvider
import com.didi.app.nova.skeleton.title.BaseTitleAttr
import com.didi.app.nova.skeleton.title.TitleAttr
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBarApi
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBarAttr
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R

@ServiceProvider(
    value = [MerchantTitleBarApi::class],
    alias = "padDefault"
)
class PadTitleBar : MerchantTitleBarApi {
    /**
     * Marks entries added by setLeft/setRight; being Int.MIN_VALUE, it is never greater than an
     * accepted priority, so those entries never shift insert or remove indexes.
     */
    private val emptyPriority = Int.MIN_VALUE
    private lateinit var titleBar: View
    private lateinit var titleText: RFTextView
    private lateinit var closeIcon: RFIconView
    private lateinit var leftContainer: LinearLayout
    private lateinit var rightContainer: LinearLayout
    /**
     * The index math in the add and remove methods counts these values, so they must stay in step
     * with the container children.
     */
    private val leftAttrPriorities = mutableMapOf<BaseTitleAttr, Int>()
    private val rightAttrPriorities = mutableMapOf<BaseTitleAttr, Int>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // With a non-null container and attachToRoot true, inflate returns the container itself,
        // so titleBar and later lookups start from it.
        titleBar = inflater.inflate(
            R.layout.merchant_view_base_custom_title_bar_pad,
            container,
            true
        )
        // Must follow inflation because findView searches under titleBar.
        bindViews()
        return titleBar
    }

    /**
     * Left as a no-op, so the requested color has no effect.
     */
    override fun setTitleBarColor(color: Int) {
        //background color
    }

    override fun setFitSystemWindow(visible: Boolean) {
        //not fit system status bar
    }

    override fun setLeft(vararg attrs: BaseTitleAttr?) {
        // Map and views are both reset so that stale priorities cannot skew later index counts.
        leftAttrPriorities.clear()
        clearLeftAttrs()
        for (attr in attrs) {
            if (attr == null) continue
            // An attr passed twice keeps one map entry.
            if (!leftAttrPriorities.containsKey(attr)) {
                leftAttrPriorities[attr] = emptyPriority
            }
            createLeftView(attr)?.let {
                leftContainer.addView(it)
            }
        }
    }

    override fun setRight(vararg attrs: BaseTitleAttr?) {
        rightAttrPriorities.clear()
        clearRightAttrs()
        for (attr in attrs) {
            if (attr == null) continue
            if (!rightAttrPriorities.containsKey(attr)) {
                rightAttrPriorities[attr] = emptyPriority
            }
            createRightView(attr)?.let {
                rightContainer.addView(it)
            }
        }
    }

    override fun addLeftAttr(attr: BaseTitleAttr, priority: Int) {
        //ignore empty priority
        if (priority == emptyPriority) {
            return
        }
        //这里如果添加多个 priority 相同的attribute，旧的会被移除
        if (leftAttrPriorities.values.contains(priority)) {
            removeLeftAttr(priority)
        }

        val view = createLeftView(attr) ?: return
        // Example: saved {10, 5, MIN}, adding 7 gives index 1, after the 10 view and before the 5
        // view and the unprioritized ones.
        var index = 0
        for (savedPriority in leftAttrPriorities.values) {
            if (savedPriority > priority) {
                index++
            }
        }
        leftContainer.addView(view, index)
        // Recorded after insertion so the new entry is not counted in its own index.
        leftAttrPriorities[attr] = priority
    }

    override fun addRightAttr(attr: BaseTitleAttr, priority: Int) {
        //ignore empty priority
        if (priority == emptyPriority) {
            return
        }
        //这里如果添加多个 priority 相同的attribute，旧的会被移除
        if (rightAttrPriorities.values.contains(priority)) {
            removeRightAttr(priority)
        }

        val view = createRightView(attr) ?: return
        // Example: childCount 3, saved {MIN, 5, 10}, adding 7 gives 3 - 1 = 2, between the 5 and
        // 10 views.
        var index = rightContainer.childCount
        for (savedPriority in rightAttrPriorities.values) {
            if (savedPriority > priority) {
                index--
            }
        }
        rightContainer.addView(view, index)
        rightAttrPriorities[attr] = priority
    }

    /**
     * Only TitleViewProvider attrs yield a view, built with the container's context and parent;
     * for any other attr the callers add nothing.
     */
    private fun createLeftView(attr: BaseTitleAttr): View? {
        return when (attr) {
            is TitleViewProvider -> attr.getOrCreateView(
                leftContainer.context,
                LayoutInflater.from(leftContainer.context),
                leftContainer
            )
            else -> null
        }
    }

    private fun createRightView(attr: BaseTitleAttr): View? {
        return when (attr) {
            is TitleViewProvider -> attr.getOrCreateView(
                rightContainer.context,
                LayoutInflater.from(rightContainer.context),
                rightContainer
            )
            else -> null
        }
    }

    override fun clearLeftAttrs() {
        leftContainer.removeAllViews()
    }

    override fun clearRightAttrs() {
        rightContainer.removeAllViews()
    }

    override fun setBarVisible(visible: Boolean) {
        titleBar.setViewVisible(visible)
    }

    override fun setTitle(titleAttr: TitleAttr?) {
        // A null attr or null title clears the text.
        titleText.text = titleAttr?.title() ?: ""
    }

    override fun setBackAttr(attr: BaseTitleAttr?) {
        // Any other attr, including null, leaves the close icon unchanged.
        if (attr !is MerchantTitleBarAttr) return
        closeIcon.apply {
            text = attr.getText()
            visibility = if (attr.isVisible()) View.VISIBLE else View.GONE
            setOnClickListener {
                // The listener is replaced on every call and forwards the clicked view only when
                // the attr has a listener.
                attr.getOnClickListener()?.invoke(it)
            }
        }
    }

    override fun onAttrsUpdated(vararg attrs: BaseTitleAttr?) {
    }

    /**
     * Detaches each provider's view from whichever of the bar, left container or right container
     * holds it; a non-child is ignored.
     */
    fun removeAttrs(vararg attrs: BaseTitleAttr) {
        for(attr in attrs) {
            if (attr is TitleViewProvider){
                attr.view?.let {
                    (titleBar as ViewGroup).removeView(it)
                    leftContainer.removeView(it)
                    rightContainer.removeView(it)
                }
            }
        }

    }

    override fun removeLeftAttr(priority: Int) {
        // 获取要删除的属性集合
        leftAttrPriorities.filter { it.value == priority }
            .keys.firstOrNull()?.let {
                // left views are ordered by descending priority, as placed in addLeftAttr
                val index = leftAttrPriorities.values.count { savedPriority -> savedPriority > priority }
                // Example: saved {10, 7, 5}, removing 7 gives index 1.
                leftContainer.removeViewAt(index)
                leftAttrPriorities.remove(it)
            }
    }

    override fun removeRightAttr(priority: Int) {
        // 获取要删除的属性集合
        rightAttrPriorities.filter { it.value == priority }
            .keys.firstOrNull()?.let {
                // right views are ordered by ascending priority, as placed in addRightAttr
                val index = rightContainer.childCount - 1 -
                    rightAttrPriorities.values.count { savedPriority -> savedPriority > priority }
                // Example: childCount 3, saved {5, 7, 10}, removing 7 gives 3 - 1 - 1 = 1.
                rightContainer.removeViewAt(index)
                rightAttrPriorities.remove(it)
            }
    }

    fun bindViews() {
        titleText = findView(R.id.merchant_custom_rftv_title)
        closeIcon = findView(R.id.merchant_custom_rfiv_close)
        leftContainer = findView(R.id.merchant_ll_left_container)
        rightContainer = findView(R.id.merchant_ll_right_container)
    }

    /**
     * V is inferred from the assignment target, so each lateinit field receives its own view type.
     */
    fun <V : View> findView(@IdRes resId: Int): V = titleBar.findViewById(resId)

    fun View?.setViewVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden bar takes no layout space; a null receiver is
        // left alone.
        this?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
