// Stands in for the app store's answer to an in-app update check.
package appupdate;

public class UpdateCheckResult {
    public final boolean isUpdateAvailable;

    public UpdateCheckResult(boolean isUpdateAvailable) {
        this.isUpdateAvailable = isUpdateAvailable;
    }
}
