/*
 * Builds a bottom-sheet dialog from a drawer model, with a header (title, subtitle and image), an
 * optional text input with a width counter, and an OK button and a cancel button. onCreateDialog
 * inflates the layout, caches the input and button views in lateinit fields, and then runs the
 * header, input, button and click-listener setup in that order. Button clicks go to
 * handleCallback, which passes the stored bridge or the clicked view to the model's listener.
 * After the dialog exists, callers can use showLoading and resetOkButton to swap the OK button for
 * a looping Lottie animation and back.
 */
package com.didi.global.globaluikit.drawer

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import ui.drawer.AntiShakeClickListener
import ui.drawer.DrawerClickAction
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.didi.theme.DidiThemeManager
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.didi.global.globaluikit.button.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import text.TextWidthUtils

/**
 * Every setup step reads the model passed to the constructor, and a null model leaves the inflated
 * layout's defaults in place. The lateinit view fields are set only in onCreateDialog, so any call
 * that reaches them before then throws UninitializedPropertyAccessException.
 */
open class LEGOBottomSheet(private var drawerModel: LEGODrawerModel?) : BottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var dialog: BottomSheetDialog
    private var bridge: LEGODrawer? = null
    /**
     * Captured in onCreate and used by setupHeader for theme lookups and Glide loads.
     */
    private var activity: FragmentActivity? = null

    private lateinit var editText: EditText
    private lateinit var cancelButton: TextView
    private lateinit var okButton: TextView
    private lateinit var okLottie: LottieAnimationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity()
        // The style has to be set here, before onCreateDialog runs, for the dialog to pick it up.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.bottom_sheet_dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        val sheetBehavior: BottomSheetBehavior<FrameLayout> = dialog.behavior
        // The sheet opens fully expanded and cannot be dragged, so it can only be closed through
        // cancel, outside touch or a callback.
        sheetBehavior.isDraggable = false
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        val window = this.dialog.window
        // With ADJUST_RESIZE the window shrinks when the keyboard appears, which keeps the input
        // and the buttons above the keyboard.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val view = LayoutInflater.from(context).inflate(R.layout.lego_bottom_sheet_layout, null)

        val upImg = view.findViewById<ImageView>(R.id.lego_drawer_up_img)
        val title = view.findViewById<TextView>(R.id.lego_drawer_title)
        val subTitle = view.findViewById<TextView>(R.id.lego_drawer_sub_title)
        val editTextLayout = view.findViewById<ViewGroup>(R.id.lego_drawer_input_layout)
        editText = view.findViewById<EditText>(R.id.lego_drawer_input_edit_view)
        val editTextCount = view.findViewById<TextView>(R.id.lego_drawer_input_edit_count_view)
        val editTextDivider = view.findViewById<TextView>(R.id.lego_drawer_input_edit_count_divider)
        val editTextCountMax = view.findViewById<TextView>(R.id.lego_drawer_input_edit_count_max)
        cancelButton = view.findViewById<TextView>(R.id.ggk_drawer_btn_cancel)
        okButton = view.findViewById<TextView>(R.id.ggk_drawer_btn_ok)
        okLottie = view.findViewById<LottieAnimationView>(R.id.ggk_drawer_btn_ok_lottie)

        // Outside-touch cancelling follows the model's visible flag and back-press cancelling
        // follows its animated flag, and both default to true when the model or the field is null.
        dialog.setCanceledOnTouchOutside(drawerModel?.visible ?: true)
        setCancelable(drawerModel?.animated ?: true)

        setupHeader(title, subTitle, upImg, drawerModel)
        // setupInputView writes to okButton, so this call must stay after okButton is assigned
        // above.
        setupInputView(editTextLayout, editText, editTextCount, editTextDivider, editTextCountMax, drawerModel)
        setupButtons(drawerModel)
        bindClickListeners(view)

        dialog.setContentView(view)

        return dialog
    }

    /**
     * Taps on these three containers go to onClick, which hides the keyboard.
     */
    private fun bindClickListeners(rootView: View) {
        rootView.findViewById<ViewGroup>(R.id.lego_drawer_root_layout).setOnClickListener(this)
        rootView.findViewById<ViewGroup>(R.id.lego_drawer_title_include).setOnClickListener(this)
        rootView.findViewById<ViewGroup>(R.id.lego_drawer_input_include).setOnClickListener(this)
    }

    /**
     * The OK button is bound to linkAction, and the cancel button only to the first entry of
     * actions, when the list is non-empty. Any further actions are not bound.
     */
    fun setupButtons(drawerModel: LEGODrawerModel?) {
        if (drawerModel == null) {
            return
        }

        bindButton(okButton, drawerModel.autoDismiss, drawerModel.linkAction)
        val actionList = drawerModel.actions
        if (actionList?.size ?: 0 > 0) {
            bindButton(cancelButton, drawerModel.autoDismiss, actionList!![0])
        }
    }

    /**
     * Nothing is bound unless the context, the button, the action and its textModel are all
     * non-null. When customButtonStyle is true, style 0 gets the theme's main-button background
     * and text colors, style 1 gets the secondary ones, and any other style leaves the button
     * unstyled but still shown and clickable.
     */
    fun bindButton(btn: TextView?, customButtonStyle: Boolean?, btnModelAndCallback: DrawerAction?) {
        val ctx = context
        val textModel: LEGODrawerModel.WidgetModel? = btnModelAndCallback?.textModel
        if (ctx != null && btn != null && btnModelAndCallback != null && textModel != null) {
            if (customButtonStyle == true) {
                when (textModel.style) {
                    0 -> {
                        textModel.bind(btn, DidiThemeManager.getInstance().getResolver(ctx).getDrawable(R.attr.global_overall_main_button_selector), DidiThemeManager.getInstance().getResolver(ctx).getColorStateList(R.attr.global_main_button_text_color_selector))
                    }
                    1 -> {
                        textModel.bind(btn, DidiThemeManager.getInstance().getResolver(ctx).getDrawable(R.attr.global_overall_secondary_button_selector), DidiThemeManager.getInstance().getResolver(ctx).getColorStateList(R.attr.global_secondary_button_text_color_selector))
                    }
                    else -> {
                    }
                }
            } else {
                textModel.bind(btn)
            }

            btn.visibility = View.VISIBLE
            btn.setOnClickListener {
                handleCallback(btnModelAndCallback, it)
            }
        }
    }

    private fun hideKeyboard(editText: EditText?) {
        // Returning when the field has no focus makes repeated background taps do nothing.
        // clearFocus runs only after a hide attempt, even if that attempt threw.
        if (editText == null || !editText.hasFocus()) return
        try {
            val mInputMethodManager = editText.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            mInputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        editText.clearFocus()
    }

    private fun showKeyboard(editText: EditText?) {
        if (editText == null) return
        try {
            val mInputMethodManager = editText.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            mInputMethodManager.showSoftInput(editText, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The OK button starts disabled and becomes enabled only once the trimmed input has a display
     * width above 0. The counter shows that width against maxLength.
     */
    fun setupInputView(inputLayout: ViewGroup?, editText: EditText?, editTextCount: TextView?, editTextDivider: TextView?, editTextCountMax: TextView?, drawerModel: LEGODrawerModel?) {
        val editModel: LEGODrawerModel.EditModel? = drawerModel?.editAction?.editModel
        if (editText != null && editModel != null) {
            editText.hint = editModel.hint
            // The LengthFilter limits the character count, while the counter and the red warning
            // below use the display width from TextWidthUtils.
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(editModel.maxLength))

            okButton.isEnabled = false
            okButton.isClickable = false
            editTextCount?.text = "0"
            editTextCountMax?.text = editModel.maxLength.toString()

            // Tapping the input area makes the field focusable, focuses it and asks for the soft
            // keyboard.
            inputLayout?.setOnClickListener {
                editText.isFocusable = true
                editText.requestFocus()
                showKeyboard(editText)
            }

            editText.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(s: Editable) {
                    // trim leading and trailing whitespace
                    var text = s.toString()
                    var len = text.length - 1
                    var st = 0
                    var left = false
                    // st moves right past leading whitespace, then len moves left past trailing
                    // whitespace. For "  ab " this gives st = 2 and len = 3, so the result is
                    // "ab". Input made only of whitespace ends with st = len + 1 and gives an
                    // empty string.
                    while (st <= len) {
                        // Any char at or below the space character (code 0x20), control characters
                        // included, counts as whitespace here.
                        val isWhitespace = if (!left) text[st] <= ' ' else text[len] <= ' '
                        if (!left) {
                            if (!isWhitespace) {
                                left = true
                            } else {
                                st++
                            }
                        } else {
                            if (!isWhitespace) break
                            len--
                        }
                    }
                    text = text.subSequence(st, len + 1).toString()

                    val width = TextWidthUtils.getDisplayWidth(text)

                    // The counter turns red once the width reaches maxLength, so a width equal to
                    // maxLength is already red.
                    if (width >= editModel.maxLength) {
                        editTextCount?.setTextColor(Color.RED)
                        editTextDivider?.setTextColor(Color.RED)
                        editTextCountMax?.setTextColor(Color.RED)
                    } else {
                        editTextCount?.setTextColor(Color.parseColor("#919599"))
                        editTextDivider?.setTextColor(Color.parseColor("#919599"))
                        editTextCountMax?.setTextColor(Color.parseColor("#919599"))
                    }
                    // Input made only of whitespace trims to width 0, which keeps the OK button
                    // disabled.
                    if (width > 0) {
                        okButton.isEnabled = true
                        okButton.isClickable = true
                    } else {
                        okButton.isEnabled = false
                        okButton.isClickable = false
                    }
                    editTextCount?.text = width.toString()
                    // The listener gets the trimmed text, and the field's contents are not
                    // changed.
                    drawerModel?.editAction?.textListener?.onTextChanged(text)
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
        }
    }

    /**
     * The model's dismiss listener runs after the fragment's own dismissal handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        drawerModel?.dismissListener?.onDismiss()
    }


    /**
     * For the title and the subtitle, rich info is used before the plain widget model, and the
     * view is hidden when neither is set. The image part is skipped when the activity is missing
     * or destroyed, because Glide will not start a load for a destroyed activity.
     */
    fun setupHeader(title: TextView?, subTitle: TextView?, upImg: ImageView?, drawerModel: LEGODrawerModel?) {
        if (drawerModel == null) {
            return
        }

        if (title != null) {
            val richInfo = drawerModel.primaryRichInfo
            if (richInfo != null) {
                richInfo.bindView(title)
                title.visibility = View.VISIBLE
            } else {
                val model: LEGODrawerModel.WidgetModel? = drawerModel.titleModel
                if (model != null) {
                    model.bind(title)
                    title.visibility = View.VISIBLE
                } else {
                    title.visibility = View.GONE
                }
            }
        }

        if (subTitle != null) {
            val richInfo = drawerModel.subtitleRichInfo
            if (richInfo != null) {
                richInfo.bindView(subTitle)
                subTitle.visibility = View.VISIBLE
            } else {
                val model: LEGODrawerModel.WidgetModel? = drawerModel.subtitleModel
                if (model != null) {
                    model.bind(subTitle)
                    subTitle.visibility = View.VISIBLE
                } else {
                    subTitle.visibility = View.GONE
                }
            }
        }

        if (activity == null) {
            return
        }

        if (activity!!.isDestroyed) {
            return
        }

        if (upImg == null) {
            return
        }

        val logo = drawerModel.logoRes
        // A logoRes of 0 means no logo, so the themed default background is used as the
        // placeholder instead.
        val defaultImg = if (logo != 0) {
            activity!!.getDrawable(logo)
        } else {
            DidiThemeManager.getInstance().getResolver(activity!!).getDrawable(R.attr.ggk_default_big_bg)
        }

        var iconUrl = drawerModel.iconName

        if (!iconUrl.isNullOrEmpty()) {

            // URLs ending in "webp" also get a WebP transformation, so animated WebP drawables are
            // fit-centered like static images.
            if (iconUrl.endsWith("webp")) {
                val options = FitCenter()

                Glide.with(activity!!)
                        .load(iconUrl)
                        .placeholder(defaultImg)
                        .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(options))
                        .into(upImg)
            } else {
                Glide.with(activity!!)
                        .load(iconUrl)
                        .placeholder(defaultImg)
                        .into(upImg)
            }

            upImg.visibility = View.VISIBLE
        } else if (drawerModel.iconRes != 0) {
            Glide.with(activity!!)
                    .load(drawerModel.iconRes)
                    .placeholder(defaultImg)
                    .into(upImg)
            upImg.visibility = View.VISIBLE
        }
    }

    /**
     * Undoes showLoading: it shows the OK button again, hides and stops the animation, and
     * re-enables cancel.
     */
    open fun resetOkButton() {
        okButton.visibility = View.VISIBLE
        okLottie.visibility = View.GONE
        okLottie.cancelAnimation()
        cancelButton.isEnabled = true
    }

    fun setBridge(bridge: LEGODrawer) {
        this.bridge = bridge
    }

    /**
     * A DrawerClickAction gets the bridge, which is null unless setBridge was called first. An
     * AntiShakeClickListener gets the clicked view, and any other listener type is ignored.
     */
    fun handleCallback(callback: DrawerAction?, view: View?) {
        val listener = callback?.clickListener
        listener?.let {
            when (listener) {
                is DrawerClickAction -> listener.onDrawerClick(bridge)
                is AntiShakeClickListener -> listener.onClick(view)
            }
        }
    }

    /**
     * Loading is skipped when the model is null, when layoutType is 2, or when autoDismiss is true
     * and the OK action's style is 1. Otherwise the OK button is swapped for an endlessly looping
     * animation and cancel is disabled until resetOkButton runs.
     */
    open fun showLoading() {
        val model = drawerModel
        if (model == null || model.layoutType == 2) {
            return
        }
        if (model.autoDismiss == true && drawerModel?.linkAction?.textModel?.style == 1) {
            return
        }


        okLottie.visibility = View.VISIBLE
        okLottie.repeatCount = LottieDrawable.INFINITE
        okLottie.playAnimation()

        okButton.visibility = View.GONE
        cancelButton.isEnabled = false
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // View.NO_ID is -1, so views without an id are ignored by this check.
        if (id == null || id <= 0) return

        when (id) {
            R.id.lego_drawer_root_layout,
            R.id.lego_drawer_title_include,
            R.id.lego_drawer_input_include -> {
                hideKeyboard(editText)
            }
        }
    }
}
