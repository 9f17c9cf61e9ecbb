package app.account.view;

import com.didi.unifylogin.base.net.pojo.response.DeleteUserResponse;

import java.util.List;

import login.LoginPageView;

/**
 * Receives the user ID, message, title and the list of delete contents.
 */
public interface DeleteUserView extends LoginPageView {
    void showUserId(String user_id);
    void showMessage(String message);
    void showTitle(String title);
    void showUserDeleteContents(List<DeleteUserResponse.DeleteContent> deleteContents);
}
