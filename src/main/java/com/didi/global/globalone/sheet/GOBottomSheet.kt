/*
 * Shows a bottom sheet dialog that opens fully expanded and cannot be dragged, and fills its
 * title, subtitle, header image, optional text input and two buttons from a GOSheetModel.
 * onCreateDialog inflates the layout, stores the lateinit views and then runs the bind methods in
 * order, so okButton is assigned before bindInputLayout disables it. Typing updates a counter, its
 * colour and the OK button state, and passes the trimmed text to the model's watcher. Button taps
 * go through dispatchClick to the model's listener along with sheetBridge. startLoading and
 * stopLoading toggle the OK spinner and work only after the dialog is built.
 */
package com.didi.global.globalone.sheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.util3.StringWidth
import com.android.didi.theme.DidiThemeManager
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.didi.global.globalone.R
import com.didi.global.globalone.button.GOButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sheet.AntiShakeClickListener
import sheet.SheetItemClickListener

class GOBottomSheet(val model:GOSheetModel?) : BottomSheetDialogFragment(),
    View.OnClickListener {

    /**
     * Captured in onCreate and used later for the isDestroyed check and as the Glide context when
     * loading the header image.
     */
    var hostActivity: FragmentActivity? = null

    /**
     * Every lateinit field here is assigned only in onCreateDialog. Any earlier call to
     * stopLoading, startLoading or a bind method throws UninitializedPropertyAccessException.
     */
    lateinit var dialog: BottomSheetDialog
    /**
     * Passed to SheetItemClickListener.onSheetItemClick. It stays null until setBridge is called.
     */
    var sheetBridge: GOSheet? = null
    lateinit var cancelButton: GOButton
    lateinit var okButton: GOButton
    lateinit var editText:EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostActivity = activity
        setStyle(STYLE_NORMAL, R.style.go_bottom_sheet_dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Disabling dragging and forcing STATE_EXPANDED keeps the sheet fully open. The user
        // cannot collapse it by swiping.
        dialog.behavior.isDraggable = false
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input and buttons stay
        // above it.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val sheetView =
            LayoutInflater.from(context).inflate(R.layout.go_bottom_sheet_layout, null)

        // title and image
        val upImg = sheetView.findViewById<ImageView>(R.id.go_drawer_up_img)
        val tv = sheetView.findViewById<TextView>(R.id.go_drawer_title)
        val stv = sheetView.findViewById<TextView>(R.id.go_drawer_sub_title)

        // Edit views
        val et = sheetView.findViewById<ViewGroup>(R.id.go_drawer_input_layout)
        editText = sheetView.findViewById(R.id.go_drawer_input_edit_view)
        val inputCount = sheetView.findViewById<TextView>(R.id.go_drawer_input_edit_count_view)
        val dividerCount = sheetView.findViewById<TextView>(R.id.go_drawer_input_edit_count_divider)
        val maxCount = sheetView.findViewById<TextView>(R.id.go_drawer_input_edit_count_max)

        // Button views
        cancelButton = sheetView.findViewById<GOButton>(R.id.ggk_drawer_btn_cancel)
        okButton = sheetView.findViewById<GOButton>(R.id.ggk_drawer_btn_ok)

        // With a null model, both outside-touch cancel and general cancelability default to true.
        dialog.setCanceledOnTouchOutside(model?.showTitle ?: true)
        isCancelable = model?.showButtons ?: true

        this.bindTitleAndImage(tv, stv, upImg, model)

        // bindInputLayout runs before bindButtons and uses okButton, so the lateinit assignment
        // above must stay before this call.
        this.bindInputLayout(et, editText, inputCount, dividerCount, maxCount, model)

        this.bindButtons(model)

        this.bindClickListeners(sheetView);

        dialog.setContentView(sheetView)

        return dialog
    }

    fun bindInputLayout(
        inputLayout:ViewGroup?,
        editText:EditText?,
        inputCount:TextView?,
        dividerCount:TextView?,
        maxCount:TextView?,
        model:GOSheetModel?){
        // Returns early when there is no input item or edit model. In that case the OK button
        // keeps whatever state bindButton gives it and the counter views are left as inflated.
        val inputModel = model?.inputItem
        if (editText == null || inputModel == null) return;

        val editModel = inputModel.editModel ?: return;

        editText.setHint(editModel.hint);
        // The LengthFilter caps the character count at maxLength after toInt. The counter below
        // uses StringWidth.measureWidth instead, so the two figures may differ for the same text.
        editText.filters = arrayOf(InputFilter.LengthFilter(editModel.maxLength.toInt()))
        // The OK button starts disabled because the field starts empty. afterTextChanged enables
        // it once the measured length is above zero.
        okButton.setEnabled(false)
        okButton.setClickable(false)
        inputCount?.setText("0")
        maxCount?.setText(editModel.maxLength.toString())

        // Tapping anywhere in the input container focuses the field and opens the keyboard, so the
        // user does not have to hit the EditText itself.
        inputLayout?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                editText.setFocusable(true)
                editText.requestFocus()
                showKeyboard(editText)
            }
        })

        editText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The trim drops leading and trailing characters with codes at or below space,
                // control characters included. For example, "  ab  " is measured and reported as
                // "ab".
                val inputText = s.toString().trim { it <= ' ' }
                val len = StringWidth.measureWidth(inputText)
                // The counter turns red once the measured length reaches the limit. With maxLength
                // 20, a length of 20 gives red and 19 gives the grey value.
                if (len >= editModel.maxLength) {
                    inputCount?.setTextColor(Color.RED)
                    dividerCount?.setTextColor(Color.RED)
                    maxCount?.setTextColor(Color.RED)
                } else {
                    inputCount?.setTextColor(Color.parseColor("#919599"))
                    dividerCount?.setTextColor(Color.parseColor("#919599"))
                    maxCount?.setTextColor(Color.parseColor("#919599"))
                }

                // A text made only of spaces trims to empty, so it measures 0 and keeps OK
                // disabled.
                if (len > 0) {
                    okButton.setEnabled(true)
                    okButton.setClickable(true)
                } else {
                    okButton.setEnabled(false)
                    okButton.setClickable(false)
                }
                inputCount?.setText("" + len)

                // The watcher receives the trimmed text, not the raw Editable.
                inputModel.watcher?.onTextInput(inputText)
            }
        })
    }

    fun bindClickListeners(rootView: View){
        // These three containers route taps to onClick, which hides the keyboard.
        rootView.findViewById<ViewGroup>(R.id.go_drawer_root_layout).setOnClickListener(this)
        rootView.findViewById<ViewGroup>(R.id.go_drawer_title_include).setOnClickListener(this)
        rootView.findViewById<ViewGroup>(R.id.go_drawer_input_include).setOnClickListener(this)
    }

    fun bindTitleAndImage(
        titleView: TextView?,
        subtitleView: TextView?,
        imgView: ImageView?,
        model:GOSheetModel?){
        val drawerModel = model ?: return;

        // messageInfo takes priority over titleModel. If neither is set, the title view is removed
        // with GONE. The subtitle below follows the same rule with hintInfo and subtitleModel.
        titleView?.let { // top title view
            if (drawerModel.messageInfo != null) {
                drawerModel.messageInfo.bindView(titleView);
                titleView.visibility = View.VISIBLE;
            } else if (drawerModel.titleModel != null) {
                drawerModel.titleModel.bind(titleView);
                titleView.visibility = View.VISIBLE;
            } else {
                titleView.visibility = View.GONE;
            }
        }

        subtitleView?.let { // sub title view
            if (drawerModel.hintInfo != null) {
                drawerModel.hintInfo.bindView(subtitleView);
                subtitleView.visibility = View.VISIBLE;
            } else if (drawerModel.subtitleModel != null) {
                drawerModel.subtitleModel.bind(subtitleView);
                subtitleView.visibility = View.VISIBLE;
            } else {
                subtitleView.visibility = View.GONE;
            }
        }

        // The return statements in this lambda exit bindTitleAndImage itself. Nothing follows the
        // block, so no later binding is skipped.
        this.hostActivity?.let {activity ->
            // resource check
            if (activity.isDestroyed) {
                return;
            }

            if (imgView == null) {
                return;
            }

            // The placeholder is the model's imageRes when it is non-zero. Otherwise it comes from
            // the theme attribute ggk_default_big_bg.
            var bgDrawable: Drawable?
            if (drawerModel.imageRes != 0) {
                bgDrawable = activity.getDrawable(drawerModel.imageRes)
            } else {
                bgDrawable = DidiThemeManager.getInstance().getResolver(activity)
                    .getDrawable(R.attr.ggk_default_big_bg)
            }
            // load into view
            if (TextUtils.isEmpty(drawerModel.titleText)) {
                if (drawerModel.iconRes != 0) {
                    Glide.with(activity)
                        .load(drawerModel.iconRes)
                        .placeholder(bgDrawable)
                        .into(imgView)
                    imgView.visibility = View.VISIBLE
                }
            } else {
                // titleText is loaded as the image source here. When it contains "webp", the
                // FitCenter transform is also applied to animated WebpDrawable results.
                if (drawerModel.titleText.contains("webp")) {
                    val fitCenter: FitCenter = FitCenter()
                    Glide.with(activity).load(drawerModel.titleText)
                        .placeholder(bgDrawable)
                        .optionalTransform(
                            WebpDrawable::class.java,
                            WebpDrawableTransformation(fitCenter)
                        )
                        .into(imgView)
                } else {
                    Glide.with(activity).load(drawerModel.titleText)
                        .placeholder(bgDrawable)
                        .into(imgView)
                }
                imgView.visibility = View.VISIBLE
            }
        }
    }

    fun bindButtons(model:GOSheetModel?) {
        // set button
        val drawerModel = model ?: return;

        // okButton is bound to extraButton and cancelButton to the first entry of buttons. Any
        // further entries are ignored.
        this.bindButton(okButton, drawerModel.showBottomBar, drawerModel.extraButton)
        if ((drawerModel.buttons?.size ?: 0) > 0) {
            this.bindButton(cancelButton, drawerModel.showBottomBar, drawerModel.buttons.get(0))
        }
    }

    fun bindButton(
        btn: GOButton?,
        customButtonStyle:Boolean?,
        buttonModel: ButtonModel?
    ) {
        val textModel = buttonModel?.textModel

        // Nothing happens, visibility included, when the context, button, model or its text model
        // is missing.
        if (context == null || btn == null || buttonModel == null || textModel == null) {
            return
        }
        //button style
        if (customButtonStyle == true) {
            val config = GOButton.Config()
            if (textModel.style == 0) {
                config.setButtonSizeType(18).setButtonFactionType(1).setTitle(textModel.text)
                btn.setConfig(config)
            } else if (textModel.style == 1) {
                config.setButtonSizeType(18).setButtonFactionType(2).setTitle(textModel.text)
                btn.setConfig(config)
            }
        }

        btn.visibility = View.VISIBLE
        btn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The click is routed through dispatchClick so that the listener's type decides
                // which callback runs.
                dispatchClick(buttonModel,v)
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The model's dismiss listener is notified after the fragment's own dismissal handling.
        model?.dismissListener?.onDismiss()
    }

    fun stopLoading() {
        // Re-enables cancel and clears the OK spinner, reversing startLoading.
        okButton.setBtnLoading(false)
        cancelButton.setEnabled(true)
    }

    fun startLoading() {
        val drawerModel = model ?: return;

        // When height equals 2, loading is not shown and both buttons keep their current state.
        if (drawerModel.height == 2) {
            return
        }

        // 非默认样式不开启loading
        if (drawerModel.showBottomBar &&
            drawerModel.extraButton?.textModel?.style == 1
        ) {
            return
        }

        okButton.setBtnLoading(true);
        // Cancel is disabled while loading so it cannot be pressed during the operation.
        cancelButton.setEnabled(false);
    }

    fun setBridge(bridge: GOSheet) {
        this.sheetBridge = bridge
    }

    fun dispatchClick(callback: ButtonModel?, v:View?){
        if(callback == null){
           return
        }
        val listener = callback.clickListener
        // SheetItemClickListener gets the bridge, and AntiShakeClickListener gets the clicked
        // view. Any other listener type, or a null listener, does nothing.
        if (listener is SheetItemClickListener) {
            listener.onSheetItemClick(this.sheetBridge)
        } else if (listener is AntiShakeClickListener) {
            listener.onClick(v);
        }
    }


    override fun onClick(v: View?) {
        // Views without an id carry View.NO_ID, which is negative, so they are skipped. Every
        // matched container hides the keyboard.
        if (v != null && v.id > 0) {
            if (v.id == R.id.go_drawer_root_layout
                || v.id == R.id.go_drawer_title_include) {
                hideKeyboard(editText);
            } else if (v.id == R.id.go_drawer_input_include) {
                hideKeyboard(editText);
            }
        }
    }

    fun showKeyboard(editView:EditText?) {
        if (editView == null) return;
        // A failure to reach the input service is only printed, so a missing keyboard never
        // crashes the dialog.
        try {
            val imm = editView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editView, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideKeyboard(editView:EditText?) {
        // Hiding is skipped when the field has no focus, so taps outside an idle field do not call
        // the input method service.
        if (editView == null || !editView.hasFocus()) return;
        try {
            val imm = editView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editView.getWindowToken(), 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Focus is cleared even if hiding threw, so a later tap on the input container focuses the
        // field and opens the keyboard again.
        editView.clearFocus()
    }
}
