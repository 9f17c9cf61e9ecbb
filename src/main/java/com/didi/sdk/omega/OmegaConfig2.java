/*
 * Declares what a config provider supplies: an app key and an upload host.
 */
package com.didi.sdk.omega;

public interface OmegaConfig2 {

    String getAppKey();

    String getUploadHost();
}
