// Stand-in for the toggle SDK's entry that web pages start: it makes sure the toggles of the settings file are read.
package com.didichuxing.apollo.sdk;

public final class ApolloSdk {

    private ApolloSdk() {
    }

    public static void initialize() {
        Apollo.refreshToggles();
    }
}
