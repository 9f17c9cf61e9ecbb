/*
 * A vertical LinearLayout that adopts one EditText child and draws a text-field box around it: a
 * floating label, a box stroke and fill, prefix and suffix text, a placeholder, a character
 * counter, helper or error text, and end icons. addView sends the EditText into an inner frame and
 * then to setEditText, which registers a TextWatcher; from then on every edit, focus change and
 * drawable-state change goes through updateLabelState and updateTextInputBoxState. Those two
 * methods write the shared fields hintExpanded, currentStrokeColor, strokeWidth and
 * boxBackgroundColor, and applyBoxAttributes paints them onto boxBackground. During measuring,
 * invisible compound drawables are sized to the start and end layouts so the typed text stays
 * clear of them. During layout, label bounds are passed to collapsingTextHelper, which draw() then
 * paints. Most updates do nothing until an EditText is attached, so setters called in the
 * constructor mostly just store values for later.
 */
package com.didi.rfusion.widget.textfield;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.RestrictTo;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.text.BidiFormatter;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.widget.TextViewCompat;
import androidx.customview.view.AbsSavedState;

import animation.RFAnimationUtils;
import com.didi.app.nova.support.util.ViewUtils;
import com.didi.rfusion.R;
import com.didi.rfusion.material.internal.RFCheckableIconButton;
import com.didi.rfusion.material.internal.RFCheckableImageButton;
import com.didi.rfusion.material.internal.RFCollapsingTextHelper;
import com.didi.rfusion.material.internal.RFDescendantOffsetUtils;
import com.didi.rfusion.utils.RFFontUtils;
import com.didi.rfusion.utils.ResourceUtils;
import com.didi.rfusion.widget.RFTextView;
import widgets.CutoutGradientDrawable;
import widgets.ProgressGradientDrawable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Children that are not an EditText are added to this LinearLayout as usual; an EditText is
 * diverted into inputFrame, and a second EditText makes setEditText throw.
 */
public class RFTextInputLayout extends LinearLayout {
    public static final String TAG = "RFTextField";
    /**
     * setMinWidth and setMaxWidth do not forward -1 to the EditText, so -1 means no limit; the
     * stored value is reapplied when an EditText is attached.
     */
    public static final int INVALID_MAX_WIDTH = -1;
    /**
     * onLayout multiplies the EditText text size by this to size the collapsed label, for example
     * 16px becomes 12px.
     */
    public static final float COLLAPSED_TEXT_SCALE = 0.75F;
    /**
     * Duration in milliseconds of hintAnimator, which moves the label between its expanded
     * fraction 0 and its collapsed fraction 1.
     */
    public static final int HINT_ANIMATION_DURATION = 167;

    /**
     * Keys into endIconDelegates; initDefaults registers delegates only for NONE and
     * PASSWORD_TOGGLE, so CUSTOM resolves to the NONE delegate through getInnerEndIconDelegate.
     */
    public static final int END_ICON_CUSTOM = -1;
    public static final int END_ICON_NONE = 0;
    public static final int END_ICON_PASSWORD_TOGGLE = 1;

    /**
     * assignBoxBackgroundByMode maps FILLED to a ProgressGradientDrawable, OUTLINE to a
     * cutout-capable or plain GradientDrawable, and NONE to no background; any other value throws.
     */
    public static final int BOX_BACKGROUND_NONE = 0;
    public static final int BOX_BACKGROUND_FILLED = 1;
    public static final int BOX_BACKGROUND_OUTLINE = 2;

    /**
     * INSIDE hands the counter view to indicatorViewController, while OUTSIDE places it directly
     * in editTextContainer, aligned to the end.
     */
    public static final int COUNTER_OUTSIDE = 0;
    public static final int COUNTER_INSIDE = 1;

    /**
     * Builds SavedState objects the same way as SavedState.CREATOR; the framework reads the field
     * named CREATOR on the Parcelable class itself.
     */
    public static final Parcelable.Creator<SavedState> SAVED_STATE_CREATOR =
            new Parcelable.ClassLoaderCreator<SavedState>() {
                @Override
                @NonNull
                public SavedState[] newArray(int size) {
                    return new SavedState[size];
                }

                @Override
                @NonNull
                public SavedState createFromParcel(@NonNull Parcel in, ClassLoader loader) {
                    return new SavedState(in, loader);
                }

                @Override
                @Nullable
                public SavedState createFromParcel(@NonNull Parcel in) {
                    return new SavedState(in, null);
                }
            };

    /* ---------------- 后端组件 ---------------- */
    public final RFIndicatorViewController indicatorViewController = new RFIndicatorViewController(this);
    /**
     * Paints the label in draw() through drawHint; onLayout gives it sizes, gravity and bounds.
     * Field initializers run only after the LinearLayout super constructor returns, so this field
     * is still null during any callback made from that constructor.
     */
    public final RFCollapsingTextHelper collapsingTextHelper = new RFCollapsingTextHelper(this);

    /* ---------------- 一级布局 ---------------- */
    public LinearLayout editTextContainer;
    /**
     * This field and the other view references below are assigned by initView from the inflated
     * rf_text_input layout and stay null until initView runs.
     */
    public LinearLayout startLayout;
    public FrameLayout startOuterFrame;
    public LinearLayout endLayout;
    public FrameLayout innerEndIconFrame;
    public LinearLayout endIconContainer;
    public RFCheckableImageButton errorIconView;
    public RFCheckableImageButton outerEndIconView;
    public RFTextView prefixView;
    public RFTextView suffixView;

    /* ---------------- 二级布局 ---------------- */
    public FrameLayout inputFrame;
    /**
     * Lives inside endIconContainer, so it is reported as visible only while that container is
     * shown, and the container is hidden whenever the error icon is shown.
     */
    public RFCheckableIconButton clearIconView;
    public RFCheckableIconButton innerEndIconView;

    /**
     * Null until an EditText child is added; most update methods return early while it is null,
     * and setEditText refuses a second one.
     */
    public EditText editText;

    // Prevents the EditText listener from overwriting the hint.
    public boolean providingHint;

    /**
     * True only while dispatchRestoreInstanceState restores the children; the TextWatcher passes
     * the negation as the animate flag, so text restored into the EditText moves the label without
     * animation.
     */
    public boolean restoringState;

    /**
     * Reentrancy guard: the updates inside drawableStateChanged can change drawable state again,
     * and the guard makes those nested calls return immediately.
     */
    public boolean inDrawableStateChanged;

    /**
     * Show a placeholder TextView when the Text Field is empty. See
     * {@link #setPlaceholderText(CharSequence)}.
     */
    public boolean placeholderEnabled;
    /**
     * Kept separately from placeholderView, because the view is created and destroyed by
     * setPlaceholderTextEnabled while this text persists and is copied into the view by
     * showPlaceholderText.
     */
    public CharSequence placeholderText;
    public RFTextView placeholderView;
    public int placeholderTextAppearance;
    @Nullable
    public ColorStateList placeholderTextColor;

    /**
     * -1 means unset; both values are stored so that setEditText can reapply them to an EditText
     * attached later.
     */
    public int minWidth = -1;
    public int maxWidth = -1;

    /**
     * Scratch objects reused during layout. Both calculateCollapsedTextBounds and
     * calculateExpandedTextBounds return tmpBoundsRect itself, so each result must be consumed
     * before the next of those calls overwrites it.
     */
    public final Rect tmpRect = new Rect();
    public final Rect tmpBoundsRect = new Rect();
    public final RectF tmpRectF = new RectF();

    /* ---------------- PrefixText ---------------- */

    @Nullable
    public CharSequence prefixText;

    /* ---------------- SuffixText ---------------- */

    @Nullable
    public CharSequence suffixText;

    /* ---------------- HintText ---------------- */
    public boolean hintEnabled;

    /**
     * True while the label sits inside the field as a hint and false while it is collapsed above;
     * only expandHint and collapseHint change it, and it starts false.
     */
    public boolean hintExpanded;

    public boolean hintAnimationEnabled;
    /**
     * Created lazily by animateToExpansionFraction and reused; collapseHint and expandHint cancel
     * it before moving the label again.
     */
    public ValueAnimator hintAnimator;

    /**
     * When false, updateLabelState never expands the label, so it stays collapsed even on an
     * empty, unfocused field.
     */
    public boolean expandedHintEnabled;
    /**
     * When false, drawHint draws nothing while the label is collapsed, and cutoutEnabled returns
     * false, so no cutout is opened.
     */
    public boolean collapsedHintEnabled;

    // Used to restore the hint when the EditText has been removed.
    public CharSequence originalHint;
    /**
     * The label text shown by collapsingTextHelper; setHintInternal changes it only when the
     * content differs, compared with TextUtils.equals.
     */
    public CharSequence hintText;

    /* ---------------- Stroke ---------------- */

    public ValueAnimator focusAnimator;
    /**
     * Set when focusAnimator ends, and cleared only in the idle branch of updateTextInputBoxState;
     * while it is true, startFocusAnimation returns false and the focused color is set directly.
     */
    public boolean focusAnimationDone;

    /**
     * Computed by updateTextInputBoxState and painted by applyBoxAttributes; Color.TRANSPARENT
     * makes canDrawStroke false, which skips the setStroke calls.
     */
    @ColorInt
    public int currentStrokeColor;
    @ColorInt
    public int disabledStrokeColor;
    @ColorInt
    public int focusedStrokeColor;
    @ColorInt
    public int defaultStrokeColor;
    @ColorInt
    public int hoveredStrokeColor;

    /**
     * Set by the constructor, so the fallback in setEditText to the EditText's own hint colors
     * applies only if this was later set to null; updateLabelState applies it to both label states
     * before any state-specific override.
     */
    public ColorStateList defaultHintTextColor;

    // The color state list to apply to the hint.
    public ColorStateList hintTextColor;

    /**
     * When non-null, updateStrokeErrorColor takes the stroke color from this list for both errors
     * and counter overflow; when null, the stroke copies the error text color or the counter text
     * color.
     */
    public ColorStateList boxStrokeErrorColor;

    /**
     * applyCutoutPadding subtracts this from the left and adds it to the right of the cutout, so
     * the gap in the outline is wider than the label text.
     */
    public int boxLabelCutoutPaddingPx;

    /**
     * Switched between focusedStrokeWidth and defaultStrokeWidth by updateTextInputBoxState;
     * initDefaults sets all three to 1, so the width does not change on focus unless one is
     * altered.
     */
    public int strokeWidth;

    // Stroke width with which the cutout was last opened
    public int openedStrokeWidth;

    public int defaultStrokeWidth;

    public int focusedStrokeWidth;

    /* ---------------- 计数器 ---------------- */

    public boolean counterEnabled;
    public RFTextView counterView;
    /**
     * The field starts at 0, which is COUNTER_OUTSIDE, while the attribute default is
     * COUNTER_INSIDE; setCounterLocation handles the switch when the counter is already enabled.
     */
    public int counterLocation;

    /**
     * -1 means no limit; setCounterMaxLength stores -1 for any value of 0 or less.
     */
    public int counterMaxLength;
    /**
     * Recomputed on each updateCounter; when it flips, the label color, box stroke and counter
     * appearance are refreshed.
     */
    public boolean counterOverflowed;

    public int counterTextAppearance;

    public int counterOverflowAppearance;

    @Nullable
    public ColorStateList counterOverflowColor;

    @Nullable
    public ColorStateList counterColor;

    /* ----------------  Error Icon ---------------- */

    public ColorStateList errorIconTintList;

    /**
     * Read by updateTextInputBoxState: the error icon shows only if this is true and an error is
     * enabled and should be shown.
     */
    public boolean errorIconEnabled;

    /* ----------------  EndIcon ---------------- */

    public final LinkedHashSet<OnEditTextAttachedListener> editTextAttachedListeners = new LinkedHashSet<>();
    /**
     * Filled in initDefaults; getInnerEndIconDelegate falls back to the END_ICON_NONE entry for
     * modes with no delegate.
     */
    public final SparseArray<EndIconDelegate> endIconDelegates = new SparseArray<>();
    public final LinkedHashSet<OnEndIconChangedListener> endIconChangedListeners = new LinkedHashSet<>();
    /**
     * Starts at 0, which is END_ICON_NONE; setInnerEndIconMode changes it without an equality
     * check, so setting the same mode again re-runs the delegate's initialize.
     */
    public int endIconMode;
    public View.OnLongClickListener endIconLongClickListener;
    /**
     * Held outside endIconDelegates, so the clear icon can work alongside whichever inner end icon
     * mode is active; setEnableClearText initializes and releases it.
     */
    public RFClearTextEndIconDelegate clearTextEndIconDelegate;
    public boolean clearTextEnabled;
    public ColorStateList endIconTintList;

    /* ----------------  Dummy drawables ---------------- */

    @Nullable
    public Drawable startDummyDrawable;
    /**
     * startDummyDrawable and endDummyDrawable are invisible ColorDrawables, 1px tall, installed as
     * the EditText's relative start and end compound drawables. Their widths reserve room for
     * startLayout and endLayout, so text and compound padding stay clear of them.
     */
    public int startDummyDrawableWidth;
    @Nullable
    public Drawable endDummyDrawable;
    /**
     * Whatever end compound drawable the EditText had before the end dummy replaced it; it is put
     * back when the dummy is removed.
     */
    public Drawable originalEditTextEndDrawable;
    public int endDummyDrawableWidth;

