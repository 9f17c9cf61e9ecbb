/*
 * Positions and animates dialog pages in one of two ways picked by ChannelSwitch.selectByAppFlag,
 * whose two lambdas give the two branches. One branch centres the dialog with margins that
 * subclasses can change by overriding getPadTopMargin and getPadBottomMargin. The other pins it to
 * the bottom with dimension-based margins and slides it up from below. The slide-in runnable is
 * posted to the view's queue, so it runs after onCreate returns, and it is removed again on
 * destroy.
 */
package com.didi.global.merchant.foundation.skeleton.dialog;

import android.animation.ObjectAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;

import com.didi.app.nova.support.util.ViewUtils;

public abstract class BaseBiClientDialogPage extends BaseDialogPage {
    /**
     * Sentinel meaning no top-margin override; Integer.MIN_VALUE keeps any real margin, including
     * zero or negative values, distinct from it.
     */
    private static final int NO_VALUE = Integer.MIN_VALUE;

    private int mOverrideAppTopMargin = NO_VALUE;
    private static final int DIALOG_ANIMATION_DURATION = 150;

    private Runnable mDialogEnterAnimateRunnable;

    @Override
    public void onCreate(@NonNull View view) {
        super.onCreate(view);
        // The current params are copied into FrameLayout params so gravity and margins can be set;
        // each branch must call setLayoutParams itself for the copy to take effect.
        ChannelSwitch.selectByAppFlag(new FrameLayout.LayoutParams(view.getLayoutParams()),
                layoutParams -> {
                    layoutParams.gravity = Gravity.CENTER;
                    layoutParams.topMargin = getPadTopMargin();
                    layoutParams.bottomMargin = getPadBottomMargin();
                    view.setLayoutParams(layoutParams);
                    return null;
                },
                layoutParams -> {
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    // A value set through setOverrideAppTopMargin wins; otherwise the top margin
                    // falls back to the merchant_300px dimension.
                    layoutParams.topMargin = mOverrideAppTopMargin != NO_VALUE ? mOverrideAppTopMargin : (int) ViewUtils.getDimension(view.getContext(), R.dimen.merchant_300px);
                    layoutParams.bottomMargin = (int) ViewUtils.getDimension(view.getContext(), R.dimen.merchant_20px);
                    view.setLayoutParams(layoutParams);
                    return null;
                });

        // Only the sliding branch prepares the view for its entry animation here; the other branch
        // does nothing.
        ChannelSwitch.selectByAppFlag(view, v -> null, v -> {
            ViewUtils.beforeEnterAnimation(view);
            return null;
        });

        mDialogEnterAnimateRunnable = () -> ChannelSwitch.selectByAppFlag(null, o -> null, o -> {
            // The posted runnable can fire after teardown, so it returns early when the page is
            // destroyed or its view is gone.
            if (isDestroyed()) {
                return null;
            }
            View v = getView();
            if (v == null) {
                return null;
            }
            // Starts one full view height below its resting place and slides to zero offset; a
            // 600px-tall view moves from 600 to 0 over 150 ms.
            final ObjectAnimator oa = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, v.getHeight(), 0);
            oa.setDuration(DIALOG_ANIMATION_DURATION);
            oa.start();
            ViewUtils.afterEnterAnimation(getView());
            return null;
        });
        getView().post(mDialogEnterAnimateRunnable);
    }

    public int getPadTopMargin() {
        return (int) ViewUtils.getDimension(getBaseContext(), R.dimen.merchant_45px);
    }

    public int getPadBottomMargin() {
        return (int) ViewUtils.getDimension(getBaseContext(), R.dimen.merchant_45px);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending entry runnable so it cannot run against a destroyed page.
        getView().removeCallbacks(mDialogEnterAnimateRunnable);
    }

    /**
     * Takes effect only if called before onCreate, since the margin is read only there.
     */
    public void setOverrideAppTopMargin(int overrideAppTopMargin) {
        mOverrideAppTopMargin = overrideAppTopMargin;
    }
}
