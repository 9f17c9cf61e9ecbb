/*
 * Static helpers, callable from Java, that set up and show one of four dialogs from a
 * FragmentActivity: a bottom sheet built from BottomSheetDialogFragment, and three alert styles
 * built with AlertDialogFragment.Builder. Each helper sets the dialog up and then shows it on the
 * activity's supportFragmentManager with a null tag, but only if the activity is not finishing.
 * All three alert helpers make the dialog non-cancelable. Two of them wrap the caller's listeners
 * so that the dialog is dismissed first.
 */
package com.didi.unifylogin.base.view

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.util.StringUtils
import com.didi.sdk.view.dialog.AlertController
import com.didi.sdk.view.dialog.AlertDialogFragment

object BaseViewUtil {
    /**
     * 从底部弹出的dialog
     */
    @JvmStatic
    fun showBottomSheetDialog(activity: FragmentActivity, title: String, msg: String, positiveText: String,
                              neutralText: String?, negativeText: String?,
                              positiveListener: View.OnClickListener, neutralListener: View.OnClickListener?,
                              negativeListener: View.OnClickListener?) {
        val dialogFragment = BottomSheetDialogFragment()
        // The setters only store values, so if one of them throws, the exception is printed and
        // the sheet is still shown with whatever was set.
        try {
            dialogFragment.setTitle(title)
            // The false argument marks the fragment as non-cancelable, but onCreateView separately
            // sets cancel flags on the Dialog itself.
            dialogFragment.setContent(msg, false)
            dialogFragment.setPositiveButton(positiveText, positiveListener)
            // A null text leaves the button unset, and the sheet reveals its neutral and negative
            // buttons only when their text is non-empty.
            if (neutralText != null)
                dialogFragment.setNeutralButton(neutralText, neutralListener)
            if (negativeText != null)
                dialogFragment.setNegativeButton(negativeText, negativeListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity.apply {
            // A finishing activity gets no dialog, and nothing is reported to the caller.
            if (!isFinishing) {
                val fm = supportFragmentManager
                // The null tag is replaced by the sheet's own default tag, so a sheet shown again
                // this way replaces an earlier one still attached under that tag.
                dialogFragment.show(fm, null)
            }
        }
    }

    /**
     * 弹框
     */
    @JvmStatic
    fun showAlertDialog(activity: FragmentActivity, title: String?, msg: String?, positiveBtnTxt: String?, negativeBtnTxt: String?,
                        positiveListener: View.OnClickListener?, negativeListener: View.OnClickListener?) {
        val dialegFragmentBuilder = AlertDialogFragment.Builder(activity)
                .setPositiveButtonDefault()
                .setSupprtMullineTitle(true)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(positiveBtnTxt) { f, v ->
                    f?.dismiss()
                    positiveListener?.onClick(v)
                }
        // With empty or null negative text no negative button is added, so the dialog has only the
        // positive button.
        if (!StringUtils.isEmpty(negativeBtnTxt)) {
            dialegFragmentBuilder.setNegativeButton(negativeBtnTxt) { f, v ->
                f?.dismiss()
                negativeListener?.onClick(v)
            }
        }
        activity.apply {
            if (!isFinishing) {
                // The builder is turned into a fragment only after the finishing check passes.
                val fragment = dialegFragmentBuilder.create()
                val fm = supportFragmentManager
                fragment.show(fm, null)
            }
        }

    }

    /**
     * 带有icon的弹框
     */
    @JvmStatic
    @JvmOverloads
    fun showAlertDialogWithIcon(activity: FragmentActivity, title: String?, msg: String?, positiveBtnTxt: String?, negativeBtnTxt: String?,
                        positiveListener: View.OnClickListener?, negativeListener: View.OnClickListener?, iconType: AlertController.IconType = AlertController.IconType.INFO) {
        val dialegFragmentBuilder = AlertDialogFragment.Builder(activity)
                .setPositiveButtonDefault()
                .setIcon(iconType)
                .setSupprtMullineTitle(true)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(positiveBtnTxt) { f, v ->
                    f?.dismiss()
                    positiveListener?.onClick(v)
                }

        if (!StringUtils.isEmpty(negativeBtnTxt)) {
            dialegFragmentBuilder.setNegativeButton(negativeBtnTxt) { f, v ->
                f?.dismiss()
                negativeListener?.onClick(v)
            }
        }
        activity.apply {
            if (!isFinishing) {
                val fragment = dialegFragmentBuilder.create()
                val fm = supportFragmentManager
                fragment.show(fm, null)
            }
        }

    }

    /**
     * 三个button的Dialog
     */
    @JvmStatic
    fun showThreeButtonDialog(activity: FragmentActivity, title: String?, msg: String?, positive: ButtonSpec,
                              neutral: ButtonSpec, negative: ButtonSpec) {
        // Listeners are passed to the builder unchanged, unlike the other two alert helpers, so no
        // dismiss is added around them here.
        val dialogFragmentBuilder = AlertDialogFragment.Builder(activity)
                .setTitle(title).setMessage(msg).setCancelable(false)
                .setPositiveButton(positive.text, positive.listener)
                .setNeutralButton(neutral.text, neutral.listener)
                .setNegativeButton(negative.text, negative.listener)
                .setPositiveButtonDefault()
                .hideDiverContentLine()
        val dialogFragment = dialogFragmentBuilder.create()

        activity.apply {
            if (!isFinishing) {
                dialogFragment.show(supportFragmentManager, null)
            }
        }
    }
}