    /* ----------------  Box ---------------- */

    public int boxBackgroundMode;
    /**
     * Its concrete class depends on boxBackgroundMode: the focus animator casts it to
     * ProgressGradientDrawable, and the cutout methods cast it to CutoutGradientDrawable only
     * after cutoutEnabled checks its type. It is null in NONE mode and before an EditText is
     * attached.
     */
    @Nullable
    public GradientDrawable boxBackground;
    /**
     * Per-state fill colors; updateTextInputBoxState copies one of them into boxBackgroundColor,
     * but only in FILLED mode.
     */
    @ColorInt
    public int defaultBoxBackgroundColor;
    @ColorInt
    public int boxBackgroundColor;
    @ColorInt
    public int disabledBoxBackgroundColor;
    @ColorInt
    public int focusedBoxBackgroundColor;
    @ColorInt
    public int hoveredBoxBackgroundColor;

    /**
     * Loaded in the constructor with square bounds of rf_dimen_32 on each side.
     */
    public Drawable tipIcon;

    public RFTextInputLayout(Context context) {
        this(context, null);
    }

    public RFTextInputLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: the layout is inflated first, initView then resolves its views,
     * initDefaults registers the delegates and flags that the setters read, and only then are the
     * XML attributes applied.
     */
    public RFTextInputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // ViewGroups skip their own draw by default, and the overridden draw() must run to paint
        // the label.
        setOrientation(VERTICAL);
        // Drawable state such as focus and hover then comes from the children, so focusing the
        // EditText reaches drawableStateChanged here.
        setWillNotDraw(false);
        setAddStatesFromChildren(true);

        inflate(getContext(), R.layout.rf_text_input, this);

