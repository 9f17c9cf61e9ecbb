package com.didi.go_design.widget.selector

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.annotation.IdRes
import com.didi.go_design.R

/**
 * Vertical LinearLayout that keeps at most one direct GORadio child checked and records its id in
 * checkedId, where NO_ID means none is checked.
 */
class GORadioGroup : LinearLayout {

    @JvmField
    var checkedId: Int = NO_ID
    private var protectFromCheckedChange = false
    private var initialCheckedId: Int = NO_ID

    /**
     * 监听select改变的数据
     */
    private var onCheckedChangeListener: OnCheckedChangeListener? = null
    private lateinit var mPassThroughListener: PassThroughHierarchyChangeListener

    private var checkedStateListener: GOSelectorButton.OnCheckedChangeListener? = null

    /**
     * This constructor reads no XML attributes, so the group starts with nothing checked.
     */
    constructor(context: Context?): super(context) {
        orientation = VERTICAL
        init()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        // retrieve selected radio ID from XML layout
        context.obtainStyledAttributes(attrs, R.styleable.GORadioGroup).run {
            // -1 equals View.NO_ID, so a missing go_checked_id leaves the group unchecked.
            val value = getResourceId(R.styleable.GORadioGroup_go_checked_id, -1)
            if (value != -1) {
                checkedId = value
                initialCheckedId = value
            }
            recycle()
        }
        init()
    }


    private fun init() {
        orientation = VERTICAL
        checkedStateListener = CheckedStateTracker()
        mPassThroughListener = PassThroughHierarchyChangeListener()
        super.setOnHierarchyChangeListener(mPassThroughListener)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Children exist only after inflation, so the XML-preset id is applied here; the flag
        // keeps the tracker from reacting to this programmatic check, and the listener is still
        // notified once.
        if (checkedId != View.NO_ID){
            protectFromCheckedChange = true
            setCheckedStateForView(checkedId,true)
            protectFromCheckedChange = false
            setCheckedId(checkedId)
        }

    }

    private fun setCheckedStateForView(viewId: Int, checked: Boolean) {
        val checkView = findViewById<View>(viewId)
        // Ids that match no view, or match a view that is not a GORadio, are silently ignored.
        if (checkView != null && checkView is GORadio) {
            checkView.setChecked(checked)
        }
    }

    private fun setCheckedId(@IdRes checkedId: Int) {
        this.checkedId = checkedId
        onCheckedChangeListener?.onCheckedChanged(this, checkedId)
    }

    /**
     * The user listener is stored on the pass-through listener so the group keeps hooking radios
     * as they are added and removed.
     */
    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener) {
        mPassThroughListener.mOnHierarchyChangeListener = listener
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // A child added already checked takes over the selection: the previously checked radio is
        // unchecked and listeners get the new id.
        if (child is GORadio) {
            val button = child
            if (button.isChecked) {
                protectFromCheckedChange = true
                if (checkedId != View.NO_ID) {
                    setCheckedStateForView(checkedId, false)
                }
                protectFromCheckedChange = false
                setCheckedId(button.id)
            }
        }
        super.addView(child, index, params)
    }

    fun check(@IdRes id: Int) {
        // don't even bother
        if (id != -1 && id == checkedId) {
            return
        }
        protectFromCheckedChange = true
        if (checkedId != View.NO_ID) {
            setCheckedStateForView(checkedId, false)
        }
        if (id != -1) {
            setCheckedStateForView(id, true)
        }
        protectFromCheckedChange = false
        // For a clear, listeners receive -1 (NO_ID).
        setCheckedId(id)
    }

    @IdRes
    fun getCheckedRadioId() = checkedId

    /**
     * <p>Sets a listener to be called when the radio button selection changes.</p>
     *
     * @param listener the callback to call on checked state change
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
    }

    class LayoutParams(c: Context?, attrs: AttributeSet?) :
        LinearLayout.LayoutParams(c, attrs) {

        /**
         * A missing layout_width or layout_height falls back to WRAP_CONTENT instead of being read
         * from the TypedArray.
         */
        override fun setBaseAttributes(a: TypedArray, widthAttr: Int, heightAttr: Int) {
            width = if (a.hasValue(widthAttr)) {
                a.getLayoutDimension(widthAttr, "layout_width")
            } else {
                WRAP_CONTENT
            }
            height = if (a.hasValue(heightAttr)) {
                a.getLayoutDimension(heightAttr, "layout_height")
            } else {
                WRAP_CONTENT
            }
        }
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is GORadioGroup.LayoutParams || p is RadioGroup.LayoutParams
    }

    /**
     * Default params are RadioGroup.LayoutParams so they pass checkLayoutParams; both dimensions
     * are wrap_content.
     */
    public override fun generateDefaultLayoutParams(): LinearLayout.LayoutParams {
        return RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Unchecks the currently checked radio.
     */
    fun clearCheck() {
        check(-1)
    }

    /**
     * <p>Interface definition for a callback to be invoked when the checked
     * GORadio changed in this group.</p>
     */
    interface OnCheckedChangeListener {
        /**
         * <p>Called when the checked GORadio has changed. When the
         * selection is cleared, checkedId is [View.NO_ID].</p>
         *
         * @param group the group in which the checked GORadio has changed
         * @param checkedId the unique identifier of the newly checked GORadio
         */
        fun onCheckedChanged(group: GORadioGroup?, @IdRes checkedId: Int)
    }

    /**
     * Unchecks the previously checked radio when another one is checked by the user
     * and records the new checked id.
     */
    inner class CheckedStateTracker : GOSelectorButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: GOSelectorButton, isChecked: Boolean) {
            // prevents from infinite recursion
            if (protectFromCheckedChange) {
                return
            }
            // Unchecking the previous radio calls back into this tracker; the flag makes that
            // nested call return early at the check above.
            protectFromCheckedChange = true
            if (getCheckedRadioId() != View.NO_ID) {
                setCheckedStateForView(getCheckedRadioId(), false)
            }
            protectFromCheckedChange = false
            val id = buttonView.id
            setCheckedId(id)
        }
    }

    /**
     * Hooks radios added to or removed from this group and forwards the events
     * to the listener set by the user.
     */
    inner class PassThroughHierarchyChangeListener : ViewGroup.OnHierarchyChangeListener {

        var mOnHierarchyChangeListener: OnHierarchyChangeListener? = null

        override fun onChildViewAdded(parent: View, child: View) {
            // Only direct GORadio children are hooked. A missing id is generated so check() and
            // findViewById can address the radio.
            if (parent == this@GORadioGroup && child is GORadio) {
                var id = child.id
                // generates an id if it's missing
                if (id == View.NO_ID) {
                    id = generateViewId()
                    child.id = id
                }
                child.setOnCheckedChangeWidgetListener(checkedStateListener)
            }
            // The user's listener is forwarded every event, including for non-radio children.
            mOnHierarchyChangeListener?.onChildViewAdded(parent, child)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if (parent == this@GORadioGroup && child is GORadio) {
                // Detaching the listener stops a removed radio from changing this group's
                // selection.
                child.setOnCheckedChangeWidgetListener(null)
            }
            mOnHierarchyChangeListener?.onChildViewRemoved(parent, child)
        }
    }
}
