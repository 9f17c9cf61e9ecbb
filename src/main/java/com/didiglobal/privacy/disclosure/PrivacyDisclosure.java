package com.didiglobal.privacy.disclosure;

/**
 * Entry point of the privacy disclosure: takes the app's dialog config.
 */
public class PrivacyDisclosure {

    public static void init(DisclosureConfig config) {
        AudioController.START_TYPE = config;
    }
}