        initView();
        initDefaults();
        initFocusAnimator();

        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.RFTextInputLayout);
        String prefixText = styledAttributes.getString(R.styleable.RFTextInputLayout_rf_prefix_text);
        String suffixText = styledAttributes.getString(R.styleable.RFTextInputLayout_rf_suffix_text);
        String placeholderText = styledAttributes.getString(R.styleable.RFTextInputLayout_rf_placeholder_text);
        String hintText = styledAttributes.getString(R.styleable.RFTextInputLayout_android_hint);
        String helperText = styledAttributes.getString(R.styleable.RFTextInputLayout_rf_helper_text);
        boolean counterEnabled = styledAttributes.getBoolean(R.styleable.RFTextInputLayout_rf_counter_enabled, false);
        int counterLocation = styledAttributes.getInt(R.styleable.RFTextInputLayout_rf_counter_location, COUNTER_INSIDE);
        // -1 means no limit; setCounterMaxLength turns this into the stored -1.
        int counterMaxLength = styledAttributes.getInt(R.styleable.RFTextInputLayout_rf_counter_max_length, -1);
        boolean passwordToggleEnabled = styledAttributes.getBoolean(R.styleable.RFTextInputLayout_rf_password_toggle_enabled, false);
        // Clear-text defaults to on. clearTextEnabled starts false, so setEnableClearText(true)
        // calls initialize on the clear delegate.
        boolean clearTextEnabled = styledAttributes.getBoolean(R.styleable.RFTextInputLayout_rf_clear_enabled, true);
        int boxBackgroundMode = styledAttributes.getInt(R.styleable.RFTextInputLayout_rf_box_background_mode, BOX_BACKGROUND_FILLED);
        ColorStateList boxBackgroundColor = styledAttributes.getColorStateList(R.styleable.RFTextInputLayout_rf_box_background_color);

        // The listener set is still empty here, so only the icon visibility and the chosen
        // delegate's initialize take effect.
        setInnerEndIconMode(passwordToggleEnabled ? END_ICON_PASSWORD_TOGGLE : END_ICON_NONE);
        setEnableClearText(clearTextEnabled);
        // hintEnabled is already true from initDefaults, so the hint is stored even though no
        // EditText exists yet.
        setHint(hintText);

        setDefaultHintTextColor(ResourceUtils.getColorStateList(R.color.rf_color_v2_grey1_4_a40));
        // defaultHintTextColor was just set, so setHintTextColor only stores this list;
        // updateLabelState applies it to the collapsed label while the EditText has focus.
        setHintTextColor(ResourceUtils.getColorStateList(R.color.rf_color_v2_grey2_1_a100));

        // helper and error
        setHelperTextEnabled(false);
        // Helper text is disabled just before this line and enabled again by setHelperText below
        // only if the attribute text is non-empty.
        setHelperTextTextAppearance(R.style.rf_text_field_helper);
        setHelperTextColor(ResourceUtils.getColorStateList(R.color.rf_color_v2_grey1_4_a40));
        setHelperText(helperText);

        // boxBackground is still null, so the updateTextInputBoxState call inside returns
        // immediately; the flag matters once an EditText is attached.
        setErrorIconEnabled(true);
        setErrorEnabled(false);
        setErrorTextAppearance(R.style.rf_text_field_error);
        setErrorTextColor(ResourceUtils.getColorStateList(R.color.rf_color_v2_red1_1_a100));

        // counter
        setCounterEnabled(counterEnabled);
        // Example: with rf_counter_enabled true and the default location, the line above adds the
        // counter outside, because the field is still 0; this call then removes it and re-adds it
        // inside.
        setCounterLocation(counterLocation);
        setCounterTextAppearance(R.style.rf_text_field_counter);
        // The field starts at 0, so -1 counts as a change and is stored; if the counter is
        // enabled, updateCounter runs with length 0 because there is no EditText yet.
        setCounterMaxLength(counterMaxLength);
        setCounterTextColor(ResourceUtils.getColorStateList(R.color.rf_color_v2_grey1_4_a40));
        setCounterOverflowTextColor(ResourceUtils.getColorStateList(R.color.rf_color_v2_red1_1_a100));
        setCounterOverflowTextAppearance(R.style.rf_text_field_counter_overflow);

        // placeholderText
        setPlaceholderTextColor(ResourceUtils.getColorStateList(R.color.rf_color_v2_grey1_4_a40));
        setPlaceholderTextAppearance(R.style.rf_text_field_placeholder);
        // Example: with no attribute, placeholderEnabled is false, so the else branch still
        // creates the placeholder view, stores null, and shows it empty because hintExpanded is
        // false.
        setPlaceholderText(placeholderText);

        setPrefixText(prefixText);
        setPrefixTextAppearance(R.style.rf_text_field_prefix);
        setPrefixTextColor(ResourceUtils.getColorStateList(R.color.rf_color_v2_grey1_4_a40));

        setSuffixText(suffixText);
        setSuffixTextAppearance(R.style.rf_text_field_suffix);
        setSuffixTextColor(ResourceUtils.getColorStateList(R.color.rf_color_v2_grey1_4_a40));

        // No EditText is attached yet, so both values are only stored; setEditText forwards them
        // later.
        setMinWidth(styledAttributes.getDimensionPixelSize(R.styleable.RFTextInputLayout_android_minWidth, -1));
        setMaxWidth(styledAttributes.getDimensionPixelSize(R.styleable.RFTextInputLayout_android_maxWidth, INVALID_MAX_WIDTH));

        setEnabled(styledAttributes.getBoolean(R.styleable.RFTextInputLayout_android_enabled, true));
        // boxBackgroundMode starts at 0, which is NONE, so FILLED counts as a change, but the
        // background is created only in setEditText.
        setBoxBackgroundMode(boxBackgroundMode);

        if (boxBackgroundColor != null) {
            // Initialize the box background colors
            this.defaultBoxBackgroundColor = boxBackgroundColor.getDefaultColor();
            this.boxBackgroundColor = this.defaultBoxBackgroundColor;
            // getColorForState returns the -1 fallback when no state matches, and -1 as an ARGB
            // int is opaque white.
            this.disabledBoxBackgroundColor = boxBackgroundColor.getColorForState(new int[] {-android.R.attr.state_enabled}, -1);
            this.focusedBoxBackgroundColor =
                    boxBackgroundColor.getColorForState(
                            new int[] {android.R.attr.state_focused, android.R.attr.state_enabled}, -1);
            this.hoveredBoxBackgroundColor =
                    boxBackgroundColor.getColorForState(
                            new int[] {android.R.attr.state_hovered, android.R.attr.state_enabled}, -1);

        } else {
            // Without the attribute, every state is transparent, so the box is drawn with no fill.
            this.boxBackgroundColor = Color.TRANSPARENT;
            this.defaultBoxBackgroundColor = Color.TRANSPARENT;
            this.disabledBoxBackgroundColor = Color.TRANSPARENT;
            this.focusedBoxBackgroundColor = Color.TRANSPARENT;
            this.hoveredBoxBackgroundColor = Color.TRANSPARENT;
        }

        // The layout itself is hidden from accessibility; the EditText reports the hint, error and
        // counter through RFTextInputLayout.AccessibilityDelegate.
        ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ViewCompat.setImportantForAutofill(this, View.IMPORTANT_FOR_AUTOFILL_YES);
        }

        // getDrawable results are not null-checked before setBounds.
        tipIcon = ResourceUtils.getDrawable(context, R.drawable.rf_icon_tip);
        tipIcon.setBounds(0, 0, (int) ResourceUtils.getDimension(context, R.dimen.rf_dimen_32),
                (int) ResourceUtils.getDimension(context, R.dimen.rf_dimen_32));
    }

    /* ---------------- 构造期 findViewById() 初始化 ---------------- */
    public final void initView() {
        // Must run after inflate, since every id is looked up inside the inflated rf_text_input
        // layout.
        editTextContainer = findViewById(R.id.rf_ll_frame);
        inputFrame = findViewById(R.id.rf_fl_input_frame);
        startLayout = findViewById(R.id.rf_ll_start_layout);
        startOuterFrame = findViewById(R.id.rf_fl_start_outer_frame);
        endLayout = findViewById(R.id.rf_ll_end_layout);
        innerEndIconFrame = findViewById(R.id.rf_fl_inner_end_icon_frame);
        endIconContainer = findViewById(R.id.rf_ll_normal_end_icon_container);
        errorIconView = findViewById(R.id.rf_cib_error_icon);

        outerEndIconView = findViewById(R.id.rf_cib_outer_end_icon);
        prefixView = findViewById(R.id.rf_tv_prefix);
        suffixView = findViewById(R.id.rf_tv_suffix);
        clearIconView = findViewById(R.id.rf_cib_clear_icon);

        innerEndIconView = findViewById(R.id.rf_cib_inner_end_icon);

        // Lets focus and hover on the EditText reach both containers, which in turn pass them up
        // to this layout.
        editTextContainer.setAddStatesFromChildren(true);
        inputFrame.setAddStatesFromChildren(true);

        // Polite live regions let accessibility services announce changes to the prefix and suffix
        // text.
        ViewCompat.setAccessibilityLiveRegion(prefixView, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
        ViewCompat.setAccessibilityLiveRegion(suffixView, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
    }

    /**
     * Runs before the attribute setters because setHint checks hintEnabled and setInnerEndIconMode
     * looks up the delegates registered here.
     */
    public final void initDefaults() {
        this.hintAnimationEnabled = true;
        this.collapsedHintEnabled = true;
        this.expandedHintEnabled = true;
        this.hintEnabled = true;

        this.defaultStrokeWidth = 1;
        this.focusedStrokeWidth = 1;
        this.strokeWidth = 1;

        // Padding taken from the Material components dimension and used to widen the outline
        // cutout on each side.
        this.boxLabelCutoutPaddingPx = getContext().getResources()
                .getDimensionPixelOffset(com.google.android.material.R.dimen.mtrl_textinput_box_label_cutout_padding);

        // color
        ResourceUtils.getColorStateList(getContext(), R.color.rf_color_v2_grey1_9_a4);
        this.focusedStrokeColor = ResourceUtils.getColor(getContext(), R.color.rf_color_v2_grey2_1_a100);
        this.defaultStrokeColor = ResourceUtils.getColor(getContext(), R.color.rf_color_v2_grey4_2_a100);
        this.disabledStrokeColor = ResourceUtils.getColor(getContext(), R.color.rf_color_v2_grey2_4_a100);
        this.hoveredStrokeColor = ResourceUtils.getColor(getContext(), R.color.rf_color_v2_grey1_2_a80);
        this.setBoxStrokeErrorColor(ResourceUtils.getColorStateList(getContext(), R.color.rf_color_v2_red1_1_a100));

        // Only two modes get delegates, so END_ICON_CUSTOM uses the NONE delegate.
        endIconDelegates.append(END_ICON_PASSWORD_TOGGLE, new RFPasswordToggleEndIconDelegate(this));
        endIconDelegates.append(END_ICON_NONE, new NoEndIconDelegate(this));
        clearTextEndIconDelegate = new RFClearTextEndIconDelegate(this);
    }

    public final void initFocusAnimator() {
        // Drives the ProgressGradientDrawable's progress from 0 to 1 over 100 ms when a FILLED box
        // gains focus. It is started only by startFocusAnimation, which updateTextInputBoxState
        // reaches only in FILLED mode, so the casts below hold.
        focusAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        focusAnimator.setDuration(100L);
        focusAnimator.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        ((ProgressGradientDrawable) boxBackground).setProgress(0.0F);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }

                    // Also runs when cancelFocusAnimation calls end(). Callers of
                    // cancelFocusAnimation assign currentStrokeColor afterwards, so their color
                    // replaces the focused color set here.
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        currentStrokeColor = focusedStrokeColor;
                        focusAnimationDone = true;
                        ((ProgressGradientDrawable) boxBackground).resetProgress();
                    }
                });

        focusAnimator.addUpdateListener(animation -> onFocusAnimationUpdate(animation));
    }

    /**
     * Each frame pushes the animated fraction into the drawable, which repaints its progress
     * stroke.
     */
    public final void onFocusAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        ((ProgressGradientDrawable) boxBackground).setProgress(progress);
    }

    /**
     * Example: with a click listener and no long-click listener, the icon becomes focusable and
     * clickable but not long-clickable; with neither, it is unfocusable and hidden from
     * accessibility.
     */
    public static void updateIconAccessibility(
            @NonNull RFCheckableImageButton iconView, @Nullable View.OnLongClickListener iconLongClickListener) {
        boolean hasClickListener = ViewCompat.hasOnClickListeners(iconView);
        boolean hasLongClickListener = (iconLongClickListener != null);
        boolean shouldBeVisibleToAccessibility = (hasClickListener || hasLongClickListener);
        iconView.setFocusable(shouldBeVisibleToAccessibility);
        iconView.setClickable(hasClickListener);
        iconView.setPressed(false);
        iconView.setLongClickable(hasLongClickListener);
        ViewCompat.setImportantForAccessibility(
                iconView,
                shouldBeVisibleToAccessibility
                        ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                        : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Sets the click listener, then recomputes focusability from it and the given long-click
     * listener, which is not installed here.
     */
    public static void setEndIconClickListeners(
            @NonNull RFCheckableImageButton iconView,
            @Nullable View.OnClickListener iconClickListener,
            @Nullable View.OnLongClickListener iconLongClickListener) {
        iconView.setOnClickListener(iconClickListener);
        updateIconAccessibility(iconView, iconLongClickListener);
    }

    /**
     * Installs the long-click listener and then recomputes focusability, clickability and
     * accessibility importance.
     */
    public static void setIconLongClickListenersAndUpdateAccessibility(
            @NonNull RFCheckableImageButton iconView, @Nullable View.OnLongClickListener iconLongClickListener) {
        iconView.setOnLongClickListener(iconLongClickListener);
        updateIconAccessibility(iconView, iconLongClickListener);
    }

    /**
     * Example: endIconMode END_ICON_CUSTOM (-1) has no entry, so the NoEndIconDelegate is
     * returned.
     */
    private EndIconDelegate getInnerEndIconDelegate() {
        EndIconDelegate endIconDelegate = endIconDelegates.get(endIconMode);
        return endIconDelegate == null ? endIconDelegates.get(END_ICON_NONE) : endIconDelegate;
    }

    /**
     * Depth-first: every descendant, including the EditText and icon buttons, gets the flag before
     * the caller sets it on the root.
     */
    public static void recursiveSetEnabled(@NonNull ViewGroup viewGroup, boolean enabled) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                recursiveSetEnabled((ViewGroup) child, enabled);
            }
        }
    }

    /**
     * Compares references, not contents. When called from initDefaults, boxBackground is still
     * null, so the box update returns immediately.
     */
    private void setBoxStrokeErrorColor(@Nullable ColorStateList boxStrokeErrorColor) {
        if (this.boxStrokeErrorColor != boxStrokeErrorColor) {
            this.boxStrokeErrorColor = boxStrokeErrorColor;
            updateTextInputBoxState();
        }
    }

    /**
     * This and the next two setters re-apply the counter appearance only when the stored value
     * actually changes.
     */
    private void setCounterOverflowTextAppearance(int counterOverflowAppearance) {
        if (this.counterOverflowAppearance != counterOverflowAppearance) {
            this.counterOverflowAppearance = counterOverflowAppearance;
            updateCounterTextAppearanceAndColor();
        }
    }

    private void setCounterOverflowTextColor(@Nullable ColorStateList counterOverflowColor) {
        if (this.counterOverflowColor != counterOverflowColor) {
            this.counterOverflowColor = counterOverflowColor;
            updateCounterTextAppearanceAndColor();
        }
    }

    private void setCounterTextAppearance(int counterTextAppearance) {
        if (this.counterTextAppearance != counterTextAppearance) {
            this.counterTextAppearance = counterTextAppearance;
            updateCounterTextAppearanceAndColor();
        }
    }

    /**
     * Called only from addView. It wires the EditText into the label, box, counter and layout
     * helpers, then notifies the listeners.
     */
    private void setEditText(EditText editText) {
        if (this.editText != null) {
            throw new IllegalArgumentException("We already have an EditText, can only have one");
        }

        this.editText = editText;

        // Set the min and max width so that the min and max are enforced.
        this.setMinWidth(this.minWidth);
        // These were only stored while no EditText existed.
        this.setMaxWidth(this.maxWidth);

        // Creates and installs the box drawable for the current mode now that there is an EditText
        // to pad and size.
        onApplyBoxBackgroundMode();

        // Replaces any accessibility delegate already set on the EditText.
        setTextInputAccessibilityDelegate(new RFTextInputLayout.AccessibilityDelegate(this));

        // Starts the label with the EditText's typeface and size; onLayout later replaces the
        // typeface and sets the collapsed size.
        this.collapsingTextHelper.setTypefaces(this.editText.getTypeface());
        this.collapsingTextHelper.setExpandedTextSize(this.editText.getTextSize());
        int gravity = this.editText.getGravity();
        // Keeps the horizontal part of the gravity and forces TOP; for example CENTER becomes
        // CENTER_HORIZONTAL|TOP for the collapsed label.
        this.collapsingTextHelper.setCollapsedTextGravity((gravity & ~Gravity.VERTICAL_GRAVITY_MASK) | Gravity.TOP);
        this.collapsingTextHelper.setExpandedTextGravity(gravity);

        // Only afterTextChanged acts, refreshing the label, counter and placeholder from the final
        // text length.
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(@NonNull Editable s) {
                updateLabelState(!RFTextInputLayout.this.restoringState);
                if (RFTextInputLayout.this.counterEnabled) {
                    RFTextInputLayout.this.updateCounter(s.length());
                }

                if (RFTextInputLayout.this.placeholderEnabled) {
                    RFTextInputLayout.this.updatePlaceholderText(s.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        if (this.defaultHintTextColor == null) {
            this.defaultHintTextColor = this.editText.getHintTextColors();
        }

        // If the layout has no label text of its own, the EditText's hint moves into the label and
        // is cleared from the EditText, so it is not drawn twice; a label set beforehand leaves
        // the EditText hint untouched.
        if (this.hintEnabled) {
            if (TextUtils.isEmpty(this.hintText)) {
                this.originalHint = this.editText.getHint();
                this.setHint(this.originalHint);
                this.editText.setHint(null);
            }

            this.providingHint = true;
        }

        // Shows the count for any text the EditText already held.
        if (this.counterView != null) {
            this.updateCounter(this.editText.getText().length());
        }

        this.updateBoxBackground();
        this.indicatorViewController.adjustIndicatorPadding();
        // Reorders each layout within its parent so it is drawn and receives touches after its
        // siblings.
        this.startLayout.bringToFront();
        this.endLayout.bringToFront();
        // Listeners run only after the EditText is fully configured; addOnEditTextAttachedListener
        // covers listeners added later.
        this.dispatchOnEditTextAttached();
        this.updateStartLayoutPadding();
        this.updateEndLayoutPadding();
        // recursiveSetEnabled only reached existing children, so an EditText attached to a
        // disabled layout is disabled here.
        if (!this.isEnabled()) {
            editText.setEnabled(false);
        }

        // force=true applies the label state even though hintExpanded still has its default; an
        // empty, unfocused EditText expands the hint without animation.
        this.updateLabelState(false, true);
    }

    private void setErrorEnabled(boolean enabled) {
        indicatorViewController.setErrorEnabled(enabled);
    }

    /**
     * The error icon and endIconContainer are mutually exclusive, which changes endLayout's width,
     * so the end dummy drawable is recomputed.
     */
    private void setErrorIconVisible(boolean errorIconVisible) {
        errorIconView.setVisibility(errorIconVisible ? VISIBLE : GONE);
        endIconContainer.setVisibility(!errorIconVisible ? VISIBLE : GONE);
        updateDummyDrawables();
    }

    private void setErrorTextAppearance(@StyleRes int errorTextAppearance) {
        indicatorViewController.setErrorTextAppearance(errorTextAppearance);
    }

    private void setErrorTextColor(@Nullable ColorStateList errorTextColor) {
        indicatorViewController.setErrorViewTextColor(errorTextColor);
    }

    private void setHelperTextColor(@Nullable ColorStateList helperTextColor) {
        indicatorViewController.setHelperTextViewTextColor(helperTextColor);
    }

    private void setHelperTextTextAppearance(@StyleRes int helperTextTextAppearance) {
        indicatorViewController.setHelperTextAppearance(helperTextTextAppearance);
    }

    private void setHintInternal(CharSequence charSequence) {
        // Identical content is ignored, which avoids resetting the helper text on repeated calls.
        if (!TextUtils.equals(charSequence, this.hintText)) {
            this.hintText = charSequence;
            collapsingTextHelper.setText(charSequence);
        }
    }

    /**
     * Stored so that a placeholder view created later by setPlaceholderTextEnabled can receive it.
     */
    private void setPlaceholderTextAppearance(@StyleRes int placeholderTextAppearance) {
        this.placeholderTextAppearance = placeholderTextAppearance;
        if (placeholderView != null) {
            TextViewCompat.setTextAppearance(placeholderView, placeholderTextAppearance);
        }
    }

    /**
     * Enabling creates a new view each time and adds it to inputFrame; disabling removes it and
     * drops the reference.
     */
    private void setPlaceholderTextEnabled(boolean placeholderEnabled) {
        if (this.placeholderEnabled == placeholderEnabled) {
            return;
        }

        if (placeholderEnabled) {
            placeholderView = new RFTextView(getContext());
            ViewCompat.setAccessibilityLiveRegion(placeholderView, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
            setPlaceholderTextAppearance(placeholderTextAppearance);
            if (placeholderTextColor != null) {
                placeholderView.setTextColor(placeholderTextColor);
            }
            addPlaceholderTextView();

        } else {
            removePlaceholderTextView();
            placeholderView = null;
        }

        this.placeholderEnabled = placeholderEnabled;
    }

    private void setPrefixTextAppearance(@StyleRes int textAppearance) {
        TextViewCompat.setTextAppearance(prefixView, textAppearance);
    }

    public void addOnEditTextAttachedListener(
            @NonNull RFTextInputLayout.OnEditTextAttachedListener listener) {
        editTextAttachedListeners.add(listener);
        // A listener added after attachment is called at once, since dispatchOnEditTextAttached
        // has already run.
        if (editText != null) {
            listener.onEditTextAttached(this);
        }
    }

    /**
     * Adds a listener of RFTextInputLayout's end icon change. Whenever the end icon mode is changed,
     * the onEndIconChanged method of the listener will be called.
     *
     * @param listener the listener to be added
     */
    public void addOnEndIconChangedListener(@NonNull RFTextInputLayout.OnEndIconChangedListener listener) {
        endIconChangedListeners.add(listener);
    }

    /**
     * OUTLINE replaces all four paddings, using rf_dimen_18 horizontally and rf_dimen_24
     * vertically; FILLED keeps the start and end padding and sets top rf_dimen_16 and bottom
     * rf_dimen_20; NONE leaves padding as it is.
     */
    public final void updateEditTextBoxPadding() {
        if (editText == null) {
            return;
        }
        if (boxBackgroundMode != BOX_BACKGROUND_FILLED) {
            if (boxBackgroundMode == BOX_BACKGROUND_OUTLINE) {
                ViewCompat.setPaddingRelative(editText,
                        ResourceUtils.getDimensionPixelSize(R.dimen.rf_dimen_18),
                        ResourceUtils.getDimensionPixelSize(R.dimen.rf_dimen_24),
                        ResourceUtils.getDimensionPixelSize(R.dimen.rf_dimen_18),
                        ResourceUtils.getDimensionPixelSize(R.dimen.rf_dimen_24));
            }
        } else {
            ViewCompat.setPaddingRelative(editText, ViewCompat.getPaddingStart(editText),
                    ResourceUtils.getDimensionPixelSize(R.dimen.rf_dimen_16), ViewCompat.getPaddingEnd(editText),
                    ResourceUtils.getDimensionPixelSize(R.dimen.rf_dimen_20));
        }
    }

    public final boolean canDrawFilledStroke() {
        return boxBackgroundMode == BOX_BACKGROUND_FILLED && canDrawStroke();
    }

    /** Removes all the end icon changed listeners. */
    public void clearOnEndIconChangedListeners() {
        endIconChangedListeners.clear();
    }

    public final void dispatchOnEndIconChanged(int previousIcon) {
        for (OnEndIconChangedListener listener : endIconChangedListeners) {
            listener.onEndIconChanged(this, previousIcon);
        }
    }

    public final boolean hasStartOuterView() {
        return startOuterFrame.getChildCount() > 0;
    }

    /**
     * Both the container and the icon must be visible, because the container is hidden while the
     * error icon shows.
     */
    public final boolean isClearIconVisible() {
        return endIconContainer.getVisibility() == VISIBLE && clearIconView.getVisibility() == VISIBLE;
    }

    public boolean isCollapsedHintEnabled() {
        return collapsedHintEnabled;
    }

    public boolean isClearTextEnabled() {
        return clearTextEnabled;
    }

    public boolean isInnerEndIconCheckable() {
        return innerEndIconView.isCheckable();
    }

    public boolean isInnerEndIconVisible() {
        return endIconContainer.getVisibility() == VISIBLE && innerEndIconView.getVisibility() == VISIBLE;
    }

    public final void requestEditTextLayout() {
        editText.requestLayout();
    }

    /**
     * Example: layout states [focused, enabled] plus icon states [checked] give [focused, enabled,
     * checked], so a tint list can match both at once.
     */
    public final int[] mergeIconDrawableState(RFCheckableImageButton iconView) {
        int[] textInputStates = getDrawableState();
        int[] iconStates = iconView.getDrawableState();
        int index = textInputStates.length;
        int[] states = Arrays.copyOf(textInputStates, textInputStates.length + iconStates.length);
        System.arraycopy(iconStates, 0, states, index, iconStates.length);
        return states;
    }

    /**
     * Resolves one color for the current merged state and tints with a single-color list, so it
     * must be re-run when state changes, which the refresh methods do. A null or non-stateful list
     * leaves the icon unchanged.
     */
    public final void tintIconImageButton(RFCheckableImageButton iconView, ColorStateList tintList) {
        Drawable icon = iconView.getDrawable();
        if (iconView.getDrawable() != null && tintList != null && tintList.isStateful()) {
            int color = tintList.getColorForState(mergeIconDrawableState(iconView), tintList.getDefaultColor());
            Drawable tintedIcon = DrawableCompat.wrap(icon).mutate();
            DrawableCompat.setTintList(tintedIcon, ColorStateList.valueOf(color));
            iconView.setImageDrawable(tintedIcon);
        }
    }

    /** Removes the given EditText attached listener. */
    public void removeOnEditTextAttachedListener(
            @NonNull RFTextInputLayout.OnEditTextAttachedListener listener) {
        editTextAttachedListeners.remove(listener);
    }

    /** Removes the given end icon changed listener. */
    public void removeOnEndIconChangedListener(
            @NonNull RFTextInputLayout.OnEndIconChangedListener listener) {
        endIconChangedListeners.remove(listener);
    }

    public final void addPlaceholderTextView() {
        if (placeholderView != null) {
            inputFrame.addView(placeholderView);
            placeholderView.setVisibility(VISIBLE);
        }
    }

    /**
     * The EditText goes into inputFrame with its vertical gravity forced to CENTER_VERTICAL; the
     * layout params supplied for it are given to editTextContainer, so the EditText's XML width,
     * height and margins size the container.
     */
    @Override
    public void addView(@NonNull View child, int index, @NonNull ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(params);
            flp.gravity = (flp.gravity & ~Gravity.VERTICAL_GRAVITY_MASK) | Gravity.CENTER_VERTICAL;
            inputFrame.addView(child, flp);
            editTextContainer.setLayoutParams(params);
            updateInputLayoutMargins();
            setEditText((EditText) child);
        } else {
            // Non-EditText children are added to this vertical LinearLayout at the given index,
            // alongside the inflated content.
            super.addView(child, index, params);
        }
    }

    @VisibleForTesting
    public void animateToExpansionFraction(float target) {
        // Expansion fraction 0 is expanded and 1 is collapsed; animating to the current value is
        // skipped.
        if (collapsingTextHelper.getExpansionFraction() == target) {
            return;
        }
        if (hintAnimator == null) {
            hintAnimator = new ValueAnimator();
            hintAnimator.setInterpolator(RFAnimationUtils.DEFAULT_INTERPOLATOR);
            hintAnimator.setDuration(HINT_ANIMATION_DURATION);
            hintAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animator) {
                    collapsingTextHelper.setExpansionFraction((Float) animator.getAnimatedValue());
                }
            });
        }
        // Starts from the current fraction, so reversing direction mid-animation continues
        // smoothly from wherever the label is.
        hintAnimator.setFloatValues(collapsingTextHelper.getExpansionFraction(), target);
        hintAnimator.start();
    }

    /**
     * In OUTLINE mode the stroke and a rf_dimen_8 corner radius are set; in FILLED mode the stroke
     * and the progress color used by the focus animation are set. The fill color is applied in
     * every mode that has a background.
     */
    public final void applyBoxAttributes() {
        if (boxBackground == null) {
            return;
        }

        if (canDrawOutlineStroke()) {
            boxBackground.setStroke(strokeWidth, currentStrokeColor);
            boxBackground.setCornerRadius(ResourceUtils.getDimension(R.dimen.rf_dimen_8));
        }

        if (canDrawFilledStroke()) {
            boxBackground.setStroke(strokeWidth, currentStrokeColor);
            ((ProgressGradientDrawable) boxBackground).setProgressColor(ResourceUtils.getColor(R.color.rf_color_v2_grey2_1_a100));
        }

        boxBackground.setColor(boxBackgroundColor);
        invalidate();
    }

    /**
     * Only requests a redraw.
     */
    public final void applyBoxUnderlineAttributes() {
        invalidate();
    }

    /**
     * Example: bounds 40..100 with 4px padding become 36..104.
     */
    public final void applyCutoutPadding(@NonNull RectF cutoutBounds) {
        cutoutBounds.left -= boxLabelCutoutPaddingPx;
        cutoutBounds.right += boxLabelCutoutPaddingPx;
    }

    /**
     * Replaces boxBackground with a new drawable on every call; the caller must install the new
     * one with updateBoxBackground.
     */
    public final void assignBoxBackgroundByMode() {
        switch (boxBackgroundMode) {
            case BOX_BACKGROUND_FILLED:
                boxBackground = new ProgressGradientDrawable();
                break;
            case BOX_BACKGROUND_OUTLINE:
                if (hintEnabled && !(boxBackground instanceof CutoutGradientDrawable)) {
                    boxBackground = new CutoutGradientDrawable();
                } else {
                    boxBackground = new GradientDrawable();
                }
                break;
            case BOX_BACKGROUND_NONE:
                boxBackground = null;
                break;
            default:
                throw new IllegalArgumentException(boxBackgroundMode
                        + " is illegal; only @BoxBackgroundMode constants are supported.");
        }
    }

    /**
     * Builds the collapsed-label rectangle from the EditText's rect in this layout's coordinates,
     * insetting left and right by the EditText padding. FILLED and OUTLINE lift the top by
     * calculateLabelMarginTop, for example top 100 with a 30px collapsed label gives 70 in FILLED
     * mode. Other modes use this layout's top padding.
     */
    @NonNull
    public final Rect calculateCollapsedTextBounds(@NonNull Rect rect) {
        if (editText == null) {
            throw new IllegalStateException();
        }
        Rect bounds = tmpBoundsRect;
        boolean isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;

        bounds.bottom = rect.bottom;
        switch (boxBackgroundMode) {
            case BOX_BACKGROUND_FILLED:
                bounds.left = getLabelLeftBoundAlightWithPrefix(rect.left, isRtl);
                bounds.top = rect.top - calculateLabelMarginTop();
                bounds.right = getLabelRightBoundAlignedWithSuffix(rect.right, isRtl);
                break;
            case BOX_BACKGROUND_OUTLINE:
                bounds.left = rect.left + editText.getPaddingLeft();
                bounds.top = rect.top - calculateLabelMarginTop();
                bounds.right = rect.right - editText.getPaddingRight();
                break;
            default:
                bounds.left = getLabelLeftBoundAlightWithPrefix(rect.left, isRtl);
                bounds.top = getPaddingTop();
                bounds.right = getLabelRightBoundAlignedWithSuffix(rect.right, isRtl);
                break;
        }
        return bounds;
    }

    /**
     * Compound padding includes the dummy drawables, so the expanded label stays clear of the
     * prefix and end icons.
     */
    public final int calculateExpandedLabelBottom(@NonNull Rect rect, @NonNull Rect bounds, float labelHeight) {
        return rect.bottom - editText.getCompoundPaddingBottom();
    }

    public final int calculateExpandedLabelTop(@NonNull Rect rect, float labelHeight) {
        return rect.top + editText.getCompoundPaddingTop();
    }

    /**
     * Fills the shared tmpBoundsRect with the EditText's rect inset by its compound padding; it
     * throws if no EditText is attached.
     */
    @NonNull
    public final Rect calculateExpandedTextBounds(@NonNull Rect rect) {
        if (editText == null) {
            throw new IllegalStateException();
        }
        Rect bounds = tmpBoundsRect;
        float labelHeight = collapsingTextHelper.getExpandedTextHeight();
        bounds.left = rect.left + editText.getCompoundPaddingLeft();
        bounds.top = calculateExpandedLabelTop(rect, labelHeight);
        bounds.right = rect.right - editText.getCompoundPaddingRight();
        bounds.bottom = calculateExpandedLabelBottom(rect, bounds, labelHeight);
        return bounds;
    }

    /**
     * FILLED reserves the whole collapsed label height above the EditText container, OUTLINE half
     * of it, for example 30 gives 15, and NONE or a disabled hint reserves nothing.
     * updateInputLayoutMargins and getBaseline use this value.
     */
    public final int calculateLabelMarginTop() {
        if (!hintEnabled) {
            return 0;
        }
        switch (boxBackgroundMode) {
            case BOX_BACKGROUND_FILLED:
                return (int) collapsingTextHelper.getCollapsedTextHeight();
            case BOX_BACKGROUND_OUTLINE:
                return (int) (collapsingTextHelper.getCollapsedTextHeight() / 2.0F);
            default:
                return 0;
        }
    }

    public final boolean canDrawOutlineStroke() {
        return boxBackgroundMode == BOX_BACKGROUND_OUTLINE && canDrawStroke();
    }

    /**
     * A width of 0 still counts as drawable; only negative widths or a transparent color disable
     * the stroke.
     */
    public final boolean canDrawStroke() {
        return strokeWidth > -1 && currentStrokeColor != Color.TRANSPARENT;
    }

    /** Removes all the editText attached listeners. */
    public void clearOnEditTextAttachedListeners() {
        editTextAttachedListeners.clear();
    }

    /**
     * cutoutEnabled guarantees boxBackground is a CutoutGradientDrawable before the cast.
     */
    public final void closeCutout() {
        if (cutoutEnabled()) {
            if (boxBackground != null) {
                ((CutoutGradientDrawable) boxBackground).removeCutout();
            }
        }
    }

    /**
     * A running hint animation is cancelled first so it cannot overwrite the new fraction;
     * animation needs both the argument and hintAnimationEnabled.
     */
    public final void collapseHint(boolean animate) {
        if (hintAnimator != null && hintAnimator.isRunning()) {
            hintAnimator.cancel();
        }
        if (animate && hintAnimationEnabled) {
            animateToExpansionFraction(1.0F);
        } else {
            collapsingTextHelper.setExpansionFraction(1.0F);
        }
        // openCutout repeats the cutoutEnabled check, and measures the gap from the collapsed
        // label.
        if (cutoutEnabled()) {
            openCutout();
        }
        // Prefix, suffix and placeholder visibility all read hintExpanded, so it is set before
        // they are updated.
        hintExpanded = false;
        updatePlaceholderText();
        updatePrefixVisibility();
        updateSuffixTextVisibility();
    }

    /**
     * All four conditions are needed: an enabled, non-empty label, an outline drawable able to
     * hold a cutout, and a label that stays drawn when collapsed.
     */
    public final boolean cutoutEnabled() {
        return hintEnabled && !TextUtils.isEmpty(hintText) && boxBackground instanceof CutoutGradientDrawable
                && isCollapsedHintEnabled();
    }

    public final void dispatchOnEditTextAttached() {
        for (OnEditTextAttachedListener listener : editTextAttachedListeners) {
            listener.onEditTextAttached(this);
        }
    }

    @Override
    public void dispatchRestoreInstanceState(@NonNull SparseArray<Parcelable> container) {
        // The flag covers exactly the children's restore, during which the EditText's restored
        // text fires afterTextChanged.
        restoringState = true;
        super.dispatchRestoreInstanceState(container);
        restoringState = false;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        // The label is painted after the children, so it appears above the EditText and the box.
        drawHint(canvas);
    }

    public final void drawHint(@NonNull Canvas canvas) {
        if (hintEnabled) {
            // With collapsed hints disabled, the label is drawn only while expanded.
            if (!isCollapsedHintEnabled() && !hintExpanded) {
                return;
            }
            collapsingTextHelper.draw(canvas);
        }
    }

    @Override
    public void drawableStateChanged() {
        // The updates below can change drawable state again, so nested calls return at once.
        if (inDrawableStateChanged) {
            return;
        }
        inDrawableStateChanged = true;
        super.drawableStateChanged();

        int[] state = getDrawableState();
        // The helper may still be null while the super constructor runs
        boolean changed = collapsingTextHelper != null ? collapsingTextHelper.setState(state) : false;
        if (editText != null) {
            // Animates only once the layout has been laid out and is enabled, so the first state
            // and disabled changes jump directly.
            updateLabelState(ViewCompat.isLaidOut(this) && isEnabled());
        }
        updateBoxBackground();
        updateTextInputBoxState();
        // Redraws only when the helper reports that its colors changed.
        if (changed) {
            invalidate();
        }
        inDrawableStateChanged = false;
    }

    /**
     * Sets the content descriptions of the inner end icon.
     */
    public void setInnerEndIconDescription(@Nullable String endIconContentDescription, String endIconContentShortDescription) {
        innerEndIconView.setIconDescriptions(endIconContentDescription, endIconContentShortDescription);
    }

    public final void expandHint(boolean animate) {
        if (hintAnimator != null && hintAnimator.isRunning()) {
            hintAnimator.cancel();
        }
        if (animate && hintAnimationEnabled) {
            animateToExpansionFraction(0.0F);
        } else {
            collapsingTextHelper.setExpansionFraction(0.0F);
        }
        // Closes the cutout only if one is currently open, since the expanded label sits inside
        // the box.
        if (cutoutEnabled()) {
            if (boxBackground != null && ((CutoutGradientDrawable) boxBackground).hasCutout()) {
                closeCutout();
            }
        }
        hintExpanded = true;
        // The placeholder is hidden while the expanded label occupies its place.
        hidePlaceholderText();
        updatePrefixVisibility();
        updateSuffixTextVisibility();
    }

    /**
     * Replaces any previous outer view; during the next measure, updateStartLayoutPadding drops
     * startLayout's start padding to 0 while a view is present.
     */
    public void setStartOuterView(View view, FrameLayout.LayoutParams params) {
        startOuterFrame.removeAllViews();
        startOuterFrame.addView(view, params);
        updateDummyDrawables();
    }

    public void setTextAppearanceSafely(@NonNull RFTextView textView, @StyleRes int textAppearance) {
        try {
            TextViewCompat.setTextAppearance(textView, textAppearance);
            // Reading the default color throws if the appearance left no color list; the catch
            // swallows that and any error from applying the style.
            textView.getTextColors().getDefaultColor();
        } catch (Exception ignored) {
            // A failing text appearance is ignored.
        }
    }

    @Override
    public int getBaseline() {
        if (editText != null) {
            // Example: EditText baseline 40, top padding 8 and label margin 30 give 78.
            return editText.getBaseline() + getPaddingTop() + calculateLabelMarginTop();
        }
        return super.getBaseline();
    }

    public int getBoxBackgroundColor() {
        return boxBackgroundColor;
    }

    public int getBoxBackgroundMode() {
        return boxBackgroundMode;
    }

    public RFCheckableIconButton getClearIcon() {
        return clearIconView;
    }

    public int getCounterLocation() {
        return counterLocation;
    }

    public int getCounterMaxLength() {
        return counterMaxLength;
    }

    /**
     * Non-null only while the counter is enabled and overflowed; the accessibility delegate
     * reports it as an error.
     */
    @Nullable
    public CharSequence getCounterOverflowDescription() {
        if (counterEnabled && counterOverflowed && counterView != null) {
            return counterView.getContentDescription();
        }
        return null;
    }

    @Nullable
    public EditText getEditText() {
        return editText;
    }

    @Nullable
    public CharSequence getError() {
        return indicatorViewController.isErrorEnabled() ? indicatorViewController.getErrorText() : null;
    }

    public boolean getErrorIconEnabled() {
        return errorIconEnabled;
    }

    /**
     * 获取辅助说明文本
     */
    @Nullable
    public CharSequence getHelperText() {
        return indicatorViewController.isHelperTextEnabled() ?
                indicatorViewController.getHelperText() :
                null;
    }

    @Nullable
    public CharSequence getHint() {
        return this.hintEnabled ? this.hintText : null;
    }

    @NonNull
    public RFCheckableIconButton getInnerEndIconView() {
        return innerEndIconView;
    }

    /**
     * Only the EditText's left padding is added, whatever the layout direction.
     */
    public final int getLabelLeftBoundAlightWithPrefix(int rectLeft, boolean isRtl) {
        return rectLeft + editText.getPaddingLeft();
    }

    public final int getLabelRightBoundAlignedWithSuffix(int rectRight, boolean isRtl) {
        return rectRight - editText.getPaddingRight();
    }

    @Px
    public int getMaxWidth() {
        return this.maxWidth;
    }

    @Px
    public int getMinWidth() {
        return this.minWidth;
    }

    @Nullable
    public CharSequence getPlaceholderText() {
        return placeholderEnabled ? placeholderText : null;
    }

    @Nullable
    public CharSequence getPrefixText() {
        return prefixText;
    }

    @Nullable
    public CharSequence getSuffixText() {
        return suffixText;
    }

    /**
     * Returns true while the animation runs or has just started, which tells
     * updateTextInputBoxState to leave the stroke color to onAnimationEnd; after completion it
     * returns false and the focused color is set directly.
     */
    public final boolean startFocusAnimation() {
        if (focusAnimator.isRunning()) {
            return true;
        }
        if (!focusAnimationDone) {
            focusAnimator.start();
            return true;
        }
        return false;
    }

    public final void hidePlaceholderText() {
        if (placeholderView != null && placeholderEnabled) {
            placeholderView.setText(null);
            // INVISIBLE rather than GONE keeps the placeholder's space in inputFrame.
            placeholderView.setVisibility(INVISIBLE);
        }
    }

    public final void cancelFocusAnimation() {
        if (focusAnimator.isRunning()) {
            // end() jumps to the final value and fires onAnimationEnd, so focusAnimationDone
            // becomes true.
            focusAnimator.end();
        }
    }

    public boolean isCounterEnabled() {
        return counterEnabled;
    }

    public boolean isEndIconCheckable() {
        return outerEndIconView.isCheckable();
    }

    public final boolean isErrorIconVisible() {
        return errorIconView.getVisibility() == VISIBLE;
    }

    /**
     * 是否支持展开标签
     */
    public boolean isExpandedHintEnabled() {
        return expandedHintEnabled;
    }

    public boolean isHelperTextEnabled() {
        return indicatorViewController.isHelperTextEnabled();
    }

    public boolean isHintAnimationEnabled() {
        return hintAnimationEnabled;
    }

    public boolean isHintEnabled() {
        return hintEnabled;
    }

    @VisibleForTesting
    public final boolean isHintExpanded() {
        return hintExpanded;
    }

    public boolean isPasswordVisibilityToggleEnabled() {
        return endIconMode == END_ICON_PASSWORD_TOGGLE;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public boolean isProvidingHint() {
        return providingHint;
    }

    /**
     * True when the EditText allows a single line minimum, that is minLines of 1 or less.
     */
    public final boolean isSingleLineFilledTextField() {
        return editText.getMinLines() <= 1;
    }

    public final void refreshCounterAppearance() {
        if (counterView != null) {
            // The appearance is applied before the color, so the explicit color list wins over any
            // color the style sets.
            setTextAppearanceSafely(counterView, counterOverflowed ? counterOverflowAppearance : counterTextAppearance);
            if (!counterOverflowed && counterColor != null) {
                counterView.setTextColor(counterColor);
            }
            if (counterOverflowed && counterOverflowColor != null) {
                counterView.setTextColor(counterOverflowColor);
            }
        }
    }

    /**
     * The cutout is rebuilt only while the label is collapsed and the stroke width differs from
     * the one the cutout was opened with.
     */
    public final void recalculateCutout() {
        if (cutoutEnabled() && !hintExpanded && openedStrokeWidth != strokeWidth) {
            closeCutout();
            openCutout();
        }
    }

    /**
     * The box drawable goes on editTextContainer, and only when the EditText has no background of
     * its own, for example when android:background is set to null in XML.
     */
    public void updateBoxBackground() {
        if (shouldUseEditTextBackgroundForBoxBackground()) {
            ViewCompat.setBackground(editTextContainer, boxBackground);
        }
    }

    public final void updateEndLayoutPadding() {
        if (editText == null) {
            return;
        }
        // Copies the EditText's top, bottom and end padding, so end icons line up with the text;
        // endLayout's left padding is kept as the start value.
        ViewCompat.setPaddingRelative(endLayout, endLayout.getPaddingLeft(), editText.getPaddingTop(),
                ViewCompat.getPaddingEnd(editText), editText.getPaddingBottom());
    }

    /**
     * The prefix is shown only while the label is collapsed; hiding it changes startLayout's
     * width, so the dummy drawables are recomputed.
     */
    public final void updatePrefixVisibility() {
        prefixView.setVisibility(prefixText != null && !isHintExpanded() ? VISIBLE : GONE);
        updateDummyDrawables();
    }

    public final void updateStartLayoutPadding() {
        if (editText == null) {
            return;
        }
        // An outer start view supplies its own spacing, so the start padding becomes 0; otherwise
        // it matches the EditText's start padding.
        int startPadding = hasStartOuterView() ? 0 : ViewCompat.getPaddingStart(editText);
        ViewCompat.setPaddingRelative(startLayout, startPadding, editText.getCompoundPaddingTop(),
                (int) ResourceUtils.getDimension(R.dimen.rf_dimen_8), editText.getCompoundPaddingBottom());
    }

    /**
     * Order matters: the new drawable must exist before updateBoxBackground installs it and
     * updateTextInputBoxState styles it; padding and margins then follow the mode.
     */
    public final void onApplyBoxBackgroundMode() {
        assignBoxBackgroundByMode();
        updateBoxBackground();
        updateTextInputBoxState();
        updateEditTextBoxPadding();
        updateInputLayoutMargins();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (editText != null) {
            Rect rect = tmpRect;
            // Gets the EditText's rect in this layout's coordinates, which both bound calculations
            // below start from.
            RFDescendantOffsetUtils.getDescendantRect(this, editText, rect);

            if (hintEnabled) {
                // Example: a 16px EditText text size gives a 12px collapsed label.
                collapsingTextHelper.setCollapsedTextSize(editText.getTextSize() * COLLAPSED_TEXT_SCALE);
                // Replaces the typeface taken from the EditText at attach time for both label
                // states.
                collapsingTextHelper.setTypefaces(RFFontUtils.getTypeface(getContext(), 3));
                collapsingTextHelper.setExpandedTextSize(editText.getTextSize());
                updateInputLayoutMargins();
                int gravity = editText.getGravity();
                collapsingTextHelper.setCollapsedTextGravity((gravity & ~Gravity.VERTICAL_GRAVITY_MASK) | Gravity.TOP);
                collapsingTextHelper.setExpandedTextGravity(gravity);
                // Each bound is passed on at once, because both calculations return the same
                // shared rect.
                collapsingTextHelper.setCollapsedBounds(calculateCollapsedTextBounds(rect));
                collapsingTextHelper.setExpandedBounds(calculateExpandedTextBounds(rect));
                collapsingTextHelper.recalculate();

                // openCutout measures the collapsed label, so it can only run after recalculate
                // has positioned it.
                if (cutoutEnabled() && !hintExpanded) {
                    openCutout();
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // editTextContainer fills the height left over when this layout has an exact height, and
        // wraps its content otherwise.
        ViewGroup.LayoutParams layoutParams = editTextContainer.getLayoutParams();
        // With an exact height the input container takes the remaining space, otherwise it wraps its content
        if (heightMode == MeasureSpec.EXACTLY) {
            // A height of 0 means the weighted params are already set; skipping avoids new params
            // and another layout on every measure.
            if (layoutParams.height != 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutParams);
                params.weight = 1.0F;
                params.height = 0;
                editTextContainer.setLayoutParams(params);
            }
        } else if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutParams);
            params.weight = 0.0F;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            editTextContainer.setLayoutParams(params);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Both run after super.onMeasure because they read measured sizes of the EditText,
        // startLayout and endLayout.
        boolean updatedHeight = updateEditTextHeightBasedOnIcon();
        boolean updatedIcon = updateDummyDrawables();
        if (updatedHeight || updatedIcon) {
            // Changes to minimum height or compound drawables need another layout of the EditText;
            // it is posted so it runs after the current pass.
            editText.post(() -> requestEditTextLayout());
        }
        // Placeholder padding copies the EditText's compound padding, which the dummy drawables
        // may just have changed.
        updatePlaceholderMeasurementsBasedOnEditText();
        updateStartLayoutPadding();
        updateEndLayoutPadding();
    }

    @Override
    public void onRestoreInstanceState(@Nullable Parcelable state) {
        // State saved by another class goes straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setError(savedState.error);
        // Checked icons are restored by replaying a click after this pass, so the click listener's
        // side effects run again, for example a password toggle showing the text;
        // jumpDrawablesToCurrentState then skips the state transition animation.
        if (savedState.isOuterEndIconChecked) {
            outerEndIconView.post(new Runnable() {
                @Override
                public void run() {
                    outerEndIconView.performClick();
                    outerEndIconView.jumpDrawablesToCurrentState();
                }
            });
        }
        if (savedState.isInnerEndIconChecked) {
            innerEndIconView.post(new Runnable() {
                @Override
                public void run() {
                    innerEndIconView.performClick();
                    innerEndIconView.jumpDrawablesToCurrentState();
                }
            });
        }
        // setHint has no effect when hints are disabled, and setHelperText with empty text
        // disables the helper.
        setHint(savedState.hintText);
        setHelperText(savedState.helperText);
        setPlaceholderText(savedState.placeholderText);
        requestLayout();
    }

    @Override
    @Nullable
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        // The error is saved only while it is being shown, so a restored null error leaves error
        // display off.
        if (indicatorViewController.errorShouldBeShown()) {
            state.error = getError();
        }
        // A hidden icon is saved as unchecked, so restoring never clicks an icon that was not
        // visible.
        state.isOuterEndIconChecked = outerEndIconView.getVisibility() == VISIBLE && outerEndIconView.isChecked();
        state.isInnerEndIconChecked = innerEndIconView.getVisibility() == VISIBLE && innerEndIconView.isChecked();
        state.hintText = getHint();
        state.helperText = getHelperText();
        state.placeholderText = getPlaceholderText();
        return state;
    }

    public final void openCutout() {
        if (!cutoutEnabled()) {
            return;
        }
        RectF cutoutBounds = tmpRectF;
        // Starts from the collapsed label's actual text bounds, measured for the EditText's width
        // and gravity.
        collapsingTextHelper.getCollapsedTextActualBounds(cutoutBounds, editText.getWidth(), editText.getGravity());
        openedStrokeWidth = strokeWidth;
        // Making the cutout as tall as the stroke removes only the top stroke under the label;
        // example: top 10 and width 1 give bottom 11.
        cutoutBounds.bottom = cutoutBounds.top + openedStrokeWidth;
        applyCutoutPadding(cutoutBounds);
        // Offset the cutout bounds by the padding of the layout.
        cutoutBounds.offset(-getPaddingLeft(), -getPaddingTop());
        ((CutoutGradientDrawable) boxBackground).setCutout(cutoutBounds);
    }

    /**
     * Tints the outer end icon for the current merged state; called after a new drawable and on
     * every box state update.
     */
    public void refreshEndIconDrawableState() {
        tintIconImageButton(outerEndIconView, endIconTintList);
    }

    public void refreshErrorIconDrawableState() {
        tintIconImageButton(errorIconView, errorIconTintList);
    }

    public final void removePlaceholderTextView() {
        if (placeholderView != null) {
            placeholderView.setVisibility(GONE);
            inputFrame.removeView(placeholderView);
        }
    }

    /**
     * Also overwrites the default, focused and hovered colors, so focus and hover no longer change
     * the fill; the disabled color is left as it was.
     */
    public void setBoxBackgroundColor(@ColorInt int boxBackgroundColor) {
        if (this.boxBackgroundColor != boxBackgroundColor) {
            this.boxBackgroundColor = boxBackgroundColor;
            this.defaultBoxBackgroundColor = boxBackgroundColor;
            this.focusedBoxBackgroundColor = boxBackgroundColor;
            this.hoveredBoxBackgroundColor = boxBackgroundColor;
            applyBoxAttributes();
        }
    }

    public void setBoxBackgroundColorStateList(@NonNull ColorStateList boxBackgroundColorStateList) {
        this.defaultBoxBackgroundColor = boxBackgroundColorStateList.getDefaultColor();
        this.boxBackgroundColor = this.defaultBoxBackgroundColor;
        // States that do not match fall back to -1, which as an ARGB int is opaque white.
        this.disabledBoxBackgroundColor =
                boxBackgroundColorStateList.getColorForState(
                        new int[]{-android.R.attr.state_enabled}, -1);
        this.focusedBoxBackgroundColor =
                boxBackgroundColorStateList.getColorForState(
                        new int[]{android.R.attr.state_focused, android.R.attr.state_enabled},
                        -1);
        this.hoveredBoxBackgroundColor =
                boxBackgroundColorStateList.getColorForState(
                        new int[]{android.R.attr.state_hovered, android.R.attr.state_enabled}, -1);
        applyBoxAttributes();
    }

    public void setBoxBackgroundMode(int boxBackgroundMode) {
        if (boxBackgroundMode == this.boxBackgroundMode) {
            return;
        }

        this.boxBackgroundMode = boxBackgroundMode;
        // Without an EditText only the mode is stored; setEditText applies it on attach.
        if (editText != null) {
            onApplyBoxBackgroundMode();
        }
    }

    public void setClearIconCheckable(boolean checkable) {
        clearIconView.setCheckable(checkable);
    }

    public void setClearIconOnClickListener(@Nullable View.OnClickListener listener) {
        clearIconView.setOnClickListener(listener);
    }

    /**
     * ViewUtils.isVisible decides whether anything changed; only a change updates visibility and
     * the end dummy drawable.
     */
    public void setClearIconVisible(boolean visible) {
        if (ViewUtils.isVisible(clearIconView) != visible) {
            clearIconView.setVisibility(visible ? VISIBLE : GONE);
            updateDummyDrawables();
        }
    }

    /**
     * 设置标签折叠后是否仍然显示
     *
     * @param enabled
     */
    public void setCollapsedHintEnabled(boolean enabled) {
        // Only a change re-runs updateLabelState, without animation.
        if (this.collapsedHintEnabled != enabled) {
            this.collapsedHintEnabled = enabled;
            updateLabelState(false);
        }
    }

    /**
     * Creates a new single-line counter view on each enable and attaches it according to
     * counterLocation; disabling detaches it according to the same current location and drops the
     * reference.
     */
    public void setCounterEnabled(boolean enabled) {
        if (counterEnabled != enabled) {
            if (enabled) {
                counterView = new RFTextView(getContext());
                counterView.setMaxLines(1);

                switch (counterLocation) {
                    case COUNTER_INSIDE:
                        // The 2 is passed to the indicator controller as is; the controller
                        // assigns the layout params, which are then read as MarginLayoutParams to
                        // set a rf_dimen_16 start margin.
                        indicatorViewController.addIndicator(counterView, 2);
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) counterView.getLayoutParams();
                        int marginStart_counter = (int) ResourceUtils.getDimension(getContext(), R.dimen.rf_dimen_16);
                        MarginLayoutParamsCompat.setMarginStart(params, marginStart_counter);
                        break;

                    // The outside counter is end-aligned inside editTextContainer, with
                    // rf_dimen_18 right and rf_dimen_24 bottom margins.
                    case COUNTER_OUTSIDE:
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.gravity = Gravity.END;
                        lp.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.rf_dimen_18);
                        lp.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.rf_dimen_24);
                        editTextContainer.addView(counterView, lp);
                        break;
                }

                // Sets the text appearance and color for the current overflow state, then shows
                // the count for the current text.
                refreshCounterAppearance();

                updateCounter();

            } else {
                switch (counterLocation) {
                    case COUNTER_INSIDE:
                        indicatorViewController.removeIndicator(counterView, 2);
                        break;

                    case COUNTER_OUTSIDE:
                        editTextContainer.removeView(counterView);
                        break;
                }

                counterView = null;
            }

            this.counterEnabled = enabled;
        }
    }

    /**
     * @param counterLocation
     */
    public void setCounterLocation(int counterLocation) {
        // Removal must use the old location, so an enabled counter is detached first, the location
        // changed, and then re-attached.
        if (counterLocation == this.counterLocation) {
            return;
        }

        if (!isCounterEnabled()) {
            this.counterLocation = counterLocation;
            return;
        }

        setCounterEnabled(false);
        this.counterLocation = counterLocation;
        setCounterEnabled(true);
    }

    /**
     * @param counterMaxLength maximum length; values less than or equal to 0 remove the limit
     */
    public void setCounterMaxLength(int counterMaxLength) {
        if (this.counterMaxLength != counterMaxLength) {
            // Example: 0 or -5 is stored as -1, meaning no limit, while 10 is stored as 10; an
            // enabled counter is then refreshed.
            if (counterMaxLength > 0) {
                this.counterMaxLength = counterMaxLength;
            } else {
                this.counterMaxLength = -1;
            }

            if (this.counterEnabled) {
                updateCounter();
            }
        }
    }

    public void setCounterTextColor(@Nullable ColorStateList counterColor) {
        if (this.counterColor != counterColor) {
            this.counterColor = counterColor;
            updateCounterTextAppearanceAndColor();
        }
    }

    /**
     * Both fields point to the same list, so until setHintTextColor supplies another, the focused
     * label shares the default color.
     */
    public void setDefaultHintTextColor(@Nullable ColorStateList textColor) {
        this.defaultHintTextColor = textColor;
        this.hintTextColor = textColor;
        if (editText != null) {
            updateLabelState(false);
        }
    }

    public void setEnableClearText(boolean enabled) {
        if (clearTextEnabled == enabled) {
            return;
        }
        // Disabling also hides the clear icon, which the delegate might have left visible.
        if (enabled) {
            clearTextEndIconDelegate.initialize();
        } else {
            clearTextEndIconDelegate.release();
            setClearIconVisible(false);
        }
        clearTextEnabled = enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Children are updated first; the superclass then changes this view's state, which reaches
        // drawableStateChanged.
        recursiveSetEnabled(this, enabled);
        super.setEnabled(enabled);
    }

    public void setEndIconCheckable(boolean endIconCheckable) {
        outerEndIconView.setCheckable(endIconCheckable);
    }

    public void setEndIconDrawable(@DrawableRes int resId) {
        // A resource id of 0 maps to null, which hides the outer end icon.
        setEndIconDrawable(resId != 0 ? AppCompatResources.getDrawable(getContext(), resId) : null);
    }

    /** Sets the {@link android.view.View.OnClickListener} of the End Icon. */
    public void setEndIconOnClickListener(
            @Nullable View.OnClickListener endIconOnClickListener) {
        // Reuses the stored long-click listener so the recomputed accessibility flags account for
        // both listeners.
        setEndIconClickListeners(
                outerEndIconView, endIconOnClickListener, endIconLongClickListener);
    }

    /** Sets the {@link android.view.View.OnLongClickListener} of the End Icon. */
    public void setEndIconOnLongClickListener(
            @Nullable View.OnLongClickListener endIconOnLongClickListener) {
        this.endIconLongClickListener = endIconOnLongClickListener;
        setIconLongClickListenersAndUpdateAccessibility(
                outerEndIconView, endIconOnLongClickListener);
    }

    public void setError(@Nullable CharSequence errorText) {
        // Example: null while errors are disabled returns at once; non-empty text while disabled
        // enables errors and shows it; empty text while enabled hides the error and disables
        // errors again.
        if (!indicatorViewController.isErrorEnabled()) {
            if (TextUtils.isEmpty(errorText)) {
                return;
            }
            setErrorEnabled(true);
        }

        if (!TextUtils.isEmpty(errorText)) {
            indicatorViewController.showError(errorText);
        } else {
            indicatorViewController.hideError();
            setErrorEnabled(false);
        }
    }

    /**
     * @param enabled
     */
    public void setErrorIconEnabled(boolean enabled) {
        // Refreshes the box immediately so the error icon visibility follows the new flag.
        this.errorIconEnabled = enabled;
        updateTextInputBoxState();
    }

    /**
     * 设置是否使用展开标签
     *
     * @param expandedHintEnabled
     */
    public void setExpandedHintEnabled(boolean expandedHintEnabled) {
        if (this.expandedHintEnabled != expandedHintEnabled) {
            this.expandedHintEnabled = expandedHintEnabled;
            updateLabelState(false);
        }
    }

    /**
     * 设置辅助说明文本
     *
     * @param helperText
     */
    public void setHelperText(@Nullable CharSequence helperText) {
        // Empty text disables the helper; non-empty text enables it if needed and then shows it.
        if (TextUtils.isEmpty(helperText)) {
            if (isHelperTextEnabled()) {
                setHelperTextEnabled(false);
            }

        } else {
            if (!isHelperTextEnabled()) {
                setHelperTextEnabled(true);
            }

            indicatorViewController.showHelper(helperText);
        }
    }

    public void setHelperTextEnabled(boolean enabled) {
        indicatorViewController.setHelperTextEnabled(enabled);
    }

    public void setHint(@Nullable CharSequence hint) {
        // Ignored while hints are disabled, so a hint set then is not kept for later.
        if (this.hintEnabled) {
            setHintInternal(hint);
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    /**
     * 设置标签说明是否是动画效果
     *
     * @param enabled
     */
    public void setHintAnimationEnabled(boolean enabled) {
        hintAnimationEnabled = enabled;
    }

    public void setHintEnabled(boolean enabled) {
        if (enabled != hintEnabled) {
            hintEnabled = enabled;
            // Disabling moves the label text into the EditText's own hint, if the EditText has
            // none, before clearing the label.
            if (!enabled) {
                providingHint = false;
                if (!TextUtils.isEmpty(hintText) && editText != null && TextUtils.isEmpty(editText.getHint())) {
                    editText.setHint(hintText);
                }
                setHintInternal(null);
            } else {
                // Enabling adopts the EditText's hint as the label when the label is empty, and
                // always clears the EditText hint so it is not drawn twice.
                CharSequence editTextHint = editText != null ? editText.getHint() : null;
                if (!TextUtils.isEmpty(editTextHint)) {
                    if (TextUtils.isEmpty(hintText)) {
                        setHint(editTextHint);
                    }
                    editText.setHint(null);
                }
                providingHint = true;
            }
            // calculateLabelMarginTop returns 0 while hints are disabled, so the container margin
            // changes with this flag.
            if (editText != null) {
                updateInputLayoutMargins();
            }
        }
    }

    public void setHintTextAppearance(@StyleRes int hintTextAppearance) {
        // The collapsed text color from the new appearance replaces hintTextColor, which
        // updateLabelState uses for a focused label.
        collapsingTextHelper.setCollapsedTextAppearance(hintTextAppearance);
        hintTextColor = collapsingTextHelper.getCollapsedTextColor();
        if (editText != null) {
            updateLabelState(false);
        }
    }

    public void setHintTextColor(@Nullable ColorStateList hintTextColor) {
        if (this.hintTextColor != hintTextColor) {
            // The color goes straight to the helper only when no default color exists; otherwise
            // updateLabelState applies it when the EditText has focus.
            if (defaultHintTextColor == null) {
                collapsingTextHelper.setCollapsedTextColor(hintTextColor);
            }
            this.hintTextColor = hintTextColor;
            if (editText != null) {
                updateLabelState(false);
            }
        }
    }

    public void setInnerEndIconCheckable(boolean checkable) {
        innerEndIconView.setCheckable(checkable);
    }

    public void setInnerEndIconMode(int endIconMode) {
        int previousIcon = this.endIconMode;
        this.endIconMode = endIconMode;
        // Listeners get the previous mode, and are notified before visibility and the delegate are
        // updated.
        dispatchOnEndIconChanged(previousIcon);
        setInnerEndIconVisible(endIconMode != END_ICON_NONE);
        // A mode with no registered delegate initializes the NONE delegate instead.
        getInnerEndIconDelegate().initialize();
    }

    public void setInnerEndIconOnClickListener(@Nullable View.OnClickListener listener) {
        innerEndIconView.setOnClickListener(listener);
    }

    public void setInnerEndIconVisible(boolean visible) {
        if (isInnerEndIconVisible() != visible) {
            innerEndIconView.setVisibility(visible ? VISIBLE : GONE);
            updateDummyDrawables();
        }
    }

    public void setMaxWidth(@Px int maxWidth) {
        this.maxWidth = maxWidth;
        // -1 is stored without calling the EditText, so a limit already applied to it stays in
        // place.
        if (this.editText != null && maxWidth != -1) {
            this.editText.setMaxWidth(maxWidth);
        }
    }

    public void setMinWidth(@Px int minWidth) {
        this.minWidth = minWidth;
        if (this.editText != null && minWidth != -1) {
            this.editText.setMinWidth(minWidth);
        }
    }

    public void setPasswordVisibilityToggleEnabled(boolean enabled) {
        if (enabled && endIconMode != END_ICON_PASSWORD_TOGGLE) {
            setInnerEndIconMode(END_ICON_PASSWORD_TOGGLE);
        } else if (!enabled) {
            // Disabling switches to END_ICON_NONE whatever mode is active, not only when the
            // password toggle was set.
            setInnerEndIconMode(END_ICON_NONE);
        }
    }

    /**
     * Show a placeholder TextView when the text field is empty.
     *
     * @param placeholderText Text displayed when the text field is empty, or {@code null} to
     * disable the placeholder.
     */
    public void setPlaceholderText(@Nullable CharSequence placeholderText) {
        // If the placeholder should not be shown, disable the placeholder instead of immediately
        // showing the blank placeholder.
        if (placeholderEnabled && TextUtils.isEmpty(placeholderText)) {
            // An enabled placeholder given empty text is removed instead of being shown blank.
            setPlaceholderTextEnabled(false);
        } else {
            if (!placeholderEnabled) {
                setPlaceholderTextEnabled(true);
            }

            this.placeholderText = placeholderText;
        }

        // Shows the placeholder only for an empty field whose label is collapsed, and hides it
        // otherwise.
        updatePlaceholderText();
    }

    /**
     * Set the placeholder text’s color.
     *
     * @param placeholderTextColor The ColorStateList used to set the placeholder text color.
     */
    public void setPlaceholderTextColor(@Nullable ColorStateList placeholderTextColor) {
        if (this.placeholderTextColor != placeholderTextColor) {
            this.placeholderTextColor = placeholderTextColor;
            if (placeholderView != null && placeholderTextColor != null) {
                placeholderView.setTextColor(placeholderTextColor);
            }
        }
    }

    /**
     * @param prefixText
     */
    public void setPrefixText(@Nullable CharSequence prefixText) {
        // The field becomes null for empty text, which hides the prefix, while the view still
        // receives the raw text.
        this.prefixText = TextUtils.isEmpty(prefixText) ? null : prefixText;
        this.prefixView.setText(prefixText);
        updatePrefixVisibility();
    }

    public void setPrefixTextColor(@NonNull ColorStateList textColor) {
        prefixView.setTextColor(textColor);
    }

    /**
     * 设置右侧辅助文字
     *
     * @param suffixText
     */
    public void setSuffixText(@Nullable CharSequence suffixText) {
        this.suffixText = TextUtils.isEmpty(suffixText) ? null : suffixText;
        suffixView.setText(suffixText);
        updateSuffixTextVisibility();
    }

    /**
     * @param textAppearance
     */
    public void setSuffixTextAppearance(@StyleRes int textAppearance) {
        TextViewCompat.setTextAppearance(suffixView, textAppearance);
    }

    public void setSuffixTextColor(@NonNull ColorStateList textColor) {
        suffixView.setTextColor(textColor);
    }

    public void setTextInputAccessibilityDelegate(@Nullable RFTextInputLayout.AccessibilityDelegate delegate) {
        // Without an EditText nothing is installed, and the delegate is not kept for later.
        if (editText != null) {
            ViewCompat.setAccessibilityDelegate(editText, delegate);
        }
    }

    /**
     * Needs something visible at the end and a measured endLayout; before the first measure the
     * width is 0, so no end dummy is installed.
     */
    public final boolean shouldUpdateEndDummyDrawable() {
        return (isErrorIconVisible() || isClearIconVisible() || isInnerEndIconVisible()
                || outerEndIconView.getVisibility() == VISIBLE || suffixText != null)
                && endLayout.getMeasuredWidth() > 0;
    }

    /**
     * Needs an outer start view or prefix text, and a measured startLayout.
     */
    public final boolean shouldUpdateStartDummyDrawable() {
        return (startOuterFrame.getChildCount() > 0 || prefixText != null) && startLayout.getMeasuredWidth() > 0;
    }

    /**
     * True only with an attached EditText, a box drawable, and no EditText background of its own.
     */
    public final boolean shouldUseEditTextBackgroundForBoxBackground() {
        return editText != null && this.boxBackground != null && this.editText.getBackground() == null;
    }

    public final void showPlaceholderText() {
        if (placeholderView != null && placeholderEnabled) {
            placeholderView.setText(placeholderText);
            placeholderView.setVisibility(VISIBLE);
            // Brought to the front so it draws above the EditText inside inputFrame.
            placeholderView.bringToFront();
        }
    }

    public final void updateCounter() {
        if (counterView != null) {
            updateCounter(editText == null ? 0 : editText.getText().length());
        }
    }

    /**
     * Same rules as refreshCounterAppearance: appearance first, then the color list that matches
     * the overflow state.
     */
    public final void updateCounterTextAppearanceAndColor() {
        if (counterView != null) {
            setTextAppearanceSafely(counterView, counterOverflowed ? counterOverflowAppearance : counterTextAppearance);
            if (!counterOverflowed && counterColor != null) {
                counterView.setTextColor(counterColor);
            }
            if (counterOverflowed && counterOverflowColor != null) {
                counterView.setTextColor(counterOverflowColor);
            }
        }
    }

    /**
     * Returns true when the EditText's compound drawables changed, which onMeasure uses to
     * schedule another layout.
     */
    public final boolean updateDummyDrawables() {
        if (editText == null) {
            return false;
        }

        boolean updatedIcon = false;
        if (shouldUpdateStartDummyDrawable()) {
            // Example: startLayout 120px wide and EditText left padding 24px give a 96px start
            // dummy.
            int right = startLayout.getMeasuredWidth() - editText.getPaddingLeft();
            // A new drawable is made when the width changes, so the reference comparison below
            // sees a different object and reinstalls it.
            if (startDummyDrawable == null || startDummyDrawableWidth != right) {
                startDummyDrawable = new ColorDrawable();
                startDummyDrawableWidth = right;
                startDummyDrawable.setBounds(0, 0, startDummyDrawableWidth, 1);
            }
            Drawable[] compounds = TextViewCompat.getCompoundDrawablesRelative(editText);
            if (compounds[0] != startDummyDrawable) {
                TextViewCompat.setCompoundDrawablesRelative(editText, startDummyDrawable, compounds[1],
                        compounds[2], compounds[3]);
                updatedIcon = true;
            }
        } else if (startDummyDrawable != null) {
            // Removes the start dummy only when it is no longer needed, leaving the top, end and
            // bottom drawables as they are.
            Drawable[] compounds = TextViewCompat.getCompoundDrawablesRelative(editText);
            TextViewCompat.setCompoundDrawablesRelative(editText, null, compounds[1], compounds[2], compounds[3]);
            startDummyDrawable = null;
            updatedIcon = true;
        }

        if (shouldUpdateEndDummyDrawable()) {
            // End dummy width is endLayout's measured width minus the EditText's right padding.
            int right = endLayout.getMeasuredWidth() - editText.getPaddingRight();
            Drawable[] compounds = TextViewCompat.getCompoundDrawablesRelative(editText);
            // Only the width changed: the same drawable gets new bounds and is set again so the
            // EditText picks up its new size.
            if (endDummyDrawable != null && endDummyDrawableWidth != right) {
                endDummyDrawableWidth = right;
                endDummyDrawable.setBounds(0, 0, endDummyDrawableWidth, 1);
                TextViewCompat.setCompoundDrawablesRelative(editText, compounds[0], compounds[1],
                        endDummyDrawable, compounds[3]);
                updatedIcon = true;
            } else {
                if (endDummyDrawable == null) {
                    endDummyDrawable = new ColorDrawable();
                    endDummyDrawableWidth = right;
                    endDummyDrawable.setBounds(0, 0, endDummyDrawableWidth, 1);
                }
                if (compounds[2] != endDummyDrawable) {
                    // Saves whatever end drawable the EditText had, so it can be restored when the
                    // dummy goes away.
                    originalEditTextEndDrawable = compounds[2];
                    TextViewCompat.setCompoundDrawablesRelative(editText, compounds[0], compounds[1],
                            endDummyDrawable, compounds[3]);
                    updatedIcon = true;
                }
            }
        } else if (endDummyDrawable != null) {
            Drawable[] compounds = TextViewCompat.getCompoundDrawablesRelative(editText);
            // Restores the saved drawable only if the dummy is still in place, so an end drawable
            // installed since then is kept.
            if (compounds[2] == endDummyDrawable) {
                TextViewCompat.setCompoundDrawablesRelative(editText, compounds[0], compounds[1],
                        originalEditTextEndDrawable, compounds[3]);
                updatedIcon = true;
            }
            endDummyDrawable = null;
        }
        return updatedIcon;
    }

    public final boolean updateEditTextHeightBasedOnIcon() {
        if (editText == null) {
            return false;
        }
        // Example: EditText measured at 40px with a 48px endLayout gets a minimum height of 48,
        // and true is returned.
        int maxIconHeight = Math.max(endLayout.getMeasuredHeight(), startLayout.getMeasuredHeight());
        if (editText.getMeasuredHeight() < maxIconHeight) {
            editText.setMinimumHeight(maxIconHeight);
            return true;
        }
        return false;
    }

    public final void updateInputLayoutMargins() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) editTextContainer.getLayoutParams();
        int newTopMargin = calculateLabelMarginTop();
        // requestLayout only on an actual change, since onLayout calls this method and would
        // otherwise loop.
        if (newTopMargin != lp.topMargin) {
            lp.topMargin = newTopMargin;
            requestLayout();
        }
    }

    public void updateLabelState(boolean animate) {
        updateLabelState(animate, false);
    }

    /**
     * Copying the gravity and compound padding puts placeholder text where typed text would start.
     */
    public final void updatePlaceholderMeasurementsBasedOnEditText() {
        if (placeholderView != null && editText != null) {
            int editTextGravity = editText.getGravity();
            placeholderView.setGravity(editTextGravity);
            placeholderView.setPadding(editText.getCompoundPaddingLeft(), editText.getCompoundPaddingTop(),
                    editText.getCompoundPaddingRight(), editText.getCompoundPaddingBottom());
        }
    }

    public final void updatePlaceholderText() {
        updatePlaceholderText(editText == null ? 0 : editText.getText().length());
    }

    public final void updateStrokeErrorColor(boolean hasFocus, boolean isHovered) {
        // Error and overflow colors replace any running focus animation.
        cancelFocusAnimation();

        int defaultStrokeErrorColor = boxStrokeErrorColor.getDefaultColor();
        int strokeErrorColorHovered =
                boxStrokeErrorColor.getColorForState(
                        new int[]{android.R.attr.state_hovered, android.R.attr.state_enabled},
                        defaultStrokeErrorColor);
        // The activated-state color is used while focused; unmatched states fall back to the
        // list's default color.
        int strokeErrorColorActivated =
                boxStrokeErrorColor.getColorForState(
                        new int[]{android.R.attr.state_activated, android.R.attr.state_enabled},
                        defaultStrokeErrorColor);

        if (hasFocus) {
            currentStrokeColor = strokeErrorColorActivated;
        } else if (isHovered) {
            currentStrokeColor = strokeErrorColorHovered;
        } else {
            currentStrokeColor = defaultStrokeErrorColor;
        }
    }

    /**
     * Suffix shows only while the label is collapsed and text is set; the end dummy drawable
     * follows endLayout's new width.
     */
    public final void updateSuffixTextVisibility() {
        suffixView.getVisibility();
        boolean visible = suffixText != null && !isHintExpanded();
        suffixView.setVisibility(visible ? VISIBLE : GONE);
        updateDummyDrawables();
    }

    /**
     * 更新文本框状态，包括边框颜色、宽度和背景色
     */
    public void updateTextInputBoxState() {
        // Chooses the stroke color by priority: disabled, then error, then counter overflow, then
        // focus, then hover, then idle. It then sets error icon visibility, icon tint, stroke
        // width, the outline cutout and the FILLED fill color, and paints them all.
        if (boxBackground == null) {
            return;
        }

        // Focus or hover on either this layout or the EditText counts.
        boolean hasFocus = isFocused() || (editText != null && editText.hasFocus());
        boolean isHovered = isHovered() || (editText != null && editText.isHovered());

        if (!this.isEnabled()) {
            cancelFocusAnimation();
            this.currentStrokeColor = this.disabledStrokeColor;
        } else if (indicatorViewController.errorShouldBeShown()) {
            // Without a list, the stroke copies the error text view's current color.
            cancelFocusAnimation();
            if (boxStrokeErrorColor != null) {
                updateStrokeErrorColor(hasFocus, isHovered);
            } else {
                currentStrokeColor = indicatorViewController.getErrorViewCurrentTextColor();
            }
        } else if (counterOverflowed && counterView != null) {
            // Without a list, the stroke copies the counter's current text color.
            cancelFocusAnimation();
            if (boxStrokeErrorColor != null) {
                updateStrokeErrorColor(hasFocus, isHovered);
            } else {
                currentStrokeColor = counterView.getCurrentTextColor();
            }
        } else if (hasFocus) {
            // The filled box animates to the focused color; the color is set directly otherwise
            if (boxBackgroundMode != BOX_BACKGROUND_FILLED || !startFocusAnimation()) {
                currentStrokeColor = focusedStrokeColor;
            }
        } else if (isHovered) {
            cancelFocusAnimation();
            currentStrokeColor = hoveredStrokeColor;
        } else {
            cancelFocusAnimation();
            currentStrokeColor = defaultStrokeColor;
            // Only this idle branch resets the flag, so the focus animation replays only after the
            // field has been neither focused nor hovered.
            focusAnimationDone = false;
        }

        setErrorIconVisible(indicatorViewController.isErrorEnabled()
                && indicatorViewController.errorShouldBeShown() && errorIconEnabled);

        // Icon tint is resolved for the current state on every update.
        refreshEndIconDrawableState();

        // Focus widens the stroke only while enabled.
        if (hasFocus && isEnabled()) {
            strokeWidth = focusedStrokeWidth;
        } else {
            strokeWidth = defaultStrokeWidth;
        }

        // A stroke width change needs a new cutout, since the cutout height equals the stroke
        // width.
        if (boxBackgroundMode == BOX_BACKGROUND_OUTLINE) {
            recalculateCutout();
        }

        if (boxBackgroundMode == BOX_BACKGROUND_FILLED) {
            if (!isEnabled()) {
                boxBackgroundColor = disabledBoxBackgroundColor;
            } else if (isHovered && !hasFocus) {
                // Hover counts only when not focused, so focus takes priority for the fill color.
                boxBackgroundColor = hoveredBoxBackgroundColor;
            } else if (hasFocus) {
                boxBackgroundColor = focusedBoxBackgroundColor;
            } else {
                boxBackgroundColor = defaultBoxBackgroundColor;
            }
        }

        // Painting happens last, after the color, width and fill are all decided.
        applyBoxAttributes();
    }

    /**
     * Null hides the outer end icon but leaves the old image in the view.
     */
    public void setEndIconDrawable(@Nullable Drawable customEndIconDrawable) {
        if (customEndIconDrawable == null) {
            outerEndIconView.setVisibility(GONE);
            return;
        }
        outerEndIconView.setVisibility(VISIBLE);
        outerEndIconView.setImageDrawable(customEndIconDrawable);
        refreshEndIconDrawableState();
    }

    /**
     * First sets the label colors for the current state, then expands or collapses the label.
     * force applies the expand or collapse even when hintExpanded already matches.
     */
    public final void updateLabelState(boolean animate, boolean force) {
        boolean isEnabled = isEnabled();
        boolean hasText = editText != null && !TextUtils.isEmpty(editText.getText());
        boolean hasFocus = editText != null && editText.hasFocus();
        boolean errorShouldBeShown = indicatorViewController.errorShouldBeShown();

        // Set the expanded and collapsed labels to the default text color.
        if (defaultHintTextColor != null) {
            // Both label states are reset to the default color first, so the branches below
            // override only what their state needs.
            collapsingTextHelper.setCollapsedTextColor(defaultHintTextColor);
            collapsingTextHelper.setExpandedTextColor(defaultHintTextColor);
        }

        if (!isEnabled) {
            // The disabled color comes from the default list's disabled state, with
            // disabledStrokeColor as the fallback.
            int disabledHintColor = defaultHintTextColor != null
                    ? defaultHintTextColor.getColorForState(new int[]{-android.R.attr.state_enabled}, disabledStrokeColor)
                    : disabledStrokeColor;
            collapsingTextHelper.setCollapsedTextColor(ColorStateList.valueOf(disabledHintColor));
            collapsingTextHelper.setExpandedTextColor(ColorStateList.valueOf(disabledHintColor));
        } else if (errorShouldBeShown) {
            // In error or overflow, the collapsed label keeps the default color instead of the
            // focus color.
            collapsingTextHelper.setCollapsedTextColor(defaultHintTextColor);
        } else if (counterOverflowed && counterView != null) {
            collapsingTextHelper.setCollapsedTextColor(defaultHintTextColor);
        } else if (hasFocus) {
            if (hintTextColor != null) {
                collapsingTextHelper.setCollapsedTextColor(hintTextColor);
            }
        }

        // Example: an empty, unfocused field expands; typing or focusing collapses it; with
        // expanded hints disabled it always collapses.
        if (!hasText && expandedHintEnabled && (!isEnabled() || !hasFocus)) {
            if (force || !hintExpanded) {
                expandHint(animate);
            }
        } else if (force || hintExpanded) {
            collapseHint(animate);
        }

        if (editText != null) {
            // Passes the current list back to setHintTextColor, whose reference check makes this
            // return at once, so there is no recursion.
            setHintTextColor(hintTextColor);
        }
    }

    public final void updatePlaceholderText(int inputTextLength) {
        // Example: a focused empty field with a collapsed label shows the placeholder, and typing
        // one character hides it.
        if (inputTextLength == 0 && !hintExpanded) {
            showPlaceholderText();
        } else {
            hidePlaceholderText();
        }
    }

    /**
     * Requires counterView to be non-null; callers check this through counterEnabled or a null
     * test.
     */
    public void updateCounter(int length) {
        boolean wasCounterOverflowed = counterOverflowed;
        // Unlimited mode shows the bare count, clears the content description and can never
        // overflow.
        if (counterMaxLength == -1) {
            counterView.setText(String.valueOf(length));
            counterView.setContentDescription(null);
            counterOverflowed = false;
            if (wasCounterOverflowed) {
                refreshCounterAppearance();
            }
        } else {
            // Example: max 10 with 11 characters overflows, while exactly 10 does not.
            counterOverflowed = length > counterMaxLength;
            if (wasCounterOverflowed != counterOverflowed) {
                refreshCounterAppearance();
            }
            // The text is formatted from R.string.rf_text_input_counter_pattern with the length
            // and max, and BidiFormatter wraps it for the text direction.
            BidiFormatter bidiFormatter = BidiFormatter.getInstance();
            counterView.setText(bidiFormatter.unicodeWrap(getContext()
                    .getString(R.string.rf_text_input_counter_pattern, length, counterMaxLength)));
        }
        // Only an overflow change refreshes the label color, box stroke and background.
        if (editText != null && wasCounterOverflowed != counterOverflowed) {
            updateLabelState(false);
            updateTextInputBoxState();
            updateBoxBackground();
        }
    }

    /**
     * A resource id of 0 clears the hint.
     */
    public void setHint(@StringRes int resId) {
        setHint(resId != 0 ? getResources().getText(resId) : null);
    }

    /**
     * Installed on the EditText by setEditText; it reads the layout's current hint, error,
     * placeholder and counter each time node info is built.
     */
    public static class AccessibilityDelegate extends AccessibilityDelegateCompat {
        private final RFTextInputLayout layout;

        public AccessibilityDelegate(@NonNull RFTextInputLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(
                @NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            final EditText editText = layout.getEditText();
            final CharSequence text = editText != null ? editText.getText() : null;
            final CharSequence hint = layout.getHint();
            final CharSequence error = layout.getError();
            final CharSequence placeholderText = layout.getPlaceholderText();
            final int counterMaxLength = layout.getCounterMaxLength();
            final CharSequence counterOverflowDescription = layout.getCounterOverflowDescription();
            final boolean showingText = !TextUtils.isEmpty(text);
            final boolean hasHint = !TextUtils.isEmpty(hint);
            // In this delegate the hint counts as displayed while the label is collapsed.
            final boolean isHintDisplayed = !layout.isHintExpanded();
            final boolean showingError = !TextUtils.isEmpty(error);
            final boolean hasErrorMessage = showingError || !TextUtils.isEmpty(counterOverflowDescription);
            final String hintString = hasHint ? hint.toString() : "";

            // Set text if it is available, else set hint or placeholder text.
            if (showingText) {
                // Text takes priority; otherwise the hint, then the placeholder.
                info.setText(text);
            } else if (!TextUtils.isEmpty(hintString)) {
                info.setText(hintString);

                // Report both hint and placeholder text if they are both currently used.
                if (isHintDisplayed && placeholderText != null) {
                    // Example: label Amount and placeholder 0.00 give "Amount, 0.00".
                    info.setText(hintString + ", " + placeholderText);
                }

            } else if (placeholderText != null) {
                info.setText(placeholderText);
            }

            if (!TextUtils.isEmpty(hintString)) {
                // From API 26 the hint has its own node field; before that it is appended to the
                // existing text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    info.setHintText(hintString);
                } else {
                    // Prepend the hint if there was existing text, otherwise set it as the text.
                    final CharSequence existingText = showingText ? text + ", " + hintString : hintString;

                    info.setText(existingText);
                }

                // Marks the node as showing hint text only when the field is empty.
                info.setShowingHintText(!showingText);
            }

            // Set maximum text length.
            info.setMaxTextLength(text != null && text.length() == counterMaxLength ? counterMaxLength : -1);

            // Set error message if an error is displayed.
            if (hasErrorMessage) {
                // A shown error takes priority over the counter overflow description. The max
                // length is reported only when the text length equals counterMaxLength, and is -1
                // otherwise.
                info.setError(showingError ? error : counterOverflowDescription);
            }
        }
    }

    /**
     * Called by dispatchOnEditTextAttached after setup and immediately for listeners added after
     * attachment.
     */
    public interface OnEditTextAttachedListener {
        void onEditTextAttached(@NonNull RFTextInputLayout textInputLayout);
    }

    /**
     * Receives the mode that was active before setInnerEndIconMode changed it.
     */
    public interface OnEndIconChangedListener {
        void onEndIconChanged(@NonNull RFTextInputLayout textInputLayout, int previousIcon);
    }

    /**
     * The read order in the Parcel constructor must match writeToParcel exactly: error, outer
     * checked flag, hint, helper, placeholder, inner checked flag.
     */
    public static class SavedState extends AbsSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator<SavedState>() {
            @Override
            @NonNull
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }

            @Override
            @NonNull
            public SavedState createFromParcel(@NonNull Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            @Override
            @Nullable
            public SavedState createFromParcel(@NonNull Parcel in) {
                return new SavedState(in, null);
            }
        };
        @Nullable
        CharSequence error;
        boolean isOuterEndIconChecked;
        @Nullable
        CharSequence hintText;
        @Nullable
        CharSequence helperText;
        @Nullable
        CharSequence placeholderText;
        boolean isInnerEndIconChecked;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(@NonNull Parcel source, ClassLoader loader) {
            super(source, loader);
            // TextUtils.CHAR_SEQUENCE_CREATOR reads what TextUtils.writeToParcel wrote, including
            // null values.
            Parcelable.Creator<CharSequence> creator = TextUtils.CHAR_SEQUENCE_CREATOR;
            error = creator.createFromParcel(source);
            // Booleans are stored as ints, with 1 for true and 0 for false.
            isOuterEndIconChecked = source.readInt() == 1;
            hintText = creator.createFromParcel(source);
            helperText = creator.createFromParcel(source);
            placeholderText = creator.createFromParcel(source);
            isInnerEndIconChecked = source.readInt() == 1;
        }

        @Override
        @NonNull
        public String toString() {
            return "RFTextInputLayout.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " error="
                    + error + " hint=" + hintText + " helperText=" + helperText + " placeholderText=" + placeholderText
                    + "}";
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // The superclass's state is written first, matching the superclass constructor that
            // reads it first.
            super.writeToParcel(dest, flags);
            TextUtils.writeToParcel(error, dest, flags);
            dest.writeInt(isOuterEndIconChecked ? 1 : 0);
            TextUtils.writeToParcel(hintText, dest, flags);
            TextUtils.writeToParcel(helperText, dest, flags);
            TextUtils.writeToParcel(placeholderText, dest, flags);
            dest.writeInt(isInnerEndIconChecked ? 1 : 0);
        }
    }

    /**
     * These annotations have source retention and declare no members, so they are absent from
     * compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CounterLocation {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BoxBackgroundMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface EndIconMode {
    }
}
