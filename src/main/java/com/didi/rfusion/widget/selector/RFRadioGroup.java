/*
 * LinearLayout that coordinates its RFRadio children so that checking one unchecks the one checked
 * before, and reports the checked id to a listener. A pass-through hierarchy listener installed by
 * init gives each added radio an id and attaches a CheckedStateTracker. User-driven changes flow
 * through that tracker. Programmatic changes go through check, which raises checkInProgress so the
 * tracker ignores their echoes. Both paths end in setCheckedId, which stores the id and notifies.
 */
package com.didi.rfusion.widget.selector;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;

import com.didi.rfusion.R;

/**
 * RFRadio组
 */
public class RFRadioGroup extends LinearLayout {
    public static final String CLASS_NAME = RadioGroup.class.getSimpleName();

    // holds the checked id; the selection is empty by default
    public int checkedId = View.NO_ID;

    @IdRes
    public int initialCheckedId = View.NO_ID;

    // tracks children radio buttons checked state
    public RFSelectorButton.OnCheckedChangeListener checkedStateTracker;

    // listener for child radio group state change
    public OnCheckedChangeListener onCheckedChangeListener;

    // when true, the checked state tracker discards events
    public boolean checkInProgress = false;

    // forwards hierarchy changes to the listener set by the user
    public PassThroughHierarchyChangeListener passThroughListener;

    /**
     * With no XML attributes, the orientation is fixed to vertical and nothing starts checked.
     */
    public RFRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        init();
    }

    public interface OnCheckedChangeListener {

        void onCheckedChanged(final RFRadioGroup group, @IdRes int checkedId);
    }

    public RFRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RFRadioGroup);

        int checkInt = typedArray.getResourceId(R.styleable.RFRadioGroup_rf_checked_id, View.NO_ID);
        if (checkInt != View.NO_ID) {
            checkedId = checkInt;
            initialCheckedId = checkInt;
        }

        // The value is passed straight to setOrientation, so it must be LinearLayout's HORIZONTAL
        // (0) or VERTICAL (1).
        final int index = typedArray.getInt(R.styleable.RFRadioGroup_rf_orientation, VERTICAL);
        setOrientation(index);

        typedArray.recycle();

        init();
    }

    /**
     * Called at the end of both constructors. It registers the pass-through listener on the
     * superclass directly, bypassing the override below.
     */
    public final void init() {
        checkedStateTracker = new CheckedStateTracker();
        passThroughListener = new PassThroughHierarchyChangeListener();
        super.setOnHierarchyChangeListener(passThroughListener);
    }

    /**
     * A caller's hierarchy listener is stored inside the pass-through listener instead of
     * replacing it, so child wiring keeps working and the caller still gets each add and remove
     * event.
     */
    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        passThroughListener.mOnHierarchyChangeListener = listener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // checks the appropriate radio button as requested in the XML file
        if (checkedId != View.NO_ID) {
            checkInProgress = true;
            setCheckedStateForView(checkedId, true);
            checkInProgress = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A radio that arrives already checked wins: the current radio is unchecked and the new
        // child's id is recorded before the view is attached.
        if (child instanceof RFRadio) {
            final RFRadio button = (RFRadio) child;
            if (button.isChecked()) {
                checkInProgress = true;
                if (checkedId != View.NO_ID) {
                    setCheckedStateForView(checkedId, false);
                }
                checkInProgress = false;
                setCheckedId(button.getId());
            }
        }

        super.addView(child, index, params);
    }

    public void check(@IdRes int id) {
        // don't even bother
        if (id != View.NO_ID && (id == checkedId)) {
            return;
        }

        // The old radio is unchecked before the new one is checked, with the flag raised. For
        // example, with 1 checked, check(2) turns radio 1 off and radio 2 on, and the listener
        // receives 2.
        checkInProgress = true;
        if (checkedId != View.NO_ID) {
            setCheckedStateForView(checkedId, false);
        }

        if (id != View.NO_ID) {
            setCheckedStateForView(id, true);
        }
        checkInProgress = false;

        setCheckedId(id);
    }

    public void clearCheck() {
        check(View.NO_ID);
    }

    @IdRes
    public int getCheckedRadioId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RFRadioGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RFRadioGroup.LayoutParams(getContext(), attrs);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Default params are WRAP_CONTENT both ways; checkLayoutParams accepts this RadioGroup
        // type as well as the group's own.
        return new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof RFRadioGroup.LayoutParams || params instanceof RadioGroup.LayoutParams;
    }

    /**
     * Notifies even when the id is unchanged, as happens on the call from onFinishInflate.
     */
    private void setCheckedId(@IdRes int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    /**
     * findViewById searches the whole subtree, so nested radios match too. An id that matches
     * nothing, or matches a view that is not an RFRadio, is ignored.
     */
    public final void setCheckedStateForView(int viewId, boolean checked) {
        View checkedView = findViewById(viewId);
        if (checkedView != null && checkedView instanceof RFRadio) {
            ((RFRadio) checkedView).setChecked(checked);
        }
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, float initWeight) {
            super(width, height, initWeight);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        /**
         * A child without layout_width or layout_height falls back to WRAP_CONTENT instead of
         * getLayoutDimension throwing for the missing attribute.
         */
        @Override
        public void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {

            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    /**
     * 内部类
     */
    public class CheckedStateTracker implements RFSelectorButton.OnCheckedChangeListener {

        private CheckedStateTracker() {
        }

        @Override
        public void onCheckedChanged(RFSelectorButton buttonWidget, boolean isChecked) {
            // prevents from infinite recursion
            if (checkInProgress) {
                return;
            }

            checkInProgress = true;
            if (checkedId != View.NO_ID) {
                setCheckedStateForView(checkedId, false);
            }
            checkInProgress = false;

            // The sender's id becomes the selection whether or not isChecked is true.
            int id = buttonWidget.getId();
            setCheckedId(id);
        }
    }

    /**
     * 内部类
     */
    public class PassThroughHierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
        private ViewGroup.OnHierarchyChangeListener mOnHierarchyChangeListener;

        private PassThroughHierarchyChangeListener() {
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            // checks that the parent is this RFRadio group
            if (parent == RFRadioGroup.this && child instanceof RFRadio) {
                // A generated id is needed because the group finds and tracks radios only by id.
                int id = child.getId();
                // if the child (that is being added) doesn't have an ID
                if (id == View.NO_ID) {
                    // give it one
                    id = View.generateViewId();
                    child.setId(id);
                }

                ((RFRadio) child).setOnCheckedChangeWidgetListener(checkedStateTracker);
            }

            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaching the tracker stops a removed radio from changing the group's selection.
            if (parent == RFRadioGroup.this && child instanceof RFRadio) {
                ((RFRadio) child).setOnCheckedChangeWidgetListener(null);
            }

            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewRemoved(parent, child);
            }
        }
    }
}
