package com.didi.foundation.sdk.login;

/**
 * Client ids of the third-party sign-in channels; a LoginConfigService returns none when the app
 * offers no such channel.
 */
public class ThirdLoginClientIds {
}
