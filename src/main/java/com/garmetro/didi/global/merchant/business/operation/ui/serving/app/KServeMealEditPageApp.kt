/*
 * Shows a page for editing a single time value and reports the entered text back through
 * IOnConfirmCallback. launch stores the starting time in the page's args, sets the callback on the
 * instance and only then pushes the page. onCreate fills the field from those args, keeps the
 * confirm button enabled only while the field has text, and opens the keyboard once the view is
 * laid out. Confirming does not close the page; closing goes through closePage or the back
 * handler, and both hide the keyboard first.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving.app

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.garmetro.didi.global.merchant.R

@SuppressLint("TypeName", "ParameterName")
class KServeMealEditPageApp : BasePage() {
    companion object {
        const val KEY_TIME = "page.key.time"
        /**
         * For example, launch(ctx, 15, cb) stores 15 under KEY_TIME in args, while cb is set only
         * on the page object and is not kept in the bundle.
         */
        fun launch(context: ScopeContext, time:Int, callback: IOnConfirmCallback?): KServeMealEditPageApp {
            return KServeMealEditPageApp().apply {
                args = Bundle().apply {
                    putInt(KEY_TIME, time)
                }
            }.also { it.callback = callback }.also { context.getNavigator().push(it) }
        }
    }

    @BindView(R.id.merchant_et_time)
    lateinit var mEtTime: EditText

    @BindView(R.id.merchant_tv_page_title)
    lateinit var mTvTitle: TextView

    @BindView(R.id.merchant_btn_confirm)
    lateinit var mViewConfirm: View

    @BindView(R.id.merchant_custom_delete)
    lateinit var mViewDelete: View
    /**
     * May be null; confirm then only hides the keyboard.
     */
    var callback: IOnConfirmCallback? = null

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_layout_operation_serve_meal_edit_app, container, false)
    }

    @OnClick(
        R.id.merchant_btn_confirm,
        R.id.merchant_custom_delete,
    )
    fun onClick(v: View) {
        when(v.id) {
            R.id.merchant_btn_confirm -> {
                KeyboardUtils.hideKeyboard(mEtTime)
                // The raw text is passed on without trimming or parsing, so the receiver must
                // validate it.
                val time = mEtTime.text.toString()
                callback?.onConfirm(time)
            }
            R.id.merchant_custom_delete -> {
                // Clearing the field triggers the watcher added in onCreate, which then disables
                // confirm.
                mEtTime.setText(null)
            }
        }
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        mTvTitle.setText(R.string.merchant_operation_serve_meal_edit_time)
        // Missing args or a missing key both give -1, and only values above zero prefill the
        // field; for example, 0 leaves it empty with confirm disabled.
        val time = args?.getInt(KEY_TIME, -1) ?: -1
        if (time > 0) {
            mEtTime.setText(time.toString())
        }
        // Set once here because the watcher is added after the prefill and never sees that
        // setText.
        mViewConfirm.isEnabled = mEtTime.text.isNotEmpty()
        // Move the cursor to the end and bring up the keyboard once laid out
        mEtTime.post {
            mEtTime.setSelection(mEtTime.text.length)
            KeyboardUtils.showKeyboard(mEtTime)
        }
        mEtTime.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // For example, deleting the last digit turns confirm off, and typing "5" turns it
                // back on.
                mViewConfirm.isEnabled = s.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    override fun onHandleBack(): Boolean {
        KeyboardUtils.hideKeyboard(mEtTime)
        return super.onHandleBack()
    }

    fun closePage() {
        KeyboardUtils.hideKeyboard(mEtTime)
        finish()
    }

    interface IOnConfirmCallback {
        fun onConfirm(time: String?)
    }
}
