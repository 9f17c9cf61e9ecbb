package presenter;

import android.view.View;

import com.didi.unifylogin.utils.customview.AnimatorCallback;

/**
 * What the phone-entry page hands its controller: the clicks on its number panel and back.
 */
public interface LoginController {
    void bindViews(View rootView, View headerView);

    void initAnimator(View v, AnimatorCallback animatorCallback);

    void onPageResume();

    boolean onBackPressed();

    void onNumberClick();

    void onCountryClick();

    void onDeleteClick();
}
