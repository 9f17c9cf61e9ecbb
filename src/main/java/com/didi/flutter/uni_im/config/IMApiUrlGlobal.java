/*
 * Supplies the IM engine's API hosts from the stored config: one base URL for every business line
 * and a profile URL. An empty string is returned when no model is present.
 */
package com.didi.flutter.uni_im.config;

import androidx.annotation.Keep;

import com.didi.beatles.im.api.url.IMBaseUrlAdmin;
import im.UniImConfigModel;

@Keep
public class IMApiUrlGlobal extends IMBaseUrlAdmin {
    @Override
    public String getCommonHost(int businessLine) {
        UniImConfigModel model = UniImFlutterConfigHelper.getInstance().getFlutterConfig();
        if (model != null) {
            return model.getBaseUrl();
        } else {
            return "";
        }
    }

    @Override
    public String getProfileHost() {
        UniImConfigModel model = UniImFlutterConfigHelper.getInstance().getFlutterConfig();
        if (model != null) {
            return model.getUserProfileUrl();
        } else {
            return "";
        }
    }

}
