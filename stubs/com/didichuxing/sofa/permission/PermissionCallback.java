// Stands in for the permission SDK's result callback of one runtime-permission request.
package com.didichuxing.sofa.permission;

public interface PermissionCallback {

    void onPermissionGranted();

    void onPermissionDenied(String[] permissions);

    /**
     * True when the caller shows its own explanation and the request waits for it.
     */
    boolean onShowPermissionExplanation(PermissionRequest request);
}
