package app.account.view;

import com.didi.unifylogin.base.net.pojo.response.DeleteUserResponse;

import java.util.List;

import login.LoginPageView;

/**
 * Receives the subtitle, message, title and the list of delete contents.
 */
public interface DeleteUserView extends LoginPageView {
    void showSubTitle(String subTitle);
    void showMessage(String message);
    void showTitle(String title);
    void showUserDeleteContents(List<DeleteUserResponse.DeleteContent> deleteContents);
}
