/*
 * Backdrop container for dialogs: it fades its own alpha in when the first dialog appears and out
 * when the last one leaves. Each push or pop in onDialogChanged updates shownCount and
 * cancelableCount, then hands both to applyDimAnimation. That method picks the fade, and on every
 * change sets one background colour while any shown dialog is cancelable and another otherwise. A
 * newly started fade ends the previous one, which is kept in currentAnimator.
 */
package com.didi.rfusion.widget.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.dialog.Dialog;
import com.didi.app.nova.skeleton.dialog.DialogFrameLayout;
import com.didi.rfusion.R;
import com.didi.rfusion.utils.ResourceUtils;

public class RFDialogFrameLayout extends DialogFrameLayout {

    public static final String TAG = "RFDialogFrameLayout";
    /**
     * Holds the last fade started. It is ended before a new one starts, so two fades never run at
     * once.
     */
    public Animator currentAnimator;
    /** 正在显示中的窗口数量 */
    public int shownCount = 0;
    /** 其中可关闭的窗口数量 */
    public int cancelableCount = 0;

    public RFDialogFrameLayout(@NonNull Context context) {
        super(context);
    }

    public RFDialogFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RFDialogFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDialogChanged(@Nullable Dialog appearDialog, @Nullable Dialog disappearDialog, boolean pushAnimate) {
        TimeInterpolator interpolator;
        if (pushAnimate) {
            // Each pop must match an earlier push of the same dialog. Otherwise the counts drift
            // and the first and last conditions in applyDimAnimation stop lining up.
            shownCount++;
            // A null dialog or a non-RFDialog counts as cancelable.
            if (isCancelableDialog(appearDialog)) {
                cancelableCount++;
            }
            interpolator = createInterpolator(true, appearDialog);
        } else {
            shownCount--;
            if (isCancelableDialog(disappearDialog)) {
                cancelableCount--;
            }
            interpolator = createInterpolator(false, disappearDialog);
        }

        // Replaced only by a non-null returned animator. It is null when this change neither
        // brings in the first dialog nor removes the last.
        Animator next = applyDimAnimation(shownCount, cancelableCount, pushAnimate, this,
                currentAnimator, interpolator);
        if (next != null) {
            currentAnimator = next;
        }
    }

    public TimeInterpolator createInterpolator(boolean enter, Dialog dialog) {
        // Returning null keeps the animators' default interpolator. Subclasses can return one per
        // direction.
        return null;
    }

    public boolean isCancelableDialog(@Nullable Dialog dialog) {
        return dialog instanceof RFDialog ? ((RFDialog) dialog).isCancelable() : true;
    }

    /**
     * 展示遮罩动画
     *
     * @param shownCount 展示中的窗口数量
     * @param cancelableCount 展示中的可取消弹框数量
     * @param isShowing 是否展示窗口
     * @param view 动画控制的视图
     * @param currentAnimator 当前正在运行的动画
     * @param interpolator 插值器
     * @return 新执行的动画, 没有时返回null
     */
    public static Animator applyDimAnimation(int shownCount, int cancelableCount, boolean isShowing,
                                             @NonNull View view,
                                             @Nullable Animator currentAnimator,
                                             TimeInterpolator interpolator) {
        Animator toRun = null;
        // For example, the first push moves shownCount from 0 to 1 and fades in. A second push
        // gives 2 and no fade, but the colour below is still updated.
        if (shownCount == 1 && isShowing) {
            // 入场
            view.setAlpha(0f);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, ALPHA,
                    view.getAlpha(), 1f);
            animatorSet.play(objectAnimator);
            toRun = animatorSet;
        } else if (shownCount == 0 && !isShowing) {
            // 出场
            AnimatorSet animatorSet = new AnimatorSet();
            // The start value is the alpha at this moment, read before any running fade is ended
            // below.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, ALPHA,
                    view.getAlpha(), 0);

            animatorSet.play(objectAnimator);
            toRun = animatorSet;
        } else {
            // do nothing
        }

        // Runs on every change, including those with no fade.
        if (cancelableCount > 0) {
            view.setBackgroundColor(
                    ResourceUtils.getColor(R.color.rf_color_gery_13_0_B3000000));
        } else {
            view.setBackgroundColor(
                    ResourceUtils.getColor(R.color.rf_color_white_100_alpha_0));
        }

        if (toRun != null) {
            if (currentAnimator != null) {
                // end() jumps the previous animation to its final value before the new one starts.
                currentAnimator.end();
            }
            currentAnimator = toRun;

            if (interpolator != null) {
                currentAnimator.setInterpolator(interpolator);
            }
            // 默认300毫秒
            currentAnimator.setDuration(300);
            // 执行动画
            currentAnimator.start();
        }

        // The caller must store this value itself. The assignment to the currentAnimator parameter
        // above changes only the local copy.
        return toRun;
    }
}
