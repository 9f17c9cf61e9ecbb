/*
 * Actions called by ThirdAppChannel handlers; boolean results go back to the Flutter caller.
 */
package thirdapp;

public interface ThirdAppService {

  boolean openBrowser(String url);
  void callPhone(String phoneNum);
  void sendEmail(String email, String content);
  boolean sendWhatsAppMessage(String phoneNumber, String message);
  boolean isAppInstalled(String appPackageName);
}
