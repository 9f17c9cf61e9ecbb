package login;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.utils.LoginState;

/**
 * Extends {@link AliveCheckable} to expose login state transitions, loading state
 * and message handling.
 */
public interface LoginView extends AliveCheckable {

    /** Updates the enabled state of the back navigation. */
    void setBackEnabled(boolean enable);

    /** Provides the current scene of this login flow. */
    LoginScene getLoginScene();

    /**
     * Called when the login flow moves from one state to another.
     *
     * @param oldState Previous login state.
     * @param newState Target state.
     * @param messenger Message carrier with additional parameters.
     */
    void onStateChanged(LoginState oldState, LoginState newState, FragmentMessenger messenger);

    /**
     * Handles a message.
     *
     * @param what Event identifier.
     * @param messenger Payload that describes the action.
     */
    void handleMessage(int what, FragmentMessenger messenger);

    /** Invoked when the login flow is cancelled. */
    void onCancel();

    /** Indicates whether loading is in progress. */
    boolean isLoading();

    /**
     * Toggles the loading state.
     *
     * @param isLoading {@code true} to show loading.
     */
    void setLoading(boolean isLoading);

    /** Returns {@code true} when the state is ready for submission. */
    boolean isReadyToSubmit();

    /** Returns the current login state. */
    LoginState getLoginState();
}
