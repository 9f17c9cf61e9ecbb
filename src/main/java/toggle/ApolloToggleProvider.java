/*
 * Implements ToggleProvider by passing each call and its arguments straight to ApolloToggles.get
 * and returning its toggle unchanged.
 */
package toggle;

import com.didichuxing.apollo.sdk.IToggle;

public class ApolloToggleProvider implements ToggleProvider {

    @Override
    public IToggle getToggle(String toggleName) {
        return com.didichuxing.apollo.sdk.ApolloToggles.get(toggleName);
    }

    @Override
    public IToggle getToggle(String toggleKey, boolean useFlagReport) {
        return com.didichuxing.apollo.sdk.ApolloToggles.get(toggleKey, useFlagReport);
    }
}
