package login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.view.dialog.AlertController;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.base.view.ButtonSpec;
import com.didi.unifylogin.utils.LoginState;

/**
 * Exposes the view methods used to update the login UI hosted by {@link AbsLoginBaseActivity}.
 */
public interface LoginPageView extends AliveCheckable {

    /** Sets the heading text in the login header. */
    void setTitle(CharSequence title);

    /** Sets the title text. */
    void setTitleText(String title);

    /** Sets the hint text. */
    void setHintText(CharSequence messageFirst);

    /** Updates the subtitle inside the header area. */
    void setSubtitle(String content);

    /** Sets the background color of the title bar. */
    void setTitleBarColor(int color);

    /** Replaces the header view with the provided view. */
    void setHeaderView(View headerView);

    /**
     * Returns the activity hosting this login page. Callers use it as the host when the page needs
     * its activity.
     */
    AbsLoginBaseActivity getLoginActivity();

    /** Indicates whether the title is shown. */
    boolean isTitleShown();

    /** Indicates whether the keyboard is shown. */
    boolean isKeyboardShown();


    /** Controls the visibility of the left-hand text label. */
    void setLeftVisible(boolean visible);

    /** Sets the text displayed on the left navigation button. */
    void setLeftText(String leftText);

    /** Supplies the drawable resource shown next to the {@link #setLeftText(String)} label. */
    void setLeftIconRes(int resId);

    /** Binds a click listener to the left navigation button. */
    void setLeftClickListener(View.OnClickListener listener);

    /** Sets the drawable used by the back button. */
    void setBackIconRes(int resId);

    /** Controls whether the back button is visible. */
    void setBackVisible(boolean isVisible);

    /** Controls the visibility of the right-hand text label. */
    void setRightVisible(boolean visible);

    /** Sets the drawable resource shown alongside the {@link #setRightText(String)} label. */
    void setRightIconRes(int resId);

    /** Sets the text displayed on the right navigation button. */
    void setRightText(String rightText);

    /** Binds a click listener to the right navigation button. */
    void setRightClickListener(View.OnClickListener listener);

    /** Hides the title bar. */
    void hideTitleBar();

    /** Navigates back. */
    void goBack();

    /** Sets up the view listeners. */
    void initListener();

    /** Enables or disables the primary action button. */
    void setButtonEnabled(boolean enabled);

    /** Indicates whether the primary action button is currently enabled. */
    boolean isButtonEnabled();

    /** Sets the text of the primary action button. */
    void setButtonText(String text);

    /** Dismisses the dialog. */
    void dismissDialog();

    /** Sets the secondary text. */
    void setSecondaryText(String message);

    /** Sets the third message text. */
    void setMessage3(CharSequence errorMsg);

    /** Sets the notice text from a string resource. */
    void setNoticeResId(int noticeResId);

    /**
     * Shows a single-button dialog. mIcon and title fill the dialog header. btnText labels the
     * only button, and listener receives that button's click.
     */
    void showDialog(String mIcon, String title, String btnText, View.OnClickListener listener);

    /** Shows or hides the progress indicator. */
    void setProgressVisible(boolean visible);

    /** Hides the progress indicator once a request is answered. */
    void hideLoading();

    /** Shows a string resource as a short toast. */
    void showErrorToast(int resId);

    /** The page's content could not be loaded; the type tells why. */
    void showErrorPage(int type);

    /** Updates the notice label with the provided string. */
    void setNoticeText(String noticeText);

    /** Shows an alert with an icon, a title and a button. */
    void showAlert(String alertIcon, String title, String btnText, View.OnClickListener listener, AlertController.IconType iconType);

    /** Shows a dialog with three buttons. */
    void showThreeButtonDialog(FragmentActivity activity, String title, String content, String btn1Txt, String btn2Txt, String btn3Txt,
                               View.OnClickListener clickListener1, View.OnClickListener clickListener2, View.OnClickListener clickListener3);

    /**
     * Creates the content view.
     *
     * @param inflater LayoutInflater scoped to the host context.
     * @param container ViewGroup to host the inflated content view.
     * @return The content view.
     */
    View createContentView(LayoutInflater inflater, ViewGroup container);

    /**
     * Shows a bottom dialog with three configurable buttons.
     *
     * @param activity Host activity for the dialog.
     * @param title Heading text.
     * @param content Body text.
     * @param btn1 First button specification.
     * @param btn2 Second button specification.
     * @param btn3 Third button specification.
     */
    void showBottomDialog(FragmentActivity activity, String title, String content, ButtonSpec btn1,
            ButtonSpec btn2, ButtonSpec btn3);

    /** Shows a dialog with two buttons. */
    void showTwoButtonDialog(String title, String message, String btnText,
                             String emailStr, View.OnClickListener btnListener, View.OnClickListener emailListener);

    /** Indicates whether the title is visible. */
    boolean isTitleVisible();

    /** Sets the title from a string resource. */
    void setTitleResId(int titleResId);

    /**
     * Obtains the messenger instance that carries login flow arguments.
     *
     * @return The {@link FragmentMessenger} of this view.
     */
    FragmentMessenger getMessenger();

    /**
     * Retrieves the current login state.
     *
     * @return Current {@link LoginState} value.
     */
    LoginState getCurrentState();

    /** Ends the flow with this activity result code. */
    void finishWithResult(int resultCode);
}
